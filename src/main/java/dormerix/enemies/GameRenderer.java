/*
 * Turns world positions into screen pixels and draws sprites centred on them. Most methods
 * subtract GameWorld.cameraX/cameraY, multiply by GameWorld.scale and add offsetX/offsetY before
 * truncating to int. drawExplosion skips the camera step and uses the explosion's stored
 * coordinates directly. drawPlayer layers the ship's parts in a fixed order, so later parts cover
 * earlier ones.
 */
package dormerix.enemies;

import dormerix.core.Device;
import dormerix.graphics.Draw;
import dormerix.graphics.Sprite;
import dormerix.system.Backdrop;

import javax.microedition.lcdui.Graphics;

/**
 * Handles the game-specific drawing: player ship, explosions, projectiles and targets.
 */
public final class GameRenderer {

    // Screen offset of the playfield.
    public static float offsetX = 0f;
    /**
     * Added after scaling, so these are in screen pixels, not world units.
     */
    public static float offsetY = 0f;

    public static void init() {
    }

    /**
     * Draw the center backdrop image.
     */
    public static void drawCenter() {
        Draw.drawSprite(Backdrop.image, Device.width / 2, Device.height / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public static void release() {
    }

    /**
     * Draw a single explosion at its current frame.
     */
    public static void drawExplosion(Explosion e) {
        // e.slot picks the explosion row and e.frame the column, which update keeps within 0..7; a
        // missing image simply skips the draw.
        Sprite sprite = Explosion.frames[e.slot][e.frame];
        if (sprite == null) return;

        float localScale = GameWorld.scale;
        float drawX = e.x;
        float drawY = e.y;
        // Only scale and offset apply here: with scale 2 and offsetX 10, an explosion at x 100
        // lands at pixel 210 whatever the camera position.
        Draw.drawSprite(sprite, (int) (offsetX + drawX * localScale), (int) (offsetY + drawY * localScale), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Draw the player ship sprite.
     */
    public static void drawPlayer(Player p) {
        float localScale = GameWorld.scale;
        float worldX = p.x - GameWorld.cameraX;
        float worldY = p.y - GameWorld.cameraY;
        // Example: x 300, cameraX 100, scale 1.5 and offsetX 10 give 10 + 200 × 1.5 = 310.
        Draw.drawSprite(p.sprite, (int) (offsetX + worldX * localScale), (int) (offsetY + worldY * localScale), Graphics.HCENTER | Graphics.VCENTER);

        // Draw active shooter(s) first, under the bumpers.
        if (p.shooters[0].active) {
            drawShooter(p.shooters[0]);
        }
        if (p.shooters[1].active) {
            drawShooter(p.shooters[1]);
        }

        if (p.bumpers[0].visible) {
            drawBumper(p.bumpers[0]);
        }

        if (p.bumpers[1].visible) {
            drawBumper(p.bumpers[1]);
        }

        // Shields are drawn last, over every other part; only the four slots created by
        // Player.init are visited.
        for (int i = 0; i < 4; i++) {
            if (p.shields[i].active) {
                Shield shield = p.shields[i];
                worldX = shield.x - GameWorld.cameraX;
                worldY = shield.y - GameWorld.cameraY;
                // The same camera, scale and offset transform as the hull, applied to each
                // shield's own orbit position.
                Draw.drawSprite(shield.sprite, (int) (offsetX + worldX * localScale), (int) (offsetY + worldY * localScale), Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    private static void drawBumper(Cockpit b) {
        float localScale = GameWorld.scale;
        float worldX = b.posX - GameWorld.cameraX;
        float worldY = b.posY - GameWorld.cameraY;
        // Cockpit stores its position as posX/posY and its sprite as image, unlike the other types
        // drawn here.
        Draw.drawSprite(b.image, (int) (offsetX + worldX * localScale), (int) (offsetY + worldY * localScale), Graphics.HCENTER | Graphics.VCENTER);
    }

    private static void drawShooter(Shooter s) {
        float localScale = GameWorld.scale;
        float worldX = s.x - GameWorld.cameraX;
        float worldY = s.y - GameWorld.cameraY;
        Draw.drawSprite(s.sprite, (int) (offsetX + worldX * localScale), (int) (offsetY + worldY * localScale), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Draw a projectile sprite.
     */
    public static void drawProjectile(Projectile p) {
        float localScale = GameWorld.scale;
        float worldX = p.x - GameWorld.cameraX;
        float worldY = p.y - GameWorld.cameraY;
        Draw.drawSprite(p.sprite, (int) (offsetX + worldX * localScale), (int) (offsetY + worldY * localScale), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Draw an enemy (target) sprite at current position.
     */
    public static void drawTarget(GameObject t) {
        float localScale = GameWorld.scale;
        float worldX = t.posX - GameWorld.cameraX;
        float worldY = t.posY - GameWorld.cameraY;
        Draw.drawSprite(t.sprite, (int) (offsetX + worldX * localScale), (int) (offsetY + worldY * localScale), Graphics.HCENTER | Graphics.VCENTER);
    }
}
