/*
 * Implements a colored tiling-pattern brush whose PDF stream holds the pattern entries (BBox,
 * steps, an optional Matrix) and its own Resources dictionary. Each constructor turns a rectangle,
 * or a size placed at PointF.getEmpty(), into the bounding box and then writes the default
 * entries. Drawing goes through a canvas that is created on first use, sized to the box and backed
 * by the same stream, so whatever is drawn becomes the pattern cell. When the brush is used, the
 * isCompatibleWith* overrides switch the writer to the Pattern color space and select this brush
 * by its resource name. deepClone rebuilds a brush from the box and then copies the stream data,
 * resources and step/matrix entries.
 */
package com.spire.pdf.graphics;

import android.graphics.RectF;
import android.util.SizeF;

import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.PdfNumber;
import com.spire.doc.packages.ResourceHolder;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.TransformMatrix;
import com.spire.doc.packages.PdfResources;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PdfStreamWriter;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.CanvasResourceProvider;
import com.spire.doc.packages.PdfPrimitive;
import com.spire.doc.packages.PdfTransform;
import com.spire.doc.packages.PointF;
import com.spire.doc.packages.PdfStream;
import com.spire.pdf.PdfNewPage;
import com.spire.pdf.interfacess.IPdfWrapper;

import java.util.Objects;

public final class PdfTilingBrush extends PdfBrush implements IPdfWrapper {
    private PdfCanvas canvas;
    private RectangleF boundingBox;
    /**
     * Pattern stream that receives every entry below and is returned by getElement.
     */
    private PdfStream dictionary = new PdfStream();
    private PdfResources resources;
    private boolean stroking;

    private PdfTilingBrush(RectangleF rectangle) {
        dictionary.setProperty("Resources", resources = new PdfResources());
        // The box must be set before initPatternDefaults, because XStep and YStep are computed
        // from it; with the order reversed boundingBox is still null.
        setBoundingBox(rectangle);
        initPatternDefaults();
    }

    private void setBoundingBox(RectangleF rectangle)
    {
        boundingBox = rectangle;
        dictionary.setProperty("BBox", PdfArray.fromRectangle(rectangle));
    }

    private PdfResources resolveResources()
    {
        return getResources();
    }

    // Tiling pattern entries; the steps default to the bounding box extent.
    private void initPatternDefaults() {
        // In the PDF standard, PatternType 1 means a tiling pattern, PaintType 1 means the cell
        // supplies its own colors, and TilingType 1 means constant spacing.
        dictionary.setProperty("PatternType", new PdfNumber(1));
        dictionary.setProperty("PaintType", new PdfNumber(1));
        dictionary.setProperty("TilingType", new PdfNumber(1));
        // Example: left 10 and right 60 give XStep 50; top 5 and bottom 25 give YStep 20, so tiles
        // touch without gaps or overlap.
        dictionary.setProperty("XStep", new PdfNumber(boundingBox.getRight() - boundingBox.getLeft()));
        dictionary.setProperty("YStep", new PdfNumber(boundingBox.getBottom() - boundingBox.getTop()));
    }

    private RectangleF getBoundingBox()
    {
        return boundingBox;
    }

    private PageDimensions getBoundingSize()
    {
        return boundingBox.getSize();
    }

    public static PdfResources getBrushResources(PdfTilingBrush brush) {
        // Returns the same object as getResources on that brush.
        return brush.resolveResources();
    }

    public PdfCanvas getGraphics() {
        // The canvas size is taken from the box on the first call only; later calls return the
        // same canvas.
        if (canvas == null) {
            // The canvas is given the pattern stream, so its drawing operators become the cell
            // content.
            canvas = new PdfCanvas(PageDimensions.toSizeF(getBoundingSize()), new CanvasResourceProvider(this, Objects.requireNonNull(new PdfCanvas())), dictionary);
            canvas.initialize();
        }
        return canvas;
    }

    public RectF getRectangle() {
        return RectangleF.toRectF(getBoundingBox());
    }

    public SizeF getSize() {
        return PageDimensions.toSizeF(getBoundingSize());
    }

    public boolean getStroking() {
        return stroking;
    }

    public void setStroking(boolean b) {
        stroking = b;
    }

    @Override
    public boolean isCompatibleWithBasic(PdfBrush brush, PdfStreamWriter writer, ResourceHolder holder, boolean b, PdfColorSpace space) {
        boolean flag = false;
        // Writes operators only when another brush is currently active; when this brush is already
        // selected nothing is written and the method returns false.
        if (brush != this) {
            flag = true;
            // The stroking flag chooses whether stroke or fill color operators are written.
            writer.setColorSpace("Pattern", stroking);
            writer.setColor(null, holder.getResources().getName(this), stroking);
        }
        return flag;
    }

