package dormerix.core;

import java.util.Random;

/**
 * Holds the one random generator; dormerix.util.Rand and Rng draw from it too.
 */
public final class RandomGen
{
    public static Random generator;

    /**
     * Must run before any draw here or in Rand and Rng: generator starts null.
     */
    public static void init()
    {
        generator = new Random();
    }

    public static void setSeed(int seed)
    {
        generator.setSeed(seed);
    }

    // 0 to n - 1
    public static int nextInt(int n)
    {
        return generator.nextInt(n);
    }
}
