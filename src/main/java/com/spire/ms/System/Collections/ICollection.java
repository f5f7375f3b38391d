/*
 * Contract for a collection that reports its size, copies into an ArrayWrapper at an offset and
 * reports its synchronization state.
 */
package com.spire.ms.System.Collections;

import com.spire.doc.packages.ArrayWrapper;

public interface ICollection<T> extends IEnumerable<T> {
    void copyTo(ArrayWrapper array, int index);

    Object getSyncRoot();

    boolean isSynchronized();

    int size();
}
