/*
 * Holds a 2x2 rotation matrix set by setRotation and applies it to vectors. transform writes x
 * before it reads y, so the output must be a separate object.
 */
package dormerix.enemies;

final class Matrix2
{
    public final void transform(Vector2 vector2, Vector2 vector2Out)
    {
        vector2Out.x = vector2.x * m11 + vector2.y * m21;
        vector2Out.y = vector2.x * m12 + vector2.y * m22;
    }

    public final void setRotation(double sin, double cos)
    {
        m11 = cos;
        m21 = -sin;
        m12 = sin;
        m22 = cos;
    }

    private double m11;
    private double m12;
    private double m21;
    private double m22;
}
