package dormerix.enemies;

import dormerix.util.Rng;
import dormerix.graphics.ImageCache;

// Enemy that hovers at a fixed height and periodically dives toward the bottom, wrapping back to the top
public final class DropdownEnemy extends GameObject {

    private float baseY; // Y position to return to after each dive
    private int phase; // 0=hovering, -1=rising before the dive, 1=diving
    private int timer; // Milliseconds remaining in the current phase
    private int range; // Base length for the random hover time
    private boolean returning; // True once the dive has wrapped back to the top

    @Override
    public final void init(int type, float x, float y, float speed, int fireRate) {
        this.type = type;
        this.posX = x;
        this.posY = y;
        this.baseY = this.posY;
        this.alive = true;
        this.health = 20.0F;
        this.speed = speed;

        this.width = 65.0F;
        this.height = 65.0F;
        this.sprite = ImageCache.getImage("/gameplay/Enemies/dropdown_ship.png");
        this.points = 10;

        this.phase = 0;
        this.range = fireRate;
        // The first hover lasts from fireRate/2 up to just under 2.5 times fireRate
        // milliseconds, so it is 500 to 2499 for 1000; fireRate must be positive or the modulo
        // throws.
        this.timer = (fireRate / 2) + Rng.next() % (fireRate << 1);

        this.hitboxes = new CollisionShape[2];
        this.hitboxes[0] = new CollisionShape();
        this.hitboxes[0].set(-this.width / 2.0F, -this.height / 2.0F, this.width, this.height / 3.0F, 0.0F);
        this.hitboxes[1] = new CollisionShape();
        this.hitboxes[1].set(-this.width / 10.0F, -this.height / 2.0F, 2.0F * this.width / 10.0F, this.height, 0.0F);
    }

    @Override
    public final void update(int elapsed) {
        // Three-phase state: hover (0) → rise (-1) → dive down (1)
        if (this.phase == 0) {
            // The Y position is pinned every hover frame, so outside moves of posY do not last
            // while hovering.
            this.posY = this.baseY;
            this.timer -= elapsed;
            if (this.timer <= 0) {
                this.phase = -1;
                // The rise lasts 800 ms at 50 units per second, so the enemy climbs about 40 units
                // before it dives.
                this.timer = 800;
                return;
            }
        } else if (this.phase == -1) { // Rise slowly before the dive
            this.posY -= 50.0F * elapsed / 1000.0F; // Rising
            this.timer -= elapsed;
            if (this.timer <= 0) {
                this.phase = 1; // Begin the dive
                this.timer = 0;
                this.returning = false;
                return;
            }
        } else if (this.phase == 1) {
            float dt = (this.speed * elapsed) / 1000.0F;
            this.posY += dt;

            // After passing the bottom, wrap to the top; stop when crossing baseY again
            if (this.posY > 810.0F + this.width / 2.0F) {
                this.posY = -this.width;
                this.returning = true;
                return;
            } else if (this.returning && this.posY - dt < this.baseY && this.posY >= this.baseY) {
                this.phase = 0;
                this.posY = this.baseY;
                // Later hovers last from 0.75 times range up to just under 1.25 times range; range
                // must be at least 2 or range / 2 is zero and the modulo throws.
                this.timer = 3 * this.range / 4 + Rng.next() % (this.range / 2);
            }
        }
    }

    /**
     * Tests the corners of a hitbox rectangle against the player; the bottom-right corner is
     * tested twice.
     */
    private boolean collidesWithPlayerPart(int hitbox) {
        if (!GameWorld.player.containsPoint(this.posX + this.hitboxes[hitbox].x, this.posY + this.hitboxes[hitbox].y)) {
            if (!GameWorld.player.containsPoint(this.posX + this.hitboxes[hitbox].x + this.hitboxes[hitbox].width, this.posY + this.hitboxes[hitbox].y + this.hitboxes[hitbox].height)) {
                if (!GameWorld.player.containsPoint(this.posX + this.hitboxes[hitbox].x + this.hitboxes[hitbox].width, this.posY + this.hitboxes[hitbox].y)) {
                    if (!GameWorld.player.containsPoint(this.posX + this.hitboxes[hitbox].x, this.posY + this.hitboxes[hitbox].y + this.hitboxes[hitbox].height)) {
                        if (!GameWorld.player.containsPoint(this.posX + this.hitboxes[hitbox].x + this.hitboxes[hitbox].width, this.posY + this.hitboxes[hitbox].y + this.hitboxes[hitbox].height)) {
                            return false;
                        }
                        return true;
                    }
                    return true;
                }
                return true;
            }
            return true;
        }
        return true;
    }

    @Override
    public final void checkPlayerCollision() {
        // Hit when any corner of either hitbox lies inside the player
        if (this.collidesWithPlayerPart(1) || this.collidesWithPlayerPart(0)) {
            this.alive = false;
            this.kill();
            GameWorld.onPlayerHit();
            GameWorld.checkLevelState();
            return;

        }
    }

}
