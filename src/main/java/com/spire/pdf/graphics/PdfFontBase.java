package com.spire.pdf.graphics;

import android.util.SizeF;

import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.FontDictionary;
import com.spire.doc.packages.FontOwner;
import com.spire.doc.packages.FontStrings;
import com.spire.doc.packages.FontWrapper;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PdfElement;
import com.spire.doc.packages.TextUtils;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.interfacess.IPdfWrapper;

import java.util.EnumSet;

/**
 * Base class for all fonts used within PDF documents.
 */
public abstract class PdfFontBase implements IPdfWrapper, FontWrapper
{
  public static final float THOUSANDTH=0.001F;
  public static final Object lock = new Object();

  /**
   * The PDF font dictionary for this font.
   */
  private FontDictionary fontDictionary;

  /**
   * Font Size.
   */
  private float size;

  /**
   * Resource name allocated to this font in the owner document.
   */
  private String resourceName;

  /**
   * Flag indicating whether word wrapping is enabled for this font.
   */
  private boolean wordWrapped = false;

  /**
   * Flag indicating whether the font data is embedded in the document.
   */
  private boolean embedded = false;

  /**
   * The element wrapped by this font.
   */
  public PdfElement element;

  /**
   * The font owner.
   */
  private FontOwner owner = null;

  /**
   * Font style.
   */
  private EnumSet<PdfFontStyle> style;

  /**
   * Constructs a PdfFontBase with the specified size.
   *
   * @param size Font size in points.
   */
  public PdfFontBase(float size)
  {
    this.size = size;
  }

  /**
   * Measures text and returns the height and width of the string.
   *
   * @param text Text to measure.
   * @param layoutArea Layout area.
   * @param format String format.
   * @return The actual size of the text after drawing.
   */
  private PageDimensions layoutText(String text, PageDimensions layoutArea, PdfStringFormat format)
  {
    int[] charactersFitted = new int[]
    {
      0
    };
    int[] linesFilled = new int[]
    {
      0
    };
    return layoutTextWithCounts(text, layoutArea, format, charactersFitted, linesFilled);
  }

  /**
   * Measures the amount of text that will fit a specified layout area and requests the number of
   * characters and lines that will be fitted to the layout area.
   *
   * @param text Text to measure.
   * @param layoutArea Layout area.
   * @param format String format.
   * @param charactersFitted Number of characters that will fit the layout area.
   * @param linesFilled Number of lines that will fit the layout area.
   * @return The actual size of the text after drawing.
   */
  private PageDimensions layoutTextWithCounts(String text, PageDimensions layoutArea, PdfStringFormat format,
    int[] charactersFitted, int[] linesFilled)
  {
    if (text == null)
      throw new NullPointerException("text");

    // Layout the text.
    PdfStringLayouter layouter = new PdfStringLayouter();
    PdfStringLayoutResult result = layouter.layout(text, this, format, PageDimensions.toSizeF(layoutArea));

    // Get the requested information.
    int count = text.length();
    charactersFitted[0] = result.getRemainder() == null ? count : count - result.getRemainder().length();
    linesFilled[0] = result.hasNoLines() ? 0 : result.getLines().length;
    return PageDimensions.fromSizeF(result.getActualSize());
  }

  /**
   * Measures the amount of text that will fit the specified layout area and requests the number of
   * characters and lines that will be fitted to the layout area. The layout area has a width of 0.
   *
   * @param text Text to measure.
   * @param format String format.
   * @param charactersFitted Number of characters that will fit the layout area.
   * @param linesFilled Number of lines that will fit the layout area.
   * @return The actual size of the text after drawing.
   */
  private PageDimensions layoutTextUnbounded(String text, PdfStringFormat format,
    int[] charactersFitted, int[] linesFilled)
  {
    return layoutTextOfWidthWithCounts(text, 0, format, charactersFitted, linesFilled);
  }

