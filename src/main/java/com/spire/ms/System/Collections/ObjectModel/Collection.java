package com.spire.ms.System.Collections.ObjectModel;

import com.spire.doc.packages.SDKArray;
import com.spire.doc.packages.PortedType;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.Generic.IGenericEnumerator;
import com.spire.ms.System.Collections.Generic.IGenericList;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.ms.System.Collections.ICollection;
import com.spire.ms.System.Collections.IEnumerator;
import com.spire.ms.System.Collections.IList;

/**
 * <p>Title: Collection</p>
 * <p>Description: This class represents a system collection.</p>
 *
 * @param <T> the element type
 */
@PortedType
public class Collection<T> implements IGenericList<T> {
    private IGenericList<T> list;
    private Object syncRoot;
    private Object syncLock = new Object();

    /**
     * Initialize a new instance of Collection&lt;T&gt; class.
     *
     * @param list The initialized list.
     */
    public Collection(IGenericList<T> list) {
        if (list == null)
            throw new ArgumentNullException("list");
        this.list = list;
    }

    /**
     * <p>Description: Initialize a new instance of Collection&lt;T&gt; class.</p>
     */
    public Collection() {
        List<T> list = new List<T>();
        this.syncRoot = list.getSyncRoot();
        this.list = list;
    }

    private Object getOrCreateSyncRoot() {
        if (this.syncRoot == null) {
            ICollection coll = TypeCaster.safeCast(list, ICollection.class);
            if (coll != null) {
                this.syncRoot = coll.getSyncRoot();
            } else {
                synchronized (this.syncLock) {
                    if (this.syncRoot == null) {
                        this.syncRoot = new Object();
                    }
                }
            }
        }

        return this.syncRoot;
    }

    /**
     * <p>Description: Gets the List.</p>
     *
     * @param collection the collection
     * @return the list
     */
    public static IGenericList getList(Collection collection) {
        return collection.list;
    }

    /**
     * <p>Description: Get the SyncRoot of the Collection&lt;T&gt;.</p>
     *
     * @param collection the collection
     * @return the sync root of
     */
    public static Object getSyncRootOf(Collection collection) {
        return collection.getOrCreateSyncRoot();
    }

    /**
     * <p>Description: Adds a item.</p>
     *
     * @param value the value
     */
    @Override
    public void addItem(T value) {
        this.insertItem((int) this.list.size(), value);
    }

    /**
     * <p>Description: Clears the items.</p>
     */
    @Override
    public void clear() {
        this.list.clear();
    }

    /**
     * <p>Description: Wheather contains in the collection.</p>
     *
     * @param value The interested value.
     * @return True, if successfully contained.
     */
    @Override
    public boolean containsItem(T value) {
        return this.list.containsItem(value);
    }

    /**
     * <p>Description: Copy elements to T[] initiated with index for T[].</p>
     *
     * @param array     The copied elements.
     * @param index int
     */
    @Override
    public void copyToTArray(T[] array, int index) {
        this.list.copyToTArray(array, index);
    }

    /**
     * <p>Description: Gets the ICollection.</p>
     *
     * @return the collection
     */
    public ICollection getICollection() {
        return new ICollection() {
            @Override
            public void copyTo(SDKArray array, int index) {
                Collection.getList(Collection.this).copyToTArray((Object[]) SDKArray.toJavaArray(array), index);
            }

            @Override
            public int size() {
                return Collection.getList(Collection.this).size();
            }

            @Override
            public Object getSyncRoot() {
                return Collection.getSyncRootOf(Collection.this);
            }

            @Override
            public boolean isSynchronized() {
                return false;
            }

            @Override
            public com.spire.ms.System.Collections.IEnumerator iterator() {
                return Collection.getList(Collection.this).iterator();
            }
        };
    }

    /**
     * <p>Description: Gets the IList.</p>
     *
     * @return the list
     */
    public IList getIList() {
        return new IList() {
            @Override
            public int addItem(Object value) {
                int ret = Collection.getList(Collection.this).size();
                Collection.getList(Collection.this).addItem((T) value);
                return ret;
            }

            @Override
            public void clear() {
                Collection.getList(Collection.this).clear();
            }

            @Override
            public boolean contains(Object value) {
                return Collection.getList(Collection.this).containsItem((T) value);
            }

            @Override
            public void copyTo(SDKArray opt, int index) {
                Collection.this.copyToTArray((T[]) SDKArray.toJavaArray(opt), index);
            }

            @Override
            public Object get_Item(int index) {
                return Collection.getList(Collection.this).get_Item(index);
            }

            @Override
            public void set_Item(int index, Object value) {
                Collection.getList(Collection.this).set_Item(index, (T) value);
            }

            @Override
            public Object getSyncRoot() {
                return Collection.getSyncRootOf(Collection.this);
            }

            @Override
            public int indexOf(Object value) {
                return Collection.getList(Collection.this).indexOfItem((T) value);
            }

            @Override
            public void insertItem(int index, Object value) {
                Collection.getList(Collection.this).insertItem(index, (T) value);
            }

            @Override
            public boolean isFixedSize() {
                return false;
            }

            @Override
            public boolean isReadOnly() {
                return Collection.getList(Collection.this).isReadOnly();
            }

            @Override
            public void removeAt(int index) {
                Collection.getList(Collection.this).removeAt(index);
            }

            @Override
            public void removeItem(Object value) {
                Collection.getList(Collection.this).removeItem((T) value);
            }

            @Override
            public int size() {
                return (int) Collection.getList(Collection.this).size();
            }

            @Override
            public boolean isSynchronized() {
                return false;
            }

            @Override
            public com.spire.ms.System.Collections.IEnumerator iterator() {
                return Collection.getList(Collection.this).iterator();
            }
        };
    }

    /**
     * <p>Description: Gets the SyncRoot.</p>
     *
     * @return The SyncRoot
     */
    public Object getSyncRoot() {
        return this.getOrCreateSyncRoot();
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
     * @param value The object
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
     * @param value The inserted element.
     */
    @Override
    public void insertItem(int index, T value) {
        list.insertItem(index, value);
    }

    /**
     * <p>Description: Gets a value indicating whether this instance is read only.</p>
     *
     * @return the boolean
     */
    @Override
    public boolean isReadOnly() {
        return list.isReadOnly();
    }

    /**
     * <p>Description: Removes the element at the index.</p>
     *
     * @param index The interested index.
     */
    @Override
    public void removeAt(int index) {
        list.removeAt(index);
    }

    /**
     * <p>Description: Removes an element.</p>
     *
     * @param value The removed element.
     * @return true if remove successfully; otherwise false
     */
    @Override
    public boolean removeItem(T value) {
        int index = this.indexOfItem(value);
        if (index == -1)
            return false;
        this.removeAt(index);
        return true;
    }

    /**
     * <p>Description: Replace the element at the index using a new element.</p>
     *
     * @param index    The interested index.
     * @param newValue The new element.
     */
    public void setItem(int index, T newValue) {
        list.set_Item(index, newValue);
    }

    /**
     * <p>Description: Replace the element at the index using a new element.</p>
     *
     * @param index    The interested index.
     * @param newValue The new element.
     */
    @Override
    public void set_Item(int index, T newValue) {
        this.setItem(index, newValue);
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
     * <p>Description: Gets the list.</p>
     *
     * @return the list
     */
    public IGenericList<T> getWrappedList() {
        return list;
    }

    /**
     * <p>Description: Returns an iterator over the elements in this collection.</p>
     *
     * @return the iterator over the elements
     */
    @Override
    public IGenericEnumerator<T> iterator() {
        return list.iterator();
    }
}