    @Override
    public boolean isCompatibleWithCore(PdfBrush brush, PdfStreamWriter writer, ResourceHolder holder, boolean b, PdfColorSpace space, boolean b1) {
        boolean flag = false;
        if (brush != this) {
            flag = true;
            writer.setColorSpace("Pattern", stroking);
            writer.setColor(null, resolveResources().getName(this), stroking);
        }
        return flag;
    }

    @Override
    public boolean isCompatibleWithSimple(PdfBrush brush, PdfStreamWriter writer, ResourceHolder holder, boolean b, PdfColorSpace space, boolean b1, boolean b2) {
        boolean flag = false;
        if (brush != this) {
            flag = true;
            writer.setColorSpace("Pattern", stroking);
            writer.setColor(null, resolveResources().getName(this), stroking);
        }
        return flag;
    }

    @Override
    public boolean isCompatibleWithFull(PdfBrush brush, PdfStreamWriter writer, ResourceHolder holder, boolean b, PdfColorSpace space, boolean b1, boolean b2, boolean b3) {
        boolean flag = false;
        if (brush != this) {
            flag = true;
            writer.setColorSpace("Pattern", stroking);
            writer.setColor(null, resolveResources().getName(this), stroking);
        }
        return flag;
    }

    /**
     * Writes nothing; the pattern is selected through the isCompatibleWith* overrides instead.
     */
    @Override
    public void applyTo(PdfStreamWriter writer) {
    }

    public PdfResources getResources()
    {
        return resources;
    }

    @Override
    public PdfBrush deepClone()
    {
        // The constructor writes fresh defaults from the box, which the data and entries copied
        // below then overwrite.
        PdfTilingBrush brush = new PdfTilingBrush(getBoundingBox());
        brush.dictionary.setData(dictionary.getData());
        // The Resources entry is replaced so that the clone's stream points at the clone's own
        // resources object.
        brush.resources = new PdfResources(resources);
        brush.dictionary.setProperty("Resources", brush.resources);
        // Matrix is copied only when present; no constructor sets it, so it exists only after
        // setMatrix or applyMatrix.
        if (dictionary.containsKey("Matrix"))
        {
            brush.dictionary.setProperty("Matrix", dictionary.getProperty("Matrix"));
        }
        if (dictionary.containsKey("XStep"))
        {
            brush.dictionary.setProperty("XStep", dictionary.getProperty("XStep"));
        }
        if (dictionary.containsKey("YStep"))
        {
            brush.dictionary.setProperty("YStep", dictionary.getProperty("YStep"));
        }
        return brush;
    }

    @Override
    @Deprecated
    @ConstructorMarker
    public PdfPrimitive getElement()
    {
        return dictionary;
    }

    public void setMatrix(PdfTransform transform)
    {
        // Stores the transform elements as a PDF array and replaces any earlier Matrix.
        PdfArray elements = new PdfArray(transform.getElements());
        dictionary.setProperty("Matrix", elements);
    }

    public void applyMatrix(TransformMatrix matrix)
    {
        setMatrix(PdfTransform.fromMatrix(matrix));
    }

    public PdfTilingBrush(RectF rectF) {
        this(RectangleF.fromRectF(rectF));
    }

    private PdfTilingBrush(RectangleF rectangle, PdfNewPage page) {
        super();
        dictionary.setProperty("Resources", resources = new PdfResources());
        setBoundingBox(rectangle);
        initPatternDefaults();
        // Calling getGraphics here creates the canvas during construction, so it takes the
        // document color space before any drawing.
        getGraphics().setColorSpace(page.getDocument().getColorSpace());
    }

    public PdfTilingBrush(RectF rectF, PdfNewPage page) {
        this(RectangleF.fromRectF(rectF), page);
    }

    private PdfTilingBrush(PageDimensions size) {
        // Because the steps are right minus left and bottom minus top, a 30 by 40 size gives XStep
        // 30 and YStep 40.
        this(new RectangleF(PointF.getEmpty(), size));
    }

    public PdfTilingBrush(SizeF sizeF) {
        this(PageDimensions.fromSizeF(sizeF));
    }

    private PdfTilingBrush(PageDimensions size, PdfNewPage page) {
        this(new RectangleF(PointF.getEmpty(), size), page);
    }

    public PdfTilingBrush(SizeF sizeF, PdfNewPage page) {
        this(PageDimensions.fromSizeF(sizeF), page);
    }

    public void setStep(float xStep, float yStep) {
        // Overrides the default steps; a larger step than the box leaves gaps between tiles, and
        // deepClone keeps these values.
        dictionary.setProperty("XStep", new PdfNumber(xStep));
        dictionary.setProperty("YStep", new PdfNumber(yStep));
    }
}
