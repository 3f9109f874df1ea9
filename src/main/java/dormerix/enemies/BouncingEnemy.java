/*
 * Sets up a 50x50 enemy with a random unit direction, then on each update moves it by speed times
 * elapsed milliseconds and reflects it off the edges of a 480 by 670 area. The shooter is created
 * only when fireRate is positive, and lateUpdate drives it from the current position. Player
 * contact is tested at a single point on the hitbox circle, the one facing the player. A hit
 * removes the enemy and then tells GameWorld, which checks the level state.
 */
package dormerix.enemies;

import dormerix.util.Rng;
import dormerix.graphics.ImageCache;

// Enemy that bounces off screen edges with randomized velocity
public final class BouncingEnemy extends GameObject {

    private Vector2 velocity = new Vector2();

    @Override
    public final void init(int type, float x, float y, float speed, int fireRate) {
        this.type = type;
        this.posX = x;
        this.posY = y;
        this.alive = true;
        this.health = 20.0F;
        this.speed = speed;

        this.width = 50.0F;
        this.height = 50.0F;
        this.sprite = ImageCache.getImage("/gameplay/Enemies/bounds_bounce.png");
        this.points = 12;

        // Randomize initial direction
        this.velocity.x = 0.5F + ((Rng.next() % 40) - 20) / 100.0F;
        // A draw of 30 gives 0.5 + (30 - 20) / 100 = 0.6. A separate draw whose remainder is above
        // 50 flips the sign.
        if (Rng.next() % 100 > 50) {
            this.velocity.x = -this.velocity.x;
        }
        this.velocity.y = 0.5F + ((Rng.next() % 40) - 20) / 100.0F;
        if (Rng.next() % 100 > 50) {
            this.velocity.y = -this.velocity.y;
        }
        // Normalizing makes speed alone set pixels per second: (0.6, -0.4) becomes about (0.83,
        // -0.55).
        this.velocity.normalize();

        this.hitboxes = new CollisionShape[2];
        this.hitboxes[0] = new CollisionShape();
        // Only slot 0 is filled, and checkPlayerCollision reads its radius, which is 50 here.
        this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, 50.0F);

        // Without a positive fireRate the shooter stays null, which is why lateUpdate checks it.
        if (fireRate > 0) {
            this.shooter = new Health();
            this.shooter.reset(1, fireRate, 0.0F, 1.0F);
        }
    }

    @Override
    public final void lateUpdate(int elapsed) {
        if (this.shooter != null) {
            this.shooter.applyDamage(elapsed, this.posX, this.posY);
        }
    }

    @Override
    public final void update(int elapsed) {
        // dt is in pixels: speed 200 with 16 elapsed gives 3.2.
        float dt = (this.speed * elapsed) / 1000.0F;
        this.posX = (float)(this.posX + this.velocity.x * dt);
        this.posY = (float)(this.posY + this.velocity.y * dt);

        // Bounce off horizontal edges
        if (this.posY < this.width / 2.0F) {
            // The margin uses width / 2, so posY stays within 25 to 645. Clamping before the flip
            // keeps the enemy from being re-flipped while still outside.
            this.posY = this.width / 2.0F;
            this.velocity.y = -this.velocity.y;
        } else if (this.posY > 670.0F - this.width / 2.0F) {
            this.posY = 670.0F - this.width / 2.0F;
            this.velocity.y = -this.velocity.y;
        }

        // Bounce off vertical edges
        if (this.posX < this.width / 2.0F) {
            // Width also sets the horizontal margin, giving a posX range of 25 to 455.
            this.posX = this.width / 2.0F;
            this.velocity.x = -this.velocity.x;
        } else if (this.posX > 480.0F - this.width / 2.0F) {
            this.posX = 480.0F - this.width / 2.0F;
            this.velocity.x = -this.velocity.x;
        }
    }

    @Override
    public final void checkPlayerCollision() {
        // Scale the direction to the player by the hitbox radius to find the contact point
        Vector2.SCRATCH.x = GameWorld.player.x - this.posX;
        Vector2.SCRATCH.y = GameWorld.player.y - this.posY;
        Vector2.SCRATCH.normalize();
        Vector2.SCRATCH.x *= this.hitboxes[0].radius;
        Vector2.SCRATCH.y *= this.hitboxes[0].radius;
        // The test point lies one radius from the centre toward the player: with the player
        // straight to the right it is (posX + 50, posY).
        float lx = this.posX + (float)Vector2.SCRATCH.x;
        float ly = this.posY + (float)Vector2.SCRATCH.y;

        // Destroy this enemy on contact with the player
        if (GameWorld.player.containsPoint(lx, ly)) {
            this.alive = false;
            this.kill();
            GameWorld.onPlayerHit();
            GameWorld.checkLevelState();
        }
    }
}
