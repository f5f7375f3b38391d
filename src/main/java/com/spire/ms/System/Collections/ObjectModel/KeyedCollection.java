package com.spire.ms.System.Collections.ObjectModel;

import com.spire.doc.packages.ParseContext;
import com.spire.doc.packages.ArgumentException;
import com.spire.doc.packages.TextResources;
import com.spire.doc.packages.PortedType;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.ms.System.Collections.Generic.Dictionary;
import com.spire.ms.System.Collections.Generic.EqualityComparer;
import com.spire.ms.System.Collections.Generic.IGenericDictionary;
import com.spire.ms.System.Collections.Generic.IGenericEqualityComparer;
import com.spire.ms.System.Collections.Generic.KeyNotFoundException;

/**
 * <p>Title: KeyedCollection</p>
 * <p>Description: KeyedCollection.
 *
 * @param <TKey>  the key type
 * @param <TItem> the item type
 */
@PortedType
public abstract class KeyedCollection<TKey, TItem> extends Collection<TItem> {
    private Dictionary<TKey, TItem> dict;
    private int threshold;
    private IGenericEqualityComparer<TKey> comparer;

    /**
     * <p>Description: Initialize a new instance of KeyedCollection class.</p>
     */
    public KeyedCollection() {
        this(null, 0);
    }

