package dormerix.enemies;

import dormerix.graphics.ImageCache;

// In-world falling pickup that grants a powerup to the player on contact
public final class PowerupPickup extends GameObject {

    private int lifetime;

    @Override
    public final void init(int type, float x, float y, float speed, int fireRate) {
        this.type = type;
        this.posX = x;
        this.posY = y;
        this.alive = true;
        this.health = 20.0F;
        this.speed = speed;
        this.width = 40.0F;
        this.height = 40.0F;

        // Select sprite based on pickup kind
        if (type == 26) {
            this.sprite = ImageCache.getImage("/gameplay/Powerups/block6.png");
        } else if (type == 27) {
            this.sprite = ImageCache.getImage("/gameplay/Powerups/arrow.png");
        } else if (type == 28) {
            this.sprite = ImageCache.getImage("/gameplay/Powerups/block1.png");
        }
        if (type == 29) {
            this.sprite = ImageCache.getImage("/gameplay/Powerups/block5.png");
        }

        this.hitboxes = new CollisionShape[2];
        this.hitboxes[0] = new CollisionShape();
        this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, 45.0F);
        // While lifetime is -1 the pickup is still falling; update never counts it down until it
        // lands.
        this.lifetime = -1; // -1 until landed; counts down after reaching ground
    }

    @Override
    public final void update(int gameTicks) {
        // Fall until position should reach the playable floor, then start the despawn countdown
        if (this.posY < 660.0F) {
            float dt = (this.speed * gameTicks) / 1000.0F;
            this.posY += dt;
            if (this.posY >= 660.0F) {
                this.posY = 660.0F;
                this.lifetime = 500;
            }
            return;
        }

        // After landing, the pickup despawns once its lifetime reaches zero.
        this.lifetime -= gameTicks;
        if (this.lifetime <= 0) {
            this.alive = false;
            return;
        }
    }

    // Pickups ignore this check
    @Override
    public final void checkShieldCollision() {}

    // Pickups ignore this check
    @Override
    public final void checkBumperCollision() {}

    @Override
    public final void checkPlayerCollision() {
        // Grant the player the powerup on contact
        boolean collected = GameWorld.player.containsPoint(this.posX - this.width / 2.0F, this.posY - this.height / 2.0F) ||
            GameWorld.player.containsPoint(this.posX + this.width / 2.0F, this.posY - this.height / 2.0F) ||
            GameWorld.player.containsPoint(this.posX - this.width / 2.0F, this.posY + this.height / 2.0F) ||
            GameWorld.player.containsPoint(this.posX + this.width / 2.0F, this.posY + this.height / 2.0F);

        if (collected) {
            this.alive = false;
            // Each power-up sets its player timer to 300000, which is five minutes if the timers
            // count milliseconds.
            if (this.type == 27) { // Arrow
                GameWorld.player.arrowTimer = 300000;
                return;
            } else if (this.type == 28) {
                GameWorld.player.block1Timer = 300000;
                return;
            } else if (this.type == 29) {
                GameWorld.player.bonusTime = 300000;
                return;
            }
        }
    }

    // Pickups cannot be shot
    @Override
    public final boolean hitBy(Projectile projectile) {
        return false;
    }
}
