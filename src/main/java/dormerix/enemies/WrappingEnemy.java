package dormerix.enemies;

import dormerix.graphics.ImageCache;

// Enemy that moves horizontally and teleports to the opposite side when it goes off screen
public final class WrappingEnemy extends GameObject {

    private int frameCounter = 0; // Not used
    private int shooterOffsetY = 35; // Vertical offset of the shooter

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
        this.sprite = ImageCache.getImage("/gameplay/Enemies/classic_enemy.png");
        this.points = 12;

        this.hitboxes = new CollisionShape[2];
        this.hitboxes[0] = new CollisionShape();
        this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, 45.0F);

        this.shooter = new Health();
        this.shooter.reset(1, fireRate, 0.0F, 1.0F);
    }

    @Override
    public final void update(int elapsed) {
        float dt = (this.speed * elapsed) / 1000.0F;

        // Move left, wrapping around to the right side
        if (this.type == 1) {
            this.posX -= dt;
            // The limits of -100 and 580 lie outside the 0 to 480 screen, so the wrap happens
            // while the enemy is out of view.
            if (this.posX < -100.0F) {
                this.posX = 580.0F;
                return;
            }
        // Move right, wrapping around to the left side
        } else if (this.type == 2) {
            this.posX += dt;
            if (this.posX > 580.0F) {
                this.posX = -100.0F;
                return;
            }
        }

    }

    @Override
    public final void lateUpdate(int elapsed) {
        this.shooter.applyDamage(elapsed, this.posX, this.posY + this.shooterOffsetY);
    }

}
