/*
 * An 80x80 floating enemy that moves along x, leftward for type 21 and rightward for type 22,
 * wrapping between -200 and 680 and bobbing 50 pixels around its spawn height. It has no shooter.
 * Any projectile point inside its box kills it outright, without touching health, and spawns
 * object type 27, 28 or 29 just below it.
 */
package dormerix.enemies;

import dormerix.util.Rng;
import dormerix.graphics.ImageCache;

// Floating enemy that drops a random powerup on death; moves horizontally and bobs vertically
public final class PowerupEnemy extends GameObject {

    private int elapsed = 0;
    private float baseY;

    @Override
    public final void init(int type, float x, float y, float speed, int fireRate) {
        this.type = type;
        this.posX = x;
        this.posY = y;
        this.baseY = this.posY;
        this.alive = true;
        this.health = 20.0F;
        this.speed = speed;
        this.width = 80.0F;
        this.height = 80.0F;
        this.sprite = ImageCache.getImage("/gameplay/Enemies/powerup_enemy.png");
        this.points = 15;

        this.hitboxes = new CollisionShape[2];
        this.hitboxes[0] = new CollisionShape();
        // The box is centred and slightly inset: 72 by 64, with offsets of -36 and -32.
        this.hitboxes[0].set(-0.45F * this.width, -0.4F * this.height, 0.9F * this.width, 0.8F * this.height, 0.0F);
        this.elapsed = 0;

    }

    @Override
    public final void update(int elapsed) {
        this.elapsed += elapsed;
        float dt = (this.speed * elapsed) / 1000.0F;
        if (this.type == 21) {
            this.posX -= dt;
            if (this.posX < -200.0F) {
                this.posX = 680.0F;
            }
        } else if (this.type == 22) {
            this.posX += dt;
            if (this.posX > 680.0F) {
                this.posX = -200.0F;
            }
        }
        // Sinusoidal float around baseY
        this.posY = this.baseY + 50.0F * (float)Math.sin(this.elapsed / 1000.0F);
    }

    @Override
    public final boolean hitBy(Projectile p) {
        if (this.hitboxes != null && this.hitboxes[0] != null &&
            this.hitboxes[0].containsPoint(this.posX, this.posY, p.x, p.y)) {
            this.alive = false;
            int powerupType = 29;
            // A remainder below 33 gives 28, 33 to 65 gives 27, and anything else keeps 29. For
            // example, 50 gives 27.
            int chance = Rng.next() % 100;
            if (chance < 33) {
                powerupType = 28;
            } else if (chance < 66) {
                powerupType = 27;
            }

            // Drop a powerup of randomly picked type
            GameObject.create(powerupType, this.posX, this.posY + 30.0F, 500.0F, -1);
            return true;
        }
        return false;
    }
}
