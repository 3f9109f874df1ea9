/*
 * Runs the whole application on its own thread. It records the screen size, points Draw at the
 * canvas graphics, and lets the engine initialise and load. Then, each frame, it ticks the engine
 * with the clock and updates the current Panel with the ms since the last frame. It clears to
 * black, draws the engine and then the panel and its controls on top, flushes, and sleeps 15 ms.
 * Key and pointer callbacks become KeyEvent and PointerEvent objects passed to the engine.
 */
package dormerix.system;

import dormerix.core.Device;
import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.engine.Engine;
import dormerix.graphics.Draw;
import dormerix.widget.Panel;

import javax.microedition.lcdui.game.GameCanvas;

/**
 * Full-screen canvas whose thread loads the engine, then runs it frame by frame.
 */
public class MainCanvas extends GameCanvas implements Runnable
{
    private Engine engine;

    public MainCanvas(Engine engine)
    {
        // With false, key presses still reach keyPressed and keyReleased rather than being
        // suppressed.
        super(false);
        setFullScreenMode(true);
        this.engine = engine;
    }

    public void flushScreen()
    {
        flushGraphics();
    }

    public void run()
    {
        // Set before any engine call, since code such as GameWorld.initialize sizes the playfield
        // from Device.width and height.
        Device.width = getWidth();
        Device.height = getHeight();
        Draw.setGraphics(getGraphics());

        engine.init();
        engine.start();
        // The engine steps one loading state per call.
        for (int i = 0; i < 4; i++)
            engine.loadLevel("game");
        engine.update();

        long last = System.currentTimeMillis();
        while (true)
        {
            long now = System.currentTimeMillis();
            engine.tick(now);
            // Read after tick, so a panel made current during tick is updated and painted in the
            // same frame.
            Panel panel = Panel.getCurrent();
            if (panel != null)
                panel.update((int) (now - last));
            last = now;

            Draw.setColor(0x000000);
            Draw.fillScreen(0, 0, Device.width, Device.height);
            engine.draw();
            if (panel != null)
            {
                panel.paint();
                panel.paintControls();
            }
            Draw.flush();

            try
            {
                Thread.sleep(15);
            }
            catch (InterruptedException e)
            {
                // An interrupt ends the loop and with it the thread.
                return;
            }
        }
    }

    // The MIDP game action where the key has one, else the raw key code.
    private int toKeyCode(int keyCode)
    {
        int action = getGameAction(keyCode);
        // getGameAction gives 0 for a key with no game action, and then the raw code is passed on.
        return action != 0 ? action : keyCode;
    }

    protected void keyPressed(int keyCode)
    {
        engine.onKey(new KeyEvent(toKeyCode(keyCode), true));
    }

    protected void keyReleased(int keyCode)
    {
        engine.onKey(new KeyEvent(toKeyCode(keyCode), false));
    }

    protected void pointerPressed(int x, int y)
    {
        engine.onPointer(new PointerEvent(1, x, y));
    }

    protected void pointerDragged(int x, int y)
    {
        engine.onPointer(new PointerEvent(2, x, y));
    }

    protected void pointerReleased(int x, int y)
    {
        engine.onPointer(new PointerEvent(0, x, y));
    }
}
