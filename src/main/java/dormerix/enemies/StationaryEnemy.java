/*
 * A 90x90 enemy that never moves, because init forces speed to 0, and takes exactly three
 * projectile hits. Each hit inside its box hitbox drops it a stage, swapping the sprite and
 * resizing the hitbox, and the third hit kills it. hitBy never reads health. The stage is taken
 * from the exact width, which only ever holds 90, 70 or 45.
 */
package dormerix.enemies;

import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

// Stationary enemy that stays in place; shrinks to a smaller stage on each hit
public final class StationaryEnemy extends GameObject {

    /**
     * Holds the stage images: index 0 is full size, 1 is medium and 2 is smallest.
     */
    private Sprite[] sprites;

    @Override
    public final void init(int type, float x, float y, float speed, int fireRate) {
        this.type = type;
        this.posX = x;
        this.posY = y;
        this.alive = true;
        this.health = 20.0F;
        // The speed argument is ignored.
        this.speed = 0.0F;

        this.width = 90.0F;
        this.height = 90.0F;
        this.points = 10;

        this.sprites = new Sprite[3];
        this.sprites[0] = ImageCache.getImage("/gameplay/Enemies/stationary_1_enemy.png");
        this.sprites[1] = ImageCache.getImage("/gameplay/Enemies/stationary_2_enemy.png");
        this.sprites[2] = ImageCache.getImage("/gameplay/Enemies/stationary_3_enemy.png");
        this.sprite = this.sprites[0];

        this.hitboxes = new CollisionShape[2];
        this.hitboxes[0] = new CollisionShape();
        // The box is centred on the position, with offsets of -45 and a size of 90.
        this.hitboxes[0].set(-this.width / 2.0F, -this.height / 2.0F, this.width, this.height, 0.0F);
    }

    @Override
    public final boolean hitBy(Projectile projectile) {
        // A hit needs the projectile's point to fall inside the box placed at the enemy's centre.
        if (this.hitboxes != null && this.hitboxes[0] != null &&
            this.hitboxes[0].containsPoint(this.posX, this.posY, projectile.x, projectile.y)) {

            // Shrink to the next stage: 90x90 -> 70x70 -> 45x45, hitbox included
            if (this.width == 90.0F) {
                this.width = 70.0F;
                this.height = 70.0F;
                // Resetting the box keeps the hit area matched to the sprite: at 70 the offsets
                // become -35.
                this.hitboxes[0].set(-this.width / 2.0F, -this.height / 2.0F, this.width, this.height, 0.0F);
                this.sprite = this.sprites[1];
                // The two shrinking hits each add the 10 points to the score; the final hit adds
                // nothing.
                GameWorld.player.addScore(this.points);
                return true;
            } else if (this.width == 70.0F) {
                this.width = 45.0F;
                this.height = 45.0F;
                this.hitboxes[0].set(-this.width / 2.0F, -this.height / 2.0F, this.width, this.height, 0.0F);
                this.sprite = this.sprites[2];
                GameWorld.player.addScore(this.points);
                return true;
            } else { // Destroyed at the smallest stage
                // Only this branch calls kill and clears alive.
                this.kill();
                this.alive = false;
                return true;
            }
        }
        // Returning false means the projectile missed and the enemy is unchanged.
        return false;
    }
}
