/*
 * Builds a PDF TrueType font from a family name, an installed font face, a data stream or another
 * font, and measures and encodes text with it. Most construction paths create a font program and
 * then call cacheFont. The program is TrueType in simple or Unicode encoding mode, or a standard
 * program when not embedded. cacheFont either reuses the dictionary and program of an equal font
 * already registered with the owner, or initializes the new program and takes its dictionary and
 * metrics. Measuring scales the program's widths, in thousandths of an em, by the effective size.
 * The unicode and embedded fields must be set before the load methods run, because they read them
 * to pick the program.
 */
package com.spire.pdf.graphics;

import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.DataStream;
import com.spire.doc.packages.FontCacheEntry;
import com.spire.doc.packages.FontDescriptor;
import com.spire.doc.packages.FontDictionary;
import com.spire.doc.packages.FontEncodingMode;
import com.spire.doc.packages.FontFamilyInfo;
import com.spire.doc.packages.FontFileResource;
import com.spire.doc.packages.FontFormat;
import com.spire.doc.packages.FontFormats;
import com.spire.doc.packages.FontLoader;
import com.spire.doc.packages.FontManager;
import com.spire.doc.packages.FontMatcher;
import com.spire.doc.packages.FontMetricsData;
import com.spire.doc.packages.FontOwner;
import com.spire.doc.packages.FontProgram;
import com.spire.doc.packages.FontQuery;
import com.spire.doc.packages.FontResource;
import com.spire.doc.packages.Glyph;
import com.spire.doc.packages.GlyphMapper;
import com.spire.doc.packages.GlyphTable;
import com.spire.doc.packages.InstalledFont;
import com.spire.doc.packages.MessageDecoder;
import com.spire.doc.packages.NullArgumentException;
import com.spire.doc.packages.StandardFontProgram;
import com.spire.doc.packages.StreamException;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.TextEncoding;
import com.spire.doc.packages.TrueTypeFontConverter;
import com.spire.doc.packages.TrueTypeFontProgram;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.PdfConformanceLevel;
import com.spire.pdf.PdfDocument;
import com.spire.pdf.PdfNewDocument;
import com.spire.pdf.general.paper.drawing.ps.PsSystem;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.EnumSet;

public class PdfTrueTypeFont extends PdfFontBase {
    /**
     * Shared encoding for code page 1252, set once by the static initializer below together with
     * its Charset.
     */
    public static TextEncoding ansiEncoding;// WinAnsiEncoding;
    public static Charset charset;

    private static final int codePage = 1252;

    static {
        // Both static fields are derived from the same code page constant, so changing codePage
        // changes both.
        ansiEncoding = TextEncoding.getEncoding(codePage);
        charset = TextEncoding.toCharset(TextEncoding.getEncoding(codePage));
    }

    /**
     * Takes name, style and size from the descriptor and always requests embedding.
     */
    public static PdfTrueTypeFont createFromFontInfo(FontDescriptor font, FontOwner owner) {
        return new PdfTrueTypeFont(font.getName(), font.getStyle(), font.getSize(), true, owner);
    }

    /**
     * Goes through the private constructor that uses the descriptor's size in points rather than
     * getSize.
     */
    public static PdfTrueTypeFont createWithEncoding(FontDescriptor font, boolean embed,
            boolean trueTypeSimpleFont, FontOwner owner) {
        return new PdfTrueTypeFont(font, embed, trueTypeSimpleFont, owner);
    }

    public static PdfTrueTypeFont createFromFile(String fontName, FontDescriptor info) {
        return new PdfTrueTypeFont(fontName, info);
    }

    /**
     * Uses emSize instead of the descriptor's own size; the base constructor truncates it to an
     * int.
     */
    public static PdfTrueTypeFont createWithSize(FontDescriptor font, float emSize, boolean embed,
            FontOwner owner) {
        return new PdfTrueTypeFont(font.getName(), font.getStyle(), emSize, embed, owner);
    }

    public static PdfTrueTypeFont createWithEmbedding(FontDescriptor font, boolean embed, FontOwner owner) {
        return new PdfTrueTypeFont(font.getName(), font.getStyle(), font.getSize(), embed, owner);
    }

