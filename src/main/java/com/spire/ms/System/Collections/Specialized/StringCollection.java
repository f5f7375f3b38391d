/*
 * Holds an ordered, list-backed sequence of strings, passing each operation to a private ArrayList
 * and casting reads back to String. Indexed, search and removal calls keep the list's own
 * behaviour; the only checks added here are the null test in addRange and skipping copyTo on an
 * empty list.
 */
package com.spire.ms.System.Collections.Specialized;

import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.ManagedArray;
import com.spire.doc.packages.SerializableType;
import com.spire.ms.System.Collections.ArrayList;
import com.spire.ms.System.Collections.ICollection;
import com.spire.ms.System.Collections.IEnumerable;
import com.spire.ms.System.Collections.IEnumerator;

@SerializableType
public class StringCollection implements IEnumerable<String>, ICollection<String> {
    /**
     * The single store; every member reads or changes it, and the methods of this class only ever
     * add String values to it.
     */
    private ArrayList items = new ArrayList();

    /**
     * Returns the position the list assigns to the new string.
     */
    public int addItem(String value) {
        return this.items.addItem(value);
    }

    /**
     * A null array is rejected before the list is touched, so nothing is added.
     */
    public void addRange(String[] values) {
        if (values == null) {
            throw new ArgumentNullException("value");
        } else {
            this.items.addRange(ManagedArray.fromArray(values));
        }
    }

    public void clear() {
        this.items.clear();
    }

    public boolean contains(String value) {
        return this.items.contains(value);
    }

    public void copyTo(String[] array, int index) {
        this.copyTo(ManagedArray.fromArray(array), index);
    }

    public String get_Item(int index) {
        return (String)this.items.get_Item(index);
    }

    public int indexOf(String value) {
        return this.items.indexOf(value);
    }

    public void insertItem(int index, String value) {
        this.items.insertItem(index, value);
    }

    public void removeAt(int index) {
        this.items.removeAt(index);
    }

    public void removeItem(String value) {
        this.items.removeItem(value);
    }

    public void set_Item(int index, String value) {
        this.items.set_Item(index, value);
    }

    public int size() {
        return this.items.size();
    }

    /**
     * An empty collection returns at once without calling the list's copyTo, leaving array
     * untouched whatever index is.
     */
    public void copyTo(ManagedArray array, int index) {
        if (this.items.size() == 0) {
        } else {
            this.items.copyTo(array, index);
        }
    }

    public IEnumerator iterator() {
        return this.items.iterator();
    }

    /**
     * Locks on the collection itself rather than on the inner list.
     */
    public Object getSyncRoot() {
        return this;
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isSynchronized() {
        return false;
    }
}
