/*
 * Measures and encodes text with a built-in CJK font family and builds the Type0 font dictionary
 * for it. The constructor sets the family and re-applies the style. initFontWithCache then either
 * builds a font program through CjkFontFactory and a fresh dictionary, or reuses a cached entry's
 * dictionary with a cloned program resized to this font. Widths, encodability and style matching
 * all read that font program, indexing its char metrics directly by character code.
 */
package com.spire.pdf.graphics;

import com.spire.doc.packages.CjkFontFactory;
import com.spire.doc.packages.DescendantFont;
import com.spire.doc.packages.FontCacheEntry;
import com.spire.doc.packages.FontEncodings;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfObject;
import com.spire.doc.packages.FontProgram;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.PdfDocument;
import com.spire.pdf.exporting.xps.schema.Glyphs;

import java.util.EnumSet;

public class PdfCjkStandardFont extends PdfFontBase {

    private static final int FIRST_CHAR_CODE = 32;

    private PdfCjkFontFamily fontFamily;

    public PdfCjkStandardFont(PdfCjkFontFamily family, float size) {
        this(family, size, EnumSet.of(PdfFontStyle.Regular));
    }

    /**
     * Reads fontName from the font program, so it can only run after setFontDictionary. The single
     * descendant font carries the family, style and program.
     */
    private PdfDictionary createFontDictionary() {
        PdfDictionary dictionary = new PdfDictionary();
        dictionary.put("Type", new PdfName("Font"));
        dictionary.put("Subtype", new PdfName("Type0"));
        dictionary.put("BaseFont", new PdfName(getFontDictionary().fontName));
        dictionary.put("Encoding", encodingFor(fontFamily));
        dictionary.put("DescendantFonts", createDescendantFonts());
        return dictionary;
    }

    /**
     * Groups of families share an encoding name. A family outside these cases throws
     * IllegalArgumentException, and a null family throws NullPointerException from the switch.
     */
    private static PdfName encodingFor(PdfCjkFontFamily family) {
        String name;
        switch (family) {
            case Heisei_Mincho_W_3:
            case Heisei_Kaku_Gothic_W_5:
                name = FontEncodings.encodingName("");
                break;
            case Hanyang_Systems_Gothic_Medium:
            case Hanyang_Systems_Shin_Myeong_Jo_Medium:
                name = Glyphs.encodingName("");
                break;
            case Sino_Type_Song_Light:
                name = FontEncodings.encodingName("");
                break;
            case Monotype_Hei_Medium:
            case Monotype_Sung_Light:
                name = Glyphs.encodingName("");
                break;
            default:
                throw new IllegalArgumentException(Glyphs.encodingName(""));
        }
        return new PdfName(name);
    }

    private void initStyle() {
        // Re-applies the current style through the setter.
        setStyle(getStyle());
    }


    private float getCharWidth(char ch, PdfStringFormat format) {
        if (ch < 0)
            ch = 0;

        // The char code is used as the metrics index as is, with no first-character offset like
        // the one PdfFont applies.
        return getFontDictionary().getCharMetrics().widthOf((int) ch);
    }


    private void initFontWithCache(){
        // Lookup and setup run as one block under LOCK. The cache is consulted only when font
        // caching is enabled on PdfDocument and an owner is set.
        synchronized (LOCK) {

            PdfObject pdfObject = null;
            FontCacheEntry cacheEntry = null;
            if (PdfDocument.getEnableFontCache() && getOwner() != null) {
                cacheEntry = getOwner().findEntry(this);
            }

            if (cacheEntry == null) {
                // Cache miss: the font program must be set before createFontDictionary reads its
                // fontName.
                setFontDictionary(CjkFontFactory.create(fontFamily, getStyle(), getSize()));
                pdfObject = createFontDictionary();
            }
            // reuse font program cache.
            else {
                pdfObject = cacheEntry.getDictionary();
                // Cache hit: the cached dictionary object is shared, while the font program is
                // deep-cloned and given this font's size before use.
                FontProgram tempFontProgram = (FontProgram) ((PdfFontBase)cacheEntry).getFontDictionary().deepClone();
                tempFontProgram.size = getSize();
                setFontDictionary(tempFontProgram);
            }

            setDictionary(pdfObject);
        }
    }

    private PdfArray createDescendantFonts() {
        PdfArray array = new PdfArray();
        array.add(new DescendantFont(fontFamily, getStyle(), getFontDictionary()));
        return array;
    }

    @Override
    public float measureChar(char ch, PdfStringFormat format) {
        float width = getCharWidth(ch, format);
        // The metric width is multiplied by the format scale times 0.001: a width of 500 with a
        // scale of 12 gives 6.
        return width * (getFontDictionary().getScale(format) * 0.001f);
    }

    @Override
    public boolean canEncodeString(String value) {
        // A null string is not encodable. An empty one is, since the loop never runs, and the loop
        // stops at the first char that fails.
        if (value == null) {
            return false;
        }
        boolean result = true;
        for (int index = 0; index < value.length(); ++index) {
            result = canEncodeChar(value.charAt(index));
            if (!result) {
                break;
            }
        }
        return result;
    }

    /**
     * Gets the font family.
     * @return Return the font family.
     */
    public PdfCjkFontFamily getFontFamily() {
        return fontFamily;
    }

    @Override
    public boolean canEncodeChar(char ch) {
        // A char is encodable when its code is below the glyph count: with 100 glyphs, code 99
        // passes and 100 fails.
        return ch >= 0 && ch < getFontDictionary().getCharMetrics().glyphCount();
    }

    @Override
    public float measureStringWidth(String line, PdfStringFormat format) {
        if (line == null) {
            throw new NullPointerException("line");
        }

        float width = 0;
        for (int index = 0, len = line.length(); index < len; index++) {
            width += getCharWidth(line.charAt(index), format);
        }

        // Raw widths are summed first and scaled once, then handed with the line and format to
        // addFormatSpacing.
        return addFormatSpacing(line, format, width * (getFontDictionary().getScale( format) * 0.001f));
    }


    @Override
    public boolean matchesFont(PdfFontBase font) {
        PdfCjkStandardFont cjkFont = TypeCaster.cast(font, PdfCjkStandardFont.class);
        if (cjkFont != null) {
            boolean a = getFontFamily() == cjkFont.getFontFamily();
            // Underline and strikeout do not matter
            int flag1 = PdfFontStyle.toFlags(getStyle())
                    & ~(PdfFontStyle.Underline.getValue() | PdfFontStyle.Strikeout.getValue());
            int flag2 = PdfFontStyle.toFlags(cjkFont.getStyle())
                    & ~(PdfFontStyle.Underline.getValue() | PdfFontStyle.Strikeout.getValue());
            boolean b = flag1 == flag2;

            return a && b;
        }
        return false;
    }

    public PdfCjkStandardFont(PdfCjkStandardFont font, float size) {
        this(font.getFontFamily(), size, font.getStyle());
    }

    public PdfCjkStandardFont(PdfCjkStandardFont font, float size, EnumSet<PdfFontStyle> style) {
        this(font.getFontFamily(), size, style);
    }

    /**
     * initStyle runs before initFontWithCache, so the factory call and the cache lookup see the
     * style as set through the setter.
     */
    public PdfCjkStandardFont(PdfCjkFontFamily fontFamily, float size, EnumSet<PdfFontStyle> style) {
        super(size, style);
        this.fontFamily = fontFamily;
        initStyle();
        initFontWithCache();
    }
}