    public static PdfTrueTypeFont createFromStreamWithName(DataStream fontStream, float emSize,
            String familyName) {
        return new PdfTrueTypeFont(fontStream, emSize, familyName);
    }

    public static PdfTrueTypeFont createFromStream(DataStream fontStream, float emSize) {
        return new PdfTrueTypeFont(fontStream, emSize);
    }

    public static PdfTrueTypeFont createFromStreamWithStyle(DataStream fontStream, float emSize,
            EnumSet<PdfFontStyle> fontStyle) {
        return new PdfTrueTypeFont(fontStream, emSize, fontStyle);
    }

    private PdfTrueTypeFont(FontDescriptor font, boolean embed, boolean trueTypeSimpleFont,
            FontOwner owner) {
        this(font, font.getSizeInPoints(), embed, trueTypeSimpleFont, owner);
    }

    private DataStream fontStream;
    /**
     * Read by loadFromName, loadFromFont and measureStringWidth; true selects a TrueType program,
     * false a standard font program in loadFromName.
     */
    private boolean embedded = true;
    private String fontName = "";
    /**
     * Selects UNICODE instead of SIMPLE encoding mode when a program is created, and also stops
     * cacheFont from reusing an owner's cached font.
     */
    private boolean unicode;

    private PdfTrueTypeFont(String family, int style, float emSize, boolean embed, FontOwner owner) {
        // The cast truncates the size, so 10.7 becomes 10.
        super((int) emSize, PdfFontStyle.fromFlags(style));
        setOwner(owner);
        embedded = embed;
        loadFromName(family, style);
    }

    public PdfTrueTypeFont(String family, int style, float emSize, boolean embed) {
        this(family, style, emSize, embed, false);
    }

    /**
     * May be shared with other fonts of the same owner after cacheFont reuses one;
     * clearFontDictionary sets it to null when the font cache is enabled and an owner exists.
     */
    private FontProgram fontProgram;

    public PdfTrueTypeFont(String fontName, float size, boolean unicode) {
        this(fontName, size, EnumSet.of(PdfFontStyle.Regular), unicode);
    }

