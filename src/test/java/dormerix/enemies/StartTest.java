/*
 * Starts the real Application MIDlet headless and checks the first level it builds: the world
 * runs, the career is at level 0, the current panel is a GameScreen, objects are only of types 1,
 * 2, 7 or 8, and the first one moves left in real time.
 */
package dormerix.enemies;

import static org.junit.Assert.*;

import dormerix.screens.GameScreen;
import dormerix.system.Application;
import dormerix.widget.Panel;

import org.junit.Test;
import org.microemu.app.Headless;

public class StartTest {
    @Test
    public void theStartedMidletBuildsLevelZeroShowsTheGameAndMovesTheEnemies() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", Application.class.getName()});
        // Startup runs on the emulator's own threads, so the test polls up to 200 times at 50 ms,
        // 10 s in all, for the world to start.
        for (int i = 0; i < 200 && !GameWorld.running; i++) {
            Thread.sleep(50);
        }
        assertTrue(GameWorld.running);
        assertEquals(0, CareerStorage.getLevel());
        assertTrue(Panel.getCurrent() instanceof GameScreen);
        for (int i = 0; i < GameObject.instances.size(); i++) {
            int kind = ((GameObject) GameObject.instances.elementAt(i)).type;
            assertTrue(kind == 1 || kind == 2 || kind == 7 || kind == 8);
        }

        GameObject first = (GameObject) GameObject.instances.elementAt(0);
        float x = first.posX;
        // 300 ms of wall-clock time lets the game loop advance the first object, so its x must
        // fall.
        Thread.sleep(300);
        assertTrue(first.posX < x);
    }
}
