/*
 * Resolves and updates the export value of one item in a radio-button list field, working on the
 * item's own widget dictionary and on objects reached from it through the document. Reading tries
 * a name stored directly on the item first. If that name is absent, Off or numeric, the first
 * non-Off name is taken from a dictionary reached through two nested entries, and a numeric name
 * is then mapped through an Opt array. Writing moves the object stored under the old value to the
 * new name and marks the item either with that name or Off, depending on the owning widget's
 * selected value. Selection is by position: the item's index in the widget's collection is
 * compared with, or written to, the widget's selected index.
 */
package com.spire.pdf.widget;

import android.graphics.RectF;

import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.PdfDictionary;
import com.spire.doc.packages.PdfIndirectReference;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.PdfReferenceHolder;
import com.spire.doc.packages.PdfString;
import com.spire.doc.packages.NumberParser;
import com.spire.doc.packages.StringUtil;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.List;

/// <summary>
/// Represents an item of a radio button list field widget.
/// </summary>
public class PdfRadioButtonWidgetItem extends PdfStateWidgetItem {
    /**
     * Hands the widget, field index and dictionary to the base item; this class keeps no state of
     * its own.
     */
    public PdfRadioButtonWidgetItem(PdfStyledFieldWidget widget, int fieldIndex, PdfDictionary dict) {
        super(widget, fieldIndex, dict);
    }

    /// <summary>
    /// Updates the field value.
    /// </summary>
    private void updateFieldValue(String newValue) {
        // The reached dictionary is rewritten only when both nested entries exist; otherwise only
        // the item's own name entry below changes.
        if (getDict().containsKey("")) {
            PdfDictionary pair = TypeCaster.cast(getDocument().resolve(getDict().get_Item("")), PdfDictionary.class);
            if (pair.containsKey("")) {
                PdfIndirectReference reference = TypeCaster.cast(getDocument().getReference(pair.get_Item("")), PdfIndirectReference.class);
                PdfDictionary dictionary2 = TypeCaster.cast(getDocument().resolve(reference), PdfDictionary.class);
                // The current value is resolved before any change, so the lookup still finds the
                // old key.
                String value = resolveValue();
                if (dictionary2.containsKey(value)) {
                    PdfIndirectReference reference2 = TypeCaster.cast(getDocument().getReference(dictionary2.get_Item(value)), PdfIndirectReference.class);
                    // The key removed is resolved again through getValue, which runs the same
                    // lookup as value above; the object that was under it is then stored under
                    // newValue.
                    dictionary2.remove(getValue());
                    dictionary2.put(newValue, new PdfReferenceHolder(reference2, getDocument()));
                }
            }
        }
        // The item gets newValue only when it equals the widget's selected value; any other value
        // leaves it as Off. Example: selected value "Yes" and newValue "No" gives Off.
        if (StringUtil.equals(newValue, getWidget().getSelectedValue())) {
            getDict().putName("", newValue);
        }
        else {
            getDict().putName("", "Off");
        }
    }

