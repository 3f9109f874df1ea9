/*
 * Tests that a hostile shot or an enemy touching the ship spends whatever it meets: a visible
 * bumper, an active shield or else a life. It also checks that no more than three hostile shots
 * are in flight at once.
 */
package dormerix.enemies;

import static org.junit.Assert.*;

import org.junit.Test;

public class DefenceTest {
    private GameEngine engine = Host.game();
    private Player player = GameWorld.player;

    private void arm() {
        Host.emptyLevel();
        player.baseLives = 2;
        player.bumpers[0].visible = true;
        player.shields[2].active = true;
        player.gun.value = 100000;
        Host.run(engine, 10);
    }

    @Test
    public void atMostThreeHostileShotsFlyAndEachSpendsABumperAShieldOrALife() {
        arm();
        for (int i = 0; i < 5; i++) {
            // Five enemies are set to fire together, but after the run only three shots are
            // active.
            GameObject.create(1, 60 + 80 * i, 150, 0, 3000).shooter.value = 1;
        }
        Host.run(engine, 10);
        assertEquals(3, Projectile.active.size());

        Cockpit bumper = player.bumpers[0];
        Projectile.loadSprites();
        // A shot 10 units above the bumper, checked a frame later against the bumper and the
        // shield.
        Projectile.spawn(1, bumper.posX, bumper.posY - 10, 0, 1);
        Host.run(engine, 100);
        assertFalse(bumper.visible);
        assertTrue(player.shields[2].active);

        Shield shield = player.shields[2];
        Projectile.spawn(1, shield.x, shield.y - 30, 0, 1);
        Host.run(engine, 100);
        assertFalse(shield.active);
        assertEquals(2, player.getTotalLives());

        Projectile.spawn(1, player.x + 20, player.y - 40, 0, 1);
        Host.run(engine, 100);
        assertEquals(1, player.getTotalLives());
    }

    // An enemy, 65 units wide, whose bottom-right corner is at x, y, after one frame.
    private GameObject touch(float x, float y) {
        // Half of 65 is 32.5, so the centre sits that far up and left of the corner, and the
        // corner lands on the given point.
        GameObject enemy = GameObject.create(11, x - 32.5F, y - 32.5F, 0, 0);
        Host.run(engine, 10);
        return enemy;
    }

    @Test
    public void anEnemyThatTouchesAShieldABumperOrTheHullDiesAndSpendsIt() {
        arm();
        assertFalse(touch(player.shields[2].x, player.shields[2].y).alive);
        assertFalse(player.shields[2].active);
        assertFalse(touch(player.bumpers[0].posX, player.bumpers[0].posY).alive);
        assertFalse(player.bumpers[0].visible);
        // The shield and bumper absorbed the touches, so both lives remain until the hull itself
        // is touched.
        assertEquals(2, player.getTotalLives());
        assertFalse(touch(player.x, player.y).alive);
        assertEquals(1, player.getTotalLives());
    }
}
