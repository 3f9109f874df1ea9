/*
 * Routes drawing through one static Graphics, which setGraphics must supply before any other call.
 * Sprites that need it are reloaded before they are drawn. Images are scaled with bilinear
 * filtering on their ARGB pixels.
 */
package dormerix.graphics;

import dormerix.system.Application;
import dormerix.system.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Draw
{
    private static Graphics graphics = null;

    public static void setGraphics(Graphics g)
    {
        graphics = g;
    }

    public static Graphics getGraphics()
    {
        return graphics;
    }

    /**
     * Assumes Application.canvas is a MainCanvas, and the cast throws otherwise.
     */
    public static void flush()
    {
        ((MainCanvas) Application.canvas).flushScreen();
    }

    public static void setColor(int color)
    {
        graphics.setColor(color);
    }

    public static void fillScreen(int x, int y, int width, int height)
    {
        graphics.fillRect(0, 0, width, height);
    }

    public static void setClip(int x, int y, int width, int height)
    {
        graphics.setClip(x, y, width, height);
    }

    public static void drawSprite(Sprite sprite, int x, int y, int anchor)
    {
        // Reloading on demand lets a sprite whose image was unloaded still be drawn.
        if (sprite.needsReload())
            sprite.reload();
        graphics.drawImage(sprite.image, x, y, anchor);
    }

    public static void drawSpriteRegion(Sprite sprite, int x_src, int y_src, int width, int height,
            int transform, int x_dest, int y_dest, int anchor)
    {
        if (sprite.needsReload())
            sprite.reload();
        graphics.drawRegion(sprite.image, x_src, y_src, width, height, 0, x_dest, y_dest, 0);
    }

    public static Image scaleImage(Image image, int width2, int height2)
    {
        // scaleImageRgb returns the same Image when the size already matches, and null if the
        // pixels can't be read.
        return scaleImageRgb(image, width2, height2, true);
    }

    // Bilinear scaling in 12-bit fixed point
    private static Image scaleImageRgb(Image image, int width2, int height2, boolean transparent)
    {
        int ratioHeightFixp = 4096;
        int ratioWidthFixp = 4096;
        int[] newRgbImage = new int[width2 * height2];
        int[] origRgbImage = new int[image.getWidth() * image.getHeight()];

        int width = image.getWidth();
        int height = image.getHeight();

        if (image.getWidth() == width2 && image.getHeight() == height2)
            return image;

        try
        {
            image.getRGB(origRgbImage, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        }
        catch (Exception e)
        {
            return null;
        }

        // The source step per destination pixel, with 4096 meaning 1.0. Shrinking 100 to 40 wide
        // gives 10240, which is 2.5 source pixels per step.
        long ratioW = width * ratioWidthFixp / width2;
        long ratioH = height * ratioHeightFixp / height2;

        long tx = 0;
        long ty = 0;
        for (int j = 0; j < width2; j++)
        {
            for (int k = 0; k < height2; k++)
            {

                ty = (long) k * ratioH;
                tx = (long) j * ratioW;

                // Floors to whole source pixels while staying in fixed point, and the remainder
                // becomes the blend weight. For j 3 in that example, tx is 30720, x_0 is 28672
                // (pixel 7) and x_dif is 2048, so columns 7 and 8 weigh equally.
                long y_0 = (ty / 4096) << 12;
                long x_0 = (tx / 4096) << 12;

                long y_dif = ty - y_0;
                long x_dif = tx - x_0;
                long y_dif_inv = 4096 - y_dif;
                long x_dif_inv = 4096 - x_dif;

                // Neighbours are clamped at the last column and row, so edge pixels blend with
                // themselves.
                long x_1 = ((x_0 + 4096 >= width * 4096) ? x_0 : x_0 + 4096);
                long y_1 = ((y_0 + 4096 >= height * 4096) ? y_0 : y_0 + 4096);

                // x_0 and y_0 are multiples of 4096, so dividing the sum by 4096 gives the pixel
                // index x + y * width.
                long pixelOneB = (origRgbImage[(int) ((x_0 + y_0 * width) / 4096)]) & 255;
                long pixelOneG = ((origRgbImage[(int) ((x_0 + y_0 * width) / 4096)]) >> 8) & 255;
                long pixelOneR = (origRgbImage[(int) ((x_0 + y_0 * width) / 4096)]) >> 16 & 255;
                // Alpha comes from the top-left sample alone and is not blended. Its sign
                // extension is undone by the later shift and the int cast.
                long alfa = (origRgbImage[(int) ((x_0 + y_0 * width) / 4096)]) >> 24;
                long pixelTwoB = (origRgbImage[(int) (x_1 + y_0 * width) / 4096]) & 255;
                long pixelTwoG = (origRgbImage[(int) (x_1 + y_0 * width) / 4096] >> 8) & 255;
                long pixelTwoR = (origRgbImage[(int) (x_1 + y_0 * width) / 4096] >> 16) & 255;
                long pixelThreeB = (origRgbImage[(int) (x_1 + y_1 * width) / 4096]) & 255;
                long pixelThreeG = (origRgbImage[(int) (x_1 + y_1 * width) / 4096] >> 8) & 255;
                long pixelThreeR = (origRgbImage[(int) (x_1 + y_1 * width) / 4096] >> 16) & 255;
                long pixelFourB = (origRgbImage[(int) (x_0 + y_1 * width) / 4096]) & 255;
                long pixelFourG = (origRgbImage[(int) (x_0 + y_1 * width) / 4096] >> 8) & 255;
                long pixelFourR = (origRgbImage[(int) (x_0 + y_1 * width) / 4096] >> 16) & 255;

                // Blends along the top row and along the bottom row, then between those two
                // results, dividing by 4096 after each step.
                long pixelAvrR = (((pixelOneR * x_dif_inv + pixelTwoR * x_dif) / 4096) * y_dif_inv + (((pixelFourR * x_dif_inv + pixelThreeR * x_dif) / 4096) * y_dif)) / 4096;

                long pixelAvrG = (((pixelOneG * x_dif_inv + pixelTwoG * x_dif) / 4096) * y_dif_inv + (((pixelFourG * x_dif_inv + pixelThreeG * x_dif) / 4096) * y_dif)) / 4096;

                long pixelAvrB = (((pixelOneB * x_dif_inv + pixelTwoB * x_dif) / 4096) * y_dif_inv + (((pixelFourB * x_dif_inv + pixelThreeB * x_dif) / 4096) * y_dif)) / 4096;

                newRgbImage[k * width2 + j] = (int) (pixelAvrB + (pixelAvrG << 8)
                        + (pixelAvrR << 16) + (alfa << 24));
            }
        }

        return Image.createRGBImage(newRgbImage, width2, height2, true);
    }
}
