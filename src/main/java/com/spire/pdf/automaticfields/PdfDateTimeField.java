package com.spire.pdf.automaticfields;

import android.graphics.RectF;

import com.spire.doc.packages.Bounds;
import com.spire.ms.System.DateTime;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFontBase;

/**
 * Represents a date/time auto field.
 */
public class PdfDateTimeField extends PdfStaticField {

    /**
     * Gets the date format string.
     *
     * @return date format string
     */
    public String getDateFormatString() {
        return dateFormatString;
    }

    /**
     * Sets the date format string.
     *
     * @param 'value'
     */
    public void setDateFormatString(String value) {
        dateFormatString = value;
    }

    /**
     * Initializes a new instance of the PdfDateTimeField class.
     */
    public PdfDateTimeField() {
        this.dateTime = DateTime.getNow();
        //Set default value of dateFormatString
        this.dateFormatString = "dd'/'MM'/'yyyy hh':'mm':'ss";
    }

    @Override
    public String resolveText(PdfCanvas canvas) {
        return dateTime.toString(dateFormatString);
    }

    /**
     * {@inheritDoc}
     *
     * @param font
     */
    public PdfDateTimeField(PdfFontBase font) {
        super(font);
        this.dateTime = DateTime.getNow();
        //Set default value of dateFormatString
        this.dateFormatString = "dd'/'MM'/'yyyy hh':'mm':'ss";
    }

    /**
     * {@inheritDoc}
     *
     * @param font
     * @param brush
     */
    public PdfDateTimeField(PdfFontBase font, PdfBrush brush) {
        super(font, brush);
        this.dateTime = DateTime.getNow();
        //Set default value of dateFormatString
        this.dateFormatString = "dd'/'MM'/'yyyy hh':'mm':'ss";
    }

    private PdfDateTimeField(PdfFontBase font, Bounds bounds) {
        super(font, Bounds.toRectF(bounds));
        this.dateTime = DateTime.getNow();
        //Set default value of dateFormatString
        this.dateFormatString = "dd'/'MM'/'yyyy hh':'mm':'ss";
    }

    public PdfDateTimeField(PdfFontBase font,RectF bounds)
    {
        this(font,Bounds.fromRectF(bounds));
    }

    private DateTime dateTime;
    private String dateFormatString;
}
