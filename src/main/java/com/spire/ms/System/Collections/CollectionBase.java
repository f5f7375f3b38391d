/*
 * Base for typed collections that keep their items in an ArrayList created on first use and wrap
 * every change in overridable hooks. Each mutation calls an onX hook before the change and
 * onXComplete after it. A throw from the first hook aborts before the list is touched, and for
 * add, insert and set a throw from the Complete hook undoes the change before it is rethrown. The
 * adding, setting and removing methods reject null values.
 */
package com.spire.ms.System.Collections;

import com.spire.doc.packages.CollectionNotFoundStrings;
import com.spire.doc.packages.ManagedArray;
import com.spire.doc.packages.ArgumentOutOfRangeException;
import com.spire.doc.packages.ArgumentException;
import com.spire.doc.packages.SerializableType;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.CollectionNullValueStrings;

@SerializableType
public abstract class CollectionBase implements IList, ICollection, IEnumerable {
    /**
     * Created lazily by getList, getCapacity or setCapacity when the no-argument constructor was
     * used.
     */
    public ArrayList list;

    public CollectionBase(int capacity) {
        this.list = new ArrayList(capacity);
    }

    public CollectionBase() {
    }

    /**
     * Returns the index the value was stored at, which is the list size before the add.
     */
    public int addItem(Object value) {
        this.validateNotNull(value);
        int index = this.getList().size();
        this.onInsert(index, value);
        this.getList().addItem(value);

        try {
            this.onInsertComplete(index, value);
            return index;
        } catch (RuntimeException e) {
            // Takes the new item back out, so a failing onInsertComplete does not leave it in the
            // list.
            this.getList().removeAt(index);
            throw e;
        }
    }

    public void clear() {
        this.onClear();
        this.getList().clear();
        this.onClearComplete();
    }

    public boolean contains(Object value) {
        return this.getList().contains(value);
    }
    public void copyTo(ManagedArray array, int index) {
        this.getList().copyTo(array, index);
    }
    public int getCapacity() {
        if(this.list == null) {
            this.list = new ArrayList();
        }

        return this.list.getCapacity();
    }

    public Object getSyncRoot() {
        return this.getList().getSyncRoot();
    }

    public Object get_Item(int index) {
        return this.getList().get_Item(index);
    }

    public int indexOf(Object value) {
        return this.getList().indexOf(value);
    }
    public void insertItem(int index, Object value) {
        this.validateNotNull(value);
        this.onInsert(index, value);
        this.getList().insertItem(index, value);

        try {
            this.onInsertComplete(index, value);
        } catch (RuntimeException e) {
            this.getList().removeAt(index);
            throw e;
        }
    }

    public boolean isFixedSize() {
        return this.getList().isFixedSize();
    }

    public boolean isReadOnly() {
        return this.getList().isReadOnly();
    }


    public boolean isSynchronized() {
        return this.getList().isSynchronized();
    }

    /**
     * The stored value is checked for null before the hooks run; unlike insert and set, a throw
     * from onRemoveComplete comes after the item is already gone.
     */
    public void removeAt(int index) {
        Object value = this.getList().get_Item(index);
        this.validateNotNull(value);
        this.onRemove(index, value);
        this.getList().removeAt(index);
        this.onRemoveComplete(index, value);
    }
    /**
     * A value that is not in the list throws ArgumentException; both hooks receive the index found
     * by indexOf.
     */
    public void removeItem(Object value) {
        this.validateNotNull(value);
        int index = this.getList().indexOf(value);
        if (index == -1) {
            throw new ArgumentException(CollectionNotFoundStrings.decode(""), "value");
        } else {
            this.onRemove(index, value);
            this.getList().removeItem(value);
            this.onRemoveComplete(index, value);
        }
    }
    public void setCapacity(int value) {
        if(this.list == null) {
            this.list = new ArrayList();
        }

        this.list.setCapacity(value);
    }

    /**
     * The range check runs before any hook, and if onSetComplete throws, the old value is written
     * back before the exception propagates.
     */
    public void set_Item(int index, Object value) {
        if (index < 0 || index >= this.getList().size()) {
            throw new ArgumentOutOfRangeException("index");
        } else {
            this.validateNotNull(value);
            Object temp = this.getList().get_Item(index);
            this.onSet(index, temp, value);
            this.getList().set_Item(index, value);

            try {
                this.onSetComplete(index, temp, value);
            } catch (RuntimeException e) {
                this.getList().set_Item(index, temp);
                throw e;
            }
        }
    }

    public int size() {
        return this.getList().size();
    }

    public IEnumerator iterator() {
        return this.getList().iterator();
    }
    public ArrayList getList() {
        if(this.list == null) {
            this.list = new ArrayList();
        }
        return this.list;
    }

    public void validateNotNull(Object value) {
        if(value == null) {
            throw new ArgumentNullException(CollectionNullValueStrings.decode(""));
        }
    }
    public IList asList() {
        return this;
    }
    /**
     * Hooks do nothing by default; subclasses override them to validate changes or react to them.
     */
    public void onClear() {
    }
    public void onClearComplete() {
    }
    public void onInsert(int index, Object value) {
    }
    public void onInsertComplete(int index, Object value) {
    }
    public void onRemove(int index, Object value) {
    }
    public void onRemoveComplete(int index, Object value) {
    }
    public void onSet(int index, Object oldValue, Object newValue) {
    }
    public void onSetComplete(int index, Object oldValue, Object newValue) {
    }
}
