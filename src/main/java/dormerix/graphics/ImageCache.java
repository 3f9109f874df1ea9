/*
 * Keeps every loaded Sprite in a Vector and finds it by path with a linear scan, so a path is
 * loaded only once while it stays cached. A load that fails or throws returns null and is not
 * cached, so a later request tries again.
 */
package dormerix.graphics;

import java.util.Vector;

public final class ImageCache
{
    private static Vector cache = new Vector(3, 2);

    private static Sprite load(String filepath, int maxWidth, int maxHeight, int[] rgbData, int[] offset)
    {
        // A cache hit returns the existing sprite as it is. The flagged variant therefore gives
        // back an unflagged sprite if that path was first loaded without the flag.
        Sprite img = findCached(filepath);
        if (img != null)
            return img;

        img = new Sprite();
        img.path = filepath;
        int ret = 0;
        try
        {
            ret = img.load(filepath, 0, 0, null, null);
        }
        catch (Exception ex)
        {
            ret = 0;
        }
        if (ret == 0)
            return null;
        cache.addElement(img);
        return img;
    }

    public static Sprite getImage(String filepath)
    {
        return load(filepath, 0, 0, null, null);
    }

    private static Sprite loadFlagged(String filepath, int maxWidth, int maxHeight, int[] rgbData, int[] offset)
    {
        Sprite img = findCached(filepath);
        if (img != null)
            return img;
        img = new Sprite();
        img.path = filepath;
        img.flagged = true;
        int ret = 0;
        try
        {
            ret = img.load(filepath, 0, 0, null, null);
        }
        catch (Exception ex)
        {
            ret = 0;
        }
        if (ret == 0)
            return null;
        cache.addElement(img);
        return img;
    }

    public static Sprite getImage(String filepath, boolean flagged)
    {
        return loadFlagged(filepath, 0, 0, null, null);
    }

    private static Sprite findCached(String filepath)
    {
        int size = cache.size();
        for (int i = 0; i < size; i++)
        {
            if (((Sprite) cache.elementAt(i)).path.equals(filepath))
                return ((Sprite) cache.elementAt(i));
        }
        return null;
    }

    public static void remove(Sprite image)
    {
        int size = cache.size();
        for (int i = 0; i < size; i++)
        {
            // Matches by identity and removes only the first match.
            if (((Sprite) cache.elementAt(i)) == image)
            {
                cache.removeElementAt(i);
                return;
            }
        }
    }

    /**
     * updateAll and clearAll both unload every sprite but leave it in the cache, so later lookups
     * return the same objects.
     */
    public static void updateAll()
    {
        int size = cache.size();
        for (int i = size - 1; i >= 0; i--)
            ((Sprite) cache.elementAt(i)).unload();
    }

    public static void clearAll()
    {
        int size = cache.size();
        for (int i = size - 1; i >= 0; i--)
            ((Sprite) cache.elementAt(i)).unload();
    }
}
