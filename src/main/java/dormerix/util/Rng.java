package dormerix.util;

import dormerix.core.RandomGen;

/**
 * Non-negative draws from RandomGen's generator.
 */
public final class Rng
{
    // 0 to Integer.MAX_VALUE
    public static int next()
    {
        // The unsigned shift clears the sign bit: -2 gives 2147483647.
        return RandomGen.generator.nextInt() >>> 1;
    }

    // 0 to n - 1
    public static int next(int n)
    {
        return RandomGen.nextInt(n);
    }
}
