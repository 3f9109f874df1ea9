/*
 * Tests ImageCache sharing and reloading, and Draw's bilinear scaling, against real MIDP images
 * from the headless emulator, which the constructor boots before each test.
 */
package dormerix.graphics;

import static org.junit.Assert.*;

import dormerix.enemies.Host;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class GraphicsTest {
    public GraphicsTest() {
        Host.boot();
    }

    @Test
    public void theCacheGivesOneSpritePerPathKeepsNoFailedLoadAndReloadsWhatClearAllDropped() {
        Sprite sprite = ImageCache.getImage("/gameplay/Player/player.png");
        // A second lookup of the same path returns the very same Sprite.
        assertSame(sprite, ImageCache.getImage("/gameplay/Player/player.png"));
        assertEquals(68, sprite.getWidth());
        assertNull(ImageCache.getImage("/missing.png"));
        // A missing path gives null with or without the extra flag.
        assertNull(ImageCache.getImage("/missing.png", true));

        ImageCache.clearAll();
        // clearAll drops the image data but leaves the Sprite in the cache, so drawing it loads
        // the image again and the same object comes back from the cache.
        assertNull(sprite.image);
        Draw.setGraphics(Image.createImage(100, 100).getGraphics());
        Draw.drawSprite(sprite, 50, 50, 3);
        assertEquals(68, sprite.image.getWidth());
        assertSame(sprite, ImageCache.getImage("/gameplay/Player/player.png"));
    }

    @Test
    public void scaleImageBlendsNeighboursBilinearly() {
        int black = 0xFF000000;
        int white = 0xFFFFFFFF;
        int grey = 0xFF7F7F7F;
        Image image = Image.createRGBImage(new int[] {black, white, white, black}, 2, 2, true);
        // A request for the image's own size returns the input unchanged.
        assertSame(image, Draw.scaleImage(image, 2, 2));
        int[] scaled = new int[16];
        Draw.scaleImage(image, 4, 4).getRGB(scaled, 0, 4, 0, 0, 4, 4);
        int[] row = {scaled[0], scaled[1], scaled[2], scaled[3]};
        int[] column = {scaled[0], scaled[4], scaled[8], scaled[12]};
        // Scaling 2 by 2 up to 4 by 4 puts a black-white blend at index 1, 0x7F for the 127.5
        // midpoint, while the outer pixels keep their source colours, and columns behave the same
        // way.
        assertArrayEquals(new int[] {black, grey, white, white}, row);
        assertArrayEquals(new int[] {black, grey, white, white}, column);
        // Pixel (1, 1) mixes all four sources, two black and two white, and also comes out grey.
        assertEquals(grey, scaled[5]);
    }
}
