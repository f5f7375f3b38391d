/*
 * Writes the number of pages as text, taking the count from the document that owns the canvas. For
 * a new-document page whose section is owned by a document widget, the count is written with
 * Integer.toString. Other new-document pages and page widgets format the count with the field's
 * number style through PageNumbers.format. Any other owner gives null.
 */
package com.spire.pdf.automaticfields;

import android.graphics.RectF;

import com.spire.doc.packages.Bounds;
import com.spire.doc.packages.PageNumbers;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.PdfNewPage;
import com.spire.pdf.PdfNumberStyle;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.widget.PdfDocumentWidget;

/**
 * Represents a page count auto field.
 */
public class PdfPageCountField extends PdfSingleValueField {

    /**
     * Gets an enumeration object.
     *
     * @return numbers style
     */
    public PdfNumberStyle getNumberStyle(){
        return numberStyle;
    }

    /**
     * Sets an enumeration object.
     *
     * @param 'value'
     */
    public void setNumberStyle(PdfNumberStyle value){
        numberStyle = value;
    }

    /**
     * Initializes a new instance of the PdfPageCountField.
     */
    public PdfPageCountField(){
        // Numeric is the starting style for every constructor; setNumberStyle can change it
        // afterward.
        this.numberStyle = PdfNumberStyle.Numeric;
    }

    @Override
    public String resolveText(PdfCanvas canvas) {
        String result=null;
        if(canvas.getOwner() instanceof PdfNewPage)
        {
            PdfPageBase pg = findPage(canvas);
            // In this branch the count is written as plain decimal digits by Integer.toString,
            // whatever getNumberStyle() returns.
            if (pg.getSection().owner instanceof  PdfDocumentWidget) {
                PdfDocumentWidget page = TypeCaster.cast(pg.getSection().owner, PdfDocumentWidget.class);
                result = Integer.toString(TypeCaster.cast(pg.getSection().owner, PdfDocumentWidget.class).getPages().getCount());
            } else {
                // Takes the page collection of the document widget linked to the section's
                // document, and formats its count; with the Numeric style, for example, 12 pages
                // are formatted as numerals.
                result = PageNumbers.format(pg.getSection().getDocument().getDocumentWidget().getPages().getCount(), getNumberStyle());
            }
        }
        else if(canvas.getOwner() instanceof PdfPageWidget)
        {
            PdfPageWidget pg = findPageWidget(canvas);
            // The widget's document is cast to PdfDocumentWidget to get its page collection.
            PdfDocumentWidget doc = TypeCaster.cast(pg.getDocument(),PdfDocumentWidget.class);
            result = PageNumbers.format(doc.getPages().getCount(), getNumberStyle());
        }
        // Stays null when the canvas owner is neither a PdfNewPage nor a PdfPageWidget.
        return  result;
    }

    /**
     * {@inheritDoc}
     *
     * @param font
     */
    public PdfPageCountField(PdfFontBase font) {
        super(font);
        this.numberStyle = PdfNumberStyle.Numeric;
    }
    /**
     * {@inheritDoc}
     *
     * @param font
     * @param brush
     */
    public PdfPageCountField(PdfFontBase font, PdfBrush brush) {
        super(font, brush);
        this.numberStyle = PdfNumberStyle.Numeric;
    }

    private PdfPageCountField(PdfFontBase font, Bounds bounds) {
        super(font, Bounds.toRectF(bounds));
        this.numberStyle = PdfNumberStyle.Numeric;
    }
    public PdfPageCountField(PdfFontBase font , RectF bounds) {
        super(font, bounds);
        this.numberStyle = PdfNumberStyle.Numeric;
    }

    private PdfNumberStyle numberStyle;
}
