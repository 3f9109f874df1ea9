/*
 * Runs all live projectiles from a fixed pool of 64 instances kept in two static Vectors. spawn
 * takes one from pool, fills it by kind and adds it to active. update moves each one, resolves at
 * most one hit and returns spent or off-screen ones to pool, and draw renders the live ones.
 * attract and repel only bend directions, never speed. loadSprites must run first, and because
 * spawn and update read GameWorld.player, that player must already exist.
 */
package dormerix.enemies;

import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;
import java.util.Vector;

/**
 * Pooled projectiles fired by the player and the enemies.
 */
public final class Projectile {
	// Maximum number of kind 1 projectiles alive at any moment
  public static int maxEnemyShots = 3;

  // Speed multiplier per fire level
  private static float[] speedTable = {1.0f, 1.1f, 1.2f, 1.3f, 1.4f};

  // Sprite references (set during init)
  private static Sprite[] sprites = null;

  private static Vector pool = null;
  static Vector active = null;

  private boolean alive = true;
  public float x, y;
  /**
   * Kept at unit length, so speed alone sets how far a projectile travels.
   */
  private Vector2 velocity = new Vector2();

  private int kind = -1;

  public Sprite sprite;
  public float width, height;
  private float speed;
  public float damage;

  public static void loadSprites() {
    sprites = new Sprite[4];
    sprites[0] = ImageCache.getImage("/gameplay/Projectiles/player_projectile.png");
    sprites[1] = ImageCache.getImage("/gameplay/Projectiles/bullet_red.png");
    sprites[2] = ImageCache.getImage("/gameplay/Projectiles/player_green.png");
    sprites[3] = ImageCache.getImage("/gameplay/Projectiles/player_green2.png");

    pool = new Vector();
    active = new Vector();
    
    int poolSize = 64;
    for(int i = 0; i < poolSize; i++) {
      Projectile projectile = new Projectile();
      pool.addElement(projectile);
    }
  }

  public static void spawn(int kind, float x, float y, float direction_x, float direction_y) {
    // Once GameObject.allDone() reports true, no new projectile of any kind is created.
    if(GameObject.allDone()) {
      return;
    }

    // Kind 1 is the kind handled below as hostile fire against the bumpers, shields and hull, and
    // it is capped at maxEnemyShots alive at once.
    if(kind == 1) {
      // Limit how many projectiles of this kind are alive at once.
      int activeCount = 0;
      // Counts live kind 1 shots by scanning active; with the default cap of 3, a fourth spawn
      // returns without firing.
      int count = active.size();
      for(int i = count - 1; i >= 0; i--) {
        Projectile projectile = (Projectile) active.elementAt(i);
        if(projectile.kind == 1) {
          activeCount += 1;
        }
      }

      if(activeCount >= maxEnemyShots) {
        return;
      }
    }

    int count = pool.size();
    // An empty pool drops the shot silently; the last element is taken so the Vector does not
    // shift.
    if(count > 0) {
      // Reuse an object from the pool.
      Projectile projectile = (Projectile) pool.elementAt(count - 1);
      pool.removeElementAt(count - 1);
      projectile.kind = kind;
      projectile.x = x;
      projectile.y = y;
      projectile.alive = true;
      projectile.velocity.x = direction_x;
      projectile.velocity.y = direction_y;
      // Normalizing lets callers pass an unscaled direction such as (0, -5) and still get the same
      // pace.
      projectile.velocity.normalize();

      if(projectile.kind == 0) {
        projectile.width = 48;
        projectile.height = 48;
        // Scaled by fire and armor levels: fireLevel 2 gives 400 × 1.2 = 480 per second, and
        // armorLevel 4 gives damage 100 × 1.8 = 180.
        projectile.speed = 400.0f * speedTable[GameWorld.player.fireLevel];
        projectile.damage = 100.f * GameWorld.player.getDamageMultiplier();
        projectile.sprite = sprites[projectile.kind];
      } else if(projectile.kind == 1) {
        projectile.width = 48;
        projectile.height = 48;
        // Kind 1 ignores the player's levels and keeps a fixed speed and damage.
        projectile.speed = 350.f;
        projectile.damage = 100.f;
        projectile.sprite = sprites[projectile.kind];
      } else if(projectile.kind == 2) {
        projectile.width = 24;
        projectile.height = 24;
        projectile.speed = 400.f;
        projectile.damage = 50.f * GameWorld.player.getDamageMultiplier();
        projectile.sprite = sprites[projectile.kind];
      } else if(projectile.kind == 3) {
        projectile.width = 24;
        projectile.height = 24;
        projectile.speed = 400.f;
        projectile.damage = 50.f * GameWorld.player.getDamageMultiplier();
        projectile.sprite = sprites[projectile.kind];
      }

      active.addElement(projectile);
    }
  }

