package dormerix.widget;

/**
 * A control on a Panel, found by its id.
 */
public class Control
{
    public int id;
    /**
     * Panel.paintControls paints only controls whose visible flag is set.
     */
    public boolean visible = true;
    public boolean enabled = true;
    public boolean pressed = false;

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public void setPressed(boolean pressed)
    {
        this.pressed = pressed;
    }

    public void paint()
    {
    }
}
