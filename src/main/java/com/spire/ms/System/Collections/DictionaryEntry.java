/*
 * Mutable key/value pair that implements Map.Entry with value-type copy semantics. Clone and
 * CloneTo copy the key and value references into another entry. Equality compares both parts with
 * ObjectComparison.areEqual, and the hash combines both parts.
 */
package com.spire.ms.System.Collections;

import com.spire.doc.packages.ObjectComparison;
import com.spire.doc.packages.ValueType;
import com.spire.doc.packages.ClassMarker;

import java.util.Map;

@ClassMarker
public class DictionaryEntry extends ValueType<DictionaryEntry>
        implements Map.Entry {

    public DictionaryEntry() {
    }

    private boolean equalsEntry(DictionaryEntry pair) {
        return (ObjectComparison.areEqual(pair.key, key))
                && (ObjectComparison.areEqual(pair.value, value));
    }

    @Override
    public Object clone() {
        return (Object) Clone();
    }

    @Override
    public boolean equals(Object o) {
        // The assert fires only when assertions are enabled; otherwise null reaches the next check
        // and returns false.
        assert (o != null);

        if (ObjectComparison.referenceEquals(null, o))
            return false;
        if (ObjectComparison.referenceEquals(this, o))
            return true;
        if (!(o instanceof DictionaryEntry))
            return false;
        return equalsEntry((DictionaryEntry) o);
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        int result;
        // Null parts count as 0; for example, key hash 1 and value hash 2 give 31 * 1 + 2 = 33.
        result = (key != null ? key.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    public void setKey(Object obj) {
        this.key = obj;
    }

    /**
     * Returns the value being replaced, as Map.Entry requires.
     */
    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    public DictionaryEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public DictionaryEntry Clone() {
        DictionaryEntry entry = new DictionaryEntry();
        CloneTo(entry);
        return entry;
    }

    @Override
    public void CloneTo(DictionaryEntry alloc) {
        alloc.key = this.key;
        alloc.value = this.value;
    }

    private Object key, value;

    /**
     * Calls the instance equals on objA, so objA must be non-null.
     */
    public static boolean equals(DictionaryEntry objA, DictionaryEntry objB) {
        return objA.equals(objB);
    }
}
