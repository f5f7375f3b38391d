package com.spire.pdf.graphics;

import com.spire.doc.packages.CanvasStrings;
import com.spire.doc.packages.PdfMatrix;
import com.spire.doc.packages.RenderMode;
import com.spire.doc.packages.StateStrings;

/**
 * Represents the graphics state of a {@link PdfCanvas}: the current font, brush, pen, text state,
 * color space and transform matrix.
 * <p>
 * A {@link PdfGraphicsState} instance is returned by the
 * {@link PdfCanvas#save()} method.</p>
 */
public class PdfGraphicsState
{
  private PdfCanvas canvas;
  private PdfMatrix matrix;
  private PdfFontBase font;
  private PdfBrush brush;
  private PdfPen pen;
  private RenderMode renderMode = RenderMode.FILL;
  private float charSpacing = 0.0f;
  private float wordSpacing = 0.0f;
  private float textScale = 100.0f;
  private PdfColorSpace colorSpace = PdfColorSpace.RGB;

  public PdfColorSpace getColorSpace()
  {
    return colorSpace;
  }

  private PdfGraphicsState()
  {
  }

  // Properties

  /**
   * The canvas for which this state is saved.
   * @return the canvas.
   */
  public PdfCanvas getCanvas()
  {
    return canvas;
  }

  /**
   * The current text scaling in percent.
   * 
   * @return the text scaling.
   */
  public float getTextScale()
  {
    return textScale;
  }

  /**
   * The current character spacing.
   * 
   * @return the character spacing.
   */
  public float getCharSpacing()
  {
    return charSpacing;
  }

  public void setPen(final PdfPen pen)
  {
    this.pen = pen;
  }

  /**
   * The current font.
   * 
   * @return the font.
   */
  public PdfFontBase getFont()
  {
    return font;
  }

  public void setCharSpacing(float value)
  {
    charSpacing = value;
  }

  public void setTextScale(float value)
  {
    textScale = value;
  }

  /**
   * The current word spacing.
   * 
   * @return the word spacing.
   */
  public float getWordSpacing()
  {
    return wordSpacing;
  }

  /**
   * The current text rendering mode.
   * 
   * @return the rendering mode.
   */
  public RenderMode getRenderMode()
  {
    return renderMode;
  }

  public void setBrush(final PdfBrush brush)
  {
    this.brush = brush;
  }

  /**
   * The current brush.
   * 
   * @return the brush.
   */
  public PdfBrush getBrush()
  {
    return brush;
  }

  /**
   * The current pen.
   * 
   * @return the pen.
   */
  public PdfPen getPen()
  {
    return pen;
  }

  public void setRenderMode(RenderMode value)
  {
    renderMode = value;
  }

  /**
   * The graphics transform matrix of this state.
   * 
   * @return the matrix.
   */
  public PdfMatrix getMatrix()
  {
    return matrix;
  }

  public void setFont(PdfFontBase value)
  {
    font = value;
  }

  public void setWordSpacing(float value)
  {
    wordSpacing = value;
  }

  public void setColorSpace(PdfColorSpace value)
  {
    colorSpace = value;
  }

  /**
   * Creates a {@link PdfGraphicsState} instance.
   *
   * @param canvas The PdfCanvas to which this state belongs to.
   * @param matrix The PdfMatrix representing the current graphics transform
   * matrix.
   *
   */
  public PdfGraphicsState(final PdfCanvas canvas, final PdfMatrix matrix)
  {
    if (canvas == null)
    {
      throw new NullPointerException(CanvasStrings.decryptString(""));
    }
    if (matrix == null)
    {
      throw new NullPointerException(StateStrings.decryptString(""));
    }
    this.canvas = canvas;
    this.matrix = matrix;
  }
}
