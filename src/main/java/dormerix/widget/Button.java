package dormerix.widget;

import dormerix.graphics.Draw;
import dormerix.graphics.Sprite;

import javax.microedition.lcdui.Graphics;

/**
 * An image button: shows pressedImage while pressed, else image, with its top-left at x, y.
 */
public class Button extends Control
{
    private int x;
    private int y;
    private Sprite image;
    private Sprite pressedImage;
    private Panel owner;
    private float direction;

    /**
     * The id is what Panel.findControl matches; owner and direction come later through their
     * setters.
     */
    public Button(int x, int y, Sprite image, Sprite pressedImage, int id)
    {
        this.x = x;
        this.y = y;
        this.image = image;
        this.pressedImage = pressedImage;
        this.id = id;
    }

    public void setOwner(Panel owner)
    {
        this.owner = owner;
    }

    // The scroll direction: 1 up, -1 down.
    public void setDirection(float direction)
    {
        this.direction = direction;
    }

    public void paint()
    {
        // pressed comes from Control; the chosen Sprite is drawn with its top-left at x, y.
        Draw.drawSprite(pressed ? pressedImage : image, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
