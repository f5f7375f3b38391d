/*
 * Base class that presents an internal ArrayList as a read-only ICollection. Every member
 * delegates to the list returned by getList, which subclasses use to fill the collection. copyTo
 * holds the list's monitor while copying.
 */
package com.spire.ms.System.Collections;

import com.spire.doc.packages.ArrayWrapper;
import com.spire.doc.packages.ClassMarker;

@ClassMarker
public abstract class ReadOnlyCollectionBase implements ICollection,
        IEnumerable {
    @Override
    public void copyTo(ArrayWrapper array, int index) {
        synchronized (getList()) {
            getList().copyTo(array, index);
        }
    }

    @Override
    public Object getSyncRoot() {
        return getList().getSyncRoot();
    }

    @Override
    public boolean isSynchronized() {
        return getList().isSynchronized();
    }

    @Override
    public int size() {
        return getList().size();
    }

    @Override
    public IEnumerator iterator() {
        return getList().iterator();
    }

    /**
     * Returns the backing list itself, so changes made through it show up in every member of this
     * collection.
     */
    public ArrayList getList() {
        return list;
    }

    private ArrayList list = new ArrayList();
}
