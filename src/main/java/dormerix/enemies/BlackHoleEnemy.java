/*
 * Implements a drifting enemy that bounces inside a fixed rectangle and passes a pull range to
 * Projectile.attract every frame. It shrinks through three sizes as its health runs out. init
 * picks a random heading and loads three frames, and update moves and bounces it. Each time health
 * runs out, hitBy either swaps to a smaller frame and hitbox with health back at 800, or kills it
 * once it is at its smallest size.
 */
package dormerix.enemies;

import dormerix.util.Rand;
import dormerix.graphics.Sprite;
import dormerix.graphics.ImageCache;

public final class BlackHoleEnemy extends GameObject {

	private Vector2 velocity = new Vector2();
	private Sprite[] frames;

	public final void init(int kind, float x, float y, float moveSpeed, int fireRate) {
		this.type = kind;
		this.posX = x;
		this.posY = y;
		this.alive = true;
		this.health = 800.0F;
		this.speed = moveSpeed;
		this.width = 90.0F;
		this.height = 90.0F;
		this.frames = new Sprite[3];
		this.frames[0] = ImageCache.getImage("/gameplay/Enemies/black_hole_1.png");
		this.frames[1] = ImageCache.getImage("/gameplay/Enemies/black_hole_2.png");
		this.frames[2] = ImageCache.getImage("/gameplay/Enemies/black_hole_3.png");
		this.sprite = this.frames[0];
		// Overrides the default points set by create().
		this.points = 11;
		this.hitboxes = new CollisionShape[2];
		this.hitboxes[0] = new CollisionShape();
		this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, this.width / 4.0F);
		// Each axis gets a base of 0.5 plus a random offset and a random sign, then normalize() is
		// applied to the pair.
		this.velocity.x = 0.5F + (Rand.nextInt() % 40 - 20) / 100.0F;
		if (Rand.nextInt() % 100 > 50) {
			this.velocity.x = -this.velocity.x;
		}

		this.velocity.y = 0.5F + (Rand.nextInt() % 40 - 20) / 100.0F;
		if (Rand.nextInt() % 100 > 50) {
			this.velocity.y = -this.velocity.y;
		}

		this.velocity.normalize();
	}

	public final void update(int delta) {
		if (this.speed > 0.0F) {
			// speed is per second and delta is in milliseconds: speed 100 with delta 20 moves 2
			// units along the heading.
			float step = this.speed * delta / 1000.0F;
			this.posX = (float) (this.posX + this.velocity.x * step);
			this.posY = (float) (this.posY + this.velocity.y * step);
			// The centre is clamped to stay width/2 inside 0..670 vertically and 0..480
			// horizontally, and the axis that hit is reversed; width serves both axes as every
			// size here is square.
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
				this.posX = 480.0F - this.width / 2.0F;
				this.velocity.x = -this.velocity.x;
			}
		}

		// Runs even when speed is 0; the range follows width, so it is 315 at size 90, 245 at 70
		// and 157.5 at 45.
		Projectile.attract(this.posX, this.posY, this.width * 3.5F);
	}

	// Shrinks through two smaller stages before it is destroyed
	public final boolean hitBy(Projectile projectile) {
		if (this.hitboxes != null && this.hitboxes[0] != null && this.hitboxes[0].containsPoint(this.posX, this.posY, projectile.x, projectile.y)) {
			this.health -= projectile.damage;
			// Overflow damage is dropped: health 50 hit for 120 goes to -70, then restarts at 800.
			if (this.health <= 0.0F) {
				this.health = 800.0F;
				if (this.width == 90.0F) {
					this.width = 70.0F;
					this.height = 70.0F;
					this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, this.width / 4.0F);
					this.sprite = this.frames[1];
					GameWorld.player.addScore(this.points);
					return true;
				}

				if (this.width == 70.0F) {
					this.width = 45.0F;
					this.height = 45.0F;
					// The smallest stage uses width/2, so its radius is 22.5, the same as width/4
					// at full size.
					this.hitboxes[0].set(0.0F, 0.0F, 0.0F, 0.0F, this.width / 2.0F);
					this.sprite = this.frames[2];
					GameWorld.player.addScore(this.points);
					return true;
				}

				this.kill();
				this.alive = false;
				return true;
			}
		}

		return false;
	}

}
