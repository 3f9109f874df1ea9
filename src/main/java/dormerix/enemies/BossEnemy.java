/*
 * Runs every boss variant, choosing its size, hitboxes, emitters and movement pattern from the
 * type id given to init. A boss starts inactive under a very large cooldown that only lateUpdate
 * counts down. Until it reaches zero, update, the player collision check and draw all hold back,
 * and draw blinks through the last 2000 ms. Once active, lateUpdate drives the per-type emitters
 * and update either bounces the boss (types 13 and 14) or steps it through a scripted path using
 * timer, target, phase and wrapped.
 */
package dormerix.enemies;

import dormerix.util.Rand;
import dormerix.graphics.ImageCache;

public final class BossEnemy extends GameObject {

	private Vector2 velocity = new Vector2();
	private Vector2 target = new Vector2();
	private Health[] shots = null;
	private int timer;
	/**
	 * Stage of the type 19 cycle: 0 to 3 chase the player's x, 4 moves toward smaller y at a fixed
	 * rate, 5 moves toward larger y at three times speed and wraps round.
	 */
	private int phase;
	/**
	 * Set once the type 19 charge has wrapped past the far edge; only then can crossing target.y
	 * end phase 5.
	 */
	private boolean wrapped;

	public final void init(int kind, float x, float y, float moveSpeed, int fireRate) {
		this.type = kind;
		this.posX = x;
		this.posY = y;
		this.alive = true;
		this.speed = moveSpeed;
		// Types 15 and 16 write shooter.value below, so they need fireRate > 0 here.
		if (fireRate > 0) {
			this.shooter = new Health();
			this.shooter.reset(1, fireRate, 0.0F, 1.0F);
		}

		if (this.type == 13) {
			this.health = 1000.0F;
			this.width = 76.8F;
			this.height = 126.00001F;
			this.sprite = ImageCache.getImage("/gameplay/Boss/Boss_Main_Bounce.png");
			this.hitboxes = new CollisionShape[2];
			this.hitboxes[0] = new CollisionShape();
			// Type 13 has two boxes relative to its centre: one half as wide over the half with
			// smaller y, and one full width over the other half.
			this.hitboxes[0].set(-this.width / 4.0F, -this.height / 2.0F, this.width / 2.0F, this.height / 2.0F, 0.0F);
			this.hitboxes[1] = new CollisionShape();
			this.hitboxes[1].set(-this.width / 2.0F, 0.0F, this.width, this.height / 2.0F, 0.0F);
			// x is (random % 40) / 100 plus 0.3 with a random sign; y is fixed at 1 before
			// normalize(), so every type 13 boss starts moving toward larger y.
			this.velocity.x = (Rand.nextInt() % 40) / 100.0F;
			this.velocity.x += 0.3F;
			if (Rand.nextInt() % 100 > 50) {
				this.velocity.x = -this.velocity.x;
			}

			this.velocity.y = 1.0F;
			this.velocity.normalize();
		} else if (this.type == 14) {
			this.health = 600.0F;
			this.width = 126.600006F;
			this.height = 57.000004F;
			this.sprite = ImageCache.getImage("/gameplay/Boss/Boss_Bounce.png");
			this.hitboxes = new CollisionShape[2];
			this.hitboxes[0] = new CollisionShape();
			this.hitboxes[0].set(-0.45F * this.width, -0.45F * this.height, 0.9F * this.width, 0.9F * this.height, 0.0F);
			this.velocity.x = (Rand.nextInt() % 40) / 100.0F;
			this.velocity.x += 0.4F;
			if (Rand.nextInt() % 100 > 50) {
				this.velocity.x = -this.velocity.x;
			}

			this.velocity.y = 1.0F;
			this.velocity.normalize();
		} else if (this.type == 17) {
			this.health = 700.0F;
			this.width = 133.20001F;
			this.height = 101.4F;
			this.sprite = ImageCache.getImage("/gameplay/Boss/Boss_DirShot.png");
			this.hitboxes = new CollisionShape[2];
			this.hitboxes[0] = new CollisionShape();
			this.hitboxes[0].set(-0.45F * this.width, -0.45F * this.height, 0.9F * this.width, 0.9F * this.height, 0.0F);
		} else if (this.type == 18) {
			this.health = 700.0F;
			this.width = 202.40001F;
			this.height = 62.4F;
			this.sprite = ImageCache.getImage("/gameplay/Boss/Boss_RandVertShot.png");
			this.shots = new Health[2];
			this.shots[0] = new Health();
			this.shots[0].reset(1, fireRate, 0.0F, 1.0F);
			this.shots[1] = new Health();
			this.shots[1].reset(1, fireRate, 0.0F, 1.0F);
			this.hitboxes = new CollisionShape[2];
			this.hitboxes[0] = new CollisionShape();
			this.hitboxes[0].set(-0.45F * this.width, -0.45F * this.height, 0.9F * this.width, 0.9F * this.height, 0.0F);
		} else if (this.type == 16) {
			this.health = 700.0F;
			this.width = 136.8F;
			this.height = 57.000004F;
			this.sprite = ImageCache.getImage("/gameplay/Boss/Boss_Horiz_3Shot.png");
			this.shots = new Health[2];
			this.shots[0] = new Health();
			// The side emitters differ from the centre one only in the third reset argument, -0.05
			// and 0.05.
			this.shots[0].reset(1, fireRate, -0.05F, 1.0F);
			this.shots[1] = new Health();
			this.shots[1].reset(1, fireRate, 0.05F, 1.0F);
			this.hitboxes = new CollisionShape[2];
			this.hitboxes[0] = new CollisionShape();
			this.hitboxes[0].set(-0.45F * this.width, -0.45F * this.height, 0.9F * this.width, 0.9F * this.height, 0.0F);
			// Starts with a 400 ms pause and every emitter's value at 200, the same state update
			// restores at each pass through x = 240.
			this.timer = 400;
			this.shooter.value = 200;
			this.shots[0].value = 200;
			this.shots[1].value = 200;
		} else if (this.type == 15) {
			this.health = 700.0F;
			this.width = 102.4F;
			this.height = 61.600002F;
			this.sprite = ImageCache.getImage("/gameplay/Boss/Boss_Random.png");
			this.hitboxes = new CollisionShape[2];
			this.hitboxes[0] = new CollisionShape();
			this.hitboxes[0].set(-0.45F * this.width, -0.45F * this.height, 0.9F * this.width, 0.9F * this.height, 0.0F);
			// Type 15 needs a target before its first move.
			this.pickTarget();
			this.timer = 400;
			this.shooter.value = 200;
		} else if (this.type == 19) {
			this.health = 500.0F;
			this.width = 48.8F;
			this.height = 48.8F;
			this.sprite = ImageCache.getImage("/gameplay/Boss/Boss_Target.png");
			this.hitboxes = new CollisionShape[2];
			this.hitboxes[0] = new CollisionShape();
			this.hitboxes[0].set(-0.45F * this.width, -0.45F * this.height, 0.9F * this.width, 0.9F * this.height, 0.0F);
			this.timer = 400;
			this.phase = 0;
			// Target starts at the spawn point, so phase 0 holds still until its timer runs out.
			this.target.x = this.posX;
			this.target.y = this.posY;
		}

		// Both lines run for every type, replacing the default 10 points and holding the boss
		// inactive for 86400000 ms unless setCooldown shortens it.
		this.points = 25;
		this.cooldown = 86400000;
	}

