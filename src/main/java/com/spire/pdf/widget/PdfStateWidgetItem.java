/*
 * Reads and writes the on/off state of one widget that belongs to a state field. getChecked uses
 * the item's own state name, or, when that is missing, the value inherited through the parent
 * widget. setChecked ignores read-only fields and calls that would not change anything. For a real
 * change, applyCheckedState asks the owning PdfStateFieldWidget to uncheck the other items, writes
 * the new name to the parent and item dictionaries, and marks the widget and the form as changed.
 */
package com.spire.pdf.widget;

import com.spire.doc.packages.PdfDictionaryObject;
import com.spire.doc.packages.PdfNameObject;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.PrimitiveResolver;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.FieldFlags;
import com.spire.pdf.fields.PdfField;

public class PdfStateWidgetItem extends PdfFieldWidgetItem {
    public PdfStateWidgetItem(PdfStyledFieldWidget widget, int index, PdfDictionaryObject dictionary) {
        super(widget, index, dictionary);
    }

    /**
     * uncheckOthers runs before this item's own keys are written. When checking with a null or
     * empty on-state name, "Yes" is used instead, so the widget and the item always receive a
     * non-empty name.
     */
    private void applyCheckedState(boolean checked) {
        String state = PdfStateFieldWidget.getCheckedState(this.getDict(), this.getDocument());
        TypeCaster.cast(this.getWidget(), PdfStateFieldWidget.class).uncheckOthers(this, state, checked);
        if (checked) {
            if (state == null || StringUtil.areEqual(state, "")) {
                state = "Yes";
            }

            this.getWidget().getDict().setNameValue("", state);
            this.getDict().setProperty("", new PdfNameObject(state));
            this.getDict().setProperty("", new PdfNameObject(state));
        } else {
            // The parent value is removed only when it still names this item's on-state, so
            // unchecking this item leaves alone a value that another item set.
            PdfNameObject current = TypeCaster.cast(PrimitiveResolver.resolve(this.getWidget().getDict().get("")), PdfNameObject.class);
            if (current != null && StringUtil.areEqual(state, current.getValue())) {
                this.getWidget().getDict().remove("");
            }

            this.getDict().setProperty("", new PdfNameObject("Off"));
        }

        this.getWidget().setChanged(true);
    }

    public boolean getChecked() {
        PdfNameObject state = TypeCaster.cast(PrimitiveResolver.resolve(this.getDict().get("")), PdfNameObject.class);
        boolean checked = false;
        // With no name of its own, the item counts as checked only if the inherited parent value
        // equals its on-state name; a missing inherited value gives false.
        if (state == null) {
            state = TypeCaster.cast(PdfFieldWidget.getInheritableValue(this.getWidget().getDict(), this.getWidget().getDocument(), "", false), PdfNameObject.class);
            if (state != null) {
                checked = StringUtil.areEqual(state.getValue(), PdfStateFieldWidget.getCheckedState(this.getDict(), this.getDocument()));
            }
        } else {
            // Any name other than "Off" counts as checked, including names that differ from the
            // on-state.
            checked = !"Off".equals(state.getValue());
        }

        return checked;
    }

    public void setChecked(boolean checked) {
        // Read-only fields are left untouched, and the form is flagged as modified only when the
        // state actually changes.
        if (!this.getOwner().getFieldFlags().contains(FieldFlags.READ_ONLY) && checked != this.getChecked()) {
            this.applyCheckedState(checked);
            TypeCaster.cast(this.getOwner(), PdfField.class).getForm().setModified(true);
        }

    }
}
