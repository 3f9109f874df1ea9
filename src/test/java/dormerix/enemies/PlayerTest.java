/*
 * Tests Player's arithmetic on a fresh Player per test, since JUnit builds a new instance for each
 * method: upgrade prices per slot, clamping of the three levels, the armor damage multiplier, and
 * how score and credits take a negative amount.
 */
package dormerix.enemies;

import static org.junit.Assert.*;

import org.junit.Test;

public class PlayerTest {
    private Player player = new Player();

    @Test
    public void upgradeCostsDoubleWithEachLevel() {
        assertEquals(250, player.getUpgradeCost(1));
        player.upgrade(1);
        player.upgrade(1);
        // Slot 1 starts at 250, and two upgrades double it twice, 250 to 500 to 1000, while slot 0
        // keeps its own price of 50.
        assertEquals(1000, player.getUpgradeCost(1));
        assertEquals(50, player.getUpgradeCost(0));
    }

    @Test
    public void levelsAreClampedToZeroToFourAndArmorSetsTheDamageMultiplier() {
        player.setSpeedLevel(-1);
        player.setFireLevel(7);
        player.setArmorLevel(9);
        assertEquals(0, player.getSpeedLevel());
        assertEquals(4, player.getFireLevel());
        assertEquals(4, player.getArmorLevel());
        assertEquals(1.8F, player.getDamageMultiplier(), 0.0F);
        player.setArmorLevel(2);
        assertEquals(1.4F, player.getDamageMultiplier(), 0.0F);
    }

    @Test
    public void scoreOnlyRisesAndCreditsNeverFallBelowZero() {
        player.addScore(30);
        player.addScore(-50);
        assertEquals(30, player.score);
        // Score ignores the -50, but credits take it, 30 - 50 = -20, which is floored at 0.
        assertEquals(0, player.credits);
    }
}