	public final void lateUpdate(int delta) {
		// Only this method counts cooldown down; update, collision and draw just read it.
		if (this.cooldown > 0) {
			this.cooldown -= delta;
		} else {
			if (this.shooter != null) {
				if (this.type == 13) {
					// Type 13 picks a new random direction every frame before driving its emitter
					// from its centre.
					this.shooter.setDirection(Rand.nextInt() % 10 - 5, 5 + Rand.nextInt() % 20);
					this.shooter.applyDamage(delta, this.posX, this.posY);
				} else if (this.type == 17) {
					// Aims along the vector from the boss to the player and uses the point at posY
					// + height/2.
					this.shooter.setDirection(GameWorld.player.x - this.posX, GameWorld.player.y - this.posY);
					this.shooter.applyDamage(delta, this.posX, this.posY + this.height / 2.0F);
				} else if (this.type == 18) {
					this.shooter.applyDamage(delta, this.posX, this.posY + this.height / 2.0F);
					// Types 18 and 16 drive three emitters spaced width/4 apart: 18 along posY +
					// height/2, 16 through the centre. Type 14 has no branch here.
					this.shots[0].applyDamage(delta, this.posX - this.width / 4.0F, this.posY + this.height / 2.0F);
					this.shots[1].applyDamage(delta, this.posX + this.width / 4.0F, this.posY + this.height / 2.0F);
				} else if (this.type == 16) {
					this.shooter.applyDamage(delta, this.posX, this.posY);
					this.shots[0].applyDamage(delta, this.posX - this.width / 4.0F, this.posY);
					this.shots[1].applyDamage(delta, this.posX + this.width / 4.0F, this.posY);
				} else if (this.type == 15) {
					this.shooter.applyDamage(delta, this.posX, this.posY);
				}
			}

		}
	}

