/*
 * Tracks one font used on a page and swaps it for another font in that page's font resources. The
 * constructor records the font's name, size and style, and sorts it as standard, plain TrueType or
 * embedded TrueType. replace first rebuilds a TrueType replacement from its descriptor, feature
 * tag or raw font data. It then stores the new font under the old resource name, which is found by
 * matching each resource font's BaseFont against this font. Last, it rewrites the size operand in
 * the page's content streams.
 */
package com.spire.pdf.graphics.fonts;

import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.ContentParser;
import com.spire.doc.packages.ContentRecord;
import com.spire.doc.packages.ContentWriter;
import com.spire.doc.packages.FontDescriptor;
import com.spire.doc.packages.FontProgram;
import com.spire.doc.packages.FontType;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfException;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfResources;
import com.spire.doc.packages.PdfStream;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TrueTypeFontProgram;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.KeyValuePair;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.exporting.xps.schema.SignatureDefinitionType;
import com.spire.pdf.graphics.PdfFont;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfFontStyle;
import com.spire.pdf.graphics.PdfTrueTypeFont;

import java.util.EnumSet;
import java.util.Iterator;

public class PdfUsedFont {
    public PdfUsedFont(PdfFontBase font,PdfPageWidget page) {
        this.init(font,page);
    }
    /**
     * Any font that is neither a PdfFont nor a PdfTrueTypeFont is classed as embedded TrueType.
     */
    private void init(PdfFontBase used, PdfPageWidget page) {
        this.pageWidget = page;
        this.fontBase = used;
        this.fontName = used.getName();
        this.size = used.getSize();
        this.style = used.getStyle();
        if (used instanceof PdfFont)
        	this.fontType = FontType.Standard;
        else if (used instanceof PdfTrueTypeFont) {
        	if (!(TypeCaster.cast(used, PdfTrueTypeFont.class)).isEmbedded2())
        		this.fontType = FontType.TrueType;
        	else
        		this.fontType = FontType.TrueTypeEmbedded;
        } else
        	this.fontType = FontType.TrueTypeEmbedded;
    }
    // Rewrites the size operand of every content record that references the given font resource
    private void updateFontSize(float sz,PdfName resname) throws Exception {
        // Content operands carry a leading slash, so the name gets one before comparing; for
        // example, resource F1 is matched as /F1.
        String referenceName = ("/" + resname.getValue());
        // Only entries held by reference are rewritten; direct objects in the contents array are
        // skipped.
        for (PdfPrimitive postOP : pageWidget.getContents().getElements()) {
            if(postOP instanceof PdfReferenceHolder){
                PdfStream content = TypeCaster.cast(TypeCaster.cast(postOP, PdfReferenceHolder.class).getObject(), PdfStream.class);
                PdfStream newcontent = new PdfStream();
                ContentWriter resWriter = new ContentWriter(newcontent);
                // The stream is decompressed first so that its raw bytes can be parsed into
                // records.
                content.decompress();
                ContentParser resParser = new ContentParser(content.getInternalStream().toArray());
                for (ContentRecord token2 : (Iterable<ContentRecord>) resParser.readRecords()) {
                    if ("".equals(token2.getOperator())) {
                        if (StringUtil.areEqual(token2.getOperands()[0], referenceName)) {
                            // Operand index 1 takes the size as text; for example, a new size of
                            // 12 becomes "12.0" through float concatenation.
                            token2.getOperands()[1] = (""+sz);
                        }
                        // Every record is copied to the new stream, changed or not, so no drawing
                        // operations are lost and their order stays the same.
                        resWriter.write(token2);
                    } else {
                        resWriter.write(token2);
                    }
                }
                // The old stream is cleared and refilled rather than replaced, so the same
                // referenced object now holds the rebuilt content.
                content.clear();
                content.write(newcontent.getData());
            }
        }
    }
    private void logUnsupportedType() {
        // The exception is caught at once, so an embedded font only logs a stack trace and the
        // replacement still goes ahead.
        if (this.getType() == FontType.TrueTypeEmbedded)
            try {
                throw new PdfException(SignatureDefinitionType.decryptString(""));
            } catch (PdfException ex) {
                ex.printStackTrace();
            }
    }
    private String findResourceName() throws Exception {
        Iterator fontEntries = pageWidget.getResources().getFonts().iterator();
        while (true) {
            if (fontEntries.hasNext()) {
                KeyValuePair pair = (KeyValuePair) fontEntries.next();
                // The key of each entry is the font dictionary and the value is its resource name.
                // BaseFont is trimmed of '/' so it can be compared with the plain font name.
                String name = TypeCaster.cast(pair.getKey(), PdfDictionary.class).get("BaseFont").toString();
                name = StringUtil.trim(name, '/');
                // A match on either this font's name or its base font's resource name is enough.
                if (!StringUtil.areEqual(name, this.getName()))
                    if (!StringUtil.areEqual(name, this.getFontBase().getResourceName()))
                        continue;
                String resourceName = ((PdfName) pair.getValue()).toString();
                return StringUtil.trim(resourceName, '/');
            }
            // An empty string means that no resource font matched.
            return "";
        }
    }
    private PdfPageWidget pageWidget;
    private String fontName;

