/*
 * Typed collection of TextBoxWidgetItem objects kept in the PdfCollection list; get checks the
 * index against getCount() and add rejects null.
 */
package com.spire.pdf.widget;

import com.spire.doc.packages.TextBoxWidgetItem;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.PdfCollection;

public class PdfTextBoxWidgetItemCollection extends PdfCollection {
    /**
     * An index below 0, or at or past getCount(), throws IndexOutOfBoundsException instead of
     * reaching the list.
     */
    public TextBoxWidgetItem get(int index) {
        if (index >= 0 && index < this.getCount()) {
            return TypeCaster.cast(this.getList().get_Item(index), TextBoxWidgetItem.class);
        } else {
            throw new IndexOutOfBoundsException("index");
        }
    }

    public void add(TextBoxWidgetItem item) {
        if (item == null) {
            throw new NullPointerException("item");
        } else {
            this.getList().addItem(item);
        }
    }
}
