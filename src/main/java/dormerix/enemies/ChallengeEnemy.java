/*
 * Moves a 65x65 enemy straight along x at speed pixels per second, leftward for type 11 and
 * rightward for type 12, and marks it dead once it is 100 pixels past either side of the 480-wide
 * area. Any other type stays in place.
 */
package dormerix.enemies;

import dormerix.graphics.ImageCache;

// Enemy that travels in one horizontal direction and despawns once off screen
public final class ChallengeEnemy extends GameObject {

    @Override
    public final void init(int type, float x, float y, float speed, int fireRate) {
        this.type = type;
        this.posX = x;
        this.posY = y;
        this.alive = true;
        this.health = 20.0F;
        this.speed = speed;

        this.width = 65.0F;
        this.height = 65.0F;
        this.sprite = ImageCache.getImage("/gameplay/Enemies/challenge_enemy.png");
        this.points = 30;

        this.hitboxes = new CollisionShape[2];
        this.hitboxes[0] = new CollisionShape();
        this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, 45.0F);
    }

    @Override
    public final void update(int elapsed) {
        // Speed 300 with 20 elapsed moves it 6 pixels.
        float dt = (this.speed * elapsed) / 1000.0F;

        // Horizontal movement only
        if (this.type == 11) { 
            this.posX -= dt;
            if (this.posX < -100.0F) {
                this.alive = false;
                return;
            }
        } else if (this.type == 12) {
            this.posX += dt;
            if (this.posX > 580.0F) {
                this.alive = false;
                return;
            }
        }
    }
}
