package dormerix.enemies;

import dormerix.graphics.Sprite;

/**
 * The shield game object which the player can use to defend themselves.
 */
public final class Shield {

	public boolean active;
	public float x;
	public float y;

	private float orbitRadius = 90.f;
  public float width = 33.75f;
  public float height = 33.75f;

  public Sprite sprite;

  public final void placeOnOrbit(float angle) {
    // A single subtraction handles angles below 720; larger angles, and negative ones, pass
    // through unchanged.
    if(angle >= 360.f) {
      angle -= 360;
    }

    // The direction is written into the shared scratch vector Vector2.SCRATCH and then read back
    // immediately.
    Vector2.rotate(angle, Vector2.SCRATCH);

    x = GameWorld.player.x + (float)Vector2.SCRATCH.x * orbitRadius;
    y = GameWorld.player.y + (float)Vector2.SCRATCH.y * orbitRadius;
  }

  public final boolean containsPoint(float arg_x, float arg_y) {
    return (arg_x >= this.x - width / 2.f) && (arg_x <= this.x + width / 2.f) &&
            (arg_y >= this.y - height / 2.f) && (arg_y <= this.y + height / 2.f);
  }
}
