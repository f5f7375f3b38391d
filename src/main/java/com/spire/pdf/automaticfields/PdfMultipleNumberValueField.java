/*
 * Adds a number style to multiple-value fields, set to Numeric by every constructor. It stays
 * abstract because it does not supply resolveText.
 */
package com.spire.pdf.automaticfields;

import android.graphics.RectF;

import com.spire.doc.packages.Bounds;
import com.spire.pdf.PdfNumberStyle;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfFontBase;

public abstract class PdfMultipleNumberValueField extends PdfMultipleValueField {
    public PdfNumberStyle getNumberStyle(){
        return numberStyle;
    }

    /**
     * Accepts any value, null included, with no check.
     */
    public void setNumberStyle(PdfNumberStyle value){
        numberStyle= value;
    }

    public PdfMultipleNumberValueField() {
        this.numberStyle = PdfNumberStyle.Numeric;
    }

    public PdfMultipleNumberValueField(PdfFontBase font) {
        super(font);
        this.numberStyle = PdfNumberStyle.Numeric;
    }

    public PdfMultipleNumberValueField(PdfFontBase font, PdfBrush brush) {
        super(font, brush);
        this.numberStyle = PdfNumberStyle.Numeric;
    }

    private PdfMultipleNumberValueField(PdfFontBase font, Bounds bounds) {
        super(font, Bounds.toRectF(bounds));
        this.numberStyle = PdfNumberStyle.Numeric;
    }

    /**
     * Converts to Bounds, and the private constructor converts back to a RectF for the base class.
     */
    public PdfMultipleNumberValueField(PdfFontBase font, RectF bounds)
    {
        this(font,Bounds.fromRectF(bounds));
    }

    private PdfNumberStyle numberStyle;
}
