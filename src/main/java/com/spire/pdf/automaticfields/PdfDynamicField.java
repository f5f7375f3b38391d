/*
 * Serves as the base for fields whose text depends on where they are drawn. Its static helpers get
 * the page or page widget that owns a canvas, and throw instead of returning null. Subclasses
 * check the owner type before calling these helpers. The constructors only pass font, brush or
 * bounds up to the automatic-field base.
 */
package com.spire.pdf.automaticfields;

import android.graphics.RectF;

import com.spire.doc.packages.Bounds;
import com.spire.doc.packages.PageMessages;
import com.spire.doc.packages.WidgetMessages;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.PdfNewPage;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFontBase;

/**
 * Represents the base class for fields with dynamic content.
 */
public abstract class PdfDynamicField extends PdfAutomaticField {

    public PdfDynamicField() {
    }

    public PdfDynamicField(PdfFontBase font) {
        super(font);
    }

    public PdfDynamicField(PdfFontBase font, PdfBrush brush) {
        super(font, brush);
    }

    private PdfDynamicField(PdfFontBase font, Bounds bounds) {
        super(font, bounds);
    }

    /**
     * The public RectF form converts to Bounds and delegates to the private constructor.
     */
    public PdfDynamicField(PdfFontBase font, RectF bounds)
    {
        this(font,Bounds.fromRectF(bounds));
    }

    public static PdfPageWidget findPageWidget(PdfCanvas canvas){
        // A null result from the cast throws UnsupportedOperationException, so callers get either
        // a usable widget or an exception, never null.
        PdfPageWidget widget = TypeCaster.cast(canvas.getOwner(), PdfPageWidget.class);
        if(widget==null) {
            throw new UnsupportedOperationException(WidgetMessages.decryptString(""));
        }
        return widget;
    }

    public static PdfNewPage findPage(PdfCanvas canvas) {
        // Same contract as findPageWidget: the result is either non-null or an exception.
        PdfNewPage page = TypeCaster.cast(canvas.getOwner(), PdfNewPage.class);
        if(page==null) {
            throw new UnsupportedOperationException(PageMessages.decryptString(""));
        }
        return page;
    }
}
