/*
 * Keeps one static current panel and, per panel, a list of controls looked up by id. setCurrent
 * calls onExit on the old panel before replacing it, then onEnter on the new one, and either may
 * be null. The update, paint and lifecycle hooks do nothing here, so subclasses override what they
 * need. paintControls paints the visible controls in the order they were added, so later ones draw
 * on top.
 */
package dormerix.widget;

import java.util.Vector;

/**
 * A screen area with controls. One panel is current: MainCanvas updates and paints it each frame.
 */
public class Panel
{
    public static final int SELECT_BUTTON_ID = 0;
    public static final int BACK_BUTTON_ID = 1;

    private static Panel current = null;

    public int x;
    public int y;
    public int width;
    public int height;
    public int viewX;
    public int viewY;
    public int viewWidth;
    public int viewHeight;
    public boolean showArrows = false;
    public boolean handled = false;
    public Object listener = null;

    private boolean scrollMode = false;
    private Vector controls = new Vector();

    public static void setCurrent(Panel panel)
    {
        if (current != null)
            current.onExit();
        current = panel;
        if (current != null)
            current.onEnter();
    }

    public static Panel getCurrent()
    {
        return current;
    }

    public void setScrollMode(boolean scrollMode)
    {
        this.scrollMode = scrollMode;
    }

    public void addControl(Control control)
    {
        controls.addElement(control);
    }

    public Control findControl(int id)
    {
        // A linear search: with duplicate ids the first one added wins, and an unknown id gives
        // null.
        for (int i = 0; i < controls.size(); i++)
        {
            if (((Control) controls.elementAt(i)).id == id)
                return (Control) controls.elementAt(i);
        }
        return null;
    }

    public void update(int ticks)
    {
    }

    public void paint()
    {
    }

    public void paintControls()
    {
        for (int i = 0; i < controls.size(); i++)
        {
            Control control = (Control) controls.elementAt(i);
            // Hidden controls stay in the list and are skipped only when painting.
            if (control.visible)
                control.paint();
        }
    }

    public void onReset()
    {
    }

    public void onEnter()
    {
    }

    public void onExit()
    {
    }

    public void onShow()
    {
    }

    public void onHide()
    {
    }
}
