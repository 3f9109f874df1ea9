package dormerix.example;

import dormerix.core.Device;
import dormerix.core.KeyEvent;
import dormerix.engine.Engine;
import dormerix.graphics.Draw;
import dormerix.system.Application;
import dormerix.system.MainCanvas;
import dormerix.widget.Panel;
import dormerix.widget.ScrollMenu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Example: a ScrollMenu whose text is longer than its view, on MainCanvas. The down key scrolls
 * it to its last line and the up key back to the top; the arrows show where there is more.
 */
public class ScrollMenuExample extends MIDlet
{
    private static final String TEXT = "DORMERIX+Your ship sits at the bottom of the screen and fires "
            + "upward on its own.+Hold left or right, or 4 and 6, to steer, and let go to stop.+Enemies "
            + "cross the sky and shoot back. Black holes pull your shots in and repellers push them "
            + "away.+Bosses sleep until one of their escorts dies.+Shoot the powerup enemy and catch "
            + "what it drops: double shots, extra shots or faster fire.+Clear a level to go on. The "
            + "level and your coins are saved.";

    protected void startApp()
    {
        // startApp can be called again after a pause; only the first call builds the canvas and
        // thread.
        if (Application.canvas == null)
        {
            Application.canvas = new MainCanvas(new MenuEngine());
            Display.getDisplay(this).setCurrent(Application.canvas);
            new Thread((MainCanvas) Application.canvas).start();
        }
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    // Shows the menu and hands it the up and down keys.
    private static class MenuEngine extends Engine
    {
        private ScrollMenu menu;

        /**
         * MainCanvas.run calls this once, after loading; until then menu is null.
         */
        public int update()
        {
            // A 240 by 200 menu centred on the screen: at 480 by 800 its corner is at 120, 300.
            menu = new ScrollMenu((Device.width - 240) / 2, (Device.height - 200) / 2, 240, 200, true);
            menu.setItems(TEXT);
            Panel.setCurrent(menu);
            return 1;
        }

        // The frame's drawing: the menu's text is white.
        public void draw()
        {
            Draw.setColor(0xFFFFFF);
        }

        // A key presses its arrow and releases the other, which may still be pressed while hidden.
        public void onKey(KeyEvent key)
        {
            // findControl returns null for an unknown id, so the menu must hold controls 100 and
            // 101.
            if (key.pressed && key.keyCode == Canvas.DOWN)
            {
                menu.findControl(100).setPressed(false);
                menu.scrollDown();
            }
            else if (key.pressed && key.keyCode == Canvas.UP)
            {
                menu.findControl(101).setPressed(false);
                menu.scrollUp();
            }
        }
    }
}
