/*
 * Represents one side gun of the ship. init picks a left or right sprite by the sign of
 * orientation and creates a barrel Health, and fire passes elapsed time to that barrel only while
 * active.
 */
package dormerix.enemies;

import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

public final class Shooter {
	public float x;
	public float y;
	public float width = 15.f;
	public float height = 31.f;
	private float recoilOffset = 0.f;

	private float muzzleOffsetY = -0.5f * height;

	public boolean active;

	public Sprite sprite;
	private Health barrel;

	public final void init(int orientation) {
    if(orientation < 0) {
      sprite = ImageCache.getImage("/gameplay/Player/shooter_l.png");
    } else {
      sprite = ImageCache.getImage("/gameplay/Player/shooter_r.png");
    }

    barrel = new Health();
    // The barrel Health is reset with the same parameter layout that Player uses for its gun.
    barrel.reset(3, 4000, 0.f, -1.f);

    active = false;
  }

  public final void fire(int elapsed) {
    if(active) {
      // The muzzle point is 15.5 units above y, half of the height of 31.
      barrel.applyDamage(elapsed, x, y + muzzleOffsetY);
    }
  }
}
