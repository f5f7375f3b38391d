package com.spire.pdf.annotations;

import android.graphics.RectF;

import com.spire.doc.packages.sprbyf;
import com.spire.doc.packages.sprciv;
import com.spire.doc.packages.sprgcg;
import com.spire.doc.packages.spriuf;
import com.spire.doc.packages.spriyf;
import com.spire.pdf.graphics.PdfRGBColor;

/**
 * Class which represents line annotation.
 */
public class PdfLineAnnotation extends PdfAnnotation {

    private LineBorder lineBorder;
    private PdfRGBColor backColor;
    private PdfRGBColor innerLineColor;
    //Line's end points
    public spriuf linePoints;
    private int leaderLineExtension;
    private int leaderLineLength;
    private PdfLineEndingStyle beginLineEnding;
    private PdfLineEndingStyle endLineEnding;
    private PdfLineIntent lineIntent;
    //Line's caption type
    public PdfLineCaptionType captionType;
    public spriuf lineEndingArray;
    private boolean lineCaptionEnabled;

    /**
     * Initializes a new instance of the PdfLineAnnotation class with specified line points.
     *
     * @param linePoints line's end points.
     */
    public PdfLineAnnotation(int[] linePoints) {
        lineBorder = new LineBorder();
        innerLineColor = new PdfRGBColor();
        leaderLineExtension = 0;
        leaderLineLength = 0;
        lineIntent = PdfLineIntent.Line_Arrow;
        captionType = PdfLineCaptionType.Inline;
        this.linePoints = new spriuf(linePoints);
    }

    /**
     * Initializes a new instance of the PdfLineAnnotation class with specified line points and text.
     *
     * @param linePoints line's end points.
     * @param text       text annotation.
     */
    public PdfLineAnnotation(int[] linePoints, String text) {
        lineBorder = new LineBorder();
        innerLineColor = new PdfRGBColor();
        leaderLineExtension = 0;
        leaderLineLength = 0;
        lineIntent = PdfLineIntent.Line_Arrow;
        captionType = PdfLineCaptionType.Inline;
        this.linePoints = new spriuf(linePoints);
        setText(text);
    }


    /**
     * Initializes a new instance of the PdfLineAnnotation class.
     */
    public PdfLineAnnotation(RectF bounds) {
        this(sprciv.spr___8383(bounds));
    }

    /**
     * Initializes a new instance of the PdfLineAnnotation class.
     *
     * @param bounds Bounds of the annotation.
     */
    private PdfLineAnnotation(sprciv bounds) {
        super(bounds);
        lineBorder = new LineBorder();
        innerLineColor = new PdfRGBColor();
        leaderLineExtension = 0;
        leaderLineLength = 0;
        lineIntent = PdfLineIntent.Line_Arrow;
        captionType = PdfLineCaptionType.Inline;
    }

    /**
     * Get back color of the line annotation.
     *
     * @return Back color of the line annotation.
     */
    public PdfRGBColor getBackColor() {
        return backColor;
    }

    /**
     * Get the start point line ending style of a line.
     *
     * @return The start point line ending style of a line.
     */
    public PdfLineEndingStyle getBeginLineStyle() {
        return beginLineEnding;
    }

    /**
     * Get how the caption of line should be shown relative to the line.
     *
     * @return caption type.
     */
    public PdfLineCaptionType getCaptionType() {
        return captionType;
    }

    /**
     * Get the end point line ending style of a line.
     *
     * @return The end point line ending style of a line.
     */
    public PdfLineEndingStyle getEndLineStyle() {
        return endLineEnding;
    }

    /**
     * Gets the length of leader lines in default user space
     * that extend from each end point of the line in a direction perpendicular to the line itself
     *
     * @return Length of leader lines in default user space.
     */
    public int getLeaderLine() {
        return leaderLineLength;
    }

    /**
     * Gets the length of leader line in default user space.
     * that extend from the line proper 180 degrees from the leader lines.
     *
     * @return Length of leader line in default user space.
     */
    public int getLeaderLineExt() {
        return leaderLineExtension;
    }

    /**
     * Get whether line caption would be shown or not.
     *
     * @return True if line caption shown, otherwise false.
     */
    public boolean getLineCaption() {
        return lineCaptionEnabled;
    }

    /**
     * Get intent of the line annotation.
     *
     * @return Intent to determine the line annotation to be measureLine or Line dimensioning.
     */
    public PdfLineIntent getLineIntent() {
        return lineIntent;
    }

    /**
     * Gets the borders of line annotation.
     *
     * @return Border of line annotation.
     */
    public LineBorder getlineBorder() {
        return lineBorder;
    }

