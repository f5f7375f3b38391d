/*
 * Provides an abstract form field whose one widget annotation is built over the field's own
 * dictionary and holds its look: colours, border, highlight mode, bounds and actions.
 * registerListener creates that widget and then derives a border pen and background and shadow
 * brushes from it. Each colour, style or width setter writes the annotation first and then
 * rebuilds the matching cached pen or brush, so the two stay in step. The page constructor links
 * the widget into the page's annotations, and drawField unlinks it again. On loaded page widgets,
 * bounds are stored with Y flipped against the page height.
 */
package com.spire.pdf.fields;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;

import com.spire.doc.packages.FloatRect;
import com.spire.doc.packages.DictionaryNode;
import com.spire.doc.packages.ReferenceNode;
import com.spire.doc.packages.ArrayNode;
import com.spire.doc.packages.WidgetAnnotation;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.TextPrimitive;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.FloatPoint;
import com.spire.pdf.PdfNewPage;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.actions.PdfFieldActions;
import com.spire.pdf.annotations.PdfAnnotation;
import com.spire.pdf.annotations.PdfAnnotationFlags;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfDashStyle;
import com.spire.pdf.graphics.PdfPen;
import com.spire.pdf.graphics.PdfRGBColor;
import com.spire.pdf.graphics.PdfSolidBrush;
import com.spire.pdf.graphics.PdfTemplate;

public abstract class PdfSignatureStyledField extends PdfField {
    /**
     * Built by registerListener over this field's own dictionary; every colour, border, bounds and
     * highlight accessor reads or writes through it, so it must exist before any of them is
     * called.
     */
    private WidgetAnnotation annotation;
    /**
     * Created on the first getActions call and reused after that.
     */
    private PdfFieldActions fieldActions = null;

    public PdfTemplate getTemplate() {
        return template;
    }

    private PdfTemplate template = null;

    public PdfBrush getBackBrush() {
        return backBrush;
    }

    /**
     * Rebuilt by updateBackBrushes from the annotation's background colour whenever that colour is
     * set.
     */
    private PdfBrush backBrush = null;

    /**
     * Same colour as the background brush with each channel darkened by darkenStep.
     */
    private PdfBrush shadowBrush = null;

    public PdfBrush getShadowBrush() {
        return shadowBrush;
    }

    /**
     * Starts true and changes only through applyVisible.
     */
    private boolean visible = true;

    /**
     * Amount subtracted from each 0 to 255 colour channel to get the shadow colour.
     */
    private static final byte darkenStep = 64;


    public WidgetAnnotation getAnnotation() {
        return annotation;
    }

    public PdfPen getBorderPen() {
        return borderPen;
    }

    /**
     * Rebuilt by updateBorderPen from the annotation's border colour, width and style.
     */
    private PdfPen borderPen = null;

    public PdfSignatureStyledField(PdfPageBase page, String widgetName) {
        super(page, widgetName);

        // Registers the widget with the page as soon as the base constructor returns, so the page
        // lists the widget from the start.
        addAnnotationToPage(page, getAnnotation());
    }

    @Override
    public void drawField() {
        // Drawing removes the widget from the page, which reverses the constructor's
        // addAnnotationToPage.
        removeAnnotationFromPage(this.getPage(), this.getAnnotation());
    }

    public PdfSignatureStyledField() {
    }

    public SizeF getAnnotationSize() {
        return PageDimensions.toSizeF(getSizeValue());
    }

    private FloatPoint getAnnotationLocation() {
        return FloatPoint.fromPointF(getAnnotation().getLocation());
    }

    public PointF getAnnotationLocationPoint() {
        return FloatPoint.toPointF(getAnnotationLocation());
    }

    private void applySize(PageDimensions value) {
        getAnnotation().setDimensions(value);
    }

    private PageDimensions getSizeValue() {
        return PageDimensions.fromSizeF(getAnnotation().getSize());
    }

    public void setAnnotationSize(SizeF value) {
        applySize(PageDimensions.fromSizeF(value));
    }

    @Override
    public void registerListener() {
        super.registerListener();
        // Wraps the field's own dictionary, so the field and its widget are stored as one object.
        this.annotation = new WidgetAnnotation(getDictionary());

        // Sets the appearance font name to a text primitive made from an empty string.
        getAnnotation().getAppearance().setFontName(TextPrimitive.create(""));

        // Must come after the annotation is created, because both update methods read colours and
        // border from it.
        updateBorderPen();
        updateBackBrushes();
    }

