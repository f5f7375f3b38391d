/*
 * Models a PDF free-text annotation: setters hold its intent, line ending, colours, font, opacity,
 * markup text, rectangle differences and callout points, and fillDictionary turns them into
 * dictionary entries once the base class has written its own. Callout points are kept in page
 * space and converted to PDF coordinates only at write time. Missing values are filled in while
 * writing and stored back into the object: the markup text, a Helvetica 12 font, and a Regular
 * style on an empty style set. Later getters therefore see these defaults.
 */
package com.spire.pdf.annotations;

import android.graphics.PointF;
import android.graphics.RectF;

import com.spire.doc.packages.AnnotationDefaults;
import com.spire.doc.packages.ColorConverter;
import com.spire.doc.packages.ColorValue;
import com.spire.doc.packages.PdfArrayValue;
import com.spire.doc.packages.PdfNameValue;
import com.spire.doc.packages.PdfNumberValue;
import com.spire.doc.packages.PdfStringValue;
import com.spire.doc.packages.PointValue;
import com.spire.doc.packages.RectangleValue;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.StringUtil;
import com.spire.pdf.PdfConvertOptions;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.graphics.PdfFont;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfFontFamily;
import com.spire.pdf.graphics.PdfFontStyle;
import com.spire.pdf.graphics.PdfRGBColor;

public class PdfFreeTextAnnotation extends PdfAnnotation {
    /**
     * The intent and line ending defaults are written as PDF names from their getName values in
     * fillDictionary.
     */
    private PdfAnnotationIntent annotationIntent = PdfAnnotationIntent.FreeTextCallout;
    private PdfLineEndingStyle lineEndingStyle = PdfLineEndingStyle.Square;
    private PdfRGBColor borderColor = new PdfRGBColor();
    private PdfFontBase font;
    /**
     * The setter keeps this within 0 to 1 inclusive, and fillDictionary writes it as a float
     * entry.
     */
    private float opacity = 0.9f;
    private String markupText;
    private PdfRGBColor textMarkupColor = new PdfRGBColor();
    /**
     * This holds four entries or is null. The setter throws on any other length and ignores null,
     * so a value once set cannot be cleared through setRectangleDifferences.
     */
    private float[] rectangleDifferences;
    private static final String FREE_TEXT_SUBTYPE = "FreeText";
    /**
     * These points are in page coordinates. Only arrays of two or three points reach the
     * dictionary.
     */
    private PointValue[] innerCalloutLines;
    private AnnotationDefaults defaultSettings = new AnnotationDefaults();

    private PdfFreeTextAnnotation() {
    }

    /**
     * The array is written as stored, and nothing is written when it is null.
     */
    private void writeRectangleDifferences() {
        if (rectangleDifferences != null) {
            // The check may throw on a wrong length; its result does not stop the write.
            isRectangleWithinPage(rectangleDifferences);
            getDictionary().setProperty("", new PdfArrayValue(rectangleDifferences));
        }
    }

    /**
     * Returns false only for null and true for exactly four entries; any other length throws
     * instead of returning.
     */
    private boolean isValidRectangleDifferences(float[] rectangleDifferences) {
        boolean result = false;
        if (rectangleDifferences != null) {
            if (rectangleDifferences.length == 4) {
                result = true;
            } else {
                throw new IllegalArgumentException(PdfConvertOptions.decodeString(""));
            }
        }
        return result;
    }

    /**
     * Nothing is written when there are no points, no page, or a point count other than 2 or 3.
     * For example, three points become a flat array of six numbers: x1, y1, x2, y2, x3, y3.
     */
    private void writeCalloutLines() {
        if (this.innerCalloutLines == null)
            return;

        if (getPage() != null) {
            // For widget pages, the section's page size is set from the page's size before any
            // point is converted, so the conversion sees that size.
            if (getPage() instanceof PdfPageWidget)
                getPage().getSection().getPageSettings().setSize(getPage().getSize());
            if (this.innerCalloutLines.length == 2 || this.innerCalloutLines.length == 3) {
                PdfArrayValue array = new PdfArrayValue();
                PointF p = new PointF();
                for (int i = 0; i < this.innerCalloutLines.length; i++) {
                    p = this.getPage().getSection().pointToPdf(this.getPage(), PointValue.toPointF(this.innerCalloutLines[i].getValue()));
                    array.add(new PdfNumberValue(p.x));
                    array.add(new PdfNumberValue(p.y));
                }
                getDictionary().setProperty(PdfConvertOptions.decodeString(""), array);
            }
        }
    }

