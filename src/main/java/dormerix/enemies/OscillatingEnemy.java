/*
 * Moves a 150x150 enemy along x, leftward for type 3 and rightward for type 4, wrapping between
 * -200 and 680. Its y follows a sine of the total elapsed time around the spawn height. The
 * shooter is always created, and each lateUpdate aims it at the player before driving it from the
 * enemy's position.
 */
package dormerix.enemies;

import dormerix.graphics.ImageCache;

// Enemy that moves horizontally with a sinusoidal vertical bob and aims its shooter at the player
public final class OscillatingEnemy extends GameObject {

    // Unused
    private int frameCounter = 0;
    private int stageCounter = 0;

    /**
     * Running total of milliseconds since init, read by the sine. This field is separate from the
     * update parameter of the same name.
     */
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
        this.width = 150.0F;
        this.height = 150.0F;
        this.sprite = ImageCache.getImage("/gameplay/Enemies/oscillating_enemy.png");
        this.points = 15;

        this.hitboxes = new CollisionShape[2];
        this.hitboxes[0] = new CollisionShape();
        // The two boxes form a cross centred on the position: a 150 by 45 bar across and a 45 by
        // 150 bar down.
        this.hitboxes[0].set(-this.width / 2.0F, -0.15F * this.height, this.width, 0.3F * this.height, 0.0F);
        this.hitboxes[1] = new CollisionShape();
        this.hitboxes[1].set(-0.15F * this.width, -this.height / 2.0F, 0.3F * this.width, this.height, 0.0F);

        this.shooter = new Health();
        this.shooter.reset(1, fireRate, 0.0F, 1.0F);
        this.elapsed = 0;
    }

    @Override
    public final void update(int elapsed) {
        // The sine's argument is in seconds, so one full bob of plus or minus 50 pixels takes
        // about 6.28 s.
        this.elapsed += elapsed;

        float dt = (this.speed * elapsed) / 1000.0F;
        if (this.type == 3) { // Straight horizontal leftward movement with wrapping to the right side
            this.posX -= dt;
            if (this.posX < -200.0F) {
                this.posX = 680.0F;
            }
        } else if (this.type == 4) { // Straight horizontal rightward movement with wrapping to the left side
            this.posX += dt;
            if (this.posX > 680.0F) {
                this.posX = -200.0F;
            }
        }

        // Sinusoidal vertical oscillation
        this.posY = this.baseY + 50.0F * (float)Math.sin(this.elapsed / 1000.0F);
    }

    @Override
    public final void lateUpdate(int elapsed) {
        // The direction is reset every frame before firing, so shots aim at where the player is
        // now.
        this.shooter.setDirection(GameWorld.player.x - this.posX, GameWorld.player.y - this.posY);
        this.shooter.applyDamage(elapsed, this.posX, this.posY);
    }
}
