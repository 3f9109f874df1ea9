package dormerix.core;

import javax.microedition.lcdui.Font;

/**
 * The screen's full size in pixels, the application state and the fonts.
 */
public final class Device
{
    public static int width;
    public static int height;

    public static int state;
    public static int nextState;

    /**
     * nextState takes effect only here; until this runs, state keeps its old value.
     */
    public static void applyState()
    {
        state = nextState;
    }

    // The game uses one font, id 0: the device's default.
    public static Font getFont(int id)
    {
        return Font.getDefaultFont();
    }
}
