/*
 * Holds the buttons of one radio group, with a RadioButtonElement per item in options at the same
 * position as the item in the inherited list. Add and insert link each item to the owning field
 * through setField, and remove-by-item and clear set it back to null. getElement returns options,
 * which PdfRadioButtonListField registers in its field dictionary.
 */
package com.spire.pdf.fields;

import com.spire.doc.packages.RadioButtonElement;
import com.spire.doc.packages.PdfArray;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.PdfElement;
import com.spire.pdf.PdfCollection;
import com.spire.pdf.exporting.xps.schema.PolyLineSegment;
import com.spire.pdf.interfacess.IPdfWrapper;

import java.util.Iterator;

public class PdfRadioButtonItemCollection extends PdfCollection implements IPdfWrapper {
	private PdfArray options = new PdfArray();
	/**
	 * The group that added or inserted items are linked to.
	 */
	private PdfRadioButtonListField owner = null;

	public PdfRadioButtonItemCollection(PdfRadioButtonListField owner) {
		this.owner = owner;
	}

	private void removeItemInternal(PdfRadioButtonListItem listItem) throws Exception {
		// An item that is not in the collection is ignored, without an exception.
		if (this.getList().contains(listItem)) {
			int index = this.getList().indexOf(listItem);
			this.options.removeAt(index);
			listItem.setField(null);
			this.getList().removeItem(index);
		}
	}

	private void insertItemInternal(int index, PdfRadioButtonListItem radioButtonItem) throws Exception {

		// The element is inserted at the same index as the item, so both sequences stay aligned.
		this.options.insert(index, new RadioButtonElement(radioButtonItem));
		radioButtonItem.setField(this.owner);
		getList().insertItem(index, radioButtonItem);
	}

	private int addItemInternal(PdfRadioButtonListItem listItem) throws Exception {
		// The new position is size - 1 after the append, so the first item added gets 0.
		this.options.add(new RadioButtonElement(listItem));
		listItem.setField(this.owner);
		this.getList().addItem(listItem);
		return this.getList().size() - 1;
	}

	private void clearInternal() throws Exception
	{
		// Each item is detached from the owner before both sequences are emptied.
		Iterator iterator = this.getList().iterator();
		while (iterator.hasNext())
			((PdfRadioButtonListItem) iterator.next()).setField(null);
		this.options.clear();
		this.getList().clear();
	}

	public int add(PdfRadioButtonListItem listItem) throws Exception
	{
		if (listItem == null)
		{
			throw new NullPointerException("item");
		}
		return addItemInternal(listItem);
	}

	public void removeAt(int index)
	{
		// Rejects an index outside 0 to size - 1 with an IllegalArgumentException before either
		// sequence changes.
		if ((index < 0) || (index >= this.getList().size()))
		{
			throw new IllegalArgumentException(  PolyLineSegment.resolveString(""));
		}
		PdfRadioButtonListItem listItem = (PdfRadioButtonListItem) this.getList().get_Item(index);
		this.options.removeAt(index);
		this.getList().removeItem(index);
	}

	@Override
	@ConstructorMarker
	@Deprecated
	public PdfElement getElement()
	{
		return this.options;
	}

	public void clearItems() throws Exception
	{
		clearInternal();
	}

	public int indexOfItem(PdfRadioButtonListItem radioButtonItem)
	{
		return this.getList().indexOf(radioButtonItem);
	}

	public PdfRadioButtonListItem getItemAt(int index)
	{
		return (PdfRadioButtonListItem) this.getList().get_Item(index);
	}

	public void remove(PdfRadioButtonListItem item) throws Exception
	{
		if (item == null)
		{
			throw new NullPointerException("item");
		}
		removeItemInternal(item);
	}

	public void insert(int index, PdfRadioButtonListItem itemToInsert) throws Exception
	{
		if (itemToInsert == null)
		{
			throw new NullPointerException("item");
		}
		insertItemInternal(index, itemToInsert);
	}

	public boolean containsItem(PdfRadioButtonListItem item)
	{
		return this.getList().contains(item);
	}
}