    public PdfTrueTypeFont(String fontName, float size, EnumSet<PdfFontStyle> style,
            boolean unicode) {
        super(size);

        if (fontName == null) {
            throw new NullPointerException(MessageDecoder.decode(""));
        }
        if (fontName.length() == 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        // Must be assigned before loadFont, which reads it to choose the encoding mode.
        this.unicode = unicode;
        // Font properties
        embedded = true;
        loadFont(fontName, style);
    }

    public PdfTrueTypeFont(String fontName, float size, EnumSet<PdfFontStyle> style) {
        super(size);

        if (fontName == null) {
            throw new NullPointerException(MessageDecoder.decode(""));
        }
        if (fontName.length() == 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        // Font properties
        embedded = true;
        loadFont(fontName, style);
    }

    /**
     * Shares the base font's program and element but deep-clones its dictionary, so the new
     * fontSize does not change the base font; cacheFont is not called on this path.
     */
    public PdfTrueTypeFont(PdfTrueTypeFont baseFont, float size) {
        super(size, baseFont.getStyle());
        if (baseFont == null) {
            throw new NullPointerException(MessageDecoder.decode(""));
        }
        embedded = baseFont.isEmbedded2();
        fontName = baseFont.fontName;
        fontProgram = baseFont.fontProgram;
        element = baseFont.element;

        FontDictionary newFontDic = (FontDictionary) baseFont.getFontDictionary().deepClone();
        newFontDic.fontSize = size;
        setFontDictionary(newFontDic);
    }

    /**
     * Resolves the family through the font manager's matcher and, if that fails, tries a fresh
     * matcher with the same family. Next it tries a substitute family, then an empty family name,
     * and throws if all of these fail. The matched file is converted into an in-memory stream and
     * loaded from it.
     */
    public PdfTrueTypeFont(String family, int style, float emSize, boolean embed,
            boolean unicode) {
        super(emSize);

        embedded = embed;
        this.unicode = unicode;
        FontQuery desc = new FontQuery();
        desc.setFamilyName(family);
        FontMatcher request = FontManager.getInstance().getMatcher();

        FontFileResource fd = (FontFileResource) request.match(new FontFormat[]{FontFormats.getDefault()}, desc);
        if (fd == null) {
            desc.setFamilyName(family);
            request = FontManager.getInstance().getMatcher();
            fd = (FontFileResource) request.match(new FontFormat[]{FontFormats.getDefault()}, desc);
        }

        if (fd == null) {
            if (family == null) {
                // A null family becomes a platform-dependent default: a decoded name on Linux,
                // otherwise an empty string.
                family = PsSystem.isLinux() ? StringDecoder.decode("") : "";
            }
            // An empty family with style value 1 is replaced by another decoded name; any other
            // family is retried unchanged.
            desc.setFamilyName(family.equals("") && style == 1 ? MessageDecoder.decode("") : family);
            fd = (FontFileResource) request.match(new FontFormat[]{FontFormats.getDefault()}, desc);

            if (fd == null) {
                desc.setFamilyName("");
                fd = (FontFileResource) request.match(new FontFormat[]{FontFormats.getDefault()}, desc);
            }
            if (fd == null)
                throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        ByteStream ms = new ByteStream();
        TrueTypeFontConverter tti = TrueTypeFontConverter.create(fd, ms);

        // Bit 8 and bit 4 must be applied before loadFromStream, whose applyDecorations adds
        // Strikeout when isEmbedded is true and Underline when isWordWrapped is true.
        if ((style & 8) > 0)
            setEmbedded(true);
        if ((style & 4) > 0)
            setWordWrapped(true);
        // convert fills ms, and loadFromStream then copies it from position 0.
        tti.convert();
        loadFromStream(ms, PdfFontStyle.fromFlags(style));
    }

    public PdfTrueTypeFont(String fontName, FontFamilyInfo fontFamily) {
        this(fontName, FontDescriptor.fromFamily(fontFamily));
    }

    private PdfTrueTypeFont(FontDescriptor font, float emSize, boolean embed,
            boolean trueTypeSimpleFont, FontOwner owner) {
        super((int) emSize, PdfFontStyle.fromFlags(font.getStyle()));
        if (font == null) {
            throw new NullArgumentException("");
        }

        setOwner(owner);
        embedded = embed;
        // The flag is stored in unicode, so passing true makes loadFromName build a UNICODE-mode
        // TrueType program.
        unicode = trueTypeSimpleFont;
        loadFromName(font.getName(), font.getStyle());
    }

    public PdfTrueTypeFont(String family, int style, float emSize) {
        this(family, style, emSize, true, false);
    }

    private PdfTrueTypeFont(String name, FontDescriptor info) {
        super(info.getSize());
        if (name == null) {
            throw new NullPointerException(MessageDecoder.decode(""));
        }
        if (name.length() == 0) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        // Font properties
        embedded = true;
        // load true type font
        loadFont(name, PdfFontStyle.fromFlags(info.getStyle()));
    }

    public PdfTrueTypeFont(String fontName, float size) {
        this(fontName, size, EnumSet.of(PdfFontStyle.Regular));
    }

    /**
     * Releases the dictionary when the object is collected, through the same path as an explicit
     * clearFontDictionary call.
     */
    @Override
    public void finalize() {

        clearFontDictionary();
    }

    public void setFontName(String value) {
        fontName = value;
    }

    /**
     * Widths from the program are in thousandths of an em, hence the 0.001 factor. For example,
     * effective size 12 and a character width of 500 give 500 * 0.012 = 6 points.
     */
    @Override
    public float measureChar(char code, PdfStringFormat format) {
        float width = 0;
        float size = 0;
        size = (getFontDictionary().getEffectiveSize(format)) * 0.001f;

        FontProgram customFont = getFontProgram();
        width = customFont.getCharWidth(code) * size;
        return width;
    }

    public FontFamilyInfo getFontFamily() {
        return FontDescriptor.getFamily(getFontInfo());
    }

    public FontProgram getFontProgram() {
        return fontProgram;
    }

    /**
     * Returns false for null and true for an empty string, because the loop never runs; otherwise
     * it stops at the first character the program cannot encode.
     */
    @Override
    public boolean canEncodeString(String value) {
        if (value == null) {
            return false;
        }
        boolean canEncodeString = true;
        for (int i = 0; i < value.length(); i++) {
            char character = value.charAt(i);
            canEncodeString = canEncodeChar(character);
            if (!canEncodeString) {
                break;
            }
        }
        return canEncodeString;
    }

    /**
     * Runs under fontLock, the same lock cacheFont uses, so registering and removing fonts on the
     * owner do not interleave. The program is only detached when the font cache is enabled and an
     * owner exists. It is disposed, and the stream closed, only once the owner reports no
     * remaining font that uses it. Otherwise only this font's reference is dropped.
     */
    @Override
    public void clearFontDictionary() {
        super.clearFontDictionary();
        if (fontProgram != null) {
            synchronized (fontLock) {
                if (PdfDocument.getEnableFontCache() && getOwner() != null) {
                    getOwner().removeFont(this);
                    //清除相应的字体对象
                    int count = getOwner().getFontCount(this);
                    if (count == 0) {
                        fontProgram.dispose();
                        if (fontStream != null) {
                            fontStream.close();
                            fontStream = null;
                        }
                    }
                    fontProgram = null;
                }
            }
        }
    }

    /**
     * After clearFontDictionary has nulled fontProgram, this call throws NullPointerException.
     */
    public FontDescriptor getFontInfo() {
        return getFontProgram().getFontInfo();
    }

    @Override
    public boolean canEncodeChar(char character) {
        return getFontProgram().canEncodeChar(character);
    }

    public String getFontName() {
        return fontName;
    }

    /**
     * Returns true only when the font's requested style includes bold and the loaded face's own
     * info is not bold.
     */
    @Override
    public boolean isVertical() {
        FontProgram customFont = getFontProgram();
        return getBold() && !customFont.getFaceInfo().isBold();
    }


    public void setFeatureTag(String featureTag) {
        // Does nothing when the cast yields null.
        TrueTypeFontProgram postScript = TypeCaster.cast(fontProgram, TrueTypeFontProgram.class);
        if (postScript != null) {
            postScript.setFeatureTag(featureTag);
        }
    }

    public String getFeatureTag() {
        TrueTypeFontProgram fontTF = TypeCaster.cast(getFontProgram(), TrueTypeFontProgram.class);
        if (fontTF != null) {
            return fontTF.getFeatureTag();
        }
        return null;
    }

    /**
     * For complex-script formats on embedded fonts, the width is summed from mapped glyphs; if
     * glyph mapping fails, it falls back to the program's string width. For example, 2400 units at
     * effective size 10 give 2400 * 0.01 = 24 points before addFormatSpacing adds the format's
     * spacing.
     */
    @Override
    public float measureStringWidth(String text, PdfStringFormat format) {
        float size = (getFontDictionary().getEffectiveSize(format)) * 0.001f;
        FontProgram customFont = null;
        float advanceWidth = 0;
        if (format != null && format.isComplexScript() && isEmbedded2()) {
            float[] aw = new float[1];
            aw[0] = 0;

            boolean canGetGlyph = measureGlyphs(text, aw);
            advanceWidth = aw[0];
            if (!canGetGlyph) {
                customFont = getFontProgram();
                advanceWidth = (float) customFont.getStringWidth(text);
            }
        } else {
            customFont = getFontProgram();
            advanceWidth = (float) customFont.getStringWidth(text);
        }
        float width = advanceWidth * size;
        return addFormatSpacing(text, format, width);
    }

    public void setGlyphOrder(int[] glyphIDs) {
        TrueTypeFontProgram postScript = TypeCaster.cast(fontProgram, TrueTypeFontProgram.class);
        if (postScript != null) {
            postScript.setGlyphOrder(glyphIDs);
        }
    }

    public boolean isEmbedded2() {
        return embedded;
    }

    /**
     * Both the fontName strings and the program's own comparison must match; any other PdfFontBase
     * subclass never matches.
     */
    @Override
    public boolean matchesFont(PdfFontBase font) {
        if (font instanceof PdfTrueTypeFont) {
            PdfTrueTypeFont trueTypefont = TypeCaster.cast(font, PdfTrueTypeFont.class);
            if (fontName.equals(trueTypefont.fontName) && (fontProgram.matchesFont(font))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the requested style includes italic and the loaded face's own info is
     * not italic.
     */
    @Override
    public boolean isCidFont() {
        FontProgram customFont = getFontProgram();
        return getItalic() && !customFont.getFaceInfo().isItalic();
    }

    /**
     * The cast requires a TrueType program, which loadFont and loadFromStream create before
     * calling this.
     */
    private void applyDecorations(EnumSet<PdfFontStyle> style) {

        // Starts from the style flags in the program's style table and adds the requested
        // decorations. For example, table flags with only bold plus a request for Underline yield
        // Bold and Underline.
        int decoration = ((TrueTypeFontProgram) fontProgram)
                .getStyleTable().styleFlags;
        if (style.contains(PdfFontStyle.Underline) || isWordWrapped()) {
            decoration = decoration | PdfFontStyle.Underline.getValue();
        }
        if (style.contains(PdfFontStyle.Strikeout) || isEmbedded()) {
            decoration = decoration | PdfFontStyle.Strikeout.getValue();
        }
        setStyle(PdfFontStyle.fromFlags(PdfFontStyle.toFlags(style) | decoration));
    }

    /**
     * Chooses between two paths depending on the tail of the name. If the tail matches a decoded
     * marker, an installed face is matched by style and converted to a stream. Otherwise the name
     * goes directly to a TrueType program.
     */
    private void loadFont(String fontName, EnumSet<PdfFontStyle> fontStyle) {
        if (fontName == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (fontName.length() == 0) {
            throw new IllegalArgumentException(MessageDecoder.decode(""));
        }
        int lastIndex = fontName.lastIndexOf("");
        // The end index simplifies to fontName.length(), so this compares the whole tail after
        // lastIndex.
        if (fontName.substring(lastIndex + 1, (fontName.length() - lastIndex - 1) + lastIndex + 1).equals(StringDecoder.decode(""))) {
            FontFileResource fd = (FontFileResource) matchFontFace(fontName, fontStyle);
            ByteStream ms = new ByteStream();
            TrueTypeFontConverter tti = TrueTypeFontConverter.create(fd, ms);
            tti.convert();
            loadFromStream(ms, fontStyle);
            return;
        }

        if (!unicode) {
            fontProgram = new TrueTypeFontProgram(fontName, getSize(), FontEncodingMode.SIMPLE, getOwner());
        } else {
            fontProgram = new TrueTypeFontProgram(fontName, getSize(), FontEncodingMode.UNICODE, getOwner());
        }
        applyDecorations(fontStyle);
        // Must come after fontProgram is assigned, because cacheFont either initializes that
        // program or replaces it with a cached one.
        cacheFont(); // apply font program cache (if possible)
    }

    /**
     * Copies the whole source into a new ByteStream and restores the caller's position afterwards,
     * so the caller's stream is left where it was.
     */
    private void loadFromStream(DataStream fontStream, EnumSet<PdfFontStyle> fontStyle) {
        if (fontStream == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }

        if (!fontStream.canRead() || !fontStream.canSeek()) {
            try {
                throw new StreamException(MessageDecoder.decode(""));
            } catch (StreamException e) {
                e.printStackTrace();
            }
        }

        ByteStream inputStream = new ByteStream();
        int bufferSize = (int) fontStream.getLength();
        // The buffer is sized to the full stream length, and the loop keeps reading until read
        // returns zero or less.
        byte[] buf = new byte[bufferSize];
        long oldPosition = fontStream.getPosition();
        fontStream.setPosition(0);
        while (true) {
            int bytes = fontStream.read(buf, 0, bufferSize);
            if (bytes <= 0) {
                break;
            }
            inputStream.write(buf, 0, bytes);
        }
        fontStream.setPosition(oldPosition);
        // Rewinds the copy so the program parses it from the start.
        inputStream.setPosition(0);

        // load TrueType font
        //创建用于嵌入的字体程序
        if (!unicode) {
            fontProgram = new TrueTypeFontProgram(inputStream, getSize(), FontEncodingMode.SIMPLE, getOwner());
        } else {
            fontProgram = new TrueTypeFontProgram(inputStream, getSize(), FontEncodingMode.UNICODE, getOwner());
        }
        applyDecorations(fontStyle);
        cacheFont(); // apply font program cache (if possible)
    }

    /**
     * Unlike loadFont and loadFromStream, this path does not call applyDecorations, so no
     * underline or strikeout flags are merged here.
     */
    private void loadFromName(String family, int style) {
        if (isEmbedded2() && unicode) {
            fontProgram = new TrueTypeFontProgram(family, style, getSize(), FontEncodingMode.UNICODE, getOwner());
        } else if (isEmbedded2() && !unicode) {
            fontProgram = new TrueTypeFontProgram(family, style, getSize(), FontEncodingMode.SIMPLE, getOwner());
        } else {
            // When not embedded, a standard font program is built instead of a TrueType one,
            // whatever unicode says.
            fontProgram = new StandardFontProgram(family, style, getSize(), getOwner());
        }
        cacheFont(); // apply font program cache (if possible)
    }

    /**
     * Takes the font program of another font; PDF/A-1b documents always embed it.
     */
    private void loadFromFont(PdfTrueTypeFont font) {
        if (font == null) {
            throw new NullPointerException(MessageDecoder.decode(""));
        }
        // The conformance check comes first, so the embedded flag it may force decides the branch
        // below.
        if (PdfNewDocument.getConformanceLevel() == PdfConformanceLevel.Pdf_A_1_B) {
            embedded = true;
        }
        if (isEmbedded2()) {
            // Copies the other font's TrueType program; the cast assumes that font holds one.
            fontProgram = new TrueTypeFontProgram(TypeCaster.cast(font.getFontProgram(), TrueTypeFontProgram.class), getOwner());
        } else {
            fontProgram = new StandardFontProgram(font.getFontInfo(), getSize(), getOwner());
        }
        cacheFont(); // apply font program cache (if possible)
    }

    private PdfTrueTypeFont(DataStream fontStream, float emSize, String familyName) {
        super(emSize);
        embedded = true;
        // matchesFont compares this name, so fonts loaded from streams only match ones given the
        // same family name.
        fontName = familyName;
        loadFromStream(fontStream, EnumSet.of(PdfFontStyle.Regular));
    }

    public PdfTrueTypeFont(InputStream inputStream, float size, EnumSet<PdfFontStyle> fontStyle) {
        this(DataStream.fromInputStream(inputStream), size, fontStyle);
    }

    public PdfTrueTypeFont(InputStream inputStream, float size) {
        this(DataStream.fromInputStream(inputStream), size);
    }

    /**
     * if font is already encoded, then it reuses
     */
    private void cacheFont() {
        // The lookup on the owner only happens when the global font cache is enabled and an owner
        // is set.
        synchronized (fontLock) {
            FontCacheEntry encodedFont = null;
            if (PdfDocument.getEnableFontCache() && getOwner() != null) {
                encodedFont = getOwner().findFont(this);
            }
            FontMetricsData metrics;
            // Reuse only applies to simple-encoding fonts. The cached dictionary is deep-cloned
            // and given this font's size, while the program object itself is shared.
            if (encodedFont != null && !unicode) {
                metrics = encodedFont.getMetrics();
                FontDictionary fontDict = (FontDictionary) ((PdfFontBase) encodedFont).getFontDictionary().deepClone();
                fontDict.fontSize = getSize();
                this.setFontDictionary(fontDict);
                fontProgram = ((PdfTrueTypeFont) encodedFont).getFontProgram();
            } else {
                // A Unicode font removes the matching entry from the owner instead of reusing it.
                if (PdfDocument.getEnableFontCache() && unicode && getOwner() != null)
                    getOwner().removeFont(encodedFont);
                // initialize must run before metrics and the dictionary are read from the program.
                fontProgram.initialize();
                metrics = fontProgram.getMetrics();
                setFontDictionary(fontProgram.getFontDictionary());
            }
            // Both branches end here, so metrics are always set from either the cached entry or
            // the freshly initialized program.
            setMetrics(metrics);
        }

    }

    private PdfTrueTypeFont(DataStream fontStream, float emSize) {
        super(emSize);
        embedded = true;
        loadFromStream(fontStream, EnumSet.of(PdfFontStyle.Regular));
    }

    /**
     * match font file, based on font name and font style
     *
     * @param fontName  family name of the font
     * @param fontStyle font style
     * @return the loaded font of the matched face, or null
     */
    private FontResource matchFontFace(String fontName, EnumSet<PdfFontStyle> fontStyle) {

        FontLoader mtr = new FontLoader();
        // All installed faces of the family are scanned. A face whose name has no separator is
        // taken immediately. Otherwise the last face whose name suffix equals the first requested
        // style, ignoring case, wins.
        InstalledFont[] relevantInstalledFonts = FontManager.getInstance().getInstalledFonts()
                .findFamily(fontName).getFonts();
        InstalledFont firstCand = null;
        for (InstalledFont fontCand : relevantInstalledFonts) {
            // Only the first style in the set's iteration order is used, so fontStyle must not be
            // empty.
            PdfFontStyle style = fontStyle.iterator().next();

            int index = fontCand.getFaceName().lastIndexOf("");
            if (index < 0) {
                index = fontCand.getFaceName().lastIndexOf(" ");
            }
            if (index < 0) {
                firstCand = fontCand;
                break;
            } else if (style.getName().equalsIgnoreCase(fontCand.getFaceName().substring(index + 1))) {
                firstCand = fontCand;
            }
        }
        // Without a style match, the first face of the family is used, so the family must have at
        // least one installed face.
        if (firstCand == null)
            firstCand = relevantInstalledFonts[0];
        if (firstCand != null) {
            return mtr.load(firstCand);
        }
        return null;
    }

    private PdfTrueTypeFont(DataStream fontStream, float emSize, EnumSet<PdfFontStyle> fontStyle) {
        super(emSize);
        embedded = true;
        loadFromStream(fontStream, fontStyle);
    }


    /**
     * Sums the advance widths of the glyphs of the text.
     *
     * @param text            the text to measure
     * @param advanceWidthOut array of length 1 that receives the advance width
     * @return whether the glyphs of the text could be determined
     */
    private boolean measureGlyphs(String text, float[] advanceWidthOut) {
        if (text == null)
            throw new NullPointerException("");

        float advancedWidth = 0;
        advanceWidthOut[0] = advancedWidth;

        boolean canDraw = false;
        int[][] unicodes = new int[1][];

        // Fills unicodes[0] with glyph ids; when it returns false, the out value stays 0 and
        // measureStringWidth falls back to the program's string width.
        canDraw = GlyphMapper.tryGetGlyphs(text, this, false, unicodes);
        int[] u = unicodes[0];

        if (canDraw && u != null) {
            // The cast relies on a TrueType program, which the embedded load paths create; the
            // caller only comes here for embedded fonts.
            TrueTypeFontProgram fto = TypeCaster.cast(
                    this.getFontProgram(), TrueTypeFontProgram.class);
            GlyphTable font = fto.getGlyphTable();

            for (int uni : u) {
                // Each id is masked to its low 16 bits, so 0x10041 looks up glyph 0x0041, and
                // empty glyphs add no width.
                Glyph gl = font.getGlyph(uni & 0xffff);
                if (!gl.isEmpty()) {
                    advancedWidth += gl.advanceWidth;
                }
            }
            advanceWidthOut[0] = advancedWidth;
        }

        return canDraw;
    }


}