    /// <summary>
    /// Reads the value.
    /// </summary>
    private String resolveValue() {
        // An empty result means no value was found so far; the fallback stage tests for exactly
        // that.
        String result = "";
        boolean resultOK = false;
        int optionIndex = 0;
        if (getDict().containsKey("")) {
            PdfName nValue = TypeCaster.cast(getDocument().resolve(getDict().get_Item("")), PdfName.class);
            int[] intRef = new int[]{optionIndex};
            // A direct name is accepted only if it is not Off and does not parse as an integer, so
            // a numeric name such as "1" falls through to the nested lookup.
            resultOK = nValue != null
                    && !"Off".equals(nValue.getValue())
                    && !NumberParser.tryParseInt(nValue.getValue(), intRef);
            optionIndex = intRef[0];
            if (resultOK) {
                result = nValue.getValue();
            }
        }
        if (StringUtil.equals(result, "") && getDict().containsKey("")) {
            PdfDictionary pair = TypeCaster.cast(getDocument().resolve(getDict().get_Item("")), PdfDictionary.class);
            if (pair.containsKey("")) {
                PdfIndirectReference reference = TypeCaster.cast(getDocument().getReference(pair.get_Item("")), PdfIndirectReference.class);
                PdfDictionary dictionary2 = TypeCaster.cast(getDocument().resolve(reference), PdfDictionary.class);
                List<PdfName> values = new List<PdfName>();
                // Every value of the reached dictionary is cast to PdfName before the scan.
                for (Object localObject : dictionary2.getValues()) {
                    PdfName nameValue = (PdfName)localObject;
                    values.add(nameValue);
                }
                // The first name other than Off wins, in the dictionary's iteration order; if all
                // are Off, result stays empty.
                for (int i = 0; i < values.size(); i++) {
                    PdfName value = TypeCaster.cast(values.get_Item(i), PdfName.class);
                    if (!"Off".equals(value.getValue())) {
                        result = value.getValue();
                        break;
                    }
                }
                int[] intRef = new int[]{optionIndex};
                // A numeric name is treated as an index into an option array: "2" selects the
                // third string of Opt.
                resultOK = NumberParser.tryParseInt(result, intRef);
                optionIndex = intRef[0];
                if (resultOK) {
                    // The item's own Opt array is preferred; the parent's is consulted only when
                    // the item has none.
                    if (getDict().containsKey("Opt")) {
                        PdfArray arrOptions = TypeCaster.cast(getDocument().resolve(getDict().get_Item("Opt")), PdfArray.class);
                        if ((arrOptions != null) && (arrOptions.size() != 0)) {
                            result = TypeCaster.cast(arrOptions.get(optionIndex), PdfString.class).getValue();
                        }
                    }
                    else if (getDict().containsKey("Parent")) {
                        PdfDictionary d = TypeCaster.cast(getDocument().resolve(getDict().get_Item("Parent")), PdfDictionary.class);
                        if (d.containsKey("Opt")) {
                            PdfArray arrOptions = TypeCaster.cast(d.get_Item("Opt"), PdfArray.class);
                            // Here the index is range-checked; when it does not fit, the numeric
                            // name itself is returned.
                            if ((arrOptions != null) && (arrOptions.size() > optionIndex)) {
                                result = TypeCaster.cast(arrOptions.get(optionIndex), PdfString.class).getValue();
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /// <summary>
    /// Gets the field bounds.
    /// </summary>
    @Override
    public RectF getBounds() {
        return super.getBounds();
    }

    /// <summary>
    /// Gets or sets a value indicating if the field is selected.
    /// </summary>
    public boolean isSelected() {
        // Looks this item up in the widget's collection; it counts as selected when its position
        // equals the widget's selected index, e.g. the item at position 2 while the selected index
        // is 2.
        int itemIndex = getWidget().getWidgetWidgetItems().indexOfItem(this);
        return itemIndex == getWidget().getSelectedIndex();
    }

    public void setSelected(boolean value) {
        // Passing false does nothing, so an item is deselected only by selecting another one.
        if (value) {
            int itemIndex = getWidget().getWidgetWidgetItems().indexOfItem(this);
            getWidget().setSelectedIndex(itemIndex);
        }
    }

    /// <summary>
    /// Gets or sets the value of the item.
    /// </summary>
    public String getValue() {
        return resolveValue();
    }

    public void setValue(String value) {
        updateFieldValue(value);
    }

    /* (non-Javadoc)
         * @see com.spire.pdf.widget.PdfStateWidgetItem#getWidget()
         */
    @Override
    public PdfRadioButtonListFieldWidget getWidget() {
        // Narrows the base widget to the radio-button list type, which provides getSelectedValue,
        // getSelectedIndex and getWidgetWidgetItems.
        return TypeCaster.cast(super.getWidget(), PdfRadioButtonListFieldWidget.class);
    }
}
