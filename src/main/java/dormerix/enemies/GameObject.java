/*
 * Holds the state shared by every enemy and pickup, a static registry of live objects, and the
 * per-frame loop that runs them. create builds the subclass for a type id, sets default points,
 * calls its init and appends it to the registry. updateAll then updates each live object, runs its
 * shield, bumper and player contact checks and removes dead ones, while drawAll draws them. kill
 * is the common death path: it scores, marks the object dead, spawns an explosion, counts the kill
 * and starts the parent's cooldown.
 */
package dormerix.enemies;

import dormerix.graphics.Sprite;
import java.util.Vector;

public class GameObject {

	public static float sizeScale = 1;

	/**
	 * Null until clearAll runs, so clearAll must come before the first create.
	 */
	static Vector instances = null;
	public boolean alive = true;
	public float posX, posY;
	public int type = -1;
	public Sprite sprite;
	public float width, height;
	public CollisionShape[] hitboxes;
	public float speed;
	public float health;
	public int points;
	public Health shooter;
	/**
	 * Milliseconds; BossEnemy treats a positive value as inactive and counts it down, and
	 * setCooldown writes 2000 into it.
	 */
	public int cooldown = 0;

	/**
	 * When set, kill() calls setCooldown on it.
	 */
	GameObject parent = null;

	public static void clearAll() {
		instances = new Vector();
	}

	// Creates the object class matching the given type id and registers it
	public static GameObject create(int kind, float x, float y, float moveSpeed, int fireRate) {
		// Any id outside 1 to 29 leaves obj null, and the points line below throws
		// NullPointerException.
		GameObject obj = null;
		if (kind == 1) {
			obj = new WrappingEnemy();
		} else if (kind == 2) {
			obj = new WrappingEnemy();
		} else if (kind == 3) {
			obj = new OscillatingEnemy();
		} else if (kind == 4) {
			obj = new OscillatingEnemy();
		} else if (kind == 5) {
			obj = new BouncingEnemy();
		} else if (kind == 6) {
			obj = new ReflectingEnemy();
		} else if (kind == 7) {
			obj = new StandardEnemy();
		} else if (kind == 8) {
			obj = new StandardEnemy();
		} else if (kind == 24) {
			obj = new BlackHoleEnemy();
		} else if (kind == 25) {
			obj = new RepelEnemy();
		} else if (kind == 9) {
			obj = new DirectionalEnemy();
		} else if (kind == 10) {
			obj = new DropdownEnemy();
		} else if (kind == 11) {
			obj = new ChallengeEnemy();
		} else if (kind == 12) {
			obj = new ChallengeEnemy();
		} else if (kind == 21) {
			obj = new PowerupEnemy();
		} else if (kind == 22) {
			obj = new PowerupEnemy();
		} else if (kind == 23) {
			obj = new StationaryEnemy();
		} else if (kind >= 26 && kind <= 29) {
			obj = new PowerupPickup();
		} else if (kind >= 13 && kind <= 20) {
			obj = new BossEnemy();
		}

		// Default points; subclasses may overwrite it in init(), which runs next.
		obj.points = 10;
		obj.init(kind, x, y, moveSpeed, fireRate);
		instances.addElement(obj);
		return obj;
	}

	public static void updateAll(int delta) {
		int count = instances.size();
		// Walking backwards lets removeElementAt(i) drop the current entry without shifting any
		// not yet visited. count fixes the range, so objects appended during the loop wait for the
		// next frame.
		for (int i = count - 1; i >= 0; --i) {
			GameObject obj = (GameObject)instances.elementAt(i);
			if (obj.alive) {
				obj.update(delta);
				obj.lateUpdate(delta);
				obj.checkShieldCollision();
				// Each later check runs only if the object survived the earlier ones, so one
				// object is consumed by at most one shield, bumper or player contact per frame.
				if (obj.alive)
					obj.checkBumperCollision();
				if (obj.alive) {
					obj.checkPlayerCollision();
				}
			}

			// Also removes objects that died elsewhere, such as through hitBy, since this runs for
			// dead entries too.
			if (!obj.alive) {
				instances.removeElementAt(i);
			}
		}

	}

	public static void drawAll() {
		int count = instances.size();

		for (int i = 0; i < count; ++i) {
			GameObject obj = (GameObject)instances.elementAt(i);
			obj.draw();
		}

	}

	public static boolean allDone() {
		for (int i = instances.size() - 1; i >= 0; --i) {
			// Only ids below 21 keep the level going; an empty registry or one holding only ids 21
			// and up returns true.
			if (((GameObject)instances.elementAt(i)).type < 21) {
				return false;
			}
		}

		return true;
	}

