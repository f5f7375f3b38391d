/*
 * Holds the text layout options used when drawing strings: horizontal and vertical alignment,
 * indents, character, word and line spacing, wrapping, clipping, direction, sub- or superscript
 * and a scaling factor. Each setter overwrites one field. setParagraphIndent also overwrites the
 * first-line indent, and setScalingFactor is the only setter that validates its input. Copies come
 * from Object.clone.
 */
package com.spire.pdf.graphics;

import com.spire.doc.packages.DeepCloneable;
import com.spire.doc.packages.FormatStrings;

public final class PdfStringFormat implements DeepCloneable, Cloneable {
    private PdfTextAlignment alignment;
    private boolean reversed;
    private boolean noClip;
    private float firstLineIndent;
    private float paragraphIndent;
    private boolean rightToLeft;
    private PdfSubSuperScript subSuperScript;
    private PdfVerticalAlignment lineAlignment;
    private float characterSpacing;
    private float wordSpacing;
    private PdfWordWrapType wordWrap;
    private boolean measureTrailingSpaces;
    private boolean lineLimit;
    private float lineSpacing;
    private float scalingFactor;

    /**
     * Fields not set here keep Java defaults: zero indents and spacings, and false for reversed,
     * noClip, rightToLeft and measureTrailingSpaces.
     */
    public PdfStringFormat() {
        this.alignment = PdfTextAlignment.Left;
        this.subSuperScript = PdfSubSuperScript.None;
        this.lineAlignment = PdfVerticalAlignment.Top;
        this.scalingFactor = 100.0F;
        this.lineLimit = true;
        this.wordWrap = PdfWordWrapType.Word;
    }

    private void setReversed(boolean value) {
        this.reversed = value;
    }

    /**
     * Object.clone copies every field value into the new instance, so later setter calls on either
     * object do not affect the other.
     */
    @Override
    public Object deepClone() {
        PdfStringFormat format = (PdfStringFormat) this.cloneChecked();
        return format;
    }

    public PdfStringFormat(String fontFamily) {
        this();
    }

    public float getScalingFactor() {
        return this.scalingFactor;
    }

    public void setAlignment(PdfTextAlignment value) {
        this.alignment = value;
    }

    public void setCharacterSpacing(float value) {
        this.characterSpacing = value;
    }

    public void setFirstLineIndent(float value) {
        this.firstLineIndent = value;
    }

    public void setLineAlignment(PdfVerticalAlignment value) {
        this.lineAlignment = value;
    }

    public void setLineLimit(boolean value) {
        this.lineLimit = value;
    }

    public void setLineSpacing(float value) {
        this.lineSpacing = value;
    }

    public void setMeasureTrailingSpaces(boolean value) {
        this.measureTrailingSpaces = value;
    }

    public void setNoClip(boolean value) {
        this.noClip = value;
    }

    /**
     * Both indents receive the same value, so a distinct first-line indent must be set after this
     * call. For example, setParagraphIndent(10) followed by setFirstLineIndent(20) leaves 10 and
     * 20, but the reverse order leaves 10 and 10.
     */
    public void setParagraphIndent(float value) {
        this.paragraphIndent = value;
        this.setFirstLineIndent(value);
    }

    /**
     * Narrows the double to float, then applies the float overload's rule of also setting the
     * first-line indent.
     */
    public void setParagraphIndent(double value) {
        this.setParagraphIndent((float)value);
    }

    public void setRightToLeft(boolean value) {
        this.rightToLeft = value;
    }

    public void setSubSuperScript(PdfSubSuperScript value) {
        this.subSuperScript = value;
    }

    public void setWordSpacing(float value) {
        this.wordSpacing = value;
    }

    public void setWordWrap(PdfWordWrapType value) {
        this.wordWrap = value;
    }

    public boolean isReversed() {
        return this.reversed;
    }

    public boolean isRightToLeft() {
        return this.rightToLeft;
    }

    public float getFirstLineIndent() {
        return this.firstLineIndent;
    }

    public PdfSubSuperScript getSubSuperScript() {
        return this.subSuperScript;
    }

    public boolean isMeasureTrailingSpaces() {
        return this.measureTrailingSpaces;
    }

    public float getCharacterSpacing() {
        return this.characterSpacing;
    }

    public boolean isNoClip() {
        return this.noClip;
    }

    public PdfTextAlignment getAlignment() {
        return this.alignment;
    }

    public PdfWordWrapType getWordWrap() {
        return this.wordWrap;
    }

    public Object cloneChecked() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isLineLimit() {
        return this.lineLimit;
    }

    public float getLineSpacing() {
        return this.lineSpacing;
    }

    /**
     * Only strictly positive values are accepted; for example, 0 and -1 throw
     * IllegalArgumentException, while 0.5 is stored.
     */
    public void setScalingFactor(float value) {
        if (value <= 0.0F) {
            throw new IllegalArgumentException(FormatStrings.decode(""));
        } else {
            this.scalingFactor = value;
        }
    }

    public float getParagraphIndent() {
        return this.paragraphIndent;
    }

    public float getWordSpacing() {
        return this.wordSpacing;
    }

    public PdfVerticalAlignment getLineAlignment() {
        return this.lineAlignment;
    }

    /**
     * Chains to the no-argument constructor so all other defaults are applied before the alignment
     * is overridden.
     */
    public PdfStringFormat(PdfTextAlignment alignment) {
        this();
        this.alignment = alignment;
    }

    /**
     * Keeps the default settings and the given horizontal alignment, then replaces the default top
     * vertical alignment.
     */
    public PdfStringFormat(PdfTextAlignment alignment, PdfVerticalAlignment lineAlignment) {
        this(alignment);
        this.lineAlignment = lineAlignment;
    }

}
