/*
 * Base for custom dictionaries that keeps entries in a private Hashtable and surrounds each change
 * with overridable hooks. A mutation runs onValidate, then the before-hook, then changes the
 * table, then runs the after-hook. If the after-hook throws a RuntimeException, the table change
 * is undone and the exception rethrown. Reads go straight to the table; only get_Item also calls
 * onGet. The hooks are empty here, so subclasses add checks or side effects by overriding them.
 */
package com.spire.ms.System.Collections;

import com.spire.doc.packages.DictionaryIndexStrings;
import com.spire.doc.packages.ArrayWrapper;
import com.spire.doc.packages.ArgumentOutOfRangeException;
import com.spire.doc.packages.ArgumentException;
import com.spire.doc.packages.ClassMarker;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.DictionaryArrayStrings;

import java.util.Iterator;

@ClassMarker
public abstract class DictionaryBase implements
        IDictionary, ICollection, IEnumerable {
    /**
     * Writes a clone of each entry, in table iteration order, into consecutive slots starting at
     * index; copyTo has already checked that they fit.
     */
    private void copyEntries(ArrayWrapper array, int index) {
        for (Iterator iter = table.iterator(); iter.hasNext(); ) {
            DictionaryEntry entry = (DictionaryEntry) iter.next();
            array.setValue(entry.Clone(), index);
            ++index;
        }
    }

    @Override
    public void addItem(Object key, Object value) {
        // Hooks run before the insert, so an exception from onValidate or onInsert leaves the
        // table untouched.
        onValidate(key, value);
        onInsert(key, value);
        table.addItem(key, value);

        try {
            onInsertComplete(key, value);
        } catch (RuntimeException ex) {
            // Rolls back the insert so that a failing onInsertComplete leaves the dictionary as it
            // was.
            table.removeItem(key);
            throw ex;
        }
    }

    @Override
    public void clear() {
        // Unlike the other mutations, clear has no rollback: an exception from onClearComplete
        // leaves the table already emptied.
        onClear();
        table.clear();
        onClearComplete();
    }

    @Override
    public boolean contains(Object key) {
        return table.contains(key);
    }

    @Override
    public void copyTo(ArrayWrapper array, int index) {
        if (array == null) {
            throw new ArgumentNullException(DictionaryArrayStrings.decode(""));
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException(DictionaryIndexStrings.decode(""));
        }
        // Only one-dimensional target arrays are accepted.
        if (array.getRank() > 1) {
            throw new ArgumentException(DictionaryArrayStrings.decode(""));
        }
        int length = array.getLength();
        if (index > length) {
            throw new ArgumentException(DictionaryIndexStrings.decode(""));
        }
        // Requires room for every entry after index; for example, 3 entries at index 2 need length
        // 5, so length 4 is rejected.
        if (size() + index > length) {
            throw new ArgumentException(DictionaryArrayStrings.decode(""));
        }
        copyEntries(array, index);
    }

    @Override
    public ICollection getKeys() {
        return table.getKeys();
    }

    @Override
    public Object getSyncRoot() {
        return table.getSyncRoot();
    }

    @Override
    public ICollection getValues() {
        return table.getValues();
    }

    @Override
    public Object get_Item(Object key) {
        Object value = table.get_Item(key);
        // onGet's return value is discarded, so an override can observe the read but cannot
        // replace the value returned.
        onGet(key, value);
        return value;
    }

    @Override
    public boolean isSynchronized() {
        return table.isSynchronized();
    }

    @Override
    public void removeItem(Object key) {
        // A missing key is a silent no-op, and no hooks run.
        if (!table.contains(key)) {
            return;
        }
        Object value = table.get_Item(key);
        onValidate(key, value);
        onRemove(key, value);
        table.removeItem(key);

        try {
            onRemoveComplete(key, value);
        } catch (RuntimeException ex) {
            // Rollback puts the removed value back under the same key before rethrowing.
            table.set_Item(key, value);
            throw ex;
        }
    }

    @Override
    public void set_Item(Object key, Object value) {
        onValidate(key, value);
        // The previous value is read before any change, so both hooks and the rollback see what
        // was stored before this call.
        Object old_value = table.get_Item(key);
        onSet(key, old_value, value);
        table.set_Item(key, value);

        try {
            onSetComplete(key, old_value, value);
        } catch (RuntimeException ex) {
            // Restores the previous value so that a failing onSetComplete leaves the table as it
            // was.
            table.set_Item(key, old_value);
            throw ex;
        }
    }

    @Override
    public int size() {
        return table.size();
    }

    public Hashtable getHashtable() {
        return table;
    }

    public void onClear() {
    }

    public void onClearComplete() {
    }

    public Object onGet(Object key, Object value) {
        return value;
    }

    public void onInsert(Object key, Object value) {
    }

    public void onInsertComplete(Object key, Object value) {
    }

    public void onRemove(Object key, Object value) {
    }

    public void onRemoveComplete(Object key, Object value) {
    }

    public void onSet(Object key, Object oldValue, Object newValue) {
    }

    public void onSetComplete(Object key, Object oldValue, Object newValue) {
    }

    /**
     * Called first by addItem, removeItem and set_Item with the key and value; throwing here
     * aborts the operation before anything changes.
     */
    public void onValidate(Object value1, Object value2) {
    }

    public IDictionary getDictionary() {
        return this;
    }

    @Override
    public IDictionaryEnumerator iterator() {
        return table.iterator();
    }

    @Override
    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * getHashtable returns this table itself, so changes made through it bypass every hook.
     */
    private Hashtable table = new Hashtable();
}
