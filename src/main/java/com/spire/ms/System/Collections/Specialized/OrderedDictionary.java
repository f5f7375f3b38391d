/*
 * Keeps key/value pairs in insertion order while also giving keyed lookup, by holding every pair
 * twice: as a boxed DictionaryEntry in the entries list, which fixes order and position, and in
 * the lookup hashtable, which answers contains and keyed reads. Each mutating method runs
 * ensureWritable first and then updates both stores. Positional access, enumeration and the key
 * and value views read the list. Keyed reads go to the hashtable, and indexOfKey scans the list to
 * map a key back to its position when a keyed change must touch the list. A read-only copy shares
 * both stores with its source.
 */
package com.spire.ms.System.Collections.Specialized;

import com.spire.doc.packages.IDeserializationCallback;
import com.spire.doc.packages.ISerializable;
import com.spire.doc.packages.ManagedArray;
import com.spire.doc.packages.NotSupportedException;
import com.spire.doc.packages.ParseContext;
import com.spire.doc.packages.StreamingContext;
import com.spire.doc.packages.StringDecoder;
import com.spire.doc.packages.TypeCaster;
import com.spire.ms.System.Collections.ArrayList;
import com.spire.ms.System.Collections.DictionaryEntry;
import com.spire.ms.System.Collections.Generic.IGenericEqualityComparer;
import com.spire.ms.System.Collections.Hashtable;
import com.spire.ms.System.Collections.ICollection;
import com.spire.ms.System.Collections.IDictionary;
import com.spire.ms.System.Collections.IDictionaryEnumerator;
import com.spire.ms.System.Collections.IEnumerable;
import com.spire.ms.System.Collections.IEnumerator;

public class OrderedDictionary implements IOrderedDictionary, IDictionary, ICollection, IEnumerable, ISerializable, IDeserializationCallback {
    /**
     * Set only by asReadOnly; when true, every mutator throws from ensureWritable.
     */
    private boolean readOnly;
    /**
     * Boxed DictionaryEntry values in insertion order; size, positions and enumeration all come
     * from here.
     */
    private ArrayList entries;
    private Hashtable lookup;
    private int capacity;
    /**
     * Null unless a constructor is given one; indexOfKey then falls back to the stored key's own
     * equals.
     */
    private IGenericEqualityComparer comparer;
    private ParseContext serializationInfo;

    public OrderedDictionary() {
        this.entries = new ArrayList();
        this.lookup = new Hashtable();
    }

    /**
     * Linear scan returning the position of the first entry whose key matches, or -1 if none does;
     * keyed removal and replacement pay this O(n) cost on each call.
     */
    private int indexOfKey(Object key) {
        for(int index = 0; index < this.entries.size(); ++index) {
            DictionaryEntry entry = (TypeCaster.unbox(this.entries.get_Item(index), DictionaryEntry.class)).Clone();
            IGenericEqualityComparer keyComparer = this.comparer;
            Object entryKey = entry.getKey();
            if (keyComparer != null) {
                if (keyComparer.equals(entryKey, key)) {
                    return index;
                }
            } else if (entryKey.equals(key)) {
                return index;
            }
        }

        return -1;
    }

    private void ensureWritable() {
        if (this.readOnly) {
            throw new NotSupportedException(StringDecoder.decode(""));
        }
    }

    /**
     * The hashtable is updated before the list, so if it refuses the key the list is left
     * unchanged; new pairs always go to the end.
     */
    public void addItem(Object key, Object value) {
        this.ensureWritable();
        this.lookup.addItem(key, value);
        this.entries.addItem(TypeCaster.box(new DictionaryEntry(key, value)));
    }

    /**
     * Returns a view rather than a copy: the new object shares entries, lookup and comparer with
     * this one, so later changes made here show through it, while its own mutators throw.
     */
    public OrderedDictionary asReadOnly() {
        OrderedDictionary dictionary = new OrderedDictionary();
        dictionary.entries = this.entries;
        dictionary.lookup = this.lookup;
        dictionary.comparer = this.comparer;
        dictionary.readOnly = true;
        return dictionary;
    }

