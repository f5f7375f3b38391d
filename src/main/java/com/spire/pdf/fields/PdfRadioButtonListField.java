/*
 * Implements a radio-button group field. The constructor adds the RADIO bit to the existing field
 * flags and writes the name "Btn" into the field dictionary. Items are created on first use and
 * registered in the dictionary. Selecting an item stores its index and writes its value as a name
 * into the field dictionary and into the item's annotation dictionary. Drawing draws each item in
 * turn.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.RangeMessages;
import com.spire.doc.packages.PdfName;
import com.spire.doc.packages.NullValueMessages;
import com.spire.doc.packages.FieldFlags;
import com.spire.pdf.PdfPageBase;

public class PdfRadioButtonListField extends PdfField {

	private PdfRadioButtonItemCollection itemCollection = null;
	/**
	 * -1 means no item is selected.
	 */
	private int selectedIndex = -1;

	public PdfRadioButtonListField(PdfPageBase page, String name) {
		super(page, name);
		// The OR keeps every flag already set and adds RADIO.
		setFieldFlags(FieldFlags.fromInt(FieldFlags.toInt(getFieldFlags()) | FieldFlags.RADIO.getValue()));
		getFieldDictionary().setProperty("", new PdfName("Btn"));
	}

	public PdfRadioButtonItemCollection getItems() {
		if (itemCollection == null) {
			itemCollection = new PdfRadioButtonItemCollection(this);
			getFieldDictionary().setWrappedProperty("", itemCollection);
		}
		return itemCollection;
	}

	@Override
	public boolean getRequired() {
		return super.getRequired();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void setRequired(boolean value) {
		super.setRequired(value);
	}

	public void setSelectedIndex(int value) {
		// getItems creates the collection if needed, so with no items any index throws.
		if (value < 0 || value >= getItems().getCount()) {
			throw new IllegalArgumentException(RangeMessages.resolveString(""));
		}
		// Selecting the current index again writes nothing.
		if (this.selectedIndex != value) {
			this.selectedIndex = value;
			PdfRadioButtonListItem item = itemCollection.getItemAt(value);
			getFieldDictionary().setNameProperty("", item.getValue());
			getFieldDictionary().setNameProperty("", item.getValue());
			item.getAnnotation().getDictionary().setProperty("", new PdfName(item.getValue()));
		}
	}

	public void setSelectedValue(String value) {
		if (value == null) {
			throw new NullPointerException(NullValueMessages.resolveString(""));
		}
		// Each matching item is selected in turn, so the last match wins; when nothing matches,
		// the selection is unchanged.
		for (int i = 0; i < itemCollection.getCount(); i++) {
			if (itemCollection.getItemAt(i).getValue().equals(value)) {
				setSelectedIndex(i);
			}
		}
	}

	public PdfRadioButtonListItem getSelectedItem() {
		int index = this.selectedIndex;
		// Returns null instead of reading position -1 when nothing is selected.
		return index != -1 ? itemCollection.getItemAt(index) : null;
	}

	public String getSelectedValue() {
		return itemCollection.getItemAt(selectedIndex).getValue();
	}

	@Override
	public void drawField() {
		// The count is read once. A failure drawing one item is printed and the loop goes on to
		// the next.
		int count = getItems().getCount();
		for (int i = 0; i < count; i++) {
			try {
				getItems().getItemAt(i).drawField();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
