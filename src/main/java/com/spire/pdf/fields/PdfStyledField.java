/*
 * Provides an abstract form field that owns a separate widget annotation, listed as the field's
 * only Kids entry, and keeps drawing helpers in step with it: background, fore and shadow brushes,
 * a border pen and a string format. registerListener creates the widget and derives those helpers
 * from it. The page constructor then adds the widget to the page, and both constructors call
 * ensureDefaults to fill any helper still null and to create the actions wrapper. Setters write
 * the annotation first and then rebuild the matching helper. A font set on the field is pushed
 * into the widget's appearance through onFormAttached.
 */
package com.spire.pdf.fields;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;

import com.spire.doc.packages.StringPrimitive;
import com.spire.doc.packages.FloatRect;
import com.spire.doc.packages.DictionaryNode;
import com.spire.doc.packages.ReferenceNode;
import com.spire.doc.packages.ArrayNode;
import com.spire.doc.packages.WidgetAnnotation;
import com.spire.doc.packages.FontResource;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.FloatPoint;
import com.spire.pdf.PdfNewDocument;
import com.spire.pdf.PdfNewPage;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.actions.PdfFieldActions;
import com.spire.pdf.annotations.PdfAnnotation;
import com.spire.pdf.annotations.PdfAnnotationFlags;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfDashStyle;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfPen;
import com.spire.pdf.graphics.PdfPens;
import com.spire.pdf.graphics.PdfRGBColor;
import com.spire.pdf.graphics.PdfSolidBrush;
import com.spire.pdf.graphics.PdfStringFormat;
import com.spire.pdf.graphics.PdfTemplate;
import com.spire.pdf.graphics.PdfTextAlignment;
import com.spire.pdf.graphics.PdfVerticalAlignment;

public abstract class PdfStyledField extends PdfField {
    private WidgetAnnotation annotation;

    /**
     * Created lazily by getActions; ensureDefaults forces its creation during construction.
     */
    private PdfFieldActions fieldActions;
    private PdfTemplate template;
    private PdfBrush backBrush;
    private PdfBrush foreBrush;
    private PdfBrush shadowBrush;
    /**
     * Rebuilt whenever the text alignment changes; its vertical alignment is always Middle.
     */
    private PdfStringFormat stringFormat;
    private PdfPen borderPen;
    /**
     * Null until setFont is called; getFontOrDefault falls back to the document's default font.
     */
    private PdfFontBase font;
    /**
     * Starts true and changes only through setVisible.
     */
    private boolean visible = true;

    /**
     * Amount subtracted from each 0 to 255 colour channel to get the shadow colour.
     */
    private static final byte darkenStep = 64;

