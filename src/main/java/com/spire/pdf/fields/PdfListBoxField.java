/*
 * Implements a list-box form field that can turn on the multi-select flag and draws its items,
 * selection and borders into appearance templates. Items and selected indexes come from
 * PdfListField, and selection changes go through its applySelectedIndexes. drawAppearance draws
 * into a template it is given. drawField paints on the page canvas: it stamps the normal
 * appearance when the annotation has MK, and otherwise builds a new template from the field
 * bounds. The fallback font is Times Roman 12 in drawAppearance but the document default font in
 * drawField.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.PdfRectangle;
import com.spire.doc.packages.ListFieldRenderer;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.FieldAppearance;
import com.spire.doc.packages.PdfFormTextAlignment;
import com.spire.doc.packages.PdfPoint;
import com.spire.doc.packages.FieldFlags;
import com.spire.pdf.PdfNewDocument;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.graphics.PdfFont;
import com.spire.pdf.graphics.PdfFontBase;
import com.spire.pdf.graphics.PdfFontFamily;
import com.spire.pdf.graphics.PdfTemplate;
import com.spire.pdf.graphics.PdfTextAlignment;

import java.util.EnumSet;

public class PdfListBoxField
        extends PdfListField {

    /**
     * Mirrors the MULTI_SELECT bit of the field flags; only setMultiSelect keeps the two in step.
     */
    private boolean multiSelect = false;

    public PdfListBoxField(PdfPageBase page, String name) throws Exception {
        super(page, name);
    }

    public boolean getMultiSelect() {
        return this.multiSelect ;
    }

    /**
     * Converts through the numeric value shared by PdfTextAlignment and PdfFormTextAlignment;
     * setTextAlignment converts the same way in the other direction.
     */
    public PdfFormTextAlignment getPdfFormFieldTextAlignment() {
        return PdfFormTextAlignment.fromValue(super.getTextAlignment().getValue()) ;
    }

    @Override
    public boolean getRequired() {
        return super.getRequired();
    }

    @Override
    public void setFont(PdfFontBase font) {
        super.setFont(font);
    }

    public void setMultiSelect(boolean value) {
        // When the value is unchanged, the flags are not rewritten.
        if (this.multiSelect != value) {
            this.multiSelect = value;
            if (value) {
                // The flag set is cloned before it is changed and then handed back through
                // setFieldFlags, so the set returned by getFieldFlags is never edited in place.
                EnumSet<FieldFlags> flags = getFieldFlags().clone();
                flags.add(FieldFlags.MULTI_SELECT);
                setFieldFlags(flags);
            } else {
                EnumSet<FieldFlags> flags = getFieldFlags().clone();
                flags.remove(FieldFlags.MULTI_SELECT);
                setFieldFlags(flags);
            }
        }
    }

    @Override
    public void setRequired(boolean value) {
        super.setRequired(value);
    }

    public void setSelectedIndex(int value) {
        // Wraps one index so it gets the same range check as a multi-index selection; on a
        // two-item list, 3 throws IllegalArgumentException before anything changes.
        int[] indexes = {value};
        super.applySelectedIndexes(indexes);
    }

    public void setTextAlignment(  PdfFormTextAlignment value) {
        super.setTextAlignment( PdfTextAlignment.fromValue(value.getValue())) ;
    }

    @Override
    public void registerListener() {
        super.registerListener();
    }

    @Override
    public PdfFontBase getFont() {
        return super.getFont();
    }

    public void setSelectedIndexes(int[] value) {
        // The array is kept by reference as the selection and sorted ascending by
        // applySelectedIndexes.
        super.applySelectedIndexes(value);
    }

    @Override
    public void drawAppearance(PdfTemplate appearance) {
        // The base appearance is drawn first and the list box on top of it. The rectangle starts
        // at the origin with the field size because template coordinates are local to the
        // template.
        super.drawAppearance(appearance);
        FieldAppearance rec = new FieldAppearance(
                new PdfRectangle(PdfPoint.getEmpty(), PageDimensions.fromDimension( this.getSize())),
                this.getBackBrush(),
                this.getForeBrush(),
                this.getBorderPen(),
                this.getBorderStyle(),
                this.getBorderWidth(),
                this.getShadowBrush(),
                this.getFlags());

        PdfFontBase font=this.getFont();
        if (font == null)
            font = new PdfFont(PdfFontFamily.Times_Roman,12f);
        try {
            // Failures are printed, not thrown, so the template then keeps only what the base
            // class drew.
            ListFieldRenderer.drawListBox( appearance.getGraphics(), rec,this.getItems(),
                this.getSelectedIndexes(),font,getStringFormat());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawField() {
        super.drawField();
        // With an MK entry, the stored normal appearance is placed at the field location instead
        // of being redrawn.
        if (this.getAnnotation().getMK() != null) {
            try {
                PdfTemplate appearance = this.getAppearance().getNormal();
                this.getPage().getCanvas().drawTemplate(appearance, this.getLocation());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // The bounds are cloned so that moving the copy to the origin leaves the field bounds
        // unchanged; the real page position is applied again when the template is drawn.
        PdfRectangle rec = PdfRectangle.fromRectangle(this.getBounds()).Clone();
        rec.setLocation(PdfPoint.getEmpty());
        PdfFontBase font = getFont() ;
        if (font == null)
            font = PdfNewDocument.getDefaultFont();
        FieldAppearance fapp = new FieldAppearance(rec, getBackBrush(), getForeBrush(), getBorderPen(),
                getBorderStyle(), getBorderWidth(), getShadowBrush(), getFlags());

        PdfTemplate appearance = null;
        // If this constructor throws, appearance stays null, and the NullPointerException from the
        // drawListBox call below is caught and printed.
        try {
            appearance = new PdfTemplate( PageDimensions.toDimension(rec.getSize()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            com.spire.doc.packages.ListFieldRenderer.drawListBox(appearance.getGraphics(), fapp,
                    this.getItems(), this.getSelectedIndexes(), font,getStringFormat());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The template is placed at the original bounds location, at the same size it was
            // built with.
            this.getPage().getCanvas().drawTemplate(appearance,
                    PdfPoint.toPoint2D(PdfRectangle.fromRectangle(getBounds()).getLocation()), PageDimensions.toDimension(rec.getSize()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