    public String getName() {
        return this.fontName;
    }

    private float size;

    public float getSize() {
        return this.size;
    }

    private EnumSet<PdfFontStyle> style;

    public EnumSet<PdfFontStyle> getStyle()
    {return this.style;}

    private FontType fontType;

    public FontType getType() {
        return this.fontType;
    }

    private PdfFontBase fontBase;

    private String resourceName;

    /**
     * The new font keeps the old resource name, so content streams need no name changes, only new
     * size operands.
     */
    public void replace(PdfFontBase newFont) throws Exception {
        this.logUnsupportedType();
        PdfResources res = pageWidget.getResources();
        if (newFont instanceof PdfTrueTypeFont) {
            FontDescriptor fontdescript = TypeCaster.cast(newFont, PdfTrueTypeFont.class).getFontInfo();
            String fontname = TypeCaster.cast(newFont, PdfTrueTypeFont.class).getFeatureTag();
            // The feature tag is used only when there is no descriptor, and a descriptor takes
            // priority. Otherwise the raw TrueType data stream is reloaded if it exists; if none
            // of these apply, the passed font is used as it is.
            if (fontdescript == null && fontname != null)
                newFont = new PdfTrueTypeFont(fontname, newFont.getSize(), true);
            else if (fontdescript != null)
                newFont = PdfTrueTypeFont.fromFontFlags(fontdescript, true, true, null);
             else {
                FontProgram newFontProgram = TypeCaster.cast(newFont, PdfTrueTypeFont.class).getFontProgram();
                if (newFontProgram instanceof TrueTypeFontProgram) {
                    TrueTypeFontProgram ft = TypeCaster.cast(newFontProgram, TrueTypeFontProgram.class);
                    if (ft.getFontData() != null) {
                        ByteStream stream = ft.getFontData().getReader().getBaseStream();
                        if (stream != null)
                            newFont = PdfTrueTypeFont.fromStream(stream, ft.getSize());
                    }
                }
            }
        }
        if (res != null && newFont != null) {
            PdfName resName = res.getName(this.getResourceName());
            // The old entry is removed first, so the reused name then refers only to the new font.
            res.remove(resName.getValue());
            res.add(newFont, resName);
            this.updateFontSize(newFont.getSize(), resName);
        }
    }
    public PdfFontBase getFontBase() {
        return this.fontBase;
    }
    /**
     * The field is filled on the first call, but the returned value comes from a new scan of the
     * resources on every call.
     */
    public String getResourceName() throws Exception
    {

        if (this.resourceName == null)
            this.resourceName = this.findResourceName();

        return this.findResourceName();
    }
}
