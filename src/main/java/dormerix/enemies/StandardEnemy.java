package dormerix.enemies;

import dormerix.graphics.ImageCache;

// Standard enemy that moves horizontally to one side, drops down, then heads back the other way
public final class StandardEnemy extends GameObject {

    private int frameCounter = 0;
    private int shooterOffsetY = 35;
    /**
     * The South state is an exact 0, which only the edge clamps set.
     */
    private float direction = 1.0F; // Positive = East, negative = West, 0 = South
    private float dropDistance = 0.0F; // Distance dropped during South movement

    @Override
    public final void init(int type, float x, float y, float speed, int fireRate) {
        this.type = type;
        this.posX = x;
        this.posY = y;
        this.alive = true;
        this.health = 20.0F;
        this.speed = speed;

        // Size scales with sizeScale, and the smaller sprite is chosen only when the scale is
        // close to 0.8.
        this.width = 65.0F * GameObject.sizeScale;
        this.height = 65.0F * GameObject.sizeScale;
        if (GameObject.sizeScale > 0.78F && GameObject.sizeScale < 0.82F) {
            this.sprite = ImageCache.getImage("/gameplay/Enemies/standard_enemy_small.png");
        } else {
            this.sprite = ImageCache.getImage("/gameplay/Enemies/standard_enemy.png");
        }

        this.points = 10;

        this.hitboxes = new CollisionShape[2];
        this.hitboxes[0] = new CollisionShape();
        this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, 45.0F);

        this.shooter = new Health();
        this.shooter.reset(1, fireRate, 0.0F, 1.0F);

        // Type 7 starts moving West; every other type starts moving East.
        if (this.type == 7) {
            this.direction = -1.0F;
        } else {
            this.direction = 1.0F;
        }
    }

    @Override
    public final void update(int elapsed) {
        float dt = (this.speed * elapsed) / 1000.0F;
        if (this.direction > 0.0F) { // moving East
            this.posX += dt;
            if (this.posX > 480.0F - this.width / 2.0F) {
                this.posX = 480.0F - this.width / 2.0F;
                this.direction = 0.0F;
                this.dropDistance = 0.0F;
            }
        } else if (this.direction < 0.0F) { // moving West
            this.posX -= dt;
            if (this.posX < this.width / 2.0F) {
                this.posX = this.width / 2.0F;
                this.direction = 0.0F;
                this.dropDistance = 0.0F;
            }
        } else if (this.direction == 0.0F) { // moving South
            this.posY += dt;
            this.dropDistance += dt;
            // The drop is exactly one height, because the overshoot is subtracted back from posY.
            if (this.dropDistance >= this.height) {
                float overshoot = this.dropDistance - this.height;
                this.posY -= overshoot;
                // After dropping, head back toward the other side of the screen
                if (this.posX > 240.0F) {
                    this.direction = -1.0F;
                } else {
                    this.direction = 1.0F;
                }
            }
        }
    }

    @Override
    public final void lateUpdate(int elapsed) {
        // Shots come from 35 units below the center of the enemy.
        this.shooter.applyDamage(elapsed, this.posX, this.posY + this.shooterOffsetY);
    }
}
