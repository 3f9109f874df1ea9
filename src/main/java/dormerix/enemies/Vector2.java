/*
 * A mutable double vector with in-place normalisation and a helper that writes a rotated unit
 * vector into a caller's Vector2.
 */
package dormerix.enemies;

public final class Vector2
{
    public final double normalize()
    {
        double length;
        // Returns the length before scaling, and a zero vector stays zero and returns 0.
        if ((length = Math.sqrt(x * x + y * y)) > 0)
        {
            x /= length;
            y /= length;
        }
        else
        {
            x = 0;
            y = 0;
        }
        return length;
    }

    /**
     * angle is in degrees. result receives (0, 1) rotated, which is (-sin, cos), so 90 gives about
     * (-1, 0).
     */
    public static void rotate(double angle, Vector2 result)
    {
        Vector2 vector2UnitY = new Vector2();
        vector2UnitY.x = 0;
        vector2UnitY.y = 1;

        angle *= 3.1415f;
        angle /= 180;

        double sin = Math.sin(angle);
        double cos = Math.cos(angle);
        Matrix2 rot = new Matrix2();
        rot.setRotation(sin, cos);

        rot.transform(vector2UnitY, result);
    }

    /**
     * Shared scratch vectors; callers must not keep them between uses.
     */
    public static Vector2 SCRATCH = new Vector2();
    public static Vector2 HEADING = new Vector2();

    public double x;
    public double y;
}
