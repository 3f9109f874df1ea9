/*
 * Moves a 65x65 enemy in straight axis-aligned legs between random targets, mostly inside a 100 to
 * 380 by 100 to 400 box, with a pause between legs. The target and retargetTimer fields link
 * update and pickNewTarget. Update waits out the timer, then steps toward the target. On arrival
 * it snaps to the target, picks the next one from there and starts a 400 ms pause. An optional
 * shooter has its value set to half that pause on each arrival and is driven in lateUpdate.
 */
package dormerix.enemies;

import dormerix.util.Rng;
import dormerix.graphics.ImageCache;

// Enemy that steers toward a randomly chosen target point, periodically picking a new destination
public final class DirectionalEnemy extends GameObject {

    private int retargetTimer;
    private Vector2 target = new Vector2();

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
        this.sprite = ImageCache.getImage("/gameplay/Enemies/directional_enemy.png");
        this.points = 20;

        // The first target is chosen from the spawn position before any movement.
        this.pickNewTarget();

        // Random initial delay before the first move
        this.retargetTimer = Rng.next(400);

        this.hitboxes = new CollisionShape[2];
        this.hitboxes[0] = new CollisionShape();
        this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, 45.0F);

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
        // No movement happens while the timer is positive, and that includes the frame in which it
        // runs out. Any negative remainder is not carried into the first step.
        if (this.retargetTimer > 0) {
            this.retargetTimer -= elapsed;
            return;
        }

        float dt = (this.speed * elapsed) / 1000.0F;

        // Move along the unit vector toward the target point
        Vector2.HEADING.x = this.target.x - this.posX;
        Vector2.HEADING.y = this.target.y - this.posY;
        // The value normalize returns is used as the distance left to the target, while HEADING
        // keeps the unit direction.
        float dist = (float)Vector2.HEADING.normalize();
        // Snapping once the target is within one step avoids overshooting it. With dist 4 and dt
        // 6, the enemy lands exactly on the target.
        if (dist <= dt) {
            this.posX = (float)this.target.x;
            this.posY = (float)this.target.y;
            this.pickNewTarget();
            this.retargetTimer = 400;
            if (this.shooter != null) {
                // On each arrival the shooter's value becomes 200, half the 400 ms pause.
                this.shooter.value = this.retargetTimer / 2;
            }
        } else {
            this.posX = (float)(this.posX + Vector2.HEADING.x * dt);
            this.posY = (float)(this.posY + Vector2.HEADING.y * dt);
        }

    }

    // Picks a random target on a horizontal or vertical line through the current position
    private void pickNewTarget() {
        // An even draw makes a horizontal leg and an odd one a vertical leg. Near the left edge
        // the target goes right, near the right edge it goes left, and between them a second draw
        // decides. With posX 120, minX is 220 and maxX 380, so a draw of 50 gives 220 + 0.5 * 160
        // = 300.
        if (Rng.next() % 2 == 0) {
            if (this.posX < 150.0F) {
                float minX = this.posX + 100.0F;
                if (minX < 100.0F) {
                    minX = 100.0F;
                }
                float maxX = 380.0F;
                this.target.x = minX + Rng.next(100) / 100.0F * (maxX - minX);
                this.target.y = this.posY;
            } else if (this.posX > 330.0F) {
                float minX = 100.0F;
                // With posX 400, maxX is 300, so a draw of 25 gives 100 + 0.25 * 200 = 150. The
                // 380 cap matters only when posX is above 480.
                float maxX = this.posX - 100.0F;
                if (maxX > 380.0F) {
                    maxX = 380.0F;
                }
                this.target.x = minX + Rng.next(100) / 100.0F * (maxX - minX);
                this.target.y = this.posY;
            } else if (Rng.next() % 2 == 0) {
                // The target always moves from minX toward maxX by the drawn fraction. If minX is
                // larger, for example 400 when posX is 300, the target lands between 380 and 400.
                float minX = this.posX + 100.0F;
                if (minX < 100.0F) {
                    minX = 100.0F;
                }
                float maxX = 380.0F;
                this.target.x = minX + Rng.next(100) / 100.0F * (maxX - minX);
                this.target.y = this.posY;
            } else {
                float minX = 100.0F;
                float maxX = this.posX - 100.0F;
                if (maxX > 380.0F) {
                    maxX = 380.0F;
                }
                this.target.x = minX + Rng.next(100) / 100.0F * (maxX - minX);
                this.target.y = this.posY;
            }
        } else if (this.posY < 150.0F) {
            // The vertical legs follow the same rules on y, with bands at 150 and 350 and limits
            // of 100 to 400.
            float minY = this.posY + 100.0F;
            if (minY < 100.0F) {
                minY = 100.0F;
            }
            float maxY = 400.0F;
            this.target.y = minY + Rng.next(100) / 100.0F * (maxY - minY);
            this.target.x = this.posX;
        } else if (this.posY > 350.0F) {
            float minY = 100.0F;
            float maxY = this.posY - 100.0F;
            if (maxY > 400.0F) {
                maxY = 400.0F;
            }
            this.target.y = minY + Rng.next(100) / 100.0F * (maxY - minY);
            this.target.x = this.posX;
        } else if (Rng.next() % 2 == 0) {
            float minY = this.posY + 100.0F;
            if (minY < 100.0F) {
                minY = 100.0F;
            }
            float maxY = 400.0F;
            this.target.y = minY + Rng.next(100) / 100.0F * (maxY - minY);
            this.target.x = this.posX;
        } else {
            float minY = 100.0F;
            float maxY = this.posY - 100.0F;
            if (maxY > 400.0F) {
                maxY = 400.0F;
            }
            this.target.y = minY + Rng.next(100) / 100.0F * (maxY - minY);
            this.target.x = this.posX;
        }
    }
}