  /**
   * Measures and returns the height and width of the string according to the specified string
   * format.
   *
   * @param text Text to measure.
   * @param width The width the string must fit.
   * @param format String format.
   * @return The actual size of the text after drawing.
   */
  private PageDimensions layoutTextWithWidth(String text, double width, PdfStringFormat format)
  {
    int[] charactersFitted = new int[]
    {
      0
    };
    int[] linesFilled = new int[]
    {
      0
    };
    return layoutTextOfWidthWithCounts(text, width, format, charactersFitted, linesFilled);
  }

  /**
   * Measures and returns the height and width of the string (text) without a string format.
   *
   * @param text Text to measure.
   * @param width The width the string must fit.
   * @return The actual size of the text after drawing.
   */
  private PageDimensions layoutTextOfWidth(String text, double width)
  {
    return layoutTextWithWidth(text, width, null);
  }

  /**
   * Measures the amount of text that will fit a layout area of the given width and zero height and
   * requests the number of characters and lines that will be fitted to the layout area.
   *
   * @param text Text to measure.
   * @param width Layout width.
   * @param format String format.
   * @param charactersFitted Number of characters that will fit the layout area.
   * @param linesFilled Number of lines that will fit the layout area.
   * @return The actual size of the text after drawing.
   */
  private PageDimensions layoutTextOfWidthWithCounts(String text, double width, PdfStringFormat format,
    int[] charactersFitted, int[] linesFilled)
  {
    PageDimensions layoutArea = new PageDimensions((float)width, 0);
    return layoutTextWithCounts(text, layoutArea, format, charactersFitted, linesFilled);
  }

  /**
   * Measures the amount of a string that will fit a specified layout area.
   *
   * @param text Text to measure.
   * @param layoutArea Layout area.
   * @return The actual size of the text after drawing.
   */
  private PageDimensions layoutTextInSize(String text, PageDimensions layoutArea)
  {
    return layoutText(text, layoutArea, null);
  }

  /**
   * Measures and returns the height and width of the string (text) according to the specified
   * string format.
   *
   * @param text Text to measure.
   * @param format The format of the string.
   * @return The actual size of the text after drawing.
   */
  private PageDimensions layoutTextFormatted(String text, PdfStringFormat format)
  {
    int[] charactersFitted = new int[]
    {
      0
    };
    int[] linesFilled = new int[]
    {
      0
    };
    return layoutTextUnbounded(text, format, charactersFitted, linesFilled);
  }

  /**
   * Measures and returns the height and width of the string (text).
   *
   * @param text Text to measure.
   * @return The actual size of the text after drawing.
   */
  private PageDimensions layoutTextPlain(String text)
  {
    return layoutTextFormatted(text, null);
  }

  /**
   * Returns whether the specified character can be encoded by this font.
   *
   * @param c Character to check.
   * @return true if the character can be encoded, otherwise false.
   */
  public abstract boolean canEncodeChar(char c);

  public boolean getBold()
  {
    return getStyle().contains(PdfFontStyle.Bold);
  }

  /**
   * Returns whether the specified string can be encoded by this font.
   *
   * @param string String to check.
   * @return true if the string can be encoded, otherwise false.
   */
  public abstract boolean canEncodeString(String string);

  /**
   * When overriden in derived class, returns the width of a character.
   *
   * @param c Character to measure.
   * @param format String format.
   * @return Width of the character.
   */
  public abstract float measureChar(char c, PdfStringFormat format);

  /**
   * When overriden in derived class, returns the width of a string.
   *
   * @param text String to measure.
   * @param format String format.
   * @return Width of the string.
   */
  public abstract float measureStringWidth(String text, PdfStringFormat format);

  public float getHeight()
  {
    return getFontDictionary().getHeight(null);

  }

  public boolean getItalic()
  {
    return getStyle().contains(PdfFontStyle.Italic);

  }

  public boolean isCidFont()
  {
    return false;
  }

  public boolean isVertical()
  {
    return false;
  }

  public String getName()
  {
    return getFontDictionary().baseFont;
  }

  public float getSize()
  {
    return size;
  }

  public boolean getStrikeout()
  {
    return getStyle().contains(PdfFontStyle.Strikeout);
  }

  public EnumSet<PdfFontStyle> getStyle()
  {
    return style;
  }

