/*
 * Tests ScrollMenu layout and scrolling on a 480 by 800 screen with font 0, reading the private
 * items and scrollOffset fields by reflection: splitting on '+', word wrapping to the view width,
 * vertical and horizontal centring of painted text, and when the up and down arrow controls show.
 */
package dormerix.widget;

import static org.junit.Assert.*;

import dormerix.core.Device;
import dormerix.enemies.Host;
import dormerix.graphics.Draw;

import java.lang.reflect.Field;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import org.junit.Test;

public class ScrollMenuTest {
    private static final String TEXT = "one+two three four five six seven eight nine ten eleven twelve";

    private Font font;
    private int lineHeight;

    public ScrollMenuTest() {
        Host.boot();
        Device.width = 480;
        Device.height = 800;
        font = Device.getFont(0);
        // Every expected position below is counted in multiples of this line height.
        lineHeight = font.getHeight();
    }

    private Object field(ScrollMenu menu, String name) throws Exception {
        Field field = ScrollMenu.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(menu);
    }

    @Test
    public void textIsSplitOnPlusWrappedToTheViewAndCentredWhenItFits() throws Exception {
        // The view is exactly as wide as "two three four", so that phrase just fits on one line.
        int width = font.stringWidth("two three four");
        ScrollMenu menu = new ScrollMenu(100, 100, width, 20 * lineHeight, false);
        menu.setItems(TEXT);
        Vector lines = (Vector) field(menu, "items");
        assertEquals("one", lines.elementAt(0));
        assertEquals("two three four", lines.elementAt(1));
        String joined = "";
        for (int i = 1; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            assertTrue(font.stringWidth(line) <= width);
            joined += (i > 1 ? " " : "") + line;
        }
        // Joining the wrapped lines with single spaces gives back everything after "one+", so
        // wrapping breaks only at spaces, drops no word, and keeps each line within the width.
        assertEquals(TEXT.substring(4), joined);

        // A new mutable MIDP image is white, so the first non-white pixel marks the top of the
        // drawn text.
        Image screen = Image.createImage(480, 800);
        Draw.setGraphics(screen.getGraphics());
        Draw.setColor(0x000000);
        menu.paint();
        int[] pixels = new int[480 * 800];
        screen.getRGB(pixels, 0, 480, 0, 0, 480, 800);
        int top = 0;
        while ((pixels[top] & 0xFFFFFF) == 0xFFFFFF) {
            top++;
        }
        // The scan ran in row-major order, so dividing the index by 480 turns it into a row.
        top /= 480;
        // Centring puts half of the unused lines above the text: with, say, 6 lines in a 20-line
        // view, the text starts 7 line heights below y 100.
        int offset = (20 - lines.size()) * lineHeight / 2;
        assertTrue(top >= 100 + offset && top < 100 + offset + lineHeight);
        // The first line, "one", is centred on the view.
        int left = 480;
        int right = 0;
        // Only the upper half of the first line is scanned, so ink from the second line can't
        // widen the span.
        for (int i = top * 480; i < (top + lineHeight / 2) * 480; i++) {
            if ((pixels[i] & 0xFFFFFF) != 0xFFFFFF) {
                left = Math.min(left, i % 480);
                right = Math.max(right, i % 480);
            }
        }
        // The midpoint of the ink must lie within 2 pixels of the view's centre, x 100 plus half
        // the width.
        assertEquals(100 + width / 2, (left + right) / 2, 2);
    }

    @Test
    public void arrowsShowOnlyWhenTheTextOverflowsAndScrollingStopsAtBothEnds() throws Exception {
        // Three lines tall with arrows enabled, so any text past three lines overflows.
        ScrollMenu menu = new ScrollMenu(100, 100, font.stringWidth("two three four"), 3 * lineHeight, true);
        Control up = menu.findControl(100);
        Control down = menu.findControl(101);
        menu.setItems("one+two");
        menu.update(0);
        assertFalse(menu.scrollDown());
        // Two lines fit, so scrolling down is refused and both arrows stay hidden.
        assertFalse(up.visible || down.visible);

        menu.setItems(TEXT);
        int lines = ((Vector) field(menu, "items")).size();
        menu.update(0);
        assertTrue(down.visible);
        assertFalse(up.visible);

        assertTrue(menu.scrollDown());
        // A long update lets the scroll run out, then a short one follows, and after them the
        // offset sits at its bottom limit.
        menu.update(100000);
        menu.update(10);
        // The bottom limit shifts the text up by every line past the first three; for example, 7
        // lines gives -4 line heights.
        assertEquals(-lineHeight * (lines - 3), ((Integer) field(menu, "scrollOffset")).intValue());
        assertFalse(down.visible);
        assertTrue(up.visible);

        assertTrue(menu.scrollUp());
        menu.update(100000);
        menu.update(10);
        // Scrolling up returns the offset to 0 and hides the up arrow again.
        assertEquals(0, ((Integer) field(menu, "scrollOffset")).intValue());
        assertFalse(up.visible);
        assertTrue(down.visible);
    }
}