	public static void reverseBouncers(float sign) {
		for (int i = 0; i < instances.size(); ++i) {
			GameObject obj = (GameObject)instances.elementAt(i);
			if (obj.type == 6) {
				ReflectingEnemy reflecting = (ReflectingEnemy)obj;
				// A negative product means opposite signs: direction -1 with sign 1 flips to 1 and
				// shifts posY by height/4; a zero on either side changes nothing.
				if (reflecting.direction * sign < 0.0F) {
					reflecting.direction = -reflecting.direction;
					reflecting.posY += reflecting.height / 4.0F;
				}
			}
		}

	}

	public void init(int kind, float x, float y, float moveSpeed, int fireRate) {
		this.type = kind;
		this.posX = x;
		this.posY = y;
		this.speed = moveSpeed;
		this.alive = true;
	}

	public void update(int delta) {
	}

	public void lateUpdate(int delta) {
	}

	public boolean hitBy(Projectile projectile) {
		if (this.hitboxes != null) {
			// Box 0 is tested first and returns at once, so one projectile damages at most one
			// box; true is returned on any hit even if the object survives.
			if (this.hitboxes[0] != null && this.hitboxes[0].containsPoint(this.posX, this.posY, projectile.x, projectile.y)) {
				this.health -= projectile.damage;
				if (this.health <= 0.0F) {
					this.kill();
				}

				return true;
			}

			if (this.hitboxes[1] != null && this.hitboxes[1].containsPoint(this.posX, this.posY, projectile.x, projectile.y)) {
				this.health -= projectile.damage;
				if (this.health <= 0.0F) {
					this.kill();
				}

				return true;
			}
		}

		return false;
	}

	public void checkShieldCollision() {
		for (int i = 0; i < 4; ++i) {
			boolean touching;
			if (GameWorld.player.shields[i].active) {
				// Tests the four corners of the width by height box around the centre; the first
				// active shield touched is switched off and the method returns, so one contact
				// uses one shield.
				touching = GameWorld.player.shields[i].containsPoint(this.posX - this.width / 2.0F, this.posY - this.height / 2.0F) || GameWorld.player.shields[i].containsPoint(this.posX + this.width / 2.0F, this.posY - this.height / 2.0F) || GameWorld.player.shields[i].containsPoint(this.posX - this.width / 2.0F, this.posY + this.height / 2.0F) || GameWorld.player.shields[i].containsPoint(this.posX + this.width / 2.0F, this.posY + this.height / 2.0F);
			} else {
				touching = false;
			}

			if (touching) {
				this.kill();
				GameWorld.player.shields[i].active = false;
				GameWorld.checkLevelState();
				return;
			}
		}

	}

	public void checkBumperCollision() {
		for (int i = 0; i < 2; ++i) {
			boolean touching;
			if (GameWorld.player.bumpers[i].visible) {
				// Same corner test for the two bumpers; a touching bumper is hidden.
				touching = GameWorld.player.bumpers[i].containsPoint(this.posX - this.width / 2.0F, this.posY - this.height / 2.0F) || GameWorld.player.bumpers[i].containsPoint(this.posX + this.width / 2.0F, this.posY - this.height / 2.0F) || GameWorld.player.bumpers[i].containsPoint(this.posX - this.width / 2.0F, this.posY + this.height / 2.0F) || GameWorld.player.bumpers[i].containsPoint(this.posX + this.width / 2.0F, this.posY + this.height / 2.0F);
			} else {
				touching = false;
			}

			if (touching) {
				this.kill();
				GameWorld.player.bumpers[i].visible = false;
				GameWorld.checkLevelState();
				return;
			}
		}

	}

	public void checkPlayerCollision() {
		// Any of the four corners inside the player counts as contact.
		if (!GameWorld.player.containsPoint(this.posX - this.width / 2.0F, this.posY - this.height / 2.0F) && !GameWorld.player.containsPoint(this.posX + this.width / 2.0F, this.posY - this.height / 2.0F) && !GameWorld.player.containsPoint(this.posX - this.width / 2.0F, this.posY + this.height / 2.0F)) {
			if (!GameWorld.player.containsPoint(this.posX + this.width / 2.0F, this.posY + this.height / 2.0F)) {
				return;
			}
		}

		this.kill();
		GameWorld.onPlayerHit();
		GameWorld.checkLevelState();
	}

	public final void setCooldown(int value) {
		// Always 2000 ms, which BossEnemy.draw shows as blinking before the boss becomes active.
		this.cooldown = 2000;
	}

	public final void kill() {
		GameWorld.player.addScore(this.points);
		alive = false;
		// Ids 13 to 20 get explosion 0, other ids 1 to 25 get explosion 1, and 26 to 29 get none.
		if (this.type > 0 && this.type <= 25) {
			if (this.type >= 13 && this.type <= 20) {
				Explosion.spawn(0, this.posX, this.posY);
			} else {
				Explosion.spawn(1, this.posX, this.posY);
			}
		}

		++GameWorld.kills;
		if (this.parent != null) {
			this.parent.setCooldown(2000);
		}

	}

	public void draw() {
		if (this.alive) {
			GameRenderer.drawTarget(this);
		}

	}
}