  public boolean getUnderline()
  {
    return getStyle().contains(PdfFontStyle.Underline);
  }

  /**
   *
   * @param text the text to measure.
   * @return the size of the text.
   */
  public SizeF measureString(String text)
  {
    return PageDimensions.toSizeF(layoutTextPlain(text));
  }

  public boolean isEmbedded()
  {
    return embedded;
  }

  /**
   *
   * @param value true to wrap before each word as required,otherwise false.
   */
  public void setWordWrapped(boolean value)
  {
    wordWrapped = value;
  }

  /**
   *
   * @return element wrapped by the wrapper.
   */
  @Override
  @ConstructorMarker
  @Deprecated
  public PdfElement getElement()
  {
    return element;
  }

  /**
   *
   * @param string the text to measure.
   * @param layoutArea the size of the layout area.
   * @param format A PdfStringFormat that represents formatting information, such as line spacing,
   * for the string.
   * @return the size of the text.
   */
  public SizeF measureStringInBox(String string, SizeF layoutArea, PdfStringFormat format)
  {
    return PageDimensions.toSizeF(layoutText(string, PageDimensions.fromSizeF(layoutArea), format));
  }

  /**
   *
   * @return element wrapped by the wrapper.
   */
  @Override
  @ConstructorMarker
  @Deprecated
  public PdfElement getWrappedElement()
  {
    return element;
  }

  /**
   * Clears the font dictionary.
   */
  public void clearFontDictionary()
  {
    fontDictionary = null;
  }

  /**
   * Gets the resource Name.
   *
   * @return resource name.
   */
  public String getResourceName()
  {
    return resourceName;
  }

  /**
   * Sets the resource Name.
   *
   * @param resourceName resource name.
   */
  public void setResourceName(String resourceName)
  {
    this.resourceName = resourceName;
  }

  /**
   * For internal use only:
   *
   * Sets the font as embedded in the document or not.
   */
  public void setEmbedded(boolean value)
  {
    embedded = value;
  }

  /**
   * For internal use only:
   *
   * Sets the underlying element of the wrapper.
   */
  @Override
  @ConstructorMarker
  @Deprecated
  public void setElement(PdfElement value)
  {
    if (value == null)
    {
      throw new NullPointerException(FontStrings.decryptString(""));
    }
    element = value;
  }

  /**
   * For internal use only:
   *
   * @return owner the font owner.
   */
  public FontOwner getOwner()
  {
    return owner;
  }

  /**
   * Sets the font style.
   *
   * @param value font style.
   */
  public void setStyle(EnumSet<PdfFontStyle> value)
  {
    style = value;
  }

  /**
   * Adds the character and word spacing of the format to the width of the line.
   *
   * @param line the line string to measure.
   * @param format A PdfStringFormat that represents formatting information, such as line spacing,
   * for an array of string.
   * @param width the original width of the string
   * @return the width including spacing.
   */
  public float addFormatSpacing(String line, PdfStringFormat format, float width)
  {
    if (null == line)
    {
      throw new NullPointerException("line");
    }
    if ((null != format) && (width > 0))
    {
      if (format.getCharacterSpacing() != 0)
      {
        width += ((line.length() - 1) * format.getCharacterSpacing());
      }
      if (format.getWordSpacing() != 0)
      {
        width += TextUtils.measureText(line, TextUtils.spaceChar) * format.getWordSpacing();
      }

    }
    return width;
  }

  /**
   * For internal use only: sets the font's owner.
   *
   * @param value font's owner.
   */
  public void setOwner(FontOwner value)
  {
    owner = value;
  }

  /**
   * Measures the string in the layout area and reports the number of characters and lines fitted.
   *
   * @param string the text to measure.
   * @param layoutArea the size of the layout area.
   * @param format A PdfStringFormat that represents formatting information, such as line spacing,
   * for the string.
   * @param charactersFitted returns the number of characters from the string that were fitted into
   * the specified area.
   * @param linesFilled returns the number of text lines filled in the layout area.
   * @return the size of the text.
   */
  public SizeF measureStringInBoxWithCounts(String string, SizeF layoutArea, PdfStringFormat format,
    int[] charactersFitted, int[] linesFilled)
  {
    return PageDimensions.toSizeF(layoutTextWithCounts(string, PageDimensions.
      fromSizeF(layoutArea), format, charactersFitted, linesFilled));
  }

