/*
 * Models a rectangular target centred on posX, posY that answers hit tests for projectiles and
 * points, and emits projectiles on a timer once visible. load must run before fire, because it
 * creates the timing counter and hides the target.
 */
package dormerix.enemies;

import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

public final class Cockpit
{
    public Cockpit()
    {
        width = 25.65f;
        height = 34.649998f;
        verticalPadding = 0.0f;
        // The spawn point sits half a height from the centre, on the edge where posY - height / 2
        // lies.
        offsetY = -0.5f * height;
    }

    public final void load()
    {
        image = ImageCache.getImage("/gameplay/Player/cockpit.png");
        // The counter's starting value comes from RandomGen.nextInt(5000), so the delay before the
        // first shot varies.
        barrel = new Health();
        // Type 2 skips the thresholds, so it spawns only when the counter runs out. Each call to
        // fire adds msec as damage, so it spawns about every 5000 ms.
        barrel.reset(2, 5000, 0.0f, -1.0f);
        // The target stays hidden after loading, so fire does nothing until a caller sets visible.
        visible = false;
    }

    public final void fire(int msec)
    {
        if (visible)
            barrel.applyDamage(msec, posX, posY + offsetY);
    }

    public final boolean contains(Projectile projectile)
    {
        // Bounds are inclusive: with width 25.65 and posX 100, any x from 87.175 to 112.825 counts
        // as inside.
        if (projectile.x >= posX - width / 2
                && projectile.x <= posX + width / 2
                && projectile.y >= posY - height / 2
                && projectile.y <= posY + height / 2)
            return true;
        return false;
    }

    public final boolean containsPoint(float x, float y)
    {
        if (x >= posX - width / 2
                && x <= posX + width / 2
                && y >= posY - height / 2
                && y <= posY + height / 2)
            return true;
        return false;
    }

    private Health barrel;
    private float verticalPadding;
    public Sprite image;
    public float width;
    public float height;
    private float offsetY;
    public float posX;
    public float posY;
    public boolean visible;
}
