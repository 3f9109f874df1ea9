package dormerix.enemies;

import dormerix.util.Rng;
import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

// Bouncing enemy that continuously repels nearby projectiles; shrinks through smaller stages when its health runs out
public final class RepelEnemy extends GameObject {

    private Vector2 velocity = new Vector2();
    private Sprite[] sprites; // Sprites for the large, medium and small stages

    @Override
    public final void init(int type, float x, float y, float speed, int fireRate) {
        this.type = type;
        this.posX = x;
        this.posY = y;
        this.alive = true;
        // Each of the three stages has 800 health, which is reset every time the enemy shrinks.
        this.health = 800.0F;
        this.speed = speed;
        this.width = 90.0F; // Starts large and shrinks when its health runs out
        this.height = 90.0F;
        this.points = 11;

        this.sprites = new Sprite[3];
        this.sprites[0] = ImageCache.getImage("/gameplay/Enemies/repel_1.png");
        this.sprites[1] = ImageCache.getImage("/gameplay/Enemies/repel_2.png");
        this.sprites[2] = ImageCache.getImage("/gameplay/Enemies/repel_3.png");
        this.sprite = this.sprites[0];

        this.hitboxes = new CollisionShape[2];
        this.hitboxes[0] = new CollisionShape();
        // The hitbox radius is a quarter of the width for the large and medium stages but half the
        // width for the small one.
        this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, this.width / 4.0F);

        // Same velocity randomization code as BouncingEnemy
        this.velocity.x = 0.5F + ((Rng.next() % 40) - 20) / 100.0F;
        if (Rng.next() % 100 > 50) {
            this.velocity.x = -this.velocity.x;
        }

        this.velocity.y = 0.5F + ((Rng.next() % 40) - 20) / 100.0F;
        if (Rng.next() % 100 > 50) {
            this.velocity.y = -this.velocity.y;
        }
    }

    // Bounces off the screen edges like BouncingEnemy
    @Override
    public final void update(int elapsed) {
        // When speed is zero or less, the enemy stays still but still repels projectiles.
        if (this.speed > 0.0F) {
            float dt = (this.speed * elapsed) / 1000.0F;
            this.posX = (float)(this.posX + this.velocity.x * dt);
            this.posY = (float)(this.posY + this.velocity.y * dt);

            if (this.posY < this.width / 2.0F) {
                this.posY = this.width / 2.0F;
                this.velocity.y = -this.velocity.y;
            } else if (this.posY > 670.0F - this.width / 2.0F) {
                this.posY = 670.0F - this.width / 2.0F;
                this.velocity.y = -this.velocity.y;
            }

            if (this.posX < this.width / 2.0F) {
                this.posX = this.width / 2.0F;
                this.velocity.x = -this.velocity.x;
            } else if (this.posX > 480.0F - this.width / 2.0F) {
                this.posX =  480.0F - this.width / 2.0F;
                this.velocity.x = -this.velocity.x;
            }
        }

        // Repel projectiles within 3.5 times its width
        Projectile.repel(this.posX, this.posY, this.width * 3.5F);
    }

    // Depleting health shrinks the large version to medium and the medium to small.
    // Depleting the small version's health destroys the enemy
    @Override
    public final boolean hitBy(Projectile p) {
        if (this.hitboxes != null && this.hitboxes[0] != null &&
            this.hitboxes[0].containsPoint(this.posX, this.posY, p.x, p.y)) {
            this.health -= p.damage;
            if (this.health <= 0.0F) {
                this.health = 800.0F;

                // Stages: big (90) -> medium (70) -> small (45)
                if (this.width == 90.0F) {
                    this.width = 70.0F;
                    this.height = 70.0F;
                    this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, this.width / 4.0F);
                    this.sprite = this.sprites[1];
                    // Shrinking adds points to the score, but the final kill does not.
                    GameWorld.player.addScore(this.points);
                    return true;
                } else if (this.width == 70.0F) {
                    this.width = 45.0F;
                    this.height = 45.0F;
                    this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, this.width / 2.0F);
                    this.sprite = this.sprites[2];
                    GameWorld.player.addScore(this.points);
                    return true;
                } else {
                    // The final hit calls kill() before setting alive to false.
                    this.kill();
                    this.alive = false;
                    return true;
                }
            }
        }
        return false;
    }
}
