/*
 * Draws a field's text into a PdfTemplate, with one template cached per canvas together with the
 * text it shows. On the first draw for a canvas, a template sized to the effective size is created
 * and filled. It is then placed on the canvas at the draw location plus the field's location,
 * scaled by the given factors. On later draws for that canvas, the same template is cleared and
 * redrawn only when the resolved text differs from the cached text; it is not placed on the canvas
 * again.
 */
package com.spire.pdf.automaticfields;

import android.graphics.PointF;
import android.graphics.RectF;

import com.spire.doc.packages.Bounds;
import com.spire.doc.packages.CachedTemplate;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PointValue;
import com.spire.doc.packages.StringUtil;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfTemplate;

import java.util.Hashtable;

/**
 * Represents the base class for the fields that consist of several values.
 */
public abstract class PdfMultipleValueField extends PdfDynamicField {
    public PdfMultipleValueField() {
        templates = new Hashtable<PdfCanvas,CachedTemplate>();
    }

    /**
     * {@inheritDoc}
     *
     * @param font
     */
    public PdfMultipleValueField(PdfFontBase font) {
        super(font);
        templates = new Hashtable<PdfCanvas, CachedTemplate>();
    }

    /**
     * {@inheritDoc}
     *
     * @param font
     * @param brush
     */
    public PdfMultipleValueField(PdfFontBase font, PdfBrush brush) {
        super(font, brush);
        templates = new Hashtable<PdfCanvas, CachedTemplate>();
    }

    private PdfMultipleValueField(PdfFontBase font, Bounds bounds) {
        super(font, Bounds.toRectF(bounds));
        templates = new Hashtable<PdfCanvas, CachedTemplate>();
    }

    public PdfMultipleValueField(PdfFontBase font, RectF bounds)
    {
        this(font,Bounds.fromRectF(bounds));
    }

    /**
     * Draws the field to the specified canvas.
     *
     * @param canvas   A PdfCanvas object.
     * @param location A PointF object.
     * @param startScaleHeight precentage the Height of this field need to return the
     *                   bounds.
     * @param startScaleWidth Same as startScaleHeight, but this is the width.
     */
    @Override
    public void drawText(PdfCanvas canvas, PointF location, float startScaleWidth, float startScaleHeight) {
        // Sends the call to this class's own private updateCachedSize, which is separate from the
        // base class's private method of the same name.
        updateCachedSize(canvas, PointValue.fromPointF(location), startScaleWidth, startScaleHeight);
    }

    private void updateCachedSize(PdfCanvas canvas, PointValue location, float startScaleWidth, float startScaleHeight) {
        // Must run first: the base step fills the measured size when the bounds are empty, and
        // getEffectiveSize below depends on it.
        super.drawText(canvas, PointValue.toPointF(location), startScaleWidth, startScaleHeight);

        String text = resolveText(canvas);
        // The cache is keyed by canvas, so each canvas gets its own template, placed on it once.
        if (templates.containsKey(canvas)) {
            CachedTemplate cachedPdfTemplate = templates.get(canvas);
            // Redraws only on a text change; the template is reset to the current effective size
            // and the text is drawn again from its top-left corner.
            if (!StringUtil.isEqual(cachedPdfTemplate.getText(), text)) {
                PageDimensions size = getEffectiveSize();
                PdfTemplate template = cachedPdfTemplate.getTemplate();
                template.reset(PageDimensions.toSizeF(size));
                template.getGraphics().drawString(text, getFontOrDefault(), getPen(), getBrushOrDefault(),
                        Bounds.toRectF(new Bounds(PointValue.empty(), size)), getStringFormat());
            }

        } else {
            // A new canvas gets a template sized to the effective size, stored before drawing so
            // later calls take the update branch.
            PdfTemplate template = new PdfTemplate(PageDimensions.toSizeF( getEffectiveSize()));
            templates.put(canvas, new CachedTemplate(template, text));

            template.getGraphics().drawString(text, getFontOrDefault(), getPen(), getBrushOrDefault(),
                    Bounds.toRectF(new Bounds(PointValue.empty(), getEffectiveSize())), getStringFormat());

            // Position is the draw location plus the field's own location. For example, location
            // (10,20), field location (5,5), a 40x12 template and scale 1 and 0.5 give a draw at
            // (15,25) with size 40x6.
            canvas.drawTemplate(template, PointValue.toPointF(
                    new PointValue(location.getX() + PointValue.fromPointF(getLocation()).getX() - 0, location.getY() + PointValue.fromPointF(getLocation()).getY())),

                    PageDimensions.toSizeF(new PageDimensions(template.getWidth() * startScaleWidth, template.getHeight() * startScaleHeight)));

        }
    }

    /**
     * Maps each canvas to its template and cached text; the only entries are added in
     * updateCachedSize.
     */
    private Hashtable<PdfCanvas,CachedTemplate> templates;
}
