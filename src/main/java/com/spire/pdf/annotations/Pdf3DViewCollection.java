/*
 * Typed list of Pdf3DView objects over a generic List; reads cast items back to Pdf3DView.
 */
package com.spire.pdf.annotations;

import com.spire.ms.System.Collections.Generic.List;

/**
 * Represents a collection of {@link Pdf3DView}.
 */
public class Pdf3DViewCollection extends List {

    public Pdf3DViewCollection() {
    }

    public int add(Pdf3DView value) {
        super.add(value);
        // Returns the first matching index, so re-adding a view already at index 0 returns 0
        // rather than the new last index.
        return super.indexOf(value);
    }

    public void setView(int index, Pdf3DView value) {
        super.set_Item(index, value);
    }

    @Override
    public Pdf3DView get(int index) {
        return (Pdf3DView) super.get_Item(index);
    }

    public void removeView(Pdf3DView value) {
        super.remove(value);
    }

    public boolean containsView(Pdf3DView value) {
        return super.contains(value);
    }

    public void insertView(int index, Pdf3DView value) {
        super.insertItem(index, value);
    }

    public int indexOfView(Pdf3DView value) {
        return super.indexOf(value);
    }
}
