package dormerix.core;

import dormerix.graphics.Draw;

import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Text
{
    /**
     * Cuts text at each sep and word-wraps each piece to width pixels in the font. A word wider
     * than width keeps a line of its own.
     */
    public static Vector splitLines(String text, String sep, int width, int font)
    {
        Font f = Device.getFont(font);
        Vector lines = new Vector();
        int start = 0;
        while (true)
        {
            // Each piece runs up to the next sep, or to the end of text when none is left.
            int end = text.indexOf(sep, start);
            String line = "";
            int i = start;
            int stop = end < 0 ? text.length() : end;
            while (i < stop)
            {
                int space = text.indexOf(' ', i);
                // A space past the piece's end is ignored, so the last word stops at the sep.
                if (space < 0 || space > stop)
                    space = stop;
                String word = text.substring(i, space);
                i = space + 1;
                // Runs of spaces give empty words, which are skipped.
                if (word.length() == 0)
                    continue;
                if (line.length() == 0)
                    line = word;
                else if (f.stringWidth(line + " " + word) <= width)
                    line = line + " " + word;
                else
                {
                    lines.addElement(line);
                    line = word;
                }
            }
            // A piece with no words still adds an empty line: with sep "+", "a++b" gives three
            // lines.
            lines.addElement(line);
            if (end < 0)
                return lines;
            start = end + sep.length();
        }
    }

    /**
     * Draws on the Graphics that Draw uses, so its colour and clip apply.
     */
    public static void drawString(String text, int x, int y, int anchor, int font)
    {
        Graphics g = Draw.getGraphics();
        g.setFont(Device.getFont(font));
        g.drawString(text, x, y, anchor);
    }
}
