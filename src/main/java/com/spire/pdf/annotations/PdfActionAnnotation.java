/*
 * Link annotation whose dictionary also references its action.
 */
package com.spire.pdf.annotations;

import android.graphics.RectF;

import com.spire.doc.packages.RectangleF;
import com.spire.pdf.actions.PdfAction;

/**
 * Represents a text with hidden action assigned to it.
 */

public class PdfActionAnnotation extends PdfActionLinkAnnotation {

    private  PdfActionAnnotation(RectangleF bounds, PdfAction action) {
        super(RectangleF.toRectF(bounds), action);
    }

    @Override
    public void buildDictionary() {
        // The parent entries are built first, then the action reference is set.
        super.buildDictionary();
        getDictionary().setReference("", this.getAction());
    }

    public PdfActionAnnotation(RectF bounds, PdfAction action) {
        // Converts to RectangleF here; the private constructor converts back to RectF for the
        // parent.
        this(RectangleF.fromRectF(bounds), action);
    }
}
