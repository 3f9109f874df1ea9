package dormerix.graphics;

import java.io.IOException;
import javax.microedition.lcdui.Image;

/**
 * An image loaded from a resource path. It can be unloaded and loaded again from the same path.
 */
public final class Sprite
{
    public String path;
    public boolean flagged;
    public Image image;

    /**
     * Loads the resource image at path and returns 1; throws when it cannot be read. The size
     * and buffer arguments are not used.
     */
    public int load(String path, int maxWidth, int maxHeight, int[] rgbData, int[] offset) throws IOException
    {
        // path is kept before loading, so reload retries the same path even after a failed load.
        this.path = path;
        image = Image.createImage(path);
        return 1;
    }

    public void unload()
    {
        image = null;
    }

    public boolean needsReload()
    {
        return image == null;
    }

    public void reload()
    {
        try
        {
            // A failed reload leaves image null, so needsReload stays true.
            load(path, 0, 0, null, null);
        }
        catch (IOException e)
        {
        }
    }

    public int getWidth()
    {
        return image.getWidth();
    }
}