    private void updateBackBrushes() {
        backBrush = new PdfSolidBrush(getAnnotation().getColors().getBackColor());

        // Shadow colour: each channel darkened by darkenStep, clamped at 0.
        PdfRGBColor dark = new PdfRGBColor(getAnnotation().getColors().getBackColor());

        // The & 0XFF turns the signed byte into 0 to 255 before subtracting. A channel of 200
        // becomes 136, while 30 would give -34 and is clamped to 0, so the cast back to byte
        // cannot wrap.
        dark.setR((byte) (((dark.getR() & 0XFF) - darkenStep) >= 0 ? ((dark.getR() & 0XFF) - darkenStep) : 0));
        dark.setG((byte) (((dark.getG() & 0XFF) - darkenStep) >= 0 ? ((dark.getG() & 0XFF) - darkenStep) : 0));
        dark.setB((byte) (((dark.getB() & 0XFF) - darkenStep) >= 0 ? ((dark.getB() & 0XFF) - darkenStep) : 0));

        shadowBrush = new PdfSolidBrush(dark);
    }

    private void updateBorderPen() {
        float width = getAnnotation().getBorder().getWidth();
        borderPen = new PdfPen(getAnnotation().getColors().getBorderColor(), width);

        // Only the dashed style gets a pattern; every other style keeps the solid pen.
        if (getAnnotation().getBorder().getStyle() == PdfBorderStyle.Dashed) {
            borderPen.setDashStyle(PdfDashStyle.Custom);
            // The dash length shrinks as the pen gets wider: width 1.5 gives a single pattern
            // entry of 2.0.
            borderPen.setDashPattern(new float[]{3 / width});
        }
    }

    public void removeAnnotationFromPage(PdfPageBase page, PdfAnnotation annotation) {
        // A new page keeps annotations in a collection. Any other page is cast to a loaded page
        // widget, and its raw Annots array is edited instead.
        PdfNewPage newPage = TypeCaster.safeCast(page, PdfNewPage.class);
        if (newPage != null) {
            ((PdfNewPage) newPage).getAnnotations().remove(annotation);
        } else {
            PdfPageWidget widget = (PdfPageWidget) TypeCaster.safeCast(page, PdfPageWidget.class);
            DictionaryNode pageDic = widget.getDictionary();
            ArrayNode array;
            if (pageDic.containsKey("Annots")) {
                // The Annots entry may be an indirect reference, so it is resolved through the
                // cross-reference table before it is used.
                array = TypeCaster.safeCast(widget.getCrossTable().dereference(pageDic.get("Annots")), ArrayNode.class);
            } else {
                // With no Annots entry an empty array is used, so the write below still leaves an
                // Annots entry on the page.
                array = new ArrayNode();
            }

            // Stores a reference to the page widget in the annotation's dictionary under an empty
            // key.
            annotation.getDictionary().setProperty("", new ReferenceNode(widget));

            array.remove(new ReferenceNode(annotation));

            // Writes the edited array back as the page's Annots entry.
            page.getDictionary().setProperty("Annots", array);
        }
    }

    /**
     * Takes the same path as removeAnnotationFromPage, but appends a reference to the annotation
     * instead of removing one.
     */
    public void addAnnotationToPage(PdfPageBase page, PdfAnnotation annotation) {
        PdfNewPage newPage = TypeCaster.safeCast(page, PdfNewPage.class);
        if (newPage != null) {
            ((PdfNewPage) newPage).getAnnotations().add(annotation);
        } else {
            PdfPageWidget widget = (PdfPageWidget) TypeCaster.safeCast(page, PdfPageWidget.class);
            DictionaryNode pageDic = widget.getDictionary();
            ArrayNode array;
            if (pageDic.containsKey("Annots")) {
                array = TypeCaster.safeCast(widget.getCrossTable().dereference(pageDic.get("Annots")), ArrayNode.class);
            } else {
                array = new ArrayNode();
            }

            annotation.getDictionary().setProperty("", new ReferenceNode(widget));

            array.add(new ReferenceNode(annotation));

            page.getDictionary().setProperty("Annots", array);
        }
    }

    private FloatRect getAdjustedRect() {

        // Reads the stored rectangle and, on a page widget, flips it back into the caller's
        // coordinates; getBounds returns this.
        FloatRect rectangle = FloatRect.fromRectF(getAnnotation().getRectangle());
        return flipRectForPage(getPage(), rectangle);
    }

