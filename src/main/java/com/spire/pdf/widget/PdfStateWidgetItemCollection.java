/*
 * Typed collection of PdfStateWidgetItem objects kept in the list held by PdfCollection, with
 * bounds-checked reads and insertion that rejects null.
 */
package com.spire.pdf.widget;

import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.PdfCollection;

public class PdfStateWidgetItemCollection extends PdfCollection {
    /**
     * Valid indices run from 0 to getCount() minus 1; any other index throws
     * IndexOutOfBoundsException.
     */
    public PdfStateWidgetItem get(int index) {
        if (index >= 0 && index < this.getCount()) {
            return TypeCaster.cast(this.getList().get_Item(index), PdfStateWidgetItem.class);
        } else {
            throw new IndexOutOfBoundsException("index");
        }
    }

    public int indexOf(PdfStateWidgetItem item) {
        return this.getList().indexOf(item);
    }

    /**
     * Null is refused with NullPointerException; the same item can be added more than once.
     */
    public void add(PdfStateWidgetItem item) {
        if (item == null) {
            throw new NullPointerException("item");
        } else {
            this.getList().addItem(item);
        }
    }
}
