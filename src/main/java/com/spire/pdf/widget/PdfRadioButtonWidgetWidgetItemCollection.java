/*
 * Typed wrapper over the state item collection that accepts and returns radio-button items, while
 * the base collection does the storage and index lookup, so an item can find its own position.
 */
package com.spire.pdf.widget;

import com.spire.doc.packages.TypeCaster;

public class PdfRadioButtonWidgetWidgetItemCollection extends PdfStateWidgetItemCollection {
    public int indexOfItem(PdfRadioButtonWidgetItem item) {
        return super.indexOf2(item);
    }

    public void addItem2(PdfRadioButtonWidgetItem item) {
        super.add(item);
    }

    @Override
    public PdfRadioButtonWidgetItem get(int index) {
        return TypeCaster.cast(super.get(index),  PdfRadioButtonWidgetItem.class);
    }

}
