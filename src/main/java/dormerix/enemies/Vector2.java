package dormerix.enemies;

public final class Vector2
{
    /**
     * Returns the old length. A zero vector stays zero instead of dividing by zero.
     */
    public final double normalize()
    {
        double length;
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
     * Writes (sin a, cos a) into result, so 0 degrees points along +y.
     */
    public static void rotate(double angle, Vector2 result)
    {
        Vector2 vector2UnitY = new Vector2();
        vector2UnitY.x = (double) 0;
        vector2UnitY.y = (double) 1;

        // Pi is approximated by 3.1415, so angles have a small error.
        angle *= 3.1415f;
        angle /= 180;

        double sin = Math.sin(angle);
        double cos = Math.cos(angle);
        Matrix2 rot = new Matrix2();
        rot.setRotation(sin, cos);

        rot.transform(vector2UnitY, result);
    }

    public static Vector2 ZERO = new Vector2();
    /**
     * Shared scratch vector; callers must not keep it between uses.
     */
    public static Vector2 UNIT;

    static
    {
        new Vector2();
        new Vector2();
        new Vector2();
        UNIT = new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
    }

    public double x;
    public double y;
}
