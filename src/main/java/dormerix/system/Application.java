/*
 * The first start builds a MainCanvas around a GameEngine, shows it and starts its thread. Every
 * start clears GameWorld's pause flag and every pause sets it, which makes GameWorld.update return
 * early.
 */
package dormerix.system;

import dormerix.enemies.GameEngine;
import dormerix.enemies.GameWorld;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: shows the game's canvas and runs its thread.
 */
public class Application extends MIDlet
{
    public static Canvas canvas = null;

    protected void startApp()
    {
        // startApp runs again on each resume, so the canvas and its thread are created only once.
        if (canvas == null)
        {
            canvas = new MainCanvas(new GameEngine());
            Display.getDisplay(this).setCurrent(canvas);
            new Thread((MainCanvas) canvas).start();
        }
        GameWorld.paused = false;
    }

    protected void pauseApp()
    {
        GameWorld.paused = true;
    }

    protected void destroyApp(boolean unconditional)
    {
    }
}
