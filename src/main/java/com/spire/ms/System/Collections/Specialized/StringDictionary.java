/*
 * Maps strings to strings with case-insensitive keys by lowering every key with the invariant
 * culture before it reaches the backing hashtable. Each keyed method rejects a null key with
 * ArgumentNullException and then lowers it, so add, lookup, set and remove agree on one stored
 * form. Value searches, copying, enumeration and the key and value views go to the hashtable
 * unchanged, so they show keys in lowered form.
 */
package com.spire.ms.System.Collections.Specialized;

import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.CultureInfo;
import com.spire.doc.packages.ManagedArray;
import com.spire.doc.packages.SerializableType;
import com.spire.doc.packages.StringUtil;
import com.spire.ms.System.Collections.Hashtable;
import com.spire.ms.System.Collections.ICollection;
import com.spire.ms.System.Collections.IEnumerable;
import com.spire.ms.System.Collections.IEnumerator;

@SerializableType
public class StringDictionary implements IEnumerable {
    /**
     * Holds keys only in invariant lower case; values are stored as given.
     */
    private Hashtable lookup = new Hashtable();

    /**
     * Lowering makes 'Name' and 'NAME' the same key, so adding the second goes to the hashtable's
     * addItem under the already-used lowered key.
     */
    public void add(String key, String value) {
        if (key == null) {
            throw new ArgumentNullException("key");
        } else {
            this.lookup.addItem(StringUtil.toLower(key, CultureInfo.getInvariantCulture()), value);
        }
    }

    public void clear() {
        this.lookup.clear();
    }

    public boolean containsKey(String key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        } else {
            return this.lookup.containsKey(StringUtil.toLower(key, CultureInfo.getInvariantCulture()));
        }
    }

    /**
     * Matches values as stored, with no case folding and no null check.
     */
    public boolean containsValue(String value) {
        return this.lookup.containsValue(value);
    }

    public void copyTo(ManagedArray array, int index) {
        this.lookup.copyTo(array, index);
    }

    public int getCount() {
        return this.lookup.size();
    }

    /**
     * Returns the hashtable's keys, so callers see lowered text: 'Name' comes back as 'name'.
     */
    public ICollection getKeys() {
        return this.lookup.getKeys();
    }

    public Object getSyncRoot() {
        return this.lookup.getSyncRoot();
    }

    public ICollection getValues() {
        return this.lookup.getValues();
    }

    public String get_Item(String key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        } else {
            return (String)this.lookup.get_Item(StringUtil.toLower(key, CultureInfo.getInvariantCulture()));
        }
    }

    public void remove(String key) {
        if (key == null) {
            throw new ArgumentNullException("key");
        } else {
            this.lookup.removeItem(StringUtil.toLower(key, CultureInfo.getInvariantCulture()));
        }
    }

    /**
     * Unlike add, this goes through the hashtable's set_Item under the lowered key.
     */
    public void set_Item(String key, String value) {
        if (key == null) {
            throw new ArgumentNullException("key");
        } else {
            this.lookup.set_Item(StringUtil.toLower(key, CultureInfo.getInvariantCulture()), value);
        }
    }

    /**
     * Yields the hashtable's own entries, with keys in lowered form.
     */
    public IEnumerator iterator() {
        return this.lookup.iterator();
    }

    public boolean isSynchronized() {
        return false;
    }
}
