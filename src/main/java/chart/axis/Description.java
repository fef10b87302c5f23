/*
 * Data holder for a chart description's text, position, colour, paint style and size.
 */
package chart.axis;

import android.graphics.Paint;

public final class Description extends ComponentBase
{
    public float xPos;
    public float yPos;
    public int color;
    public Paint.Style style;
    public String text;
    public int size;

}
