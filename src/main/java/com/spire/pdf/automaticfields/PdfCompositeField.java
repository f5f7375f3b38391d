/*
 * Builds one string from a template text and a list of other automatic fields. At draw time each
 * child field resolves its own text against the same canvas. Those results become the format
 * arguments for the template, in array order. With no child fields, the template text is returned
 * unchanged. Caching and drawing come from the multiple-value base class.
 */
package com.spire.pdf.automaticfields;

import com.spire.doc.packages.StringUtil;
import com.spire.pdf.graphics.PdfBrush;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfFontBase;

/**
 * Represents a composite template auto field.
 */
public class PdfCompositeField extends PdfMultipleValueField {

    /**
     * May be null or empty; in both cases resolveText skips formatting.
     */
    private PdfAutomaticField[] automaticFields;
    /**
     * Gets a collection of pdf automatic fields.
     *
     * @return automatic fields
     */
    public PdfAutomaticField[] getAutomaticFields() {
        return automaticFields;
    }
    /**
     * A composite string.
     *
     * @return text
     */
    public String getText() {
        return text;
    }
    /**
     * Sets a collection of pdf automatic fields.
     *
     * @param 'value'
     */
    public void setAutomaticFields(PdfAutomaticField[] value)
    {
        automaticFields = value;
    }
    /**
     * Sets a composite string.
     *
     * @param 'value'
     */
    public void setText(String value){
        if (value == null)
        {
            throw new NullPointerException("Text");
        }
        text = value;
    }

    private String text;

    /**
     * Constructor of PdfCompositeField
     */
    public PdfCompositeField(){
        automaticFields = null;
        text = "";
    }

    @Override
    public String resolveText(PdfCanvas canvas) {
        String result;

        // A varargs constructor called with no fields stores an empty array, which takes the else
        // branch just like null.
        if (automaticFields != null && automaticFields.length > 0)
        {
            // One argument per child field, in the same order. With two children, args[0] comes
            // from the first field and args[1] from the second.
            Object[] args = new Object[automaticFields.length];
            for (int i = 0; i < args.length; i++) {
                // Each child resolves against the canvas being drawn, so page-dependent children
                // give the values for that canvas's page.
                args[i] = automaticFields[i].resolveText(canvas);
            }
            result = StringUtil.format(text, args);

        }

        else
        {
            result = text;
        }

        return result;
    }

    public PdfCompositeField(PdfFontBase font) {
        super(font);
        automaticFields = null;
        text = "";
    }

    public PdfCompositeField(PdfFontBase font, PdfBrush brush) {super(font, brush);
        automaticFields = null;
        text = "";
    }

    public PdfCompositeField(PdfFontBase font, String text) {
        super(font);
        automaticFields = null;
        setText(text);
    }

    public PdfCompositeField(PdfFontBase font, PdfBrush brush, String text) {
        super(font, brush);
        automaticFields = null;
        setText(text);
    }

    /**
     * The varargs array is stored as given; calling without fields yields an empty array.
     */
    public PdfCompositeField(String text, PdfAutomaticField... automaticFields) {
        this.automaticFields = automaticFields;
        setText(text);
    }

    public PdfCompositeField(PdfFontBase font, String text, PdfAutomaticField... automaticFields) {
        super(font);
        setText(text);
        this.automaticFields = automaticFields;
    }

    public PdfCompositeField(PdfFontBase font, PdfBrush brush, String text, PdfAutomaticField... automaticFields) {
        super(font, brush);
        setText(text);
        this.automaticFields = automaticFields;
    }
}