	public final void update(int delta) {
		if (this.cooldown > 0) {
			return;
		}

		// Types 13 and 14 bounce freely in the else branch; the other types follow scripted paths.
		if (this.type != 13 && this.type != 14) {
			if (this.type == 16) {
				if (this.timer > 0) {
					this.timer -= delta;
				} else {
					// Moves only toward larger x at speed per second and wraps from 480 + width to
					// -width.
					float step = this.speed * delta / 1000.0F;
					this.posX += step;
					if (this.posX > 480.0F + this.width) {
						this.posX = -this.width;
					}

					// posX - step is last frame's position, so this holds only on the frame that
					// crosses 240; a wrap lands at -width and cannot trigger it.
					if (this.posX - step < 240.0F && this.posX >= 240.0F) {
						this.timer = 400;
						this.shooter.value = 200;
						this.shots[0].value = 200;
						this.shots[1].value = 200;
					}
				}
			} else if (this.type == 15) {
				if (this.timer > 0) {
					this.timer -= delta;
				} else {
					float step = this.speed * delta / 1000.0F;
					// Vector2.HEADING is a shared static vector, overwritten here each frame.
					Vector2.HEADING.x = this.target.x - this.posX;
					Vector2.HEADING.y = this.target.y - this.posY;
					float distance;
					// The value normalize() returns is compared with this frame's step; when it is
					// no larger, the boss snaps to the target, picks the next one and pauses 400
					// ms with shooter.value at 200.
					if (!((distance = (float)Vector2.HEADING.normalize()) <= step)) {
						this.posX = (float) (this.posX + Vector2.HEADING.x * step);
						this.posY = (float) (this.posY + Vector2.HEADING.y * step);
					} else {
						this.posX = (float) this.target.x;
						this.posY = (float) this.target.y;
						this.pickTarget();
						this.timer = 400;
						this.shooter.value = this.timer / 2;
					}
				}
			} else if (this.type == 19) {
				if (this.phase < 4) {
					// Each 700 ms expiry advances the phase; phases 1 to 3 take the player's x as
					// the new target with the current y, and reaching phase 4 sets a 600 ms timer
					// instead.
					if (this.timer > 0) {
						this.timer -= delta;
						if (this.timer <= 0) {
							this.timer = 700;
							++this.phase;
							if (this.phase < 4) {
								this.target.x = GameWorld.player.x;
								this.target.y = this.posY;
							} else {
								this.phase = 4;
								this.timer = 600;
							}
						}
					}

					// Horizontal chase at speed per second, clamped so it stops exactly on
					// target.x.
					if (this.target.x > this.posX) {
						this.posX += this.speed * delta / 1000.0F;
						if (this.posX > this.target.x) {
							this.posX = (float) this.target.x;
							return;
						}
					} else if (this.target.x < this.posX) {
						this.posX -= this.speed * delta / 1000.0F;
						if (this.posX < this.target.x) {
							this.posX = (float) this.target.x;
							return;
						}
					}
				} else if (this.phase == 4) {
					// 50 units per second for 600 ms moves the boss 30 units toward smaller y
					// before the charge.
					this.posY -= 50.0F * delta / 1000.0F;
					this.timer -= delta;
					if (this.timer <= 0) {
						this.phase = 5;
						this.timer = 0;
						this.wrapped = false;
						return;
					}
				} else if (this.phase == 5) {
					// The charge runs at three times speed; past 810 + width/2 it wraps to -width.
					float step = 3.0F * this.speed * delta / 1000.0F;
					this.posY += step;
					if (this.posY > 810.0F + this.width / 2.0F) {
						this.posY = -this.width;
						this.wrapped = true;
						return;
					}

					// target.y is the row held in phases 1 to 3, 30 units past where phase 4 left
					// the boss, so the charge crosses it once on the way out; wrapped makes only
					// the crossing after the wrap end the charge.
					if (this.wrapped && this.posY - step < this.target.y && this.posY >= this.target.y) {
						this.posY = (float) this.target.y;
						this.phase = 0;
						this.timer = 400;
					}
				}
			}
		} else {
			// Clamps the centre to stay width/2 inside 0..480 and 0..670 and reverses the axis
			// that hit.
			float step = this.speed * delta / 1000.0F;
			this.posX = (float) (this.posX + this.velocity.x * step);
			this.posY = (float) (this.posY + this.velocity.y * step);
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
	}

	/**
	 * True when any corner of the given hitbox, placed at the boss's position, lies inside the
	 * player; false while cooldown is positive.
	 */
	private boolean collidesWithHitbox(int index) {
		if (this.cooldown > 0) {
			return false;
		} else if (!GameWorld.player.containsPoint(this.posX + this.hitboxes[index].x, this.posY + this.hitboxes[index].y) && !GameWorld.player.containsPoint(this.posX + this.hitboxes[index].x + this.hitboxes[index].width, this.posY + this.hitboxes[index].y + this.hitboxes[index].height) && !GameWorld.player.containsPoint(this.posX + this.hitboxes[index].x + this.hitboxes[index].width, this.posY + this.hitboxes[index].y) && !GameWorld.player.containsPoint(this.posX + this.hitboxes[index].x, this.posY + this.hitboxes[index].y + this.hitboxes[index].height)) {
			if (!GameWorld.player.containsPoint(this.posX + this.hitboxes[index].x + this.hitboxes[index].width, this.posY + this.hitboxes[index].y + this.hitboxes[index].height)) {
				return false;
			}
		}

		return true;
	}

	public final void checkPlayerCollision() {
		if (this.cooldown > 0) {
		} else {
			// Box 1 is tried first and skipped when null, which it is for every type but 13.
			if ((this.hitboxes[1] == null || !this.collidesWithHitbox(1)) && !this.collidesWithHitbox(0)) {
				return;
			}

			GameWorld.onPlayerHit();
			this.kill();
			GameWorld.checkLevelState();
		}
	}

	// Picks a new random destination along one axis, at least 100 units away
	private void pickTarget() {
		// An even draw moves along x, otherwise along y, and the other coordinate stays put. Below
		// 150 the target lies at larger values, above 330 (x) or 350 (y) at smaller ones, and in
		// between a second draw picks the side.
		if (Rand.nextInt() % 2 == 0) {
			float minX;
			float maxX;
			if (this.posX < 150.0F) {
				minX = this.posX + 100.0F;
				if (minX < 100.0F) {
					minX = 100.0F;
				}

				maxX = 380.0F;
				// Example: posX 120 gives minX 220 and a span of 160, so a draw of 50 sets
				// target.x to 220 + 0.5 * 160 = 300.
				this.target.x = minX + Rand.nextInt(100) / 100.0F * (maxX - minX);
				this.target.y = this.posY;
			} else if (this.posX > 330.0F) {
				maxX = this.posX - 100.0F;
				if (maxX > 380.0F) {
					maxX = 380.0F;
				}

				// Example: posX 400 gives maxX 300, so a draw of 25 sets target.x to 100 + 0.25 *
				// 200 = 150.
				this.target.x = 100.0F + Rand.nextInt(100) / 100.0F * (maxX - 100.0F);
				this.target.y = this.posY;
			} else if (Rand.nextInt() % 2 == 0) {
				minX = this.posX + 100.0F;
				if (minX < 100.0F) {
					minX = 100.0F;
				}

				maxX = 380.0F;
				this.target.x = minX + Rand.nextInt(100) / 100.0F * (maxX - minX);
				this.target.y = this.posY;
			} else {
				maxX = this.posX - 100.0F;
				if (maxX > 380.0F) {
					maxX = 380.0F;
				}

				this.target.x = 100.0F + Rand.nextInt(100) / 100.0F * (maxX - 100.0F);
				this.target.y = this.posY;
			}
		} else {
			float minY;
			float maxY;
			if (this.posY < 150.0F) {
				minY = this.posY + 100.0F;
				if (minY < 100.0F) {
					minY = 100.0F;
				}

				maxY = 400.0F;
				this.target.y = minY + Rand.nextInt(100) / 100.0F * (maxY - minY);
				this.target.x = this.posX;
			} else if (this.posY > 350.0F) {
				maxY = this.posY - 100.0F;
				if (maxY > 400.0F) {
					maxY = 400.0F;
				}

				this.target.y = 100.0F + Rand.nextInt(100) / 100.0F * (maxY - 100.0F);
				this.target.x = this.posX;
			} else if (Rand.nextInt() % 2 == 0) {
				minY = this.posY + 100.0F;
				if (minY < 100.0F) {
					minY = 100.0F;
				}

				maxY = 400.0F;
				this.target.y = minY + Rand.nextInt(100) / 100.0F * (maxY - minY);
				this.target.x = this.posX;
			} else {
				maxY = this.posY - 100.0F;
				if (maxY > 400.0F) {
					maxY = 400.0F;
				}

				this.target.y = 100.0F + Rand.nextInt(100) / 100.0F * (maxY - 100.0F);
				this.target.x = this.posX;
			}
		}
	}

	// Blinks while the remaining cooldown is below 2000
	public final void draw() {
		// The boss shows in 150 ms slots: cooldown 1300 gives 1300 % 300 = 100 and is drawn, while
		// 1400 gives 200 and is hidden.
		if (this.alive && (this.cooldown >= 2000 || this.cooldown <= 0 || this.cooldown % 300 < 150)) {
			GameRenderer.drawTarget(this);
		}
	}
}
