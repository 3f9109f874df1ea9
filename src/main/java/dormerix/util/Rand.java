package dormerix.util;

import dormerix.core.RandomGen;

/**
 * Signed draws from RandomGen's generator.
 */
public final class Rand
{
    // The full signed int range
    public static int nextInt()
    {
        return RandomGen.generator.nextInt();
    }

    // 0 to n - 1
    public static int nextInt(int n)
    {
        // n must be positive, as for Random.nextInt(n).
        return RandomGen.nextInt(n);
    }
}
