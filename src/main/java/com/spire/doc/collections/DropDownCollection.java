/*
 * Holds the entries of a drop-down form field as DropDownItem objects in the inner list. New items
 * are created for the XML reader through createItem and in code through add(String). Only add
 * enforces the entry limit; addItem and copyItemsTo append without checking it.
 */
package com.spire.doc.collections;

import com.spire.doc.Document;
import com.spire.doc.OwnerHolder;
import com.spire.doc.documents.DropDownItem;
import com.spire.doc.documents.xml.DocumentSerializableCollection;
import com.spire.doc.interfaces.IXDLSContentReader;
import com.spire.doc.packages.DropDownMessages;
import com.spire.doc.packages.IndexMessages;

public class DropDownCollection extends DocumentSerializableCollection {
    public DropDownCollection(Document document) {
        super(document, null);
    }

    @Override
    public OwnerHolder createItem(IXDLSContentReader reader) {
        return new DropDownItem(getDocument());
    }

    @Override
    public String getTypeName() {
        return "";
    }

    public DropDownItem get(int index) {
        return (DropDownItem)getInnerList().getItemAt(index);
    }

    @Override
    public void clear() {
        getInnerList().clear();
    }

    public DropDownItem add(String text) {
        // The check runs before the append, so up to 25 entries can be added this way; for
        // example, a list of size 24 accepts a 25th entry, while size 25 throws.
        if (getInnerList().size() > 24) {
            throw new IllegalArgumentException(DropDownMessages.xorDecode(""));
        }
        DropDownItem item = new DropDownItem(getDocument());
        item.setText(text);
        this.getInnerList().addItem(item);
        return item;
    }

    public void remove(int index) {
        // Only the upper bound is checked here; a negative index goes straight to getItemAt.
        if (index >= getInnerList().size()) {
            throw new IllegalArgumentException(IndexMessages.xorDecode(""));
        }
        DropDownItem item = (DropDownItem) getInnerList().getItemAt(index);
        getInnerList().removeItem(item);
    }

    /**
     * Appends a copy of each item to cln through addItem, so cln keeps whatever items it already
     * holds and the entry limit in add is not applied.
     */
    public void copyItemsTo(DropDownCollection cln) {
        for (int i = 0, n = getCount(); i < n; i++) {
            cln.addItem(get(i).copy());
        }
    }

    public int addItem(DropDownItem item) {
        return this.getInnerList().addItem(item);
    }
}