    private int indexOfKey(TKey key) {
        for (int i = size() - 1; i >= 0; i--) {
            TItem item = super.get_Item(i);
            TKey tkey = this.getKeyForItem(item);
            if (comparer.equals(key, tkey)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * <p>Description: Clears the items.</p>
     */
    @Override
    public void clear() {
        if (this.dict != null) {
            dict.clear();
        }
        super.clear();

    }

    /**
     * <p>Description: Wheather contains in the collection.</p>
     *
     * @param key The interested object.
     * @return True, if successfully contained.
     */
    public boolean containsKey(TKey key) {
        if (this.dict != null) {
            return dict.containsKey(key);
        } else {
            return indexOfKey(key) >= 0;
        }
    }

    /**
     * <p>Description: Gets the Comparer.</p>
     *
     * @return the comparer
     */
    public IGenericEqualityComparer<TKey> getComparer() {
        return this.comparer;
    }

    /**
     * <p>Description: Gets the element.</p>
     *
     * @param index The interested index.
     * @return The interested element.
     */
    @Override
    public TItem get_Item(int index) {
        if (this.dict != null) {
            if (dict.getKeys().size() > 0) {
                Dictionary.KeyCollection.Enumerator<TKey, TItem> e = dict.getKeys().iterator();
                if (e.hasNext()){
                    TKey tKey = e.next();
                    if (tKey instanceof Integer)
                        return this.get_Item((TKey) (Integer) index);
                }
            }

        }
        return super.get_Item(index);
    }

    /**
     * <p>Description: Insert an element before the index.</p>
     *
     * @param index   The interested index.
     * @param item The inserted element.
     */
    @Override
    public void insertItem(int index, TItem item) {
        TKey key1 = this.getKeyForItem(item);
        if (key1 == null)
            throw new ArgumentNullException(ParseContext.decode(""));

        if (this.dict != null && this.dict.containsKey(key1)) {
            throw new ArgumentException(TextResources.decode(""));
        }

        // without a dictionary, reject duplicate keys by scanning the items
        if (this.dict == null) {
            for (int x = 0; x < size(); x++) {
                TItem it1 = super.get_Item(x);
                TKey tempKey = this.getKeyForItem(it1);
                if (this.comparer.equals(key1, tempKey))
                    throw new ArgumentException(ParseContext.decode(""));
            }
        }
        super.insertItem(index, item);

        if (this.dict != null) {
            dict.addItem(key1, item);
        } else if (this.threshold != -1 && this.size() > this.threshold) {
            this.dict = new Dictionary<TKey, TItem>(this.comparer);
            for (int x = 0; x < size(); x++) {
                TItem it1 = super.get_Item(x);
                TKey tempKey = this.getKeyForItem(it1);
                dict.addItem(tempKey, it1);
            }
        }
    }

    /**
     * <p>Description: Removes the element at the index.</p>
     *
     * @param index The interested index.
     */
    @Override
    public void removeAt(int index) {
        if (this.dict != null) {
            TItem it1 = super.get_Item(index);
            TKey tempKey = this.getKeyForItem(it1);
            this.dict.removeItemByKey(tempKey);
        }
        super.removeAt(index);
    }

    /**
     * <p>Description: Removes an element.</p>
     *
     * @param key The removed element.
     * @return true if remove successfully; otherwise false
     */
    public boolean removeByKey(TKey key) {
        if (this.dict != null) {
            Object ob[] = new Object[1];
            if (this.dict.tryGetValue(key, ob)) {
                Object tempItem = ob[0];
                return super.removeItem((TItem) tempItem);
            }
            return false;
        } else {
            int index = this.indexOfKey(key);
            if (index == -1)
                return false;
            this.removeAt(index);
            return true;
        }
    }

    /**
     * <p>Description: Gets the element.</p>
     *
     * @param key The key
     * @return The interested element.
     */
    public TItem get_Item(TKey key) {
        if (this.dict != null) {
            return dict.get_Item(key);
        } else {
            int index = this.indexOfKey(key);
            if (index < 0)
                throw new KeyNotFoundException();
            return super.get_Item(index);
        }
    }

    /**
     * <p>Description: Replace the element at the index using a new element.</p>
     *
     * @param index   The interested index.
     * @param newItem The new element.
     */
    @Override
    public void setItem(int index, TItem newItem) {
        if (this.dict != null) {
            this.dict.removeItemByKey(this.getKeyForItem(super.get_Item(index)));
            this.dict.addItem(this.getKeyForItem(newItem), newItem);
        }
        super.setItem(index, newItem);
    }

    /**
     * <p>Description: Gets the key for item.</p>
     *
     * @param item The object
     * @return the key for item
     */
    public abstract TKey getKeyForItem(TItem item);

    /**
     * <p>Description: Gets the Dictionary.</p>
     *
     * @return the dictionary
     */
    public IGenericDictionary<TKey, TItem> getDictionary() {
        return dict;
    }

    /**
     * <p>Description: Change the element's key.</p>
     *
     * @param item   The interested element.
     * @param newKey The new key.
     */
    public void changeItemKey(TItem item, TKey newKey) {
        if (!super.containsItem(item))
            throw new ArgumentException();
        TKey oldKey = this.getKeyForItem(item);
        if (this.comparer.equals(oldKey, newKey))
            // If the item is already under this key no action needs to be performed.
            return;

        if (this.containsKey(newKey))
            throw new ArgumentException();

        if (this.dict != null) {
            if (!dict.removeItemByKey(oldKey))
                throw new ArgumentException();
            dict.addItem(newKey, item);
        }
    }

    /**
     * <p>Description: Initialize a new instance of KeyedCollection &lt;TKey, TItem&gt; class.</p>
     *
     * @param comparer the comparer
     */
    public KeyedCollection(IGenericEqualityComparer<TKey> comparer) {
        this(comparer, 0);
    }

    /**
     * <p>Description: Initialize a new instance of KeyedCollection &lt;TKey, TItem&gt; class.</p>
     *
     * @param comparer  The initialized comparer.
     * @param threshold The initialized threshold.
     */
    @SuppressWarnings("unchecked")
    public KeyedCollection(IGenericEqualityComparer<TKey> comparer, int threshold) {
        if (comparer != null) {
            this.comparer = comparer;
        } else {
            this.comparer = new EqualityComparer.DefaultComparer<TKey>();
        }
        this.threshold = threshold;
        if (this.threshold == 0) {
            this.dict = new Dictionary<TKey, TItem>(this.comparer);
        }
    }
}
