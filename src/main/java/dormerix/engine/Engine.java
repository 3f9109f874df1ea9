/*
 * A base class whose hooks do nothing, and whose int methods return 0. A subclass such as
 * GameEngine overrides these hooks and returns 1 on success.
 */
package dormerix.engine;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;

public class Engine
{
    public static boolean enabled = false;

    public int init()
    {
        return 0;
    }

    public int start()
    {
        return 0;
    }

    public int loadLevel(String l)
    {
        return 0;
    }

    public int update()
    {
        return 0;
    }

    public void draw()
    {
    }

    public void tick(long currentTime)
    {
    }

    public void onKey(KeyEvent key)
    {
    }

    public void onPointer(PointerEvent point)
    {
    }
}
