/*
 * Counts a value down and spawns projectiles each time it is drained to zero, then refills it to
 * the maximum. Type 0 also spawns at 2/3 and 1/3 of the maximum, depending on hits, and scales its
 * damage during bonus time. When doubled is set, every spawn becomes a pair placed 8 units to
 * either side of x.
 */
package dormerix.enemies;

import dormerix.core.RandomGen;

public final class Health
{
    public final void setDirection(float x, float y)
    {
        directionX = x;
        directionY = y;
    }

    public final void reset(int type, int maximum, float directionX, float directionY)
    {
        this.type = type;
        // The starting value is drawn at random from maximum, so the first spawn comes after a
        // varying amount of damage.
        value = RandomGen.nextInt(maximum);
        maxValue = maximum;
        this.directionX = directionX;
        this.directionY = directionY;
    }

    public final void applyDamage(int damage, float x, float y)
    {
        int taken = damage;
        if (type == 0 && GameWorld.player.bonusTime > 0)
            taken = (int) (damage * GameWorld.player.damageScale);
        value -= taken;
        if (type == 0)
        {
            int threshold;
            // Spawns once when value crosses 2/3 of the maximum. The crossing test uses the
            // scaled damage. Example: max 1000 gives a threshold of 666.
            if (hits > 0 && value + taken > (threshold = 2 * (maxValue / 3)) && value <= threshold)
            {
                if (doubled)
                {
                    Projectile.spawn(type, x - 8.0F, y, directionX, directionY);
                    Projectile.spawn(type, x + 8.0F, y, directionX, directionY);
                }
                else
                    Projectile.spawn(type, x, y, directionX, directionY);
            }
            // The 1/3 crossing needs at least two hits, and max 1000 gives 333. One large hit can
            // cross both thresholds and zero in a single call and spawn three times.
            if (hits >= 2 && value + taken > (threshold = maxValue / 3) && value <= threshold)
            {
                if (doubled)
                {
                    Projectile.spawn(type, x - 8.0F, y, directionX, directionY);
                    Projectile.spawn(type, x + 8.0F, y, directionX, directionY);
                }
                else
                    Projectile.spawn(type, x, y, directionX, directionY);
            }
        }
        if (value <= 0)
        {
            if (doubled)
            {
                Projectile.spawn(type, x - 8.0F, y, directionX, directionY);
                Projectile.spawn(type, x + 8.0F, y, directionX, directionY);
            }
            else
                Projectile.spawn(type, x, y, directionX, directionY);
            // Any overshoot is dropped: value 100 hit by 300 goes to -200, spawns, then refills to
            // maxValue.
            value = maxValue;
        }
    }

    private int maxValue = 1000;
    private int type = 0;
    public int value;
    public int hits = 0;
    public boolean doubled = false;
    private float directionX;
    private float directionY;
}
