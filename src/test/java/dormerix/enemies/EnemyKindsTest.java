/*
 * Tests each enemy kind's movement and reactions on an emptied level, stepping the world through
 * Host.run with the ship parked at x 440. Positions are checked after known step times. It covers
 * wrapping at the sides, bouncing, a formation turning together, dropdown dives and challenge
 * enemies leaving unscored. It also covers three-stage shrinking, black holes and repellers
 * bending shots, powerup drops, and bosses that wake when an escort dies.
 */
package dormerix.enemies;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class EnemyKindsTest {
    private GameEngine engine = Host.game();

    // The ship's gun kept to the right edge, out of the way.
    @Before
    public void setUp() {
        Host.emptyLevel();
        GameWorld.player.x = 440;
        GameWorld.player.gun.value = 100000;
    }

    /**
     * Built directly rather than spawned, to be passed straight to hitBy.
     */
    private Projectile shotAt(float x, float y, float damage) {
        Projectile shot = new Projectile();
        shot.x = x;
        shot.y = y;
        shot.damage = damage;
        return shot;
    }

    @Test
    public void wrappingAndOscillatingEnemiesReenterAtTheOtherSide() {
        // One 10 ms step at speed 100 moves each enemy 1 unit past its edge. For example, -99.5
        // becomes -100.5, and the enemy re-enters at 580.
        GameObject left = GameObject.create(1, -99.5F, 100, 100, 3000);
        GameObject right = GameObject.create(2, 579.5F, 200, 100, 3000);
        GameObject bobLeft = GameObject.create(3, -199.5F, 300, 100, 3000);
        GameObject bobRight = GameObject.create(4, 679.5F, 500, 100, 3000);
        Host.run(engine, 10);
        assertEquals(580.0F, left.posX, 0.0F);
        assertEquals(-100.0F, right.posX, 0.0F);
        assertEquals(680.0F, bobLeft.posX, 0.0F);
        assertEquals(-200.0F, bobRight.posX, 0.0F);
        // After 1570 ms the vertical bob has carried kind 4 about 50 units below its starting row
        // of 500.
        Host.run(engine, 1570);
        assertEquals(550.0F, bobRight.posY, 0.5F);
    }

    @Test
    public void aBouncingEnemyTurnsBackAtTheEdge() {
        GameObject enemy = GameObject.create(5, 240, 300, 100, 0);
        Host.run(engine, 10);
        boolean east = enemy.posX > 240;
        // It is placed 20 units from the edge it was heading for. One step leaves it 25 units from
        // that edge, at 455 or 25, and the next step carries it back inward.
        enemy.posX = east ? 460 : 20;
        Host.run(engine, 10);
        assertEquals(east ? 455.0F : 25.0F, enemy.posX, 0.0F);
        Host.run(engine, 10);
        assertTrue(east ? enemy.posX < 455 : enemy.posX > 25);
    }

    @Test
    public void theFormationTurnsTogetherAndDropsAQuarterOfItsHeight() {
        ReflectingEnemy[] row = new ReflectingEnemy[3];
        for (int i = 0; i < 3; i++) {
            row[i] = (ReflectingEnemy) GameObject.create(6, 216 + 100 * i, 100, 100, 3000);
        }
        Host.run(engine, 10);
        for (int i = 0; i < 3; i++) {
            assertEquals(-1.0F, row[i].direction, 0.0F);
            // Each drops 16.25 from its row of 100, a quarter of 65, and all three turn to -1 on
            // the same step.
            assertEquals(116.25F, row[i].posY, 0.0F);
        }
    }

    @Test
    public void standardEnemiesDropARowAtTheEdgeAndTurnBack() {
        GameObject east = GameObject.create(8, 440, 100, 100, 3000);
        GameObject west = GameObject.create(7, 240, 300, 100, 3000);
        Host.run(engine, 100);
        // East would reach 440 + 100 * 0.1 = 450 but stops at 447.5, which is 480 - 32.5. West
        // simply moves 240 - 10 = 230.
        assertEquals(447.5F, east.posX, 0.0F);
        assertEquals(230.0F, west.posX, 0.01F);
        Host.run(engine, 700);
        // 165 is 100 plus 65, one full row lower.
        assertEquals(165.0F, east.posY, 0.0F);
        assertTrue(east.posX < 447.5F);
    }

    @Test
    public void aDirectionalEnemyWaitsThenMovesAlongOneAxis() {
        GameObject enemy = GameObject.create(9, 240, 300, 100, 0);
        Host.run(engine, 400);
        Host.run(engine, 500);
        // Exactly one coordinate has changed.
        assertTrue((enemy.posX == 240) != (enemy.posY == 300));
    }

    @Test
    public void aDropdownEnemyHoversRisesDivesAndReturns() {
        // For kind 10 the fifth argument is the hover range.
        GameObject enemy = GameObject.create(10, 60, 150, 300, 2);
        Host.run(engine, 10);
        Host.run(engine, 800);
        // After 810 ms it has risen 40 units, from 150 to about 110.
        assertEquals(110.0F, enemy.posY, 1.0F);
        float lowest = 0;
        // Steps for up to 500 frames until it is back at 150, tracking how low it dived.
        for (int t = 0; t < 500 && enemy.posY != 150; t++) {
            Host.run(engine, 10);
            lowest = Math.max(lowest, enemy.posY);
        }
        // The dive passes the bottom of the 800-high playfield.
        assertTrue(lowest > 800);
        assertEquals(150.0F, enemy.posY, 0.0F);
        Host.run(engine, 10);
        assertEquals(150.0F, enemy.posY, 0.0F);
    }

    @Test
    public void challengeEnemiesLeaveAtTheSideUnscored() {
        // Each starts one unit inside its exit side and moves outward, so within 20 ms both are
        // gone.
        GameObject left = GameObject.create(11, -99, 100, 100, 0);
        GameObject right = GameObject.create(12, 579, 200, 100, 0);
        int score = GameWorld.player.score;
        Host.run(engine, 20);
        assertFalse(left.alive);
        assertFalse(right.alive);
        assertEquals(1, GameObject.instances.size());
        assertEquals(score, GameWorld.player.score);
    }

    @Test
    public void shrinkingEnemiesPassThreeStagesBeforeTheyDie() {
        int[] kinds = {23, 24, 25};
        for (int k = 0; k < kinds.length; k++) {
            GameObject enemy = GameObject.create(kinds[k], 240, 300, 0, 0);
            // The widths after each hit are 70, then 45 twice; the third hit kills.
            float[] widths = {70, 45, 45};
            for (int stage = 0; stage < 3; stage++) {
                assertTrue(enemy.hitBy(shotAt(240, 300, 800)));
                assertEquals(stage < 2, enemy.alive);
                assertEquals(widths[stage], enemy.width, 0.0F);
            }
            // A shot 140 units to the side of the enemy is not a hit.
            assertFalse(enemy.hitBy(shotAt(100, 300, 800)));
        }
    }

    @Test
    public void blackHolesPullShotsInAndRepellersPushThemAway() {
        int[] kinds = {24, 25};
        for (int k = 0; k < kinds.length; k++) {
            Host.emptyLevel();
            GameObject.create(kinds[k], 240, 300, 0, 0);
            // A shot 60 units right of the object and 300 below it.
            Projectile.spawn(0, 300, 600, 0, -1);
            Host.run(engine, 300);
            Projectile shot = (Projectile) Projectile.active.firstElement();
            // Kind 24 draws it left towards x 240, and kind 25 pushes it right, each by more than
            // a unit.
            assertTrue(k == 0 ? shot.x < 299 : shot.x > 301);
        }
    }

    @Test
    public void aPowerupEnemyDropsAPickupWhenShot() {
        GameObject enemy = GameObject.create(21, 240, 300, 0, 0);
        assertTrue(enemy.hitBy(shotAt(240, 300, 100)));
        assertFalse(enemy.alive);
        GameObject pickup = (GameObject) GameObject.instances.lastElement();
        assertTrue(pickup.type >= 27 && pickup.type <= 29);
        // The pickup appears 30 units below the enemy it came from.
        assertEquals(330.0F, pickup.posY, 0.0F);
    }

    @Test
    public void bossesSleepUntilAnEscortDiesThenMoveAndFire() {
        for (int kind = 13; kind <= 19; kind++) {
            GameObject.clearAll();
            Projectile.loadSprites();
            GameObject boss = GameObject.create(kind, 240, 200, 100, 300);
            GameObject escort = GameObject.create(11, 60, 500, 0, 0);
            escort.parent = boss;
            // While the escort lives, the boss keeps its place and no shot appears, even after
            // 1000 ms.
            Host.run(engine, 1000);
            assertEquals(240.0F, boss.posX, 0.0F);
            assertEquals(200.0F, boss.posY, 0.0F);
            assertEquals(0, Projectile.active.size());

            escort.kill();
            Host.run(engine, 3000);
            // Kinds 17 and 18 stand still, and kinds 14 and 19 never fire, whatever speed and rate
            // they are given.
            boolean moves = kind != 17 && kind != 18;
            boolean fires = kind != 14 && kind != 19;
            assertEquals(moves, boss.posX != 240 || boss.posY != 200);
            assertEquals(fires, Projectile.active.size() > 0);
        }
    }
}