    public PointF[] getCalloutLines() {
        return PointValue.toPoints(this.innerCalloutLines);
    }

    public void setCalloutLines(PointF[] value) {
        setInnerCalloutLines(PointValue.fromPoints(value));
    }

    private void setInnerCalloutLines(PointValue[] value) {
        innerCalloutLines = value;
    }

    /**
     * Returns true when all four values are non-negative and both sums fit the annotation's own
     * size from getSize. With a width of 200, {10, 0, 190, 5} passes because 10 + 190 = 200 is not
     * greater than 200, while {20, 0, 190, 5} fails with a sum of 210. Null gives false, and a
     * wrong length throws.
     */
    private boolean isRectangleWithinPage(float[] value) {
        boolean result = false;
        if (value != null) {
            if (value.length == 4) {
                result = true;
                for (int i = 0; i < value.length; i++) {
                    if (value[i] < 0) {
                        result = false;
                        break;
                    }
                }
                if (result && value[0] + value[2] > this.getSize().getWidth())
                    result = false;
                if (result && value[1] + value[3] > this.getSize().getHeight())
                    result = false;
            } else {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
        }
        return result;
    }

    @Override
    public void beforeSave() {
        super.beforeSave();
    }

    /**
     * The base entries are written first, then the callout lines and rectangle differences, then
     * the free-text specific entries.
     */
    @Override
    public void fillDictionary() {
        super.fillDictionary();

        writeCalloutLines();
        writeRectangleDifferences();

        getDictionary().setProperty("Subtype", new PdfNameValue(FREE_TEXT_SUBTYPE));
        PdfArrayValue color1 = new PdfArrayValue();
        // Each channel is masked with 0xff to drop byte sign extension and then divided by 255, so
        // 128 becomes about 0.502. An empty colour still writes an empty array.
        if (!getColor().isEmpty()) {
            float r = ((float) (getColor().getR() & 0xff) / 0xff);
            float g = ((float) (getColor().getG() & 0xff) / 0xff);
            float b = ((float) (getColor().getB() & 0xff) / 0xff);
            color1.insert(0, new PdfNumberValue(r));
            color1.insert(1, new PdfNumberValue(g));
            color1.insert(2, new PdfNumberValue(b));
        }
        getDictionary().setProperty("", color1);
        getDictionary().setFloat("", this.opacity);
        // The fallback runs from the stored markup text to getText to a fixed placeholder. The
        // result is kept in the field, so getMarkupText returns it after saving.
        if (markupText == null)
            if ((markupText = this.getText()) == null)
                markupText = "Free text annotation";
        getDictionary().setProperty("Contents", new PdfStringValue(markupText, "Auto"));
        getDictionary().setProperty("", new PdfNameValue(this.annotationIntent.getName()));
        getDictionary().setProperty("", new PdfNameValue(this.lineEndingStyle.getName()));
        // The text colour used by both formatted strings below comes from textMarkupColor, not
        // from the annotation colour.
        ColorValue fontColor = ColorValue.fromRgb(this.textMarkupColor.getR() & 0xff, this.textMarkupColor.getG() & 0xff, this.textMarkupColor.getB() & 0xff);
        if (this.getFont() == null) {
            // This assigns the field directly, so it does not go through setFont.
            font = new PdfFont(PdfFontFamily.Helvetica, 12f);
        }
        // The string is formatted from the font name, the size and the colour string, in that
        // order.
        getDictionary().setProperty("", new PdfStringValue(StringUtil.format(PdfConvertOptions.decodeString(""), this.getFont().getName(), this.getFont().getSize(), ColorConverter.toColorString(fontColor)), "Auto"));
        // The border colour channels are scaled to the 0 to 1 range the same way as the annotation
        // colour.
        String borderColorString = StringUtil.format(StringDecoder.decode(""), ((float) (this.borderColor.getR() & 0xff) / 0xff), ((float) (this.borderColor.getG() & 0xff) / 0xff), ((float) (this.borderColor.getB() & 0xff) / 0xff));
        getDictionary().setProperty("", new PdfStringValue(borderColorString, "Auto"));
        // This adds to the font's own style collection, so the change outlives this call.
        if (this.getFont().getStyle().size() == 0)
            this.getFont().getStyle().add(PdfFontStyle.Regular);
        String style = "";
        // Only the first element of the style collection picks the template. With several styles,
        // which one wins depends on that collection's iteration order.
        PdfFontStyle fontStyle = (PdfFontStyle) this.getFont().getStyle().toArray()[0];
        if ("Bold".equals(fontStyle.getName()))
            style = PdfConvertOptions.decodeString("");
        else if ("Italic".equals(fontStyle.getName()))
            style = StringDecoder.decode("");
        else if ("Underline".equals(fontStyle.getName()))
            style = PdfConvertOptions.decodeString("");
        else if (StringDecoder.decode("").equals(fontStyle.getName()))
            style = PdfConvertOptions.decodeString("");
        else
            style = StringDecoder.decode("");
        // Every template chosen above is filled with the size, colour string, font name and markup
        // text, in that order.
        String appearanceAsString = StringUtil.format(style,
                this.getFont().getSize(), ColorConverter.toColorString(fontColor),
                this.getFont().getName(), markupText);
        getDictionary().setProperty("", new PdfStringValue(appearanceAsString, "Auto"));
    }

    public PdfAnnotationIntent getAnnotationIntent() {
        return annotationIntent;
    }

    public void setAnnotationIntent(PdfAnnotationIntent value) {
        annotationIntent = value;
    }

    public PdfRGBColor getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(PdfRGBColor value) {
        borderColor = value;
    }

    public PdfFontBase getFont() {
        return font;
    }

    /**
     * Null is rejected here, although fillDictionary can still supply a default font when the
     * field was never set.
     */
    public void setFont(PdfFontBase value) {
        if (value == null)
            throw new NullPointerException("Font");
        font = value;
    }

    public PdfLineEndingStyle getLineEndingStyle() {
        return lineEndingStyle;
    }

    public void setLineEndingStyle(PdfLineEndingStyle value) {
        lineEndingStyle = value;
    }

    public String getMarkupText() {
        return markupText;
    }

    public void setMarkupText(String value) {
        markupText = value;
    }

    public float getOpacity() {
        return opacity;
    }

    /**
     * Both bounds are inclusive: 1.0 is accepted and 1.01 throws.
     */
    public void setOpacity(float value) {
        if (value < 0 || value > 1)
            throw new IllegalArgumentException(StringDecoder.decode(""));
        opacity = value;
    }

    public float[] getRectangleDifferences() {
        return rectangleDifferences;
    }

    public void setRectangleDifferences(float[] value) {
        // Null leaves the current value unchanged, and a length other than four throws from the
        // validator.
        if (isValidRectangleDifferences(value))
            rectangleDifferences = value;
    }

    public PdfRGBColor getTextMarkupColor() {
        return textMarkupColor;
    }

    public void setTextMarkupColor(PdfRGBColor value) {
        textMarkupColor = value;
    }

    public PointValue[] getInnerCalloutLines() {
        return innerCalloutLines;
    }


    /**
     * The RectF is converted to the base class's rectangle type before construction.
     */
    public PdfFreeTextAnnotation(RectF value) {
        this(RectangleValue.fromRectF(value));
    }

    private PdfFreeTextAnnotation(RectangleValue element) {
        super(element);
        // The base beforeSave runs once at construction, separately from the beforeSave called
        // during saving.
        super.beforeSave();
    }
}
