/*
 * Drives pickups and the ship's shot timers through the engine from Host.game(), and uses
 * Host.emptyLevel() so only the objects a test creates take part.
 */
package dormerix.enemies;

import static org.junit.Assert.*;

import org.junit.Test;

public class PowerupTest {
    private GameEngine engine = Host.game();
    private Player player = GameWorld.player;

    @Test
    public void aPickupFallsLandsAndVanishesAfterHalfASecondUnlessCaught() {
        Host.emptyLevel();
        GameObject pickup = GameObject.create(27, 60, 300, 500, -1);
        Host.run(engine, 720);
        // From y 300 to 660 in 720 ms is 360 units, or 500 units per second.
        assertEquals(660.0F, pickup.posY, 0.0F);
        Host.run(engine, 490);
        assertTrue(pickup.alive);
        Host.run(engine, 10);
        // The pickup is still there after 490 more ms and gone after the next 10 ms frame, and the
        // player's arrowTimer stays 0.
        assertFalse(pickup.alive);
        assertEquals(0, player.arrowTimer);

        // Created at the ship's x, this pickup is caught within 100 ms, which removes it and
        // starts block1Timer.
        GameObject caught = GameObject.create(28, player.x, 600, 500, -1);
        Host.run(engine, 100);
        assertFalse(caught.alive);
        assertTrue(player.block1Timer > 0);
    }

    // The ship's shots over one second of play.
    private int shotsInASecond() {
        // Reloading the projectile sprites empties Projectile.active, so the returned size counts
        // only this second's shots.
        Projectile.loadSprites();
        player.gun.value = 1000;
        Host.run(engine, 1000);
        return Projectile.active.size();
    }

    @Test
    public void timersDoubleAddOrSpeedUpTheShotsUntilTheyRunOut() {
        Host.emptyLevel();
        assertEquals(1, shotsInASecond());
        // Each timer outlasts the second by one frame.
        player.arrowTimer = 1010;
        // After each second, the timer set before it has one 10 ms frame left, which runs out at
        // the start of the next second, so each count shows the newest timer alone: doubled 2,
        // added 3, sped up 2, none 1.
        assertEquals(2, shotsInASecond());
        player.block1Timer = 1010;
        assertEquals(3, shotsInASecond());
        player.bonusTime = 1010;
        assertEquals(2, shotsInASecond());
        assertEquals(1, shotsInASecond());
    }
}
