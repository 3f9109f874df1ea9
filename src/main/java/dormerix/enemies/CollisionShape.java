/*
 * Holds one hit area that is either a box with its corner at x, y or a circle centred at x, y, and
 * tests points against it after shifting by an offset.
 */
package dormerix.enemies;

final class CollisionShape {
	float x;
	float y;
	float width;
	float height;
	float radius;

	public final void set(float x, float y, float width, float height, float radius) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.radius = radius;
  }

  // Rectangle test when there is no radius, circle test otherwise.
  public final boolean containsPoint(float offset_x, float offset_y, float arg_x, float arg_y) {
    if(radius <= 0) {
      return (arg_x >= x + offset_x) && (arg_x <= x + offset_x + width) &&
              (arg_y >= y + offset_y) && (arg_y <= y + offset_y + height);
    } else {
      float dx = (x + offset_x) - arg_x;
      float dy = (y + offset_y) - arg_y;

      // Squared distances avoid a square root: radius 10 with dx 6 and dy 8 gives 100 <= 100, a
      // hit.
      return (dx * dx + dy * dy) <= (radius * radius);
    }
  }
}
