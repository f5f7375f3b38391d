/*
 * Draws a field's text through a PdfTemplate that is built once and then placed on each canvas at
 * most one time. drawText forwards to updateCachedSize, which runs the inherited drawing, resolves
 * the text, creates the template on the first call only and records each canvas it draws on in
 * drawnCanvases. The template and the canvas list are shared by all later calls, so the text
 * resolved on the first call is what every canvas shows.
 */
package com.spire.pdf.automaticfields;

import android.graphics.PointF;
import android.graphics.RectF;

import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PointVector;
import com.spire.doc.packages.RectVector;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfTemplate;

public abstract class PdfStaticField extends PdfAutomaticField {
    private PdfTemplate template = null;

    /**
     * Grows by one entry per canvas drawn on and is never cleared, so a canvas stays marked for
     * the lifetime of the field.
     */
    private List drawnCanvases = new List();


    public PdfStaticField() {
    }

    public void updateCachedSize(PdfCanvas canvas, PointVector location,
                                 float scaleX, float scaleY)
    {
        // Calls the base class's drawText through super; a plain drawText call would dispatch to
        // the override below and recurse back into this method.
        super.drawText(canvas, PointVector.toPointF(location), scaleX, scaleY);

        // Resolved on every call, but only the first call's result is drawn into the template.
        String textStr = resolveText(canvas);

        // The field's own location is an offset from the caller's: caller (10, 5) plus field (3,
        // 4) gives (13, 9).
        PointVector locationTmp = new PointVector(
                location.getX() + PointVector.fromPointF(getLocation()).getX(),
                location.getY() + PointVector.fromPointF(getLocation()).getY()
        );

        // The text is rendered into a template once and reused afterwards
        if (template == null)
        {
            // Sized from getEffectiveSize when created; since it is only built while null, later
            // size changes do not resize it.
            template = new PdfTemplate(PageDimensions.toSizeF(getEffectiveSize()));

            // The string is laid out from the template's origin, so positioning happens only when
            // the template is placed on the canvas.
            template.getGraphics().drawString(textStr,
                                     getFontOrDefault(),
                                     getPen(),
                                     getBrushOrDefault(),
                    RectVector.toRectF(new RectVector(
                                         PointVector.zero(),
                                         getEffectiveSize())),
                                     getStringFormat());

            // Scaled by the factors: a 100 x 20 template with scaleX 2 and scaleY 0.5 is drawn 200
            // x 10.
            canvas.drawTemplate(template, PointVector.toPointF(locationTmp),
                           PageDimensions.toSizeF(
                                   new PageDimensions(
                        		   template.getWidth() * scaleX,
                        		   template.getHeight() * scaleY)));

            // Marks the first canvas so the else branch does not draw on it a second time.
            drawnCanvases.add(canvas);
        }
        else if (!drawnCanvases.contains(canvas)) // The template is drawn only once per canvas.
        {
            canvas.drawTemplate(template, PointVector.toPointF(locationTmp),
                           PageDimensions.toSizeF(
                                   new PageDimensions(
                                		   template.getWidth() * scaleX,
                                		   template.getHeight() * scaleY)));

            drawnCanvases.add(canvas);
        }
    }


    @Override
    public void drawText(PdfCanvas canvas, PointF location, float scaleX, float scaleY) {
        updateCachedSize(canvas, PointVector.fromPointF(location), scaleX, scaleY);
    }

    public PdfStaticField(PdfFontBase font) {
        super(font);
    }

    public PdfStaticField(PdfFontBase font, PdfBrush brush) {
        super(font, brush);
    }

    /**
     * Reachable only through the RectF constructor below, which converts the bounds first.
     */
    private PdfStaticField(PdfFontBase font, RectVector bounds)
    {
        super(font, bounds);
    }

    public PdfStaticField(PdfFontBase font, RectF bounds)
    {
        this(font, RectVector.fromRectF(bounds));
    }

}