    /**
     * Set back color of the line annotation.
     *
     * @param value Back color of the line annotation.
     */
    public void setBackColor(PdfRGBColor value) {
        backColor = value;
    }


    /**
     * Sets the start point line ending style of a line.
     *
     * @param value The start point line ending style.
     */
    public void setBeginLineStyle(PdfLineEndingStyle value) {
        if (beginLineEnding != value) {
            beginLineEnding = value;
        }
    }

    /**
     * Set how the caption of line should be shown relative to the line.
     *
     * @param value Caption type.
     */
    public void setCaptionType(PdfLineCaptionType value) {
        captionType = value;
    }

    /**
     * Set the end point line ending style of a line.
     *
     * @param value The end point line ending style.
     */
    public void setEndLineStyle(PdfLineEndingStyle value) {
        if (endLineEnding != value) {
            endLineEnding = value;
        }
    }

    /**
     * Set interior color of the annotation.
     *
     * @param value Interior color.
     */
    public void setInnerLineColor(PdfRGBColor value) {
        innerLineColor = value;
    }

    /**
     * Sets the length of leader lines in default user space
     * that extend from each end point of the line in a direction perpendicular to the line itself.
     * Only applied when the leader line extension is not zero.
     *
     * @param value Length of leader lines in default user space.
     */
    public void setLeaderLine(int value) {
        if (leaderLineExtension != 0) {
            leaderLineLength = value;
        }
    }

    /**
     * Sets the length of leader line in default user space.
     * that extend from the line proper 180 degrees from the leader lines.
     *
     * @param value Length of leader line in default user space.
     */
    public void setLeaderLineExt(int value) {
        leaderLineExtension = value;
    }

    /**
     * Set whether line caption would be shown or not.
     *
     * @param value True if line caption shown, otherwise false.
     */
    public void setLineCaption(boolean value) {
        lineCaptionEnabled = value;
    }

    /**
     * Set intent of the line annotation.
     *
     * @param value Intent to determine the line annotation to be measureLine or Line dimensioning.
     */
    public void setLineIntent(PdfLineIntent value) {
        lineIntent = value;
    }

    /**
     * Sets the borders of line annotation.
     *
     * @param value Border of line annotation.
     */
    public void setlineBorder(LineBorder value) {
        lineBorder = value;
    }

    /**
     * Set line subtype.
     */
    @Override
    public void setLineSubtype() {
        super.setLineSubtype();
        this.getDictionary().spr___7342("Subtype", new spriyf("Line"));
    }

    public PdfRGBColor getInnerLineColor() {

        return innerLineColor;
    }

    @Override
    public void updateDictionary() {
        super.updateDictionary();

        // Line's end line points.
        lineEndingArray = new spriuf();
        lineEndingArray.spr___19372(0, new spriyf(getBeginLineStyle().getName()));
        lineEndingArray.spr___19372(1, new spriyf(getEndLineStyle().getName()));
        this.getDictionary().spr___7342("", lineEndingArray);

        // Line points
        this.getDictionary().spr___7342("", linePoints);

        // Border
        this.getDictionary().spr___7369("", lineBorder);

        // Inner line color
        float r = (float) (getInnerLineColor().getR() & 0xFF) / 255;
        float G = (float) (getInnerLineColor().getG() & 0xFF) / 255;
        float b = (float) (getInnerLineColor().getB() & 0xFF) / 255;

        spriuf rgbuf = new spriuf();
        rgbuf.spr___19372(0, new sprgcg(r));
        rgbuf.spr___19372(1, new sprgcg(G));
        rgbuf.spr___19372(2, new sprgcg(b));
        this.getDictionary().spr___7342("", rgbuf);

        // Back color
        spriuf colourRGB = new spriuf();
        colourRGB.spr___19372(0, new sprgcg((float) (backColor.getR() & 0xFF) / 255));
        colourRGB.spr___19372(1, new sprgcg((float) (backColor.getG() & 0xFF) / 255));
        colourRGB.spr___19372(2, new sprgcg((float) (backColor.getB() & 0xFF) / 255));
        this.getDictionary().spr___7343("", new spriuf(colourRGB));

        // Line intent
        this.getDictionary().spr___7342("", new spriyf(lineIntent.getName()));

        // Leader line extension
        this.getDictionary().spr___7342("", new sprgcg(leaderLineExtension));

        // Leader line length
        this.getDictionary().spr___7342("LL", new sprgcg(leaderLineLength));

        // Caption type
        this.getDictionary().spr___7342("", new spriyf(captionType.getName()));

        // Line caption
        this.getDictionary().spr___7342("Cap", new sprbyf(lineCaptionEnabled));

    }
}
