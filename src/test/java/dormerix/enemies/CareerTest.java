/*
 * Tests the career through Host. Clearing a level saves the next level and the coins, and the
 * following run builds that level. A new engine resumes from the store, and a deleted store loads
 * as level 0 with no coins. Hits spend bonus lives, then base lives, until the game ends and the
 * HUD shows its game-over line.
 */
package dormerix.enemies;

import static org.junit.Assert.*;

import dormerix.graphics.Draw;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class CareerTest {
    private GameEngine engine = Host.game();
    private Player player = GameWorld.player;

    @Test
    public void clearingTheLastEnemyBuildsTheNextLevelAndANewStartResumesThere() {
        GameObject.clearAll();
        GameObject enemy = GameObject.create(11, 60, 100, 0, 0);
        // Kind 23 stays alive, yet the level still ends, since objects of kind 21 and above don't
        // hold it open.
        GameObject.create(23, 60, 300, 0, 0);
        player.credits = 70;
        enemy.kill();
        Host.run(engine, 10);
        assertFalse(GameWorld.running);
        assertEquals(1, CareerStorage.getLevel());
        // The saved coins are the credits at the level's end, 30 above the 70 set before the kill.
        assertEquals(100, CareerStorage.getCoins());

        Host.run(engine, 10);
        assertTrue(GameWorld.running);
        // Level 1 is the second table, whose first row is kind 3.
        assertEquals(3, ((GameObject) GameObject.instances.firstElement()).type);

        CareerStorage.reset();
        // A new engine's init has to bring back the level and coins saved by the first run.
        new GameEngine().init();
        assertEquals(1, CareerStorage.getLevel());
        assertEquals(100, GameWorld.player.credits);
    }

    @Test
    public void aMissingStoreGivesAFreshCareer() throws Exception {
        CareerStorage.setLevel(3);
        CareerStorage.save();
        javax.microedition.rms.RecordStore.deleteRecordStore("UserCareer");
        CareerStorage.load();
        assertEquals(0, CareerStorage.getLevel());
        assertEquals(0, CareerStorage.getCoins());
    }

    // Whether the HUD draws anything in a band across the middle of the screen.
    private boolean middleIsDrawn() {
        // Paints the HUD on an off-screen 480 by 800 image and reads the 40 rows from 380 to 419
        // across the middle.
        Image screen = Image.createImage(480, 800);
        Draw.setGraphics(screen.getGraphics());
        Draw.setColor(0x000000);
        Draw.fillScreen(0, 0, 480, 800);
        GameWorld.screen.paint();
        int[] band = new int[480 * 40];
        screen.getRGB(band, 0, 480, 0, 380, 480, 40);
        for (int i = 0; i < band.length; i++) {
            // The alpha byte is masked off, so any non-black pixel counts.
            if ((band[i] & 0xFFFFFF) != 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eachHitCostsALifeBonusLivesFirstAndTheLastEndsTheGame() {
        Host.emptyLevel();
        player.bonusLives = 1;
        for (int i = 0; i < 3; i++) {
            assertFalse(middleIsDrawn());
            // An enemy whose bottom-right corner touches the hull.
            GameObject.create(11, player.x - 32.5F, player.y - 32.5F, 0, 0);
            Host.run(engine, 10);
            assertEquals(0, player.bonusLives);
            // The first hit spends the bonus life and leaves both base lives, and each of the next
            // two takes one base life.
            assertEquals(2 - i, player.baseLives);
        }
        assertEquals(0, player.getTotalLives());
        assertFalse(player.alive);
        assertFalse(GameWorld.running);
        assertTrue(middleIsDrawn());
    }
}