    public void clear() {
        this.ensureWritable();
        this.lookup.clear();
        this.entries.clear();
    }

    /**
     * Answered by the hashtable in one probe rather than by scanning entries.
     */
    public boolean contains(Object key) {
        return this.lookup.contains(key);
    }

    /**
     * Copies the boxed DictionaryEntry elements in order, not bare keys or values.
     */
    public void copyTo(ManagedArray array, int index) {
        this.entries.copyTo(array, index);
    }

    /**
     * Live view over the same entries list, so keys come out in insertion order and later
     * additions and removals show up in it.
     */
    public ICollection getKeys() {
        return new OrderedDictionary.OrderedCollection(this.entries, true);
    }

    public void getObjectData(ParseContext info, StreamingContext context) {
        throw new NotSupportedException();
    }

    public Object getSyncRoot() {
        return this.entries.getSyncRoot();
    }

    public ICollection getValues() {
        return new OrderedDictionary.OrderedCollection(this.entries, false);
    }

    public Object get_Item(Object key) {
        return this.lookup.get_Item(key);
    }

    /**
     * Places the pair at position index and shifts later entries up by one; inserting at 0 into
     * [a, b] gives [new, a, b].
     */
    public void insert(int index, Object key, Object value) {
        this.ensureWritable();
        this.lookup.addItem(key, value);
        this.entries.insertItem(index, TypeCaster.box(new DictionaryEntry(key, value)));
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public boolean isSynchronized() {
        return this.entries.isSynchronized();
    }

    public void onDeserialization(Object sender) {
        throw new NotSupportedException();
    }

    /**
     * The entry is read before it is removed so that its key is still known for deleting it from
     * the hashtable afterwards.
     */
    public void removeAt(int index) {
        this.ensureWritable();
        DictionaryEntry entry = (TypeCaster.unbox(this.entries.get_Item(index), DictionaryEntry.class)).Clone();
        this.entries.removeAt(index);
        this.lookup.removeItem(entry.getKey());
    }

    /**
     * An absent key is ignored rather than reported; for a present key the hashtable entry goes
     * first, then indexOfKey finds the list position to remove.
     */
    public void removeItem(Object key) {
        this.ensureWritable();
        if (this.lookup.contains(key)) {
            this.lookup.removeItem(key);
            int index = this.indexOfKey(key);
            this.entries.removeAt(index);
        }

    }

    /**
     * An existing key keeps its position and gets a fresh entry in place, while a new key is
     * appended; for [a=1, b=2], setting a to 9 gives [a=9, b=2] and setting c to 3 gives [a=1,
     * b=2, c=3]. The hashtable is updated last in both cases.
     */
    public void set_Item(Object key, Object value) {
        this.ensureWritable();
        if (this.lookup.contains(key)) {
            int index = this.indexOfKey(key);
            this.entries.set_Item(index, TypeCaster.box(new DictionaryEntry(key, value)));
        } else {
            this.entries.addItem(TypeCaster.box(new DictionaryEntry(key, value)));
        }

        this.lookup.set_Item(key, value);
    }

    public int size() {
        return this.entries.size();
    }

    /**
     * Positional read from the list, unlike the keyed overload, which goes through the hashtable.
     */
    public Object get_Item(int index) {
        return (TypeCaster.unbox(this.entries.get_Item(index), DictionaryEntry.class)).getValue();
    }

    public IDictionaryEnumerator iterator() {
        return new OrderedDictionary.OrderedEntryCollectionEnumerator(this.entries.iterator());
    }

    /**
     * Negative capacities are clamped to zero, so -5 becomes 0, and the same value sizes both
     * stores.
     */
    public OrderedDictionary(int initialCapacity) {
        this.capacity = initialCapacity < 0 ? 0 : initialCapacity;
        this.entries = new ArrayList(this.capacity);
        this.lookup = new Hashtable(this.capacity);
    }

    /**
     * Changes only the value at index; key and position stay, and the updated clone is written
     * back boxed and mirrored into the hashtable under the same key.
     */
    public void set_Item(int index, Object value) {
        this.ensureWritable();
        DictionaryEntry entry = (TypeCaster.unbox(this.entries.get_Item(index), DictionaryEntry.class)).Clone();
        entry.setValue(value);
        this.entries.set_Item(index, TypeCaster.box(entry));
        this.lookup.set_Item(entry.getKey(), value);
    }

    /**
     * The comparer goes to the hashtable and is also kept for indexOfKey, so keyed lookups and the
     * list scan both use it.
     */
    public OrderedDictionary(IGenericEqualityComparer keyComparer) {
        this.entries = new ArrayList();
        this.lookup = new Hashtable(keyComparer);
        this.comparer = keyComparer;
    }

    public OrderedDictionary(int initialCapacity, IGenericEqualityComparer keyComparer) {
        this.capacity = initialCapacity < 0 ? 0 : initialCapacity;
        this.entries = new ArrayList(this.capacity);
        this.lookup = new Hashtable(this.capacity, keyComparer);
        this.comparer = keyComparer;
    }

    public OrderedDictionary(ParseContext info, StreamingContext context) {
        this.serializationInfo = info;
    }

    public boolean isFixedSize() {
        return false;
    }

    /**
     * Adapts the list's enumerator to IDictionaryEnumerator; next returns each boxed entry as
     * stored, and reset rewinds the underlying list enumerator.
     */
    private static class OrderedEntryCollectionEnumerator implements IEnumerator, IDictionaryEnumerator {
        private IEnumerator source;

        public OrderedEntryCollectionEnumerator(IEnumerator source) {
            this.source = source;
        }

        public DictionaryEntry getEntry() {
            return (TypeCaster.unbox(this.source.next(), DictionaryEntry.class));
        }

        public Object getKey() {
            return this.getEntry().getKey();
        }

        public Object getValue() {
            return this.getEntry().getValue();
        }

        public boolean hasNext() {
            return this.source.hasNext();
        }

        public Object next() {
            return this.source.next();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }

        public void reset() {
            this.source.reset();
        }
    }

    /**
     * Key or value view over a shared entries list, chosen by keyMode (true for keys); it keeps no
     * copy, so it follows the dictionary it came from.
     */
    private static class OrderedCollection implements ICollection {
        private ArrayList entries;
        private boolean keyMode;

        public OrderedCollection(ArrayList entries, boolean keyMode) {
            this.entries = entries;
            this.keyMode = keyMode;
        }

        /**
         * Writes each key or value to array at index + offset; with index 2 and three entries,
         * slots 2, 3 and 4 are filled.
         */
        public void copyTo(ManagedArray array, int index) {
            for(int offset = 0; offset < this.entries.size(); ++offset) {
                DictionaryEntry entry = (TypeCaster.unbox(this.entries.get_Item(offset), DictionaryEntry.class)).Clone();
                if (this.keyMode) {
                    array.setValue(entry.getKey(), index + offset);
                } else {
                    array.setValue(entry.getValue(), index + offset);
                }
            }

        }

        public Object getSyncRoot() {
            return this.entries.getSyncRoot();
        }

        public int size() {
            return this.entries.size();
        }

        public IEnumerator iterator() {
            return new OrderedDictionary.OrderedCollection.OrderedCollectionEnumerator(this.entries.iterator(), this.keyMode);
        }

        public boolean isSynchronized() {
            return false;
        }

        /**
         * Unboxes each entry and yields its key or value according to keyMode; hasNext and reset
         * pass straight to the list's enumerator.
         */
        private static class OrderedCollectionEnumerator implements IEnumerator {
            private IEnumerator source;
            private boolean keyMode;

            public OrderedCollectionEnumerator(IEnumerator source, boolean keyMode) {
                this.source = source;
                this.keyMode = keyMode;
            }

            public boolean hasNext() {
                return this.source.hasNext();
            }

            public Object next() {
                DictionaryEntry entry = (TypeCaster.unbox(this.source.next(), DictionaryEntry.class)).Clone();
                return this.keyMode ? entry.getKey() : entry.getValue();
            }

            public void remove() {
                throw new UnsupportedOperationException();
            }

            public void reset() {
                this.source.reset();
            }
        }
    }
}
