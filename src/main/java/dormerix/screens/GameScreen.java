/*
 * Paints the HUD in white over the game: the score at top left, the level at top centre and the
 * total lives at top right. Once the player has died, a GAME OVER line is centred on the screen.
 */
package dormerix.screens;

import dormerix.core.Device;
import dormerix.core.Text;
import dormerix.enemies.CareerStorage;
import dormerix.enemies.GameWorld;
import dormerix.graphics.Draw;
import dormerix.widget.Panel;

import javax.microedition.lcdui.Graphics;

/**
 * The game's panel: the HUD over the playfield.
 */
public class GameScreen extends Panel
{
    public void paint()
    {
        Draw.setColor(0xFFFFFF);
        Text.drawString("SCORE " + GameWorld.player.score, 4, 4, Graphics.TOP | Graphics.LEFT, 0);
        // The saved level counts from 0, so one is added for display.
        Text.drawString("LEVEL " + (CareerStorage.getLevel() + 1), Device.width / 2, 4, Graphics.TOP | Graphics.HCENTER, 0);
        Text.drawString("LIVES " + GameWorld.player.getTotalLives(), Device.width - 4, 4, Graphics.TOP | Graphics.RIGHT, 0);
        if (!GameWorld.player.alive)
            Text.drawString("GAME OVER", Device.width / 2, Device.height / 2, Graphics.BASELINE | Graphics.HCENTER, 0);
    }
}
