/*
 * Drives the example menu engine with keys and reads the current ScrollMenu's private scroll
 * offset by reflection, to show that scrolling reaches both ends and comes back from each.
 */
package dormerix.example;

import static org.junit.Assert.*;

import dormerix.core.Device;
import dormerix.core.KeyEvent;
import dormerix.engine.Engine;
import dormerix.enemies.Host;
import dormerix.widget.Panel;
import dormerix.widget.ScrollMenu;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import javax.microedition.lcdui.Canvas;
import org.junit.Test;

public class ScrollMenuExampleTest {
    private Engine engine;

    private void press(int keyCode) {
        // A full press and release, then three updates of 100000 ms each, so any scroll motion
        // finishes before the offset is read.
        engine.onKey(new KeyEvent(keyCode, true));
        engine.onKey(new KeyEvent(keyCode, false));
        for (int i = 0; i < 3; i++) {
            Panel.getCurrent().update(100000);
        }
    }

    private int scrollOffset() throws Exception {
        Field field = ScrollMenu.class.getDeclaredField("scrollOffset");
        field.setAccessible(true);
        // Reads the field from whichever panel is current, so that panel must be a ScrollMenu.
        return field.getInt(Panel.getCurrent());
    }

    // Down at the bottom presses the hidden down arrow; Up must still scroll back to the top.
    @Test
    public void downAndUpKeysReachBothEndsInAnyOrder() throws Exception {
        Host.boot();
        Device.width = 480;
        Device.height = 800;
        // The nested menu engine is not public, so its no-argument constructor is opened by
        // reflection.
        Constructor maker = Class.forName("dormerix.example.ScrollMenuExample$MenuEngine").getDeclaredConstructor();
        maker.setAccessible(true);
        engine = (Engine) maker.newInstance();
        // The menu is fetched as the current panel only after this first update.
        engine.update();
        ScrollMenu menu = (ScrollMenu) Panel.getCurrent();
        press(Canvas.DOWN);
        int bottom = scrollOffset();
        assertTrue(bottom < 0);
        press(Canvas.DOWN);
        press(Canvas.UP);
        assertEquals(0, scrollOffset());
        // Control 100 is the up arrow and 101 the down arrow: at the top only the down arrow
        // shows, and at the bottom only the up arrow.
        assertFalse(menu.findControl(100).visible);
        assertTrue(menu.findControl(101).visible);
        press(Canvas.UP);
        press(Canvas.DOWN);
        assertEquals(bottom, scrollOffset());
        assertTrue(menu.findControl(100).visible);
        assertFalse(menu.findControl(101).visible);
    }
}
