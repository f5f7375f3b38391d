package com.spire.pdf.graphics;

import android.graphics.PointF;

import com.spire.doc.packages.DrawStrings;
import com.spire.doc.packages.PdfOffset;
import com.spire.doc.packages.WidgetStrings;

/**
 *
 * Serves as a base abstract class for various document elements.
 */
public abstract class PdfGraphicsWidget
{
  // Methods

  /**
   * Draws this widget on the canvas at the origin.
   *
   * @param canvas The canvas to draw on.
   */
  public void draw(final PdfCanvas canvas)
  {
    if (canvas == null)
    {
      throw new NullPointerException(DrawStrings.decryptString(""));
    }

    drawAtLocation(canvas, PdfOffset.zero());
  }

  /**
   * Draws this layout widget on the Canvas.
   *
   * @param canvas The canvas to draw on.
   * @param offset The location to draw at.
   */
  private void drawAtLocation(final PdfCanvas canvas, final PdfOffset offset)
  {
    if (canvas == null)
    {
      throw new NullPointerException(WidgetStrings.decryptString(""));
    }
    drawAtOffset(canvas, offset.getX(), offset.getY());
  }

  /**
   * Draws this layout widget on the Canvas.
   *
   * @param canvas The canvas to draw on.
   * @param x The horizontal offset.
   * @param y The vertical offset.
   */
  public void drawAtOffset(final PdfCanvas canvas, float x, float y)
  {
    boolean transformed = x != 0 || y != 0;
    PdfGraphicsState state = null;
    if (transformed)
    {
      state = canvas.save();
      canvas.translate(x, y);
    }
    drawContent(canvas);
    if (transformed)
    {
      canvas.restore(state);
    }
  }

  public void draw(final PdfCanvas canvas, final PointF location)
  {
    drawAtLocation(canvas, PdfOffset.fromPoint(location));
  }

  public void draw(final PdfCanvas canvas, double x, double y)
  {
    drawAtOffset(canvas, (float) x, (float) y);
  }

  /**
   * Decodes a string whose characters are masked with alternating XOR keys, starting from the end.
   */
  public static String decryptString(Object encryptedString)
  {
    String str = (String) encryptedString;
    int length = str.length();
    char[] chars = new char[length];
    int i = length - 1;

    while (i >= 0)
    {
      chars[i] = (char) (str.charAt(i) ^ 32);
      int next = i - 1;

      if (next < 0)
      {
        break;
      }

      chars[next] = (char) (str.charAt(next) ^ 100);
      i = next - 1;
    }

    return new String(chars);
  }

  public abstract void drawContent(PdfCanvas canvas);
  
  
}
