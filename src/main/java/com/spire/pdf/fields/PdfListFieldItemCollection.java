/*
 * Holds the items of a choice list and, in the options PdfArray, the element of each item at the
 * same position. Every add, insert, remove and clear changes both the inherited list and options,
 * so an index means the same item in each. getElement returns options, which PdfListField stores
 * as the "Opt" entry, so changes here show up in the field dictionary.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.PdfElement;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.PdfCollection;
import com.spire.pdf.interfacess.IPdfWrapper;

public class PdfListFieldItemCollection
		extends PdfCollection
		implements IPdfWrapper {
	private PdfArray options = new PdfArray();

	/**
	 * Appends to both lists and returns the new position; adding to a two-item collection returns
	 * 2.
	 */
	private int addItemInternal(PdfListFieldItem item) {
		this.options.add(
				TypeCaster.cast(item, IPdfWrapper.class).getElement());
		getList().addItem(item);
		return this.getList().size() - 1;
	}

	private void removeItemAt(int index) {
		this.options.removeAt(index);
		this.getList().removeItem(index);
	}

	/**
	 * remove checks contains before calling this, so indexOf never returns -1 here.
	 */
	private void removeItemInternal(PdfListFieldItem item) {
		int index = this.getList().indexOf(item);
		this.options.removeAt(index);
		this.getList().removeItem(index);
	}

	private void insertItemInternal(int index, PdfListFieldItem item) {
		this.options.insert(index, TypeCaster.cast(item, IPdfWrapper.class)
				.getElement());
		getList().insertItem(index, item);
	}

	public int add(PdfListFieldItem item) {
		if (item == null) {
			throw new NullPointerException("item");
		}
		return addItemInternal(item);
	}

	public void removeAt(int index) {
		// An index outside 0 to size - 1 is rejected with a NullPointerException named "index".
		if (index < 0 || index >= this.getList().size()) {
			throw new NullPointerException("index");
		}
		removeItemAt(index);
	}

	@Override
	@ConstructorMarker
	@Deprecated
	public PdfElement getElement() {
		return this.options;
	}

	public void clearItems() {
		this.options.clear();
		this.getList().clear();
	}

	public PdfListFieldItem getItemAt(int index) {
		return (PdfListFieldItem) this.getList().get_Item(index);
	}

	public int indexOfItem(PdfListFieldItem item) {
		return this.getList().indexOf(item);
	}

	public boolean containsItem(PdfListFieldItem item) {
		return this.getList().contains(item);
	}

	public void insert(int index, PdfListFieldItem item) {
		if (item == null) {
			throw new NullPointerException("item");
		}
		insertItemInternal(index, item);
	}

	public PdfListFieldItem[] getItemsAt(int[] indexes) {
		// The result keeps the order of indexes, and a repeated index yields the same item twice.
		PdfListFieldItem[] buttons = new PdfListFieldItem[indexes.length];
		for (int i = 0; i < indexes.length; i++) {
			buttons[i] = getItemAt(indexes[i]);
		}
		return buttons;
	}

	public void remove(PdfListFieldItem item) {
		if (item == null) {
			throw new NullPointerException("item");
		}
		if (this.getList().contains(item))
			removeItemInternal(item);
	}
}
