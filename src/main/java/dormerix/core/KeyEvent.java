package dormerix.core;

/**
 * A key press or release: keyCode is the MIDP game action where the key has one, else the raw
 * key code.
 */
public final class KeyEvent
{
    public int keyCode;
    public boolean pressed;

    /**
     * pressed is true for a press and false for a release.
     */
    public KeyEvent(int keyCode, boolean pressed)
    {
        this.keyCode = keyCode;
        this.pressed = pressed;
    }
}
