package com.spire.ms.System.Collections.ObjectModel;

import com.spire.doc.packages.NotSupportedException;
import com.spire.doc.packages.PortedType;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.ms.System.Collections.Generic.IGenericEnumerator;
import com.spire.ms.System.Collections.Generic.IGenericList;

/**
 * <p>Title: ReadOnlyCollection</p>
 * <p>Description: This class represents a system readonly collection.</p>
 *
 * @param <T> the element type
 */
@PortedType
public class ReadOnlyCollection<T> implements IGenericList<T> {
    private IGenericList<T> list;

    /**
     * Initialize a new instance of ReadOnlyCollection&lt;T&gt; class.
     *
     * @param list The initialized list.
     */
    public ReadOnlyCollection(IGenericList<T> list) {
        if (list == null)
            throw new ArgumentNullException("list");
        this.list = list;
    }

    /**
     * <p>Description: Adds a item.</p>
     *
     * @param value the value
     * @return the int
     */
    public int add(Object value) {
        throw new NotSupportedException();
    }

    /**
     * <p>Description: Adds a item.</p>
     *
     * @param value the value
     */
    @Override
    public void addItem(T value) {
        throw new NotSupportedException();
    }

    /**
     * <p>Description: Clears the items.</p>
     */
    @Override
    public void clear() {
        throw new NotSupportedException();
    }

    /**
     * <p>Description: Wheather contains in the collection.</p>
     *
     * @param value The interested value.
     * @return True, if successfully contained.
     */
    @Override
    public boolean containsItem(T value) {
        return list.containsItem(value);
    }

    /**
     * <p>Description: Copy elements to SDKArray&lt;T&gt; initiated with index for SDKArray
     * &lt;T&gt;.</p>
     *
     * @param array     The copied elements.
     * @param arrayIndex The initialized index for array.
     */
    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
        list.copyToTArray(array, arrayIndex);
    }

    /**
     * <p>Description: Gets the element.</p>
     *
     * @param index The interested index.
     * @return The interested element.
     */
    @Override
    public T get_Item(int index) {
        return list.get_Item(index);
    }

    /**
     * <p>Description: Gets the index of item.</p>
     *
     * @param value The value
     * @return the index of item
     */
    @Override
    public int indexOfItem(T value) {
        return list.indexOfItem(value);
    }

    /**
     * <p>Description: Insert an element before the index.</p>
     *
     * @param index   The interested index.
     * @param item The inserted element.
     */
    public void insert(int index, Object item) {
        throw new NotSupportedException();
    }

    /**
     * <p>Description: Insert an element before the index.</p>
     *
     * @param index   The interested index.
     * @param item The inserted element.
     */
    @Override
    public void insertItem(int index, T item) {
        throw new NotSupportedException();
    }

    /**
     * <p>Description: Removes an element.</p>
     *
     * @param value the value
     */
    public void remove(Object value) {
        throw new NotSupportedException();
    }

    /**
     * <p>Description: Removes the element at the index.</p>
     *
     * @param index The interested index.
     */
    @Override
    public void removeAt(int index) {
        throw new NotSupportedException();
    }

    /**
     * <p>Description: Removes an element.</p>
     *
     * @param value The removed element.
     * @return true if remove successfully; otherwise false
     */
    @Override
    public boolean removeItem(T value) {
        throw new NotSupportedException();
    }

    /**
     * <p>Description: Replace the element at the index using a new element.</p>
     *
     * @param index    The interested index.
     * @param newValue The new element.
     */
    @Override
    public void set_Item(int index, T newValue) {
        throw new NotSupportedException();
    }

    /**
     * <p>Description: Returns the number of elements contained in the collection.</p>
     *
     * @return the number of elements contained in the collection
     */
    @Override
    public int size() {
        return (int) list.size();
    }

    /**
     * <p>Description: Get the IGenericList object.</p>
     *
     * @return IGenericList object
     */
    public IGenericList<T> getList() {
        return list;
    }

    /**
     * <p>Description: Returns an iterator over the elements in this collection</p>
     *
     * @return the list iterator
     */
    @Override
    public IGenericEnumerator<T> iterator() {
        return list.iterator();
    }

    /**
     * <p>Description: Gets the SyncRoot.</p>
     *
     * @return The SyncRoot
     */
    public Object getSyncRoot() {
        return this;
    }

    /**
     * <p>Description: Gets a value indicating whether the collection has a fixed size.</p>
     *
     * @return always true
     */
    public boolean isFixedSize() {
        return true;
    }

    /**
     * <p>Description: Gets a value indicating whether this collection is read-only.</p>
     *
     * @return always true
     */
    @Override
    public boolean isReadOnly() {
        return true;
    }

    /**
     * <p>Description: Gets a value indicating whether access to the collection is synchronized
     * (thread safe).</p>
     *
     * @return true if access to the collection is synchronized (thread safe); otherwise
     * com.spire.ms.System.Collections.ObjectModel.Collection is not thread-safe so {@code isSynchronized} always return false.
     */
    public boolean isSynchronized() {
        return false;
    }
}
