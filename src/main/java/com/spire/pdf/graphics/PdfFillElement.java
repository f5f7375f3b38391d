/*
 * Adds an optional fill brush to a PdfElement, with constructors for a pen, a brush, both or
 * neither.
 */
package com.spire.pdf.graphics;

import com.spire.doc.packages.PdfElement;

public abstract class PdfFillElement extends PdfElement {

    private PdfBrush brush = null;

    public PdfFillElement() {
        super();
    }

    public PdfFillElement(PdfPen pen) {
        super(pen);
    }

    public PdfFillElement(PdfBrush brush) {
        this();
        this.brush = brush;
    }


    public PdfFillElement(PdfPen pen, PdfBrush brush) {
        this(pen);
        this.brush = brush;
    }

    @Override
    public PdfPen getPen() {
        // With neither a brush nor a pen set, this falls back to the black pen. If only a brush is
        // set, the pen stays null.
        return this.brush == null && super.getPen() == null ? PdfPens.getBlack() : super.getPen();
    }

    public void setBrush(PdfBrush value) {

        brush = value;
    }

    public PdfBrush getBrush() {
        return brush;
    }
}
