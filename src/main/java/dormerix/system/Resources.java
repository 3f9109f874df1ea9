package dormerix.system;

import dormerix.graphics.ImageCache;
import dormerix.graphics.Sprite;

/**
 * The arrow images of the scrolling widgets, loaded on first use.
 */
public final class Resources
{
    /**
     * Each arrow comes with a pressed image, which Button draws while pressed.
     */
    public static Sprite arrowUp = ImageCache.getImage("/widget/arrow_up.png");
    public static Sprite arrowUpPressed = ImageCache.getImage("/widget/arrow_up_pressed.png");
    public static Sprite arrowDown = ImageCache.getImage("/widget/arrow_down.png");
    public static Sprite arrowDownPressed = ImageCache.getImage("/widget/arrow_down_pressed.png");
}
