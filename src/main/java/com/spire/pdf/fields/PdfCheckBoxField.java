/*
 * Check-box form field that keeps a checked flag and, when it is turned on, writes the On state
 * name into both the field and annotation dictionaries. updateFlags then sets the annotation's
 * appearance state to Off or to that On state name, but only for a field attached to a form that
 * does not set NeedAppearances. applyAppearance paints the On and Off normal and pressed templates
 * with FieldPainter, while drawField paints the box straight onto the page canvas for the current
 * checked state.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.RectangleF;
import com.spire.doc.packages.FieldPainter;
import com.spire.doc.packages.CheckBoxState;
import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PaintParams;
import com.spire.doc.packages.PointF;
import com.spire.pdf.PdfPageBase;
import com.spire.pdf.graphics.PdfTemplate;

public class PdfCheckBoxField extends PdfCheckFieldBase
{
    /**
     * Whether field checked as dafault state.
     */
    private boolean checked = false;

    public PdfCheckBoxField(PdfPageBase page, String name) throws Exception {
        super(page, name);
    }

    /**
     * Gets a value indicating whether field is checked as
     * default.
     */
    public boolean getChecked() {
        return checked;
    }

    /**
     * Gets/sets whether the field required. Return <c>true</c> if the field required, otherwise, <c>false</c>.
     */
    @Override
    public boolean getRequired() {
        return super.getRequired();
    }

    /**
     * Sets a value indicating whether this <see cref="PdfCheckBoxField"/> is checked.
     */
    public void setChecked(boolean value) {
        // On a change the flag is stored, and only a change to true writes the On state name into
        // both dictionaries; a change to false writes or removes nothing.
        if (checked != value) {
            checked = value;
            if (value) {
                {
                    getDictionary3().setName("", getAnnotation().getExtendedAppearance().getOn().getStateName());
                    getAnnotation().getDictionary().setName("", getAnnotation().getExtendedAppearance().getOn().getStateName());
                }
            }
        }
        else {
            // This branch runs when value equals the current flag, and it removes the entry from
            // the field dictionary only, not from the annotation dictionary.
            getDictionary3().remove("");
        }
    }

    /**
     * Gets/sets whether the field required. Return <c>true</c> if the field required, otherwise, <c>false</c>.
     */
    @Override
    public void setRequired(boolean value) {

        super.setRequired(value);

    }

    @Override
    public void updateFlags()
    {
        // Failures in the base update are printed and swallowed, so the appearance state below is
        // still set.
        try {
            super.updateFlags();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getForm() != null && !getForm().getNeedAppearances())
        {
            if (!getChecked())
            {
                // The Off state uses the literal name, while the On state takes its name from the
                // extended appearance.
                getAnnotation().setAppearanceState("Off");
            }
            else
            {
                getAnnotation().setAppearanceState(getAnnotation().getExtendedAppearance().getOn().getStateName());
            }
        }
    }

    /**
     * Apply the field apprearance
     */
    @Override
    public void applyAppearance() {
        super.applyAppearance();
        // A single set of paint parameters sized to the field at the origin serves all four
        // templates, since each template has its own coordinate space.
        PaintParams mk = null;
        com.spire.pdf.graphics.PdfTemplate checkedAndFocused;
        mk = new PaintParams(new RectangleF(PointF.getEmpty(), PageDimensions.fromDimension2D(this.getSize())),
                this.getBackBrush(),
                this.getForeBrush(),
                this.getBorderPen(),
                this.getBorderStyle(),
                this.getBorderWidth(),
                this.getShadowBrush(),
                this.getFlags());
        checkedAndFocused = this.getAnnotation().getExtendedAppearance().getOn().getNormal();
        // Each template is drawn in its own try block, so a failure in one does not stop the
        // remaining three from being painted.
        try {
            FieldPainter.drawCheckBox(checkedAndFocused.getGraphics(), mk, getStyleChar(this.getStyle()), CheckBoxState.Checked);
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.spire.pdf.graphics.PdfTemplate checkedAndDown = this.getAnnotation().getExtendedAppearance().getOn().getPressed();
        try {
            // The On pressed template is painted with the Unchecked state, while the two Off
            // templates use their own OffNormal and OffPressed states.
            FieldPainter.drawCheckBox(checkedAndDown.getGraphics(), mk, getStyleChar(this.getStyle()), CheckBoxState.Unchecked);
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.spire.pdf.graphics.PdfTemplate uncheckedAndFocused = this.getAnnotation().getExtendedAppearance().getOff().getNormal();
        try {
            FieldPainter.drawCheckBox(uncheckedAndFocused.getGraphics(), mk, getStyleChar(this.getStyle()), CheckBoxState.OffNormal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.spire.pdf.graphics.PdfTemplate uncheckedAndDown = this.getAnnotation().getExtendedAppearance().getOff().getPressed();
        try {
            FieldPainter.drawCheckBox(uncheckedAndDown.getGraphics(), mk, getStyleChar(this.getStyle()), CheckBoxState.OffPressed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void drawField() {
        super.drawField();

        // Unlike applyAppearance, this uses the field bounds in page coordinates, because it
        // paints directly on the page canvas rather than into a template.
        RectangleF r1 = RectangleF.fromRectangle2D(getBounds());
        PaintParams mk =
                new PaintParams
                        (r1,
                                this.getBackBrush(),
                                this.getForeBrush(),
                                this.getBorderPen(),
                                this.getBorderStyle(),
                                this.getBorderWidth(),
                                this.getShadowBrush(),
                                this.getFlags());

        // Only Checked or Unchecked is drawn here, chosen from the stored flag; the Off states are
        // used only by the templates.
        CheckBoxState box = this.getChecked() ? CheckBoxState.Checked : CheckBoxState.Unchecked;
        try {
            FieldPainter.drawCheckBox(this.getPage().getCanvas(),
                    mk,
                    getStyleChar(this.getStyle()),
                    box);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
