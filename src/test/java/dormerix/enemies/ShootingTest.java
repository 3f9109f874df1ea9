/*
 * Exercises combat through the engine from Host.game(): a shot killing an enemy and paying its
 * reward, armor scaling shot damage, the explosion pool and its frame timing, and Health firing
 * shots as its value crosses thresholds.
 */
package dormerix.enemies;

import static org.junit.Assert.*;

import org.junit.Test;

public class ShootingTest {
    private GameEngine engine = Host.game();
    private Player player = GameWorld.player;

    @Test
    public void theGunKillsAnEnemyForItsScoreWithAnExplosion() throws Exception {
        Host.emptyLevel();
        GameObject enemy = GameObject.create(11, 240, 300, 0, 0);
        int score = player.score;
        int credits = player.credits;
        int kills = GameWorld.kills;
        player.gun.value = 1;
        Host.run(engine, 1000);

        assertFalse(enemy.alive);
        // A killed object is also taken out of GameObject.instances, not just marked dead.
        assertFalse(GameObject.instances.contains(enemy));
        // Type 11 pays 30 to both score and credits.
        assertEquals(score + 30, player.score);
        assertEquals(credits + 30, player.credits);
        assertEquals(kills + 1, GameWorld.kills);
        assertEquals(1, Host.explosions().size());
    }

    @Test
    public void theArmorLevelSetsTheDamage() {
        Host.emptyLevel();
        for (int level = 0; level <= 4; level++) {
            player.setArmorLevel(level);
            Projectile.spawn(0, 240, 600, 0, -1);
            Projectile shot = (Projectile) Projectile.active.lastElement();
            // Damage is 100 times the armor multiplier; for example, level 3 gives 100 * 1.6 =
            // 160.
            assertEquals(100.0F * (1.0F + 0.2F * level), shot.damage, 0.01F);
        }
    }

    @Test
    public void explosionsRunEightFramesOverHalfASecondFromAPoolOf32() throws Exception {
        Explosion.loadFrames();
        for (int i = 0; i < 40; i++) {
            Explosion.spawn(1, 100, 100);
        }
        // Spawns past 32 are dropped while the pool is full.
        assertEquals(32, Host.explosions().size());
        // A new explosion starts at 1 ms.
        Explosion.update(248);
        // Eight frames over 500 ms is 62.5 ms each, so 1 + 248 = 249 ms gives frame 3 (249 / 62.5
        // is about 3.98), and 499 ms gives frame 7.
        assertEquals(3, ((Explosion) Host.explosions().elementAt(0)).frame);
        Explosion.update(250);
        assertEquals(7, ((Explosion) Host.explosions().elementAt(0)).frame);
        // At 501 ms every explosion has finished and been removed, which frees the pool for the
        // spawn below.
        Explosion.update(2);
        assertEquals(0, Host.explosions().size());
        Explosion.spawn(1, 100, 100);
        assertEquals(1, Host.explosions().size());
    }

    @Test
    public void healthFiresAtTwoThirdsOneThirdAndEmptyThenRefills() {
        Host.emptyLevel();
        Health gun = new Health();
        gun.reset(0, 900, 0.0F, -1.0F);
        gun.value = 900;
        // Steps down to just above and below 600, 300 and 0.
        int[] steps = {299, 2, 298, 2, 298, 2};
        // These are cumulative shot counts per step: with hits 1, only the crossings of 600 and of
        // empty add a shot; with hits 2, all three crossings do.
        int[][] shots = {{0, 1, 1, 1, 1, 2}, {0, 1, 1, 2, 2, 3}};
        for (int hits = 1; hits <= 2; hits++) {
            Projectile.loadSprites();
            gun.hits = hits;
            for (int i = 0; i < steps.length; i++) {
                gun.applyDamage(steps[i], 240, 600);
                assertEquals(shots[hits - 1][i], Projectile.active.size());
            }
            // Reaching empty refills the value to 900, so the second round starts full.
            assertEquals(900, gun.value);
        }

        Health enemyGun = new Health();
        enemyGun.reset(1, 900, 0.0F, 1.0F);
        enemyGun.value = 900;
        enemyGun.hits = 2;
        Projectile.loadSprites();
        // An 800 point hit on a gun reset with 1 and a downward direction crosses two thresholds
        // yet adds no projectile.
        enemyGun.applyDamage(800, 240, 100);
        assertEquals(0, Projectile.active.size());
    }
}
