/*
 * Has no fields or behaviour, and the constructor does not keep its text.
 */
package dormerix.widget;

public class TextLabel
{

    public TextLabel(String text)
    {
    }

}
