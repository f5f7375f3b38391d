/*
 * Writes the document author as text. The author is taken from the document information of
 * whichever document owns the canvas, either a new-document page or a page widget. Any other owner
 * gives null.
 */
package com.spire.pdf.automaticfields;

import android.graphics.RectF;

import com.spire.doc.packages.Bounds;
import com.spire.pdf.PdfNewPage;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFontBase;

/**
 * Represents a document author auto field.
 */
public class PdfDocumentAuthorField extends PdfSingleValueField {
    /**
     * Initializes a new instance of the PdfDocumentAuthorField.
     */
    public PdfDocumentAuthorField(){
    }

    @Override
    public String resolveText(PdfCanvas canvas) {
        // Checks the owner type first, so findPage and findPageWidget always find a matching owner
        // here.
        if(canvas.getOwner() instanceof PdfNewPage) {
            return findPage(canvas).getDocument().getDocumentInformation().getAuthor();
        } else if(canvas.getOwner() instanceof  PdfPageWidget){
            return findPageWidget(canvas).getDocument().getDocumentInformation().getAuthor();
        } else {
            // Other canvas owners give a null text instead of an exception.
            return null;
        }
    }

    /**
     * Initializes a new instance of the PdfDocumentAuthorField.
     */
    public PdfDocumentAuthorField(PdfFontBase font) {
        super(font);
    }

    public PdfDocumentAuthorField(PdfFontBase font, PdfBrush brush) {
        super(font, brush);
    }

    public PdfDocumentAuthorField(PdfFontBase font, Bounds bounds) {
        super(font, Bounds.toRectF(bounds));
    }

    /**
     * Converts to Bounds and back to RectF through the Bounds constructor, which passes a RectF to
     * the base class.
     */
    public PdfDocumentAuthorField(PdfFontBase font, RectF bounds) {
        this(font, Bounds.fromRectF(bounds));
    }
}
