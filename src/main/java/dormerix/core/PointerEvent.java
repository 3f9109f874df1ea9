package dormerix.core;

/**
 * A pointer event in screen pixels. action: 1 pressed, 2 dragged, 0 released.
 */
public final class PointerEvent
{
    public int action;
    public int x;
    public int y;

    /**
     * MainCanvas passes the canvas's pixel coordinates unchanged.
     */
    public PointerEvent(int action, int x, int y)
    {
        this.action = action;
        this.x = x;
        this.y = y;
    }
}
