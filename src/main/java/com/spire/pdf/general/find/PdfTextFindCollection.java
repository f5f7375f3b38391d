/*
 * Holds text search results in an ordered list that callers add to, remove from or clear, and
 * returns them as a new typed array.
 */
package com.spire.pdf.general.find;

import com.spire.ms.System.Collections.Generic.List;

public class PdfTextFindCollection {
    private List<PdfTextFind> finds = new List<>();

    public PdfTextFindCollection() {
    }

    public PdfTextFind[] getFinds() {
        if (finds == null) {
            finds = new List<PdfTextFind>();
        }

        // Each element from the list is cast into a fresh PdfTextFind array, so replacing entries
        // in the returned array leaves the list untouched.
        Object[] objects = finds.toArray();
        PdfTextFind[] items = new PdfTextFind[objects.length];
        for (int index = 0; index < objects.length; index++) {
            items[index] = (PdfTextFind)objects[index];
        }
        return items;
    }

    public void addFind(PdfTextFind find) {
        finds.add(find);
    }

    public void clear() {
        finds.clear();
    }

    public void addFinds(PdfTextFind[] items) {
        finds.addRange(items);
    }

    public void removeFind(PdfTextFind find) {
        if (finds.contains(find)) {
            finds.remove(find);
        }
    }
}