  public boolean isWordWrapped()
  {
    return wordWrapped;
  }

  /**
   *
   * @param font font to compare to.
   * @return true if they are the same font false otherwise.
   */
  @Override
  @ConstructorMarker
  @Deprecated
  public boolean isSameFont(FontWrapper font)
  {
    return matchesFont(TypeCaster.cast(font, PdfFontBase.class));
  }

  /**
   * For internal use only: sets the font's dictionary.
   *
   * @param dictionary font dictionary.
   */
  public void setFontDictionary(FontDictionary dictionary)
  {
    fontDictionary = dictionary;
  }

  /**
   *
   * @param string the text to measure.
   * @param layoutArea the size of the layout area.
   * @return the size of the text.
   */
  public SizeF measureStringInBoxPlain(String string, SizeF layoutArea)
  {
    return PageDimensions.toSizeF(layoutTextInSize(string, PageDimensions.fromSizeF(layoutArea)));
  }

  /**
   * Measures the string and reports the number of characters and lines fitted.
   *
   * @param string the text to measure.
   * @param format A PdfStringFormat that represents formatting information, such as line spacing,
   * for the string.
   * @param charactersFitted returns the number of characters fitted.
   * @param linesFilled returns the number of text lines filled.
   * @return the size of the text.
   */
  public SizeF measureStringWithCounts(String string, PdfStringFormat format,
    int[] charactersFitted, int[] linesFilled)
  {
    return PageDimensions.toSizeF(layoutTextUnbounded(string, format, charactersFitted, linesFilled));
  }

  /**
   * Returns whether the specified font matches this font.
   */
  public abstract boolean matchesFont(PdfFontBase font);

  /**
   * Represents the PDF font dictionary specific to this font.
   *
   * @return the font dictionary.
   */
  public FontDictionary getFontDictionary()
  {
    return fontDictionary;
  }

  /**
   *
   * @param string the text to measure.
   * @param format A PdfStringFormat that represents formatting information, such as line spacing,
   * for the string.
   * @return the size of the text.
   */
  public SizeF measureString(String string, PdfStringFormat format)
  {
    return PageDimensions.toSizeF(layoutTextFormatted(string, format));
  }

  /**
   *
   * @param string the text to measure.
   * @param width the width the string must fit.
   * @return the size of the text.
   */
  public SizeF measureString(String string, double width)
  {
    return PageDimensions.toSizeF(layoutTextOfWidth(string, width));
  }

  /**
   *
   * @param string the text to measure.
   * @param width the width the substring must fit.
   * @param format A PdfStringFormat that represents formatting information, such as line spacing,
   * for the string.
   * @return the size of the text.
   */
  public SizeF measureString(String string, double width, PdfStringFormat format)
  {
    return PageDimensions.toSizeF(layoutTextWithWidth(string, width, format));
  }

  /**
   *
   * @param string the text to measure.
   * @param width the width the string must fit.
   * @param format A PdfStringFormat that represents formatting information, such as line spacing,
   * for an array of string.
   * @param charactersFitted returns the number of characters from the string that were fitted into
   * the specified area.
   * @param linesFilled returns the number of text lines filled in the layout area.
   * @return the size of the text.
   */
  public SizeF measureString(String string, double width, PdfStringFormat format,
    int[] charactersFitted, int[] linesFilled)
  {
    return PageDimensions.toSizeF(layoutTextOfWidthWithCounts(string, width, format,
      charactersFitted, linesFilled));
  }

  /**
   * Constructs a PdfFontBase with the specified size and style.
   *
   * @param size Font Size.
   * @param style Font style.
   */
  public PdfFontBase(float size, EnumSet<PdfFontStyle> style)
  {
    this(size);
    setStyle(style);
  }
}
