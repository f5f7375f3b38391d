/*
 * Measures and encodes text with one of the standard Type1 font families and builds its Type1 font
 * dictionary. Construction sets the family and strips Bold and Italic for Symbol and
 * Zapf_Dingbats. initFontWithCache then builds a font program through FontFactory, or reuses a
 * cached entry's dictionary with a resized clone of its program. Width measurement re-encodes text
 * to PdfDocEncoding byte values and indexes char metrics starting from code 32.
 */
package com.spire.pdf.graphics;

import com.spire.doc.packages.FontCache;
import com.spire.doc.packages.FontCacheEntry;
import com.spire.doc.packages.FontFactory;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfEncodingNames;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfObject;
import com.spire.doc.packages.FontProgram;
import com.spire.doc.packages.TextEncodings;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.PdfDocument;

import java.util.EnumSet;

public class PdfFont extends PdfFontBase {

    private PdfFontFamily fontFamily;


    private static final int FIRST_CHAR_CODE = 32; // 0x20


    public PdfFont(PdfFont font, float size) {
        this(font.getFontFamily(), size, font.getStyle());
    }

    public PdfFont(PdfFont font, float size, EnumSet<PdfFontStyle> style) {
        this(font.getFontFamily(), size, style);
    }

    public PdfFont(PdfFontFamily fontFamily, float size) {
        this(fontFamily, size, EnumSet.of(PdfFontStyle.Regular));
    }

    public PdfFont(PdfFontFamily fontFamily, float size, EnumSet<PdfFontStyle> style) {
        super(size, style);
        this.fontFamily = fontFamily;
        // initStyle must run first so that FontFactory and the cache lookup see the stripped style
        // for Symbol and Zapf_Dingbats.
        initStyle();
        initFontWithCache();
    }


    public PdfFont(PdfFontFamily fontFamily, float size, PdfFontStyle style) {
        this(fontFamily, size, EnumSet.of(style));
    }

    /**
     * Used by createFont to attach a FontCache owner before initFontWithCache, so the cache lookup
     * has an owner to search.
     */
    private PdfFont(PdfFontFamily fontFamily, float size, EnumSet<PdfFontStyle> style, FontCache owner) {
        super(size, style);
        setOwner(owner);
        this.fontFamily = fontFamily;
        initStyle();
        initFontWithCache();
    }



    /**
     * Turns text into one char per PdfDocEncoding byte, so each char code can index the
     * single-byte metrics in getCharWidth.
     */
    public static String reencodeText(String text) {
        if (text == null) throw new NullPointerException("text");

        byte[] normal = TextEncodings.getUnicode().encode(text);
        byte[] ready = TextEncodings.convert(TextEncodings.getUnicode(), TextEncodings.getPdfDocEncoding(), normal);

        int len = ready.length;
        char[] ch = new char[len];
        for (int i = 0; i < len; i++) {
            // Masking keeps codes in the range 0 to 255: a byte of -1 becomes char 255 instead of
            // 65535.
            ch[i] = (char) (0x00FF & ready[i]);
        }
        return new String(ch);
    }

    public static PdfFont createFont(PdfFontFamily fontFamily, float size, EnumSet<PdfFontStyle> style, FontCache owner) {
        return new PdfFont(fontFamily, size, style, owner);
    }


    /**
     * Reads the font program's names, so it must run after setFontDictionary.
     */
    private PdfDictionary createFontDictionary() {
        PdfDictionary dictionary = new PdfDictionary();
        dictionary.put("Type", new PdfName("Font"));
        dictionary.put("Subtype", new PdfName("Type1"));
        if(getFontDictionary().fontName != null) {
            dictionary.put("BaseFont", new PdfName(getFontDictionary().fontName));
        } else {
            dictionary.put("BaseFont", new PdfName(getFontDictionary().fallbackName));
        }

        // Symbol and Zapf_Dingbats get no Encoding entry; every other family gets the default
        // encoding name.
        if (this.getFontFamily() != PdfFontFamily.Symbol && this.getFontFamily() != PdfFontFamily.Zapf_Dingbats) {
            String name = PdfEncodingNames.defaultEncoding.getName();
            dictionary.put("Encoding", new PdfName(name));
        }


        return dictionary;
    }

