/*
 * Extracts a page's text by writing its layer content to a buffer, parsing that into text chunks
 * and walking them in order. Each chunk's normalized text is classified by the static matcher.
 * Class 2 switches the font decoder using the page resources, classes 0 and 1 start a new line
 * when the integer part of Y changes, and classes 3 to 6 decode the text with the current decoder
 * and append it. The decoder is state shared between chunks, so text chunks depend on an earlier
 * font-selecting chunk.
 */
package com.spire.pdf.exporting.text;

import com.spire.doc.packages.StringAppender;
import com.spire.doc.packages.PageResources;
import com.spire.doc.packages.FontDecoder;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.ResourceDictionary;
import com.spire.doc.packages.ContentParser;
import com.spire.doc.packages.DateUtils;
import com.spire.doc.packages.ByteStream;
import com.spire.doc.packages.TextChunk;
import com.spire.doc.packages.BulletFontMatcher;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.PdfFontObject;
import com.spire.pdf.PdfPageBase;

public class SimpleTextExtractionStrategy {
    private static final BulletFontMatcher delimiters = new BulletFontMatcher("", "", "", "", "", "'", "\"");
    /**
     * Set by selectFont and never reset by extractText, so it carries over between chunks and
     * between calls on the same instance.
     */
    private FontDecoder decoder = null;

    /**
     * A first parameter such as "/F1" gives the resource key "F1" once its slashes are removed.
     * Without a slash, or without a matching resource, the current decoder stays as it is.
     */
    private void selectFont(String[] params, PdfPageBase page) {
        ResourceDictionary pageResources = PageResources.getInstance().getResources(page);
        if ((params.length > 0) && (params[0].contains("/"))) {
            String id = params[0].replace("/", "");
            if ((pageResources != null) && (pageResources.containsKey(id))) {
                PdfFontObject fontData = TypeCaster.cast(pageResources.get(id), PdfFontObject.class);
                this.decoder = new FontDecoder(page.getDocument().getFontCache(), fontData.getFontData());
            }
        }
    }

    public String extractText(PdfPageBase page) {
        StringBuilder output = new StringBuilder();
        char[] delimeters = new char[0];
        ByteStream ms = new ByteStream();
        Iterable textChunks;
        try {
            page.getPageLayers().writeContent(ms);
            ms.seek(0L);

            textChunks = new ContentParser(ms.toByteArray()).parse();
        } finally {
            ms.close();
        }
        float currentYCor = 0.0F;
        for (TextChunk chunk : (Iterable<TextChunk>) textChunks) {
            String text = chunk.getText();
            String[] localArgs = chunk.getParams();

            // remove all delimeters from text
            for (int i = 0; i < delimeters.length; ++i) {
                char delim = delimeters[i];
                if (text.contains(Character.toString(delim))) {
                    text = text.replace(Character.toString(delim), "");
                }
            }
            switch (delimiters.classify(StringUtil.normalize(text))) {
                case 2: {
                    selectFont(localArgs, page);
                    break;
                }
                case 0:
                case 1: {
                    // Compares integer parts as strings. For example, with localArgs[1] "712.35"
                    // and currentYCor 0.0, "712" differs from "0", so a CRLF is appended and
                    // currentYCor becomes 712.35. A later "712.9" also gives "712", so no break is
                    // added. This case reads a second parameter.
                    String[] location = StringUtil.split(localArgs[1].toString(), '.');
                    // location[0] is int part in float, so comparing local Y cors for word wrapping
                    if (!StringUtil.isEqual(location[0], StringUtil.split(currentYCor+"", '.')[0])) {
                        StringAppender.append(output, "\r\n");
                        currentYCor = DateUtils.toFloat(localArgs[1]);
                    }
                    break;
                }
                case 3:
                case 5:
                case 4:
                case 6: {
                    // The parameters are joined with no separator to form the matrix string that
                    // convert receives.
                    String lastMatrix = StringUtil.join("", localArgs);
                    float[] xCor = {0};
                    float[] yCor = {0};
                    // xCor and yCor are one-element arrays that convert fills as out-parameters.
                    String decodedText = this.decoder.convert(text, lastMatrix, xCor, yCor);
                    float height = xCor[0];
                    float width = yCor[0];
                    StringAppender.append(output, this.decoder.render(decodedText, "", false, false));
                }
            }
        }
        return output.toString();
    }
}
