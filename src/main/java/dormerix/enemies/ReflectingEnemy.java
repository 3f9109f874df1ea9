/*
 * Moves an enemy whose size is scaled by sizeScale along x according to direction. At either edge
 * margin it calls GameObject.reverseBouncers with the negated direction and does not change
 * direction itself. update never writes direction, so it changes only from outside through that
 * public field. The shooter fires 35 pixels below the centre in lateUpdate.
 */
package dormerix.enemies;

import dormerix.graphics.ImageCache;

// Enemy that moves horizontally and triggers a direction reversal at the screen edges
public final class ReflectingEnemy extends GameObject {

    // Unused
    private int frameCounter = 0;
    private int shooterOffsetY = 35;

    // Positive = East, negative = West
    public float direction = 1.0F;

    @Override
    public final void init(int type, float x, float y, float speed, int fireRate) {
        this.type = type;
        this.posX = x;
        this.posY = y;
        this.alive = true;
        this.health = 20.0F;
        this.speed = speed;
        this.width = 65.0F * GameObject.sizeScale;
        this.height = 65.0F * GameObject.sizeScale;
        this.sprite = ImageCache.getImage("/gameplay/Enemies/classic_enemy.png");
        this.points = 12;

        this.hitboxes = new CollisionShape[2];
        this.hitboxes[0] = new CollisionShape();
        this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, 40.0F);

        this.shooter = new Health();
        this.shooter.reset(1, fireRate, 0.0F, 1.0F);
    }

    @Override
    public final void update(int elapsed) {
        float dt = (this.speed * elapsed) / 1000.0F;
        if (this.direction > 0.0F) { // moving East
            this.posX += dt;
            // The margin is the full width, not half: with width 65 the turn happens past 415, or
            // below 65 when moving West. posX is not clamped, so the call repeats every frame
            // until direction changes.
            if (this.posX > 480.0F - this.width) {
                GameObject.reverseBouncers(-this.direction);
            }
        } else { // moving West
            this.posX -= dt;
            if (this.posX < this.width) {
                GameObject.reverseBouncers(-this.direction);
            }
        }

        // Respawn at the top if the enemy falls off the bottom
        if (this.posY > 810.0F + this.height) {
            // Past 810 plus height, the enemy reappears above the top, 10 pixels beyond its own
            // height. update itself never changes posY.
            this.posY = -10.0F - this.height;
        }
    }

    @Override
    public final void lateUpdate(int elapsed) {
        // Shots start 35 pixels below the centre rather than at it.
        this.shooter.applyDamage(elapsed, this.posX, this.posY + this.shooterOffsetY);
    }
}
