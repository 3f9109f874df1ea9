package dormerix.enemies;

import dormerix.core.RandomGen;

/**
 * Counter that spawns projectiles at set thresholds and refills itself whenever it runs out.
 */
public final class Health
{
    public final void setPosition(float x, float y)
    {
        posX = x;
        posY = y;
    }

    public final void reset(int type, int maximum, float area, float id)
    {
        this.type = type;
        // Starts at a random value, so the first spawn comes sooner than a full cycle.
        value = RandomGen.nextInt(maximum);
        maxValue = maximum;
        posX = area;
        posY = id;
    }

    public final void applyDamage(int damage, float x, float y)
    {
        int num1 = damage;
        // During bonus time, type 0 damage is scaled by the player's damageScale.
        if (type == 0 && GameWorld.player.bonusTime > 0)
            num1 = (int) ((float) damage * GameWorld.player.damageScale);
        value -= num1;
        if (type == 0)
        {
            int num2;
            // Spawns once when value crosses 2/3 of the maximum. The crossing test uses the
            // scaled damage. Example: max 1000 gives a threshold of 666.
            if (hits > 0 && value + num1 > (num2 = 2 * (maxValue / 3)) && value <= num2)
            {
                if (doubled)
                {
                    Projectile.spawn(type, x - 8.0F, y, posX, posY);
                    Projectile.spawn(type, x + 8.0F, y, posX, posY);
                }
                else
                    Projectile.spawn(type, x, y, posX, posY);
            }
            // Spawns at 1/3 of the maximum, which needs hits of at least 2.
            if (hits >= 2 && value + num1 > (num2 = maxValue / 3) && value <= num2)
            {
                if (doubled)
                {
                    Projectile.spawn(type, x - 8.0F, y, posX, posY);
                    Projectile.spawn(type, x + 8.0F, y, posX, posY);
                }
                else
                    Projectile.spawn(type, x, y, posX, posY);
            }
        }
        if (value <= 0)
        {
            if (doubled)
            {
                Projectile.spawn(type, x - 8.0F, y, posX, posY);
                Projectile.spawn(type, x + 8.0F, y, posX, posY);
            }
            else
                Projectile.spawn(type, x, y, posX, posY);
            // Refills to the maximum after spawning, so the counter repeats.
            value = maxValue;
        }
    }

    private int maxValue = 1000;
    private int type = 0;
    public int value;
    public int hits = 0;
    public boolean doubled = false;
    private float posX;
    private float posY;
}
