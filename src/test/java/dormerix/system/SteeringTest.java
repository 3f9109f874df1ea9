/*
 * Tests steering through the engine from Host.game(): keys and pointer presses move the ship 45
 * units per 100 ms and release stops it, and after Application.pauseApp() neither the ship, a
 * forced steer, nor a new moving enemy advances.
 */
package dormerix.system;

import static org.junit.Assert.*;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.enemies.GameEngine;
import dormerix.enemies.GameObject;
import dormerix.enemies.GameWorld;
import dormerix.enemies.Host;
import dormerix.enemies.Player;

import org.junit.Test;

public class SteeringTest {
    private GameEngine engine = Host.game();
    private Player player = GameWorld.player;

    // Runs 100 ms and returns how far the ship moved: 450 units per second at speed level 0.
    private float moved() {
        float x = player.x;
        Host.run(engine, 100);
        return player.x - x;
    }

    @Test
    public void keysSteerWhileHeldAndStopOnRelease() {
        // These are the Canvas LEFT and RIGHT game codes (2 and 5) and the characters '4' and '6'
        // (52 and 54); the first two steer left.
        int[] codes = {2, 52, 5, 54};
        for (int i = 0; i < codes.length; i++) {
            float way = i < 2 ? -1.0F : 1.0F;
            engine.onKey(new KeyEvent(codes[i], true));
            assertEquals(way * 45.0F, moved(), 0.01F);
            engine.onKey(new KeyEvent(codes[i], false));
            assertEquals(0.0F, moved(), 0.0F);
        }
    }

    @Test
    public void thePointerSteersToItsHalfAndIsIgnoredWhilePaused() {
        // Kind 1 at x 300, right of the 240 middle of the 480-wide screen, steers right; kind 2 at
        // x 100 steers left; kind 0 stops the ship.
        engine.onPointer(new PointerEvent(1, 300, 500));
        assertEquals(45.0F, moved(), 0.01F);
        engine.onPointer(new PointerEvent(2, 100, 500));
        assertEquals(-45.0F, moved(), 0.01F);
        engine.onPointer(new PointerEvent(0, 100, 500));
        assertEquals(0.0F, moved(), 0.0F);

        new Application().pauseApp();
        GameObject enemy = GameObject.create(1, 200, 200, 80, 3000);
        engine.onPointer(new PointerEvent(1, 300, 500));
        // While paused, the pointer leaves steer at 0, and even a steer of 1 set by hand moves
        // nothing.
        assertEquals(0.0F, player.steer, 0.0F);
        player.steer = 1.0F;
        assertEquals(0.0F, moved(), 0.0F);
        // The enemy's given speed is not applied either, so its x stays at 200.
        assertEquals(200.0F, enemy.posX, 0.0F);
    }
}