    public PdfFieldActions getActions() {
        // If creating the wrapper throws, the exception is printed and fieldActions stays null. AA
        // is then registered with null, and the next call tries again.
        if (fieldActions == null) {
            try {
                this.fieldActions = new PdfFieldActions(this.getAnnotation().getActions());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Registering the wrapper under AA in the field dictionary lets changes to the
            // returned actions be written out.
            getDictionary().setWrapper("AA", this.fieldActions);
        }

        return this.fieldActions;
    }

    private PdfRGBColor readBorderColor() {
        return getAnnotation().getColors().getBorderColor();
    }

    private void applySize(PageDimensions value) {
        getAnnotation().setDimensions(value);
    }

    private PageDimensions getSizeValue() {
        return PageDimensions.fromSizeF(getAnnotation().getSize());
    }

    private void updateBackBrushes() {
        backBrush = new PdfSolidBrush(getAnnotation().getColors().getBackColor());

        // Shadow colour: each channel darkened by darkenStep, clamped at 0.
        PdfRGBColor dark = new PdfRGBColor(getAnnotation().getColors().getBackColor());

        // The & 0xFF reads the signed byte as 0 to 255. A channel of 100 becomes 36, and a channel
        // of 40 is clamped to 0 rather than wrapping.
        dark.setR((byte) (((dark.getR() & 0xFF) - darkenStep) >= 0 ? ((dark.getR() & 0xFF) - darkenStep) : 0));
        dark.setG((byte) (((dark.getG() & 0xFF) - darkenStep) >= 0 ? ((dark.getG() & 0xFF) - darkenStep) : 0));
        dark.setB((byte) (((dark.getB() & 0xFF) - darkenStep) >= 0 ? ((dark.getB() & 0xFF) - darkenStep) : 0));

        shadowBrush = new PdfSolidBrush(dark);
    }

    /**
     * Fills only helpers that are still null, so helpers already derived by registerListener or
     * set by a caller are kept. The fixed colour values here apply only in that null case.
     */
    private void ensureDefaults() {
        if (backBrush == null) {
            backBrush = new PdfSolidBrush(new PdfRGBColor(-4144960));
        }

        if (foreBrush == null) {
            foreBrush = new PdfSolidBrush(new PdfRGBColor(-16777216));
        }

        if (borderPen == null) {
            borderPen = PdfPens.getBlack();
        }

        if (fieldActions == null) {
            // Called for its side effect of creating the actions wrapper and registering it under
            // AA.
            getActions();
        }
    }

    private FloatPoint getAnnotationLocation() {
        return FloatPoint.fromPointF(getAnnotation().getLocation());
    }

    public PdfRGBColor getBackColor() {
        return getAnnotation().getColors().getBackColor();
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

    public PdfRGBColor getForeColor() {
        return getAnnotation().getAppearance().getForeColor();
    }

    public PdfHighlightMode getHighlightMode() {
        return getAnnotation().getHighlightMode();
    }

    public PointF getLocation() {
        return FloatPoint.toPointF(getAnnotationLocation());
    }

    public SizeF getSize() {
        return PageDimensions.toSizeF(getSizeValue());
    }

    public PdfTextAlignment getTextAlignment() {
        return getAnnotation().getTextAlignment();
    }

    public boolean getVisible() {
        return visible;
    }

    public void setBackColor(PdfRGBColor value) {
        getAnnotation().getColors().setBackColor(value);
        updateBackBrushes();

    }

    public void setBorderColor(PdfRGBColor value) {
        getAnnotation().getColors().setBorderColor(value);
        updateBorderPen();
    }

    public void setBorderStyle(PdfBorderStyle value) {
        getAnnotation().getBorder().setStyle(value);
        updateBorderPen();

    }

    private void updateBorderPen() {
        float width = getAnnotation().getBorder().getWidth();
        // Rebuilt from the current colour, width and style. Only Dashed adds a custom pattern,
        // whose single entry is 3 divided by the width: width 2 gives 1.5.
        borderPen = new PdfPen(getAnnotation().getColors().getBorderColor(), width);

        if (getAnnotation().getBorder().getStyle() == PdfBorderStyle.Dashed) {
            borderPen.setDashStyle(PdfDashStyle.Custom);
            borderPen.setDashPattern(new float[]{3 / width});
        }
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

    private void setRectInternal(FloatRect rect) {
        // Stores the rectangle as given; on a page widget, updateRectForPage then overwrites it
        // with the flipped version.
        getAnnotation().setRectangle(FloatRect.toRectF(rect));
        updateRectForPage(getPage(), rect);
    }

    public void setFont(PdfFontBase value) {
        // A null font throws instead of clearing the font.
        if (value == null) {
            throw new NullPointerException("Font");
        }

        // Fonts are compared by reference: only a different font object triggers onFormAttached,
        // which writes the new font name and size into the widget's appearance.
        if (font != value) {
            font = value;

            onFormAttached();
        }


    }

    public void setForeColor(PdfRGBColor value) {
        // Updates both the appearance colour and the cached fore brush, so drawing uses the same
        // colour as the annotation.
        getAnnotation().getAppearance().setForeColor(value);
        foreBrush = new PdfSolidBrush(value);

    }

    public void setHighlightMode(PdfHighlightMode value) {
        getAnnotation().setHighlightMode(value);
    }

    public void setLocation(PointF value) {
        setLocationInternal(FloatPoint.fromPointF(value));
    }

    private void setLocationInternal(FloatPoint value) {
        getAnnotation().setLocation(FloatPoint.toPointF(value));

    }

    public void setSize(SizeF value) {
        applySize(PageDimensions.fromSizeF(value));

    }

    public void setTextAlignment(PdfTextAlignment value) {
        // The string format is rebuilt only when the alignment actually changes.
        if (getAnnotation().getTextAlignment() != value) {
            getAnnotation().setTextAlignment(value);

            stringFormat = new PdfStringFormat(value, PdfVerticalAlignment.Middle);
        }
    }

    public void setVisible(boolean value) {
        // Only a change to false takes effect: it records the state and sets the annotation flags
        // to Hidden. A change to true returns before visible is updated.
        if (visible != value) {
            if (value) {
                return;
            }
            visible = value;
            getAnnotation().setFlags(PdfAnnotationFlags.Hidden);
        }
    }

    public PdfStyledField(PdfPageBase page, String widgetName) {
        super(page, widgetName);

        // Adds the widget to the page before the defaults are filled; ensureDefaults reads through
        // the annotation that registerListener created.
        addAnnotationToPage(page, getAnnotation());

        ensureDefaults();
    }


    public PdfStyledField() {
        // This path creates the widget explicitly before filling defaults and does not add it to
        // any page.
        this.registerListener();
        ensureDefaults();
    }

    public PdfFontBase getFontOrDefault() {
        if (font == null) {
            // With no font set, the document's default font is returned and the font field stays
            // null.
            return PdfNewDocument.getDefaultFont();
        }
        return this.font;
    }

    public PdfFontBase getFont() {
        return font;
    }

    @Override
    public void registerListener() {
        super.registerListener();
        // Creates a widget with its own dictionary and sets this field as its parent.
        this.annotation = new WidgetAnnotation();
        this.annotation.setParent(this);

        // Each helper is derived from the new widget's initial values, so these lines must run
        // after the widget exists.
        foreBrush = new PdfSolidBrush(getAnnotation().getAppearance().getForeColor());
        stringFormat = new PdfStringFormat(getAnnotation().getTextAlignment(), PdfVerticalAlignment.Middle);
        updateBorderPen();
        updateBackBrushes();
        // The field lists the widget as its only child in Kids.
        ArrayNode kids = new ArrayNode();
        kids.add(new ReferenceNode(this.annotation));
        this.getDictionary().setProperty("Kids", new ArrayNode(kids));
        // Sets the appearance font name to a string primitive made from an empty string.
        getAnnotation().getAppearance().setFontName(StringPrimitive.create(""));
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

            page.getDictionary().setProperty("Annots", array);
        }
    }

    public PdfBrush getShadowBrush() {
        return shadowBrush;
    }

    public PdfBrush getForeBrush() {
        return foreBrush;
    }

    // On page widgets the Y coordinate is flipped against the page height.
    public FloatRect flipRectForPage(PdfPageBase page, FloatRect rect) {
        // The new Y is the page height minus the rectangle's bottom edge. For a page height of
        // 792, y 100 and height 50 this gives 642. Flipping again gives 792 - (642 + 50) = 100, so
        // getBounds returns what setBounds received.
        if (page instanceof PdfPageWidget) {
            FloatPoint location = new FloatPoint(rect.getX()
                    , PageDimensions.fromSizeF(page.getSize()).getHeight() - (rect.getY() + rect.getHeight()));
            return new FloatRect(location, rect.getSize());
        }
        return rect;
    }

    public void addAnnotationToPage(PdfPageBase page, PdfAnnotation annotation) {
        // Takes the same path as removeAnnotationFromPage, but appends a reference to the
        // annotation instead of removing one.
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

    // On page widgets the rectangle is stored with a flipped Y coordinate.
    public void updateRectForPage(PdfPageBase page, FloatRect rect) {
        // Applies the same flip as flipRectForPage and writes the result into the annotation;
        // other pages keep the rectangle exactly as given.
        if (page instanceof PdfPageWidget) {
            FloatPoint location = new FloatPoint(rect.getX()
                    , PageDimensions.fromSizeF(page.getSize()).getHeight() - (rect.getY() + rect.getHeight()));
            FloatRect actualRect = new FloatRect(location, rect.getSize());
            getAnnotation().setRectangle(FloatRect.toRectF(actualRect));
        }
    }

    @Override
    public void onFormAttached() {
        // Acts only when the field belongs to a form and a font has been set; otherwise the
        // appearance font is left unchanged.
        if (getForm() != null && font != null) {
            FontResource realFont = null;
            try {
                // The form's resources supply the font resource whose name is written into the
                // widget's appearance.
                realFont = getForm().getResources().getFontResource(font);
            } catch (Exception e) {
                e.printStackTrace();
            }

            getAnnotation().getAppearance().setFontName(realFont.getName());
            // The appearance size is taken from the font object itself.
            getAnnotation().getAppearance().setFontSize(font.getSize());
        }
    }

    public WidgetAnnotation getAnnotation() {
        return annotation;
    }

    public PdfPen getBorderPen() {
        return borderPen;
    }

    public PdfStringFormat getStringFormat() {
        return stringFormat;
    }

    public PdfTemplate getTemplate() {
        return template;
    }

    public PdfBrush getBackBrush() {
        return backBrush;
    }

    @Override
    public void drawField() {
        // Drawing removes the widget from the page; any exception is printed and not rethrown.
        try {
            removeAnnotationFromPage(this.getPage(), this.getAnnotation());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
