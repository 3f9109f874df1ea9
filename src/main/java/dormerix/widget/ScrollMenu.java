/*
 * A panel that shows text split into lines, centred vertically when it fits and scrolled with up
 * and down arrow buttons when it is taller than the view. setItems rebuilds the lines and decides
 * whether scrolling is needed. update moves scrollOffset while an arrow is pressed, and paint
 * draws the lines shifted by that offset and clipped to the view. scrollOffset never goes above 0,
 * and negative values move the text up.
 */
package dormerix.widget;

import dormerix.core.Device;
import dormerix.core.Text;
import dormerix.graphics.Draw;
import dormerix.system.Resources;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public class ScrollMenu extends Panel
{
    private Vector items = new Vector();
    private int contentHeight = 0;
    private int scrollOffset = 0;
    private boolean scrollable = false;

    private int pendingTicks = 0;
    private boolean dirty = false;

    public void onEnter()
    {
    }

    public void onExit()
    {
    }

    public ScrollMenu(int x, int y, int width, int height, boolean scrollable)
    {
        this.scrollable = scrollable;
        setScrollMode(this.scrollable);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        viewX = this.x;
        viewY = this.y;
        viewWidth = this.width;
        viewHeight = this.height;

        if (scrollable)
        {
            // Both arrows are laid out with the size of the "up" arrow image
            Button arrowUp = new Button((Device.width / 2) - (Resources.arrowUp).getWidth() / 2, viewY - (Resources.arrowUp).getWidth() - (Resources.arrowUp).getWidth() / 4, Resources.arrowUp, Resources.arrowUpPressed, 100);
            arrowUp.setOwner(this);
            arrowUp.setDirection(1.0f);
            addControl(arrowUp);
            arrowUp.setVisible(false);

            Button arrowDown = new Button((Device.width / 2) - (Resources.arrowUp).getWidth() / 2, viewY + viewHeight + (Resources.arrowUp).getWidth() / 4, Resources.arrowDown, Resources.arrowDownPressed, 101);
            arrowDown.setOwner(this);
            arrowDown.setDirection(-1.0f);
            addControl(arrowDown);
            arrowDown.setVisible(false);
        }
    }

    public final void update(int ticks)
    {
        super.update(ticks);

        if (scrollable == true)
        {
            Control arrowUp = findControl(100);
            // The up arrow reappears once the text has been scrolled down from the top.
            if (arrowUp != null && arrowUp.visible != true && scrollOffset < 0)
                arrowUp.setVisible(true);
            if (arrowUp != null && arrowUp.enabled && arrowUp.visible && arrowUp.pressed)
            {
                if (scrollOffset < 0)
                {
                    // The speed is ticks / 10 pixels per update, so 50 ticks move 5 pixels and
                    // fewer than 10 move nothing. At the top, the arrow hides and is released.
                    scrollOffset += ticks / 10;
                    if (scrollOffset > 0)
                        scrollOffset = 0;
                }
                else
                {
                    arrowUp.setVisible(false);
                    arrowUp.setPressed(false);
                }
            }

            // This is the lowest offset. With a 10-pixel font, 12 lines and an 80-pixel view, 8
            // lines fit and min is -40.
            int min = -Device.getFont(0).getHeight() * (items.size() - viewHeight / Device.getFont(0).getHeight());
            Control arrowDown = findControl(101);
            if (arrowDown != null && arrowDown.visible != true && scrollOffset > min)
                arrowDown.setVisible(true);
            if (arrowDown != null && arrowDown.enabled && arrowDown.visible && arrowDown.pressed)
            {
                if (scrollOffset > min)
                {
                    scrollOffset -= ticks / 10;
                    if (scrollOffset < min)
                        scrollOffset = min;
                }
                else
                {
                    arrowDown.setVisible(false);
                    arrowDown.setPressed(false);
                }
            }
        }
    }

    public final void setItems(String items)
    {
        // Scrolling restarts at the top and both arrows are hidden, and update shows them again as
        // the offset allows.
        scrollOffset = 0;
        setScrollMode(false);
        if (findControl(101) != null)
            findControl(101).setVisible(false);

        if (findControl(100) != null)
            findControl(100).setVisible(false);
        this.items = Text.splitLines(items, "+", viewWidth, 0);
        contentHeight = this.items.size() * Device.getFont(0).getHeight();
        // scrollable is set only when the lines' combined height exceeds the view.
        scrollable = contentHeight > viewHeight;

        showArrows = scrollable;

        if (scrollable == true)
        {
            this.items = Text.splitLines(items, "+", viewWidth, 0);
            contentHeight = this.items.size() * Device.getFont(0).getHeight();
        }
    }

    public final void paint()
    {
        int itemHeight = Device.getFont(0).getHeight();

        int offset = 0;
        if (scrollable == false)
            offset = (viewHeight - itemHeight * items.size()) / 2;

        Draw.setClip(viewX, viewY, viewWidth, viewHeight);

        for (int i = 0; i < items.size(); i++)
        {
            int y = viewY + (i * itemHeight + scrollOffset) + offset;
            // Lines above the screen or below its bottom are skipped, and the clip trims anything
            // outside the view.
            if (y < 0)
                continue;
            if (y > Device.height)
                continue;
            // Each line is centred on the middle of the view.
            Text.drawString((String) items.elementAt(i), viewX + viewWidth / 2, y, Graphics.HCENTER | Graphics.TOP, 0);
        }

        // Restores a full-screen clip for whatever draws next.
        Draw.setClip(0, 0, Device.width, Device.height);
    }

    public final void onShow()
    {
    }

    public final void onHide()
    {
    }

    public final void onReset()
    {
        super.onReset();
    }

    public boolean canSelect()
    {
        // Both checks set handled when they succeed. canScroll tests BACK_BUTTON_ID, and
        // canScrollUp only forwards to it.
        if (findControl(SELECT_BUTTON_ID) != null && listener != null)
        {
            handled = true;
            return true;
        }
        return false;
    }

    public boolean canScroll()
    {
        if (findControl(BACK_BUTTON_ID) != null && listener != null)
        {
            handled = true;
            return true;
        }
        return false;
    }

    public final boolean canScrollUp()
    {
        return canScroll();
    }

    public final boolean scrollDown()
    {
        // This only presses the arrow, and update does the moving. It returns true whenever
        // scrollable is set, even if no arrow is found.
        if (scrollable == true)
        {
            Control arrowDown = findControl(101);
            if (arrowDown != null)
                arrowDown.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean isScrollable()
    {
        if (scrollable == true)
            return true;
        return false;
    }

    public final boolean scrollUp()
    {
        if (scrollable == true)
        {
            Control arrowUp = findControl(100);
            if (arrowUp != null)
                arrowUp.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean isScrolledToBottom()
    {
        if (scrollable == true)
            return true;
        return false;
    }
}