  public static void update(int elapsed) {
    int count = active.size();
    // Iterating backward lets the recycle step remove index i without skipping the next element.
    for(int i = count - 1; i >= 0; i--) {
      Projectile projectile = (Projectile) active.elementAt(i);

      if(projectile.alive) {
        // elapsed is in milliseconds: 400 per second over 16 ms moves 6.4 units.
        float distance = projectile.speed * elapsed / 1000.f;
        projectile.x += distance * projectile.velocity.x;
        projectile.y += distance * projectile.velocity.y;

        if(projectile.kind != 1) {
          // Every other kind is tested against the targets.
          int target_count = GameObject.instances.size();
          for(int k = target_count - 1; k >= 0; k--) {
            GameObject target = (GameObject) GameObject.instances.elementAt(k);
            // Checks only run while alive, and break stops after the first target, so a shot
            // reports at most one hit.
            if(target.hitBy(projectile)) {
              projectile.alive = false;
              GameWorld.onImpact();
              break;
            }
          }
        } else if(GameWorld.player.bumpers[0].visible && GameWorld.player.bumpers[0].contains(projectile)) {
          GameWorld.player.releaseLeftBumper(false);
          projectile.alive = false;

          Explosion.spawn(1, GameWorld.player.bumpers[0].posX, GameWorld.player.bumpers[0].posY);
          GameWorld.onImpact();
        } else if(GameWorld.player.bumpers[1].visible && GameWorld.player.bumpers[1].contains(projectile)) {
          // The same behavior applies on the second bumper.
          GameWorld.player.releaseRightBumper(false);
          projectile.alive = false;

          Explosion.spawn(1, GameWorld.player.bumpers[1].posX, GameWorld.player.bumpers[1].posY);
          GameWorld.onImpact();
        } else {
          boolean shieldHit = false;
          for(int j = 0; j < 4; j++) {
            if(GameWorld.player.shields[j].active) {
              Shield shield = GameWorld.player.shields[j];
              // Axis-aligned box centred on the shield; this repeats Shield.containsPoint inline.
              boolean contained = (projectile.x >= shield.x - shield.width / 2.0f) && (projectile.x <= shield.x + shield.width / 2.0f) &&
                      (projectile.y >= shield.y - shield.height / 2.0f) && (projectile.y <= shield.y + shield.height / 2.0f);
              if(contained) {
                GameWorld.player.shields[j].active = false;
                projectile.alive = false;

                Explosion.spawn(1, GameWorld.player.shields[j].x, GameWorld.player.shields[j].y);
                GameWorld.onImpact();
                shieldHit = true;
                break;
              }
            }
          }

          // A hull hit is skipped once player.alive is false, letting the shot pass through.
          if(!shieldHit && GameWorld.player.alive) {
            // Fall back to the main hull only after checking the smaller defense zones.
            Player player = GameWorld.player;
            boolean contained = (projectile.x >= player.x - player.width / 2.0f) && (projectile.x <= player.x + player.width / 2.0f) &&
                    (projectile.y >= player.y - player.height / 2.0f) && (projectile.y <= player.y + player.height / 2.0f);
            if(contained) {
              GameWorld.onPlayerHit();
              projectile.alive = false;
              GameWorld.onImpact();
            }
          }
        }
      }

      // Recycle projectiles that left the playfield or hit something.
      if(projectile.y < -40 || projectile.y > 840 || projectile.x > 520 || projectile.x < -40 || projectile.alive == false) {
        active.removeElementAt(i);
        pool.addElement(projectile);
      }
    }
  }

  public static void attract(float x, float y, float radius) {
    // Pull projectiles within the radius toward the given point.
    float distsq;
    // Comparing squared distances avoids square roots in the per-projectile test.
    float radius_sq = radius * radius;
    int count = active.size();
    for(int i = count - 1; i >= 0; i--) {
      Projectile projectile = (Projectile) active.elementAt(i);
      distsq = ((projectile.x - x) * (projectile.x - x) + (projectile.y - y) * (projectile.y - y));
      if(distsq < radius_sq) {
        // Pull strength falls linearly with squared distance: radius 100 and distance 50 give
        // 0.025 × (1 − 0.25) = 0.01875, and it reaches zero at the edge.
        projectile.applyForce(x - projectile.x, y - projectile.y, 0.025f * (1.f - (distsq / radius_sq)));
      }
    }
  }

  public static void repel(float x, float y, float radius) {
    // Push projectiles within the radius away from the given point.
    float distsq;
    float radius_sq = radius * radius;
    int count = active.size();
    for(int i = count - 1; i >= 0; i--) {
      Projectile projectile = (Projectile) active.elementAt(i);
      distsq = ((projectile.x - x) * (projectile.x - x) + (projectile.y - y) * (projectile.y - y));
      if(distsq < radius_sq) {
        // Negating the offset points the push outward from the centre; the weighting matches
        // attract.
        projectile.applyForce(-(x - projectile.x), -(y - projectile.y), 0.025f * (1.f - (distsq / radius_sq)));
      }
    }
  }

  public static void draw() {
    int count = active.size();
    for(int i = count - 1; i >= 0; i--) {
      Projectile projectile = (Projectile) active.elementAt(i);
      if(projectile.alive) {
        GameRenderer.drawProjectile(projectile);
      }
    }
  }

  private void applyForce(float x, float y, float power) {
    // Bend the direction toward the given vector and renormalize it.
    Vector2.SCRATCH.x = x;
    Vector2.SCRATCH.y = y;

    Vector2.SCRATCH.normalize();

    this.velocity.x += power * Vector2.SCRATCH.x;
    this.velocity.y += power * Vector2.SCRATCH.y;
    // Adding a small push to a unit vector and renormalizing turns the heading without changing
    // speed: (0, -1) plus 0.02 × (1, 0) becomes about (0.02, -1.0).
    this.velocity.normalize();
  }
}