    private void setRectInternal(FloatRect rect) {
        // Stores the rectangle as given; on a page widget, updateRectForPage then overwrites it
        // with the flipped version.
        getAnnotation().setRectangle(FloatRect.toRectF(rect));
        updateRectForPage(getPage(), rect);
    }

    // On page widgets the Y coordinate is flipped against the page height.
    private FloatRect flipRectForPage(PdfPageBase page, FloatRect rect) {
        // The new Y is the page height minus the rectangle's bottom edge. For a page height of
        // 792, y 100 and height 50 this gives 642. Flipping again gives 792 - (642 + 50) = 100,
        // which is why getBounds returns what setBounds received.
        if (page instanceof PdfPageWidget) {
            FloatPoint location = new FloatPoint(rect.getX()
                    , PageDimensions.fromSizeF(page.getSize()).getHeight() - (rect.getY() + rect.getHeight()));
            return new FloatRect(location, rect.getSize());
        }
        return rect;
    }

    // On page widgets the rectangle is stored with a flipped Y coordinate.
    private void updateRectForPage(PdfPageBase page, FloatRect rect) {
        // Applies the same flip as flipRectForPage and writes the result into the annotation;
        // other pages keep the rectangle exactly as given.
        if (page instanceof PdfPageWidget) {
            FloatPoint location = new FloatPoint(rect.getX()
                    , PageDimensions.fromSizeF(page.getSize()).getHeight() - (rect.getY() + rect.getHeight()));
            FloatRect actualRect = new FloatRect(location, rect.getSize());
            getAnnotation().setRectangle(FloatRect.toRectF(actualRect));
        }
    }

    public PdfFieldActions getActions() {
        if (this.fieldActions == null) {
            // Wraps the annotation's action dictionary and registers the wrapper as AA in the
            // field dictionary, so changes to the returned object reach the document.
            this.fieldActions = new PdfFieldActions(this.getAnnotation().getActions());
            getDictionary().setWrapper("AA", this.fieldActions);
        }

        return this.fieldActions;
    }

    public PdfRGBColor getBackColor() {
        return getAnnotation().getColors().getBackColor();
    }

    public PdfRGBColor getBorderColor() {
        return getAnnotation().getColors().getBorderColor();

    }

    public PdfBorderStyle getBorderStyle() {
        return getAnnotation().getBorder().getStyle();
    }

    public float getBorderWidth() {
        return getAnnotation().getBorder().getWidth();
    }

    public RectF getBounds() {
        return FloatRect.toRectF(getAdjustedRect());
    }

    public PdfHighlightMode getHighlightMode() {
        return getAnnotation().getHighlightMode();
    }

    public void setBackColor(PdfRGBColor value) {
        getAnnotation().getColors().setBackColor(value);
        // Keeps the cached background and shadow brushes in step with the new colour.
        updateBackBrushes();

    }

    public void setBorderColor(PdfRGBColor value) {
        getAnnotation().getColors().setBorderColor(value);
        // Rebuilds the pen so that later drawing uses the new colour.
        updateBorderPen();
    }

    public void setBorderStyle(PdfBorderStyle value) {
        getAnnotation().getBorder().setStyle(value);
        updateBorderPen();

    }

    public void setBorderWidth(float value) {
        // An unchanged width returns early and the pen is not rebuilt.
        if (getAnnotation().getBorder().getWidth() == value) {
            return;
        }
        getAnnotation().getBorder().setWidth(value);
        updateBorderPen();

    }

    public void setBounds(RectF value) {
        setRectInternal(FloatRect.fromRectF(value));
    }

    public void setHighlightMode(PdfHighlightMode value) {
        getAnnotation().setHighlightMode(value);
    }

    public void setLocationPoint(PointF value) {
        setLocationInternal(FloatPoint.fromPointF(value));
    }

    private void setLocationInternal(FloatPoint value) {
        getAnnotation().setLocation(FloatPoint.toPointF(value));

    }

    public void applyVisible(boolean value) {
        // Only a change to false takes effect: it records the state and sets the annotation flags
        // to Hidden. A change to true returns before visible is updated, so both the flags and the
        // stored state stay as they were.
        if (visible != value) {
            if (value) {
                return;
            }
            visible = value;
            getAnnotation().setFlags(PdfAnnotationFlags.Hidden);
        }
    }

    public boolean getVisible() {
        return visible;
    }
}
