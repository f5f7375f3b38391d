/*
 * Carries the page and layout bounds for a begin-page-layout event. Bounds are stored only as a
 * PdfRectangle, so the RectF getter and setter convert on each call and read and write the same
 * field as the raw accessors.
 */
package com.spire.pdf.graphics;

import android.graphics.RectF;

import com.spire.doc.packages.EventArgs;
import com.spire.doc.packages.PdfRectangle;
import com.spire.pdf.PdfPageBase;

public class BeginPageLayoutEventArgs extends EventArgs {

    private PdfRectangle rawBounds;
    private PdfPageBase page;

    public BeginPageLayoutEventArgs(PdfRectangle bounds, PdfPageBase page) {
        // Both constructors reach this check, so a null page is rejected even when the bounds
        // arrive as a RectF.
        if (page == null) throw new NullPointerException("page");

        this.rawBounds = bounds;
        this.page = page;
    }

    public RectF getBounds() {
        return PdfRectangle.toRectF(getRawBounds());
    }

    public PdfPageBase getPage() {
        return page;
    }

    public void setBounds(RectF value) {
        setRawBounds(PdfRectangle.fromRectF(value));
    }

    public void setRawBounds(PdfRectangle value) {
        rawBounds = value;
    }

    public PdfRectangle getRawBounds() {
        return rawBounds;
    }

    public BeginPageLayoutEventArgs(RectF bounds, PdfPageBase page) {
        this(PdfRectangle.fromRectF(bounds), page);
    }
}