    private void initStyle() {
        // For these two families the Bold and Italic bits are cleared from the style flags, and
        // Underline, Strikeout and any other bits are kept.
        if (getFontFamily() == PdfFontFamily.Symbol || getFontFamily() == PdfFontFamily.Zapf_Dingbats) {
            setStyle(
                    PdfFontStyle.fromFlags(PdfFontStyle.toFlags(getStyle())
                            & ~(PdfFontStyle.Bold.getValue() | PdfFontStyle.Italic.getValue())));
        }
    }

    private float getCharWidth(char ch, PdfStringFormat format) {
        // Metrics start at code 32, so 'A' (65) reads index 33. Codes below 32 and an index of
        // 0x80 both fall back to index 0.
        int index = ch - FIRST_CHAR_CODE;
        if (index < 0 || index == 0x80) {
            index = 0;
        }
        FontProgram font = getFontDictionary();
        return font.getCharMetrics().widthOf(index);

    }


    private void initFontWithCache() {
        synchronized (LOCK) {

            PdfObject pdfObject = null;
            FontCacheEntry cacheEntry = null;
            // The cache is consulted only when it is enabled on PdfDocument and an owner is set,
            // as createFont allows.
            if (PdfDocument.getEnableFontCache() && getOwner() != null) {
                cacheEntry = getOwner().findEntry(this);
            }

            if (cacheEntry == null) {
                // Cache miss: the program must be set before createFontDictionary reads its names.
                setFontDictionary(FontFactory.create(fontFamily, getStyle(), getSize()));
                pdfObject = createFontDictionary();
            }
            // reuse font program cache.
            else {
                pdfObject = cacheEntry.getDictionary();
                // Cache hit: the cached dictionary is shared, while the program is deep-cloned and
                // resized to this font.
                FontProgram tempFontProgram = (FontProgram) ((PdfFontBase)cacheEntry).getFontDictionary().deepClone();
                tempFontProgram.size = getSize();
                setFontDictionary(tempFontProgram);
            }

            setDictionary(pdfObject);
        }
    }

    /**
     * Gets the font family.
     * @return Return the font family.
     */
    public PdfFontFamily getFontFamily() {
        return fontFamily;
    }

    @Override
    public float measureChar(char ch, PdfStringFormat format) {
        float width = getCharWidth(ch, format);
        // The metric width is multiplied by the format scale times 0.001: 500 with a scale of 12
        // gives 6.
        return width * (getFontDictionary().getScale(format) * 0.001f);
    }

    @Override
    public boolean canEncodeString(String value) {
        // An empty string gives true, and the loop stops at the first char that cannot be encoded.
        boolean result = true;
        for (int index = 0; index < value.length(); ++index) {
            result = canEncodeChar(value.charAt(index));
            if (!result) {
                break;
            }
        }
        return result;
    }

    @Override
    public boolean canEncodeChar(char ch) {
        // Valid codes run from 32 up to 31 plus the glyph count. With 96 glyphs, '\n' (10) gives
        // -22 and code 128 gives 96, so both fail.
        int index = ch - FIRST_CHAR_CODE;
        return index >= 0 && index < getFontDictionary().getCharMetrics().glyphCount();
    }

    @Override
    public float measureStringWidth(String line, PdfStringFormat format) {
        if (line == null) {
            throw new NullPointerException("line");
        }

        float width = 0;
        // Re-encoding first makes the widths follow PdfDocEncoding byte codes, and the re-encoded
        // line is also what addFormatSpacing receives.
        line = reencodeText(line);
        for (int index = 0, len = line.length(); index < len; index++) {
            width += getCharWidth(line.charAt(index), format);
        }

        return addFormatSpacing(line, format, width * (getFontDictionary().getScale(format) * 0.001f));
    }

    @Override
    public boolean matchesFont(PdfFontBase font) {
        // The family must match, and the style flags must match once Underline and Strikeout are
        // masked out, so Bold plus Strikeout matches Bold.
        PdfFont pdfFont = TypeCaster.cast(font, PdfFont.class);
        if (pdfFont != null) {
            boolean a = getFontFamily() == pdfFont.getFontFamily();
            // Underline and strikeout do not matter
            int flag1 = PdfFontStyle.toFlags(getStyle())
                    & ~(PdfFontStyle.Underline.getValue() | PdfFontStyle.Strikeout.getValue());
            int flag2 = PdfFontStyle.toFlags(pdfFont.getStyle())
                    & ~(PdfFontStyle.Underline.getValue() | PdfFontStyle.Strikeout.getValue());
            boolean b = flag1 == flag2;

            return a && b;
        }
        return false;
    }
}
