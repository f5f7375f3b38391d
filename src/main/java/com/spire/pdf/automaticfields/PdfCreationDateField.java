/*
 * Writes the document's creation date as text, formatted with a date pattern that can be changed.
 * The date source depends on what owns the canvas. For a page, it comes from the section's owning
 * document widget when there is one, and otherwise from the page's document. For a page widget, it
 * comes from the widget's document. Any other owner gives null.
 */
package com.spire.pdf.automaticfields;

import android.graphics.RectF;

import com.spire.doc.packages.Bounds;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.DateTime;
import com.spire.pdf.PdfNewPage;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.PdfPageWidget;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.widget.PdfDocumentWidget;

public class PdfCreationDateField extends PdfSingleValueField {

    public String getDateFormatString() {
        return dateFormatString;
    }

    public void setDateFormatString(String value) {
        dateFormatString = value;
    }
    /**
     * Initializes a new instance of the PdfCreationDateField.
     */
    public PdfCreationDateField(){
        // Day, month and four-digit year; the quoted slashes are taken as literal separators.
        this.dateFormatString = "dd'/'MM'/'yyyy";
    }
    @Override
    public String resolveText(PdfCanvas canvas) {
        String result=null;
        // Checks the owner type before calling findPage, so that helper's exception for a wrong
        // owner type is not hit on this path.
        if(canvas.getOwner() instanceof PdfNewPage)
        {
            PdfPageBase pg = findPage(canvas);
            // Pages in a section owned by a document widget read the date from that widget's
            // information, not from the page's own document.
            if (pg.getSection().owner instanceof PdfDocumentWidget) {
                PdfDocumentWidget pdfWidget = TypeCaster.cast(pg.getSection().owner, PdfDocumentWidget.class);
                DateTime time =DateTime.fromJava(pdfWidget.getDocumentInformation().getCreationDate());
                result = time.toString(dateFormatString);
            } else {
                DateTime time = DateTime.fromJava(pg.getDocument().getDocumentInformation().getCreationDate());
                result = time.toString(dateFormatString);
            }
        }
        else if(canvas.getOwner() instanceof PdfPageWidget)
        {
            // The owner was already checked as a PdfPageWidget, so findPageWidget returns it, and
            // its document is cast to PdfDocumentWidget to reach the creation date.
            PdfPageWidget pg = findPageWidget(canvas);
            PdfDocumentWidget doc = TypeCaster.cast(pg.getDocument(),PdfDocumentWidget.class);
            DateTime time =DateTime.fromJava(doc.getDocumentInformation().getCreationDate());
            result = time.toString(dateFormatString);
        }
        // Stays null when the canvas owner is neither a PdfNewPage nor a PdfPageWidget.
        return  result;
    }

    /**
     * Initializes a new instance of the PdfCreationDateField class with specified font.
     *
     * @param font PdfFontBase object.
     */
    public PdfCreationDateField(PdfFontBase font) {
        super(font);
        this.dateFormatString = "dd'/'MM'/'yyyy";
    }

    /**
     * Initializes a new instance of the PdfCreationDateField class with the specified font and brush.
     *
     * @param font  PdfFontBase object.
     * @param brush PdfBrush object.
     */
    public PdfCreationDateField(PdfFontBase font, PdfBrush brush) {
        super(font, brush);
        this.dateFormatString = "dd'/'MM'/'yyyy";
    }

    private PdfCreationDateField(PdfFontBase font, Bounds bound) {
        // Converts the Bounds to a RectF because the single-value base constructor takes a RectF.
        super(font, Bounds.toRectF(bound));
        this.dateFormatString = "dd'/'MM'/'yyyy";
    }

    public PdfCreationDateField(PdfFontBase font, RectF bound) {
        super(font, bound);
        this.dateFormatString = "dd'/'MM'/'yyyy";
    }

    private String dateFormatString;

}
