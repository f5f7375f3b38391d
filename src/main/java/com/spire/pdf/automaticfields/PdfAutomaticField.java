/*
 * Provides the common base for page fields whose text is worked out at draw time, keeping a Bounds
 * object for location and size, plus a font, brush, pen and string format. drawAtOffset does not
 * draw text at once: it queues a DeferredDraw holding this field and the offset on the canvas.
 * Subclasses supply the string through resolveText. drawText measures that string when the bounds
 * have no width or height and caches the result. getEffectiveSize then picks either the explicit
 * bounds size or that cached measurement.
 */
package com.spire.pdf.automaticfields;

import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.RequiresApi;
import android.util.SizeF;

import com.spire.doc.packages.Bounds;
import com.spire.doc.packages.DeferredDraw;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PointValue;
import com.spire.pdf.PdfNewDocument;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfBrushes;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfGraphicsWidget;
import com.spire.pdf.graphics.PdfPen;
import com.spire.pdf.graphics.PdfStringFormat;

/**
 * Represents a base class for automatic page fields such as page numbers and time stamps.
 */
public abstract class PdfAutomaticField extends PdfGraphicsWidget {

    /**
     * Changes the current Bounds object in place, so size and location set separately end up in
     * the same instance.
     */
    private void setBoundsSize(PageDimensions size) {
        this.bounds.setSize(size);
    }
    private PointValue getBoundsLocation(){
        return this.bounds.getLocation();
    }
    /**
     * Measures only when the bounds have zero width or height. It resolves the text for this
     * canvas and measures it in a box of getSize() with the effective font and the string format,
     * then caches the result for getEffectiveSize.
     */
    private void updateCachedSize(PdfCanvas canvas, PointValue location, float startScaleWidth, float startScaleHeight) {
        if (getBoundsData().getWidth() == 0f || getBoundsData().getHeight() == 0f) {
            String text = resolveText(canvas);
            PageDimensions size = PageDimensions.fromSizeF(
                getFontOrDefault().measureStringInBox(text, getSize(), getStringFormat()));
            this.resolvedSize = size;
        }
    }
    /**
     * Starts as a clone of Bounds.DEFAULT, so the in-place size and location setters change this
     * field's copy and not the shared default.
     */
    private Bounds bounds = Bounds.DEFAULT.clone();
    private Bounds getBoundsData(){
        return this.bounds;
    }
    /**
     * Swaps the whole Bounds reference; later size and location setters then change the object
     * given here.
     */
    private void setBoundsData(Bounds bounds){
        this.bounds = bounds;
    }
    private PageDimensions getBoundsSize(){
        return this.bounds.getSize();
    }
    private void setBoundsLocation(PointValue location) {
        this.bounds.setLocation(location);
    }

    /**
     * Initializes a new instance of the PdfAutomaticField class.
     */
    public PdfAutomaticField() {
    }

    public PdfAutomaticField(PdfFontBase font) {
        setFont(font);
    }

    public PdfAutomaticField(PdfFontBase font, PdfBrush brush) {
        setFont(font);
        setBrush(brush);
    }

    public PdfAutomaticField(PdfFontBase font, Bounds bounds) {
        setFont(font);
        setBoundsData(bounds);
    }

    /**
     * Narrows the double coordinates to float and goes through drawAtOffset, so this entry point
     * also queues the deferred draw.
     */
    @Override
    public void draw(PdfCanvas canvas, double x, double y) {
        drawAtOffset(canvas, (float) x, (float) y);
    }

    /**
     * Draws nothing; text for this class is produced through drawText instead.
     */
    @Override
    public void drawContent(PdfCanvas canvas) {
    }

    /**
     * Returns the string for the given canvas; it is both what drawText measures and what
     * subclasses draw.
     */
    public abstract String resolveText(PdfCanvas canvas);

    public RectF getBounds() {
        return Bounds.toRectF(getBoundsData());
    }

    public PdfBrush getBrush() {
        return brush;
    }

    public PdfFontBase getFont() {
        return font;
    }

    public PointF getLocation() {
        return PointValue.toPointF(getBoundsLocation());
    }

    public PdfPen getPen() {
        return pen;
    }

    public SizeF getSize() {
        return PageDimensions.toSizeF(getBoundsSize());
    }

    public PdfStringFormat getStringFormat() {
        return stringFormat;
    }

    public void setBounds(RectF value) {
        setBoundsData(Bounds.fromRectF(value));
    }

    /**
     * Brush and font reject null with a NullPointerException naming the property, while pen and
     * string format accept null.
     */
    public void setBrush(PdfBrush value) {
        if (value == null) {
            throw new NullPointerException("Brush");
        }
        brush = value;
    }

    public void setFont(PdfFontBase value) {
        if (value == null) {
            throw new NullPointerException("Font");
        }
        font = value;
    }

    public void setLocation(PointF value) {
        setBoundsLocation(PointValue.fromPointF(value));
    }

    public void setPen(PdfPen value) {
        pen = value;
    }

    @RequiresApi(api = 21)
    public void setSize(SizeF value) {
        setBoundsSize(PageDimensions.fromSizeF(value));
    }

    public void setStringFormat(PdfStringFormat value) {
        stringFormat = value;
    }

    /**
     * Falls back to the document default font when no font was set, as with the no-argument
     * constructor.
     */
    public PdfFontBase getFontOrDefault() {
        return (font == null) ? PdfNewDocument.getDefaultFont() : font;
    }

    /**
     * Falls back to the black brush when no brush was set.
     */
    public PdfBrush getBrushOrDefault() {
        return (brush == null) ? PdfBrushes.getBlack() : brush;
    }

    /**
     * Measured text size, used only when the explicit bounds lack width or height.
     */
    private PageDimensions resolvedSize = new PageDimensions();

    @Override
    public void drawAtOffset(PdfCanvas canvas, float offsetX, float offsetY) {
        // Runs the inherited drawing first, then queues a DeferredDraw with this field and the
        // offset on the canvas, so the text is resolved later rather than during this call.
        super.drawAtOffset(canvas, offsetX, offsetY);
        canvas.getDeferredCommands().add(new DeferredDraw(this, new PointValue(offsetX, offsetY)));
    }

    public void drawText(PdfCanvas canvas, PointF location, float startScaleWidth, float startScaleHeight) {
        updateCachedSize(canvas, PointValue.fromPointF(location), startScaleWidth, startScaleHeight);
    }

    /**
     * Explicit bounds are used only when both sides are non-zero; bounds of 100 by 0, for example,
     * fall back to the measured resolvedSize.
     */
    public PageDimensions getEffectiveSize() {
        return (getBoundsData().getWidth() != 0f && getBoundsData().getHeight() != 0f) ?
                getBoundsSize() : resolvedSize;
    }

    private PdfFontBase font;
    private PdfBrush brush;
    private PdfPen pen;
    private PdfStringFormat stringFormat;

}
