/*
 * Implements a growable list stored in an Object array, with a live element count and a version
 * counter that most mutating methods increment. It serves both an IList-style API (addItem,
 * insertRange, get_Item, binarySearch and similar) and java.util.List. Static factories wrap lists
 * in nested decorators. Fixed-size and read-only wrappers throw sprrku on blocked calls, and
 * synchronized wrappers lock on the wrapped list's sync root. RangedArrayList maps a window onto a
 * parent list and checks the parent's version before its edits, while ArrayListAdapter and
 * ArrayListInternalized forward calls to a foreign IList or java.util.List. SimpleEnumerator and
 * ArrayListEnumerator record the version when created and throw IllegalStateException once it
 * differs.
 */
package com.spire.ms.System.Collections;

import com.spire.doc.packages.sprapc;
import com.spire.doc.packages.sprdtaa;
import com.spire.doc.packages.spreku;
import com.spire.doc.packages.spresf;
import com.spire.doc.packages.sprfyq;
import com.spire.doc.packages.sprgyv;
import com.spire.doc.packages.sprheq;
import com.spire.doc.packages.sprhfw;
import com.spire.doc.packages.sprhm;
import com.spire.doc.packages.sprijp;
import com.spire.doc.packages.sprkzt;
import com.spire.doc.packages.sprlip;
import com.spire.doc.packages.sprnhs;
import com.spire.doc.packages.sprnzd;
import com.spire.doc.packages.sprpef;
import com.spire.doc.packages.sprpsr;
import com.spire.doc.packages.sprqraa;
import com.spire.doc.packages.sprrku;
import com.spire.doc.packages.sprrma;
import com.spire.doc.packages.sprsbw;
import com.spire.doc.packages.sprtu;
import com.spire.doc.packages.sprulw;
import com.spire.doc.packages.sprvfe;
import com.spire.doc.packages.sprvfr;
import com.spire.doc.packages.sprzis;
import com.spire.doc.packages.sprzks;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * The base list keeps elements in items[0..count-1]; slots from count up to items.length are spare
 * capacity. Subclasses either forward to another list or replace the storage entirely, so any base
 * method that reads items or count directly only sees this instance's own array.
 */
@sprtu
public class ArrayList implements IList, List {
    /**
     * Size of the array created by the constructors when no usable capacity is given;
     * ensureCapacity uses the same value, written as a literal, when growing from a zero-length
     * array.
     */
    private static final int DEFAULT_CAPACITY = 4;
    private static Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Incremented on changes; enumerators and RangedArrayList compare a saved copy with
     * getVersion() to detect that the list changed underneath them.
     */
    private int version;
    /**
     * Backing array whose length is the capacity; only the first count slots hold elements.
     */
    private Object[] items;
    /**
     * Number of live elements, which is also the index where the next appended element goes.
     */
    private int count;

    /**
     * An ArrayList argument is returned as is, with no wrapper. Any other IList gets an
     * ArrayListAdapter, which is passed through sync when the source reports isSynchronized, so
     * the synchronized flag carries over to the result.
     */
    public static ArrayList adapter(IList list) {
        if (list == null) {
            throw new sprulw("");
        } else {
            ArrayList arrayList;

            if (list instanceof ArrayList) {
                arrayList = (ArrayList) list;
            } else {
                arrayList = null;
            }

            if (arrayList != null) {
                return arrayList;
            } else {
                ArrayListAdapter arrayListAdapter = new ArrayListAdapter(list);
                return list.isSynchronized() ? sync(arrayListAdapter) : arrayListAdapter;
            }
        }
    }

    /**
     * A list that already reports isFixedSize is returned unchanged, so repeated calls do not
     * stack wrappers.
     */
    public static ArrayList fixedSize(ArrayList list) {
        if (list == null) {
            throw new sprulw("");
        } else {
            return list.isFixedSize() ? list : new FixedSizeArrayListWrapper(list);
        }
    }

    /**
     * Unlike the other factories, a null argument returns null instead of throwing. The result
     * stores the given list reference, so it is a live view, and edits through either side show up
     * in both.
     */
    public static ArrayList fromJava(List list) {
        if (list == null) {
            return null;
        } else {
            return new ArrayListInternalized(list);
        }
    }

    /**
     * A list that already reports isReadOnly is returned unchanged; otherwise the wrapper blocks
     * both size changes and overwrites.
     */
    public static ArrayList readOnly(ArrayList list) {
        if (list == null) {
            throw new sprulw("");
        } else {
            return list.isReadOnly() ? list : new ReadOnlyArrayListWrapper(list);
        }
    }

    /**
     * Preallocates exactly amount slots, so the loop does not reallocate. A negative amount makes
     * the constructor throw through throwOutOfRange. For example, repeat(x, 3) gives three entries
     * that all hold the same reference x.
     */
    public static ArrayList repeat(Object value, int amount) {
        ArrayList arrayList = new ArrayList(amount);
        int i = 0;

        while (i < amount) {
            ++i;
            arrayList.addItem(value);
        }

        return arrayList;
    }

    /**
     * Hands out the instance's backing array itself, not a copy, with length equal to the
     * capacity. Itr and ListItr read and write elements through it without going through get_Item
     * or set_Item.
     */
    public static Object[] getItems(ArrayList list) {
        return list.items;
    }

    /**
     * Throws unconditionally; callers put it inside an if and continue past it only when their
     * check passed.
     */
    public static void throwOutOfRange(String message, Object value, String paramName) {
        throw new sprhfw(message, value, paramName);
    }

    /**
     * The new capacity is twice the current length, 4 when the array is empty, and at least
     * minCapacity. For example, length 4 needing 5 gives 8; length 4 needing 20 gives 20; length 0
     * needing 1 gives 4.
     */
    private void ensureCapacity(int minCapacity) {
        Object[] anObject = this.items;
        if (minCapacity <= anObject.length) {
            return;
        }

        int val;
        if (anObject.length == 0) {
            val = 4;
        } else {
            val = this.items.length * 2;
        }

        if (val < minCapacity) {
            val = minCapacity;
        }

        // setCapacity performs the reallocation with Arrays.copyOf, so existing elements keep
        // their positions.
        this.setCapacity(val);
    }

    /**
     * With positive num, opens a gap of num slots at pos; with negative num, closes -num slots at
     * pos. It leaves count alone, so callers must update count after calling it, because this code
     * reads the old count.
     */
    private void moveItems(int pos, int num) {
        if (num > 0) {
            int newLen = count + num;
            if (newLen > items.length) {
                int len = items.length;
                // Growth here doubles from the current length, or from 1 when empty, until count +
                // num fits. For example, length 4, count 4 and num 1 gives 8.
                int newLength = len > 0 ? len<<1 : 1;
                while (newLength < count + num) {
                    newLength <<= 1;
                }
                Object[] newArr = new Object[newLength];
                // Both calls write into the new array: the prefix [0,pos) keeps its offsets and
                // the tail starting at pos goes to pos + num, so slots pos to pos+num-1 are left
                // for the caller to fill.
                sprgyv.spr____8586(sprgyv.spr___16760(items), 0, sprgyv.spr___16760(newArr), 0, pos);
                sprgyv.spr____8586(sprgyv.spr___16760(items), pos, sprgyv.spr___16760(newArr), pos + num, count - pos);
                items = newArr;
            } else {
                // The array is large enough, so the tail [pos,count) is passed with target offset
                // pos + num within the same array.
                sprgyv.spr____8586(sprgyv.spr___16760(items), pos, sprgyv.spr___16760(items), pos + num, count - pos);
            }
        } else if (num < 0) {
            // For removal, newPos is pos + |num|. The elements from there to count are passed with
            // target offset pos; for example, pos 2 and num -1 gives source offset 3.
            int newPos = pos - num;
            sprgyv.spr____8586(sprgyv.spr___16760(items), newPos, sprgyv.spr___16760(items), pos, count - newPos);
            // The last -num slots, starting at count + num, go to sprzks.spr___37812, the same
            // call clear() makes over [0,count).
            sprzks.spr___37812(items, count + num, -num);
        }
    }

    /**
     * Checks that index >= 0, count >= 0 and index + count <= listCount. The last test is written
     * as index > listCount - count so no sum is formed. For example, index 3, count 2 and
     * listCount 5 pass; index 4 with the same count fails.
     */
    public static void checkRange(int index, int count, int listCount) {
        if (index < 0) {
            throwOutOfRange("", index, sprnzd.spr___650(""));
        }

        if (count < 0) {
            throwOutOfRange(sprpef.spr___650(""), count, sprnzd.spr___650(""));
        }

        if (index > listCount - count) {
            throw new sprkzt(sprpef.spr___650(""), "");
        }
    }

    /**
     * A list that already reports isSynchronized is returned unchanged. Otherwise calls go through
     * a wrapper that locks on the list's getSyncRoot().
     */
    public static ArrayList sync(ArrayList list) {
        if (list == null) {
            throw new sprulw("");
        } else {
            return list.isSynchronized() ? list : new SynchronizedArrayListWrapper(list);
        }
    }

    /**
     * Builds a new java.util.ArrayList through size() and get(), so it also works on wrappers and
     * views. Later edits to either list do not affect the other, although the element objects are
     * shared.
     */
    public static List toJava(ArrayList list) {
        java.util.ArrayList arrayList = new java.util.ArrayList();

        for (int i = 0; i < list.size(); i++) {
            arrayList.add(list.get(i));
        }

        return arrayList;
    }

    /**
     * Reports success by comparing size() before and after addItem, so a subclass whose addItem
     * leaves the size unchanged makes this return false.
     */
    @Override
    public boolean add(Object value) {
        int oldVal = size();
        addItem(value);
        return size() != oldVal;
    }

    /**
     * Appends by inserting at the current count through addAll(int, Collection).
     */
    @Override
    public boolean addAll(Collection c) {
        return addAll(count, c);
    }

    /**
     * Returns the index where the value was stored, which is the count before the increment. For
     * example, with count 3 the value lands in slot 3, the call returns 3, and count becomes 4.
     */
    @Override
    public int addItem(Object value) {
        // Grows only when every slot is in use.
        if (items.length <= count) {
            ensureCapacity(count + 1);
        }
        items[count] = value;
        version++;
        return count++;
    }

    /**
     * Appending is an insertRange at the end, so the tail-shifting branch there is skipped.
     */
    public void addRange(ICollection value) {
        if (value == null) {
            throw new sprulw("");
        }
        insertRange(count, value);
    }

    /**
     * A null value returns -1 without searching. Otherwise searches [0,count), which must already
     * be sorted for the result to mean anything; sprlip from the search is rethrown as sprkzt with
     * the same message.
     */
    public int binarySearch(Object value) {
        if (value == null) {
            return -1;
        } else {
            try {
                return sprzks.spr___16763(items, 0, count, value);
            } catch (sprlip ex) {
                throw new sprkzt(ex.getMessage());
            }
        }
    }

    /**
     * Clears the used slots and resets count, but keeps the array, so capacity does not shrink.
     */
    @Override
    public void clear() {
        sprzks.spr___37812(items, 0, count);
        count = 0;
        version++;
    }

    @Override
    public boolean contains(Object value) {
        return indexOf(value, 0, count) > -1;
    }

    /**
     * Returns true for an empty c and stops at the first element that contains() does not find.
     */
    @Override
    public boolean containsAll(Collection c) {
        Iterator it = c.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies count elements from slot 0 to the start of array.
     */
    public void copyTo(sprgyv array) {
        sprgyv.spr____8586(sprgyv.spr___16760(items), 0, array, 0, count);
    }

    /**
     * Copies the count live elements into a new ArrayList through the private copying constructor.
     * The element objects are shared, the version restarts at 0, and the capacity is count, or
     * DEFAULT_CAPACITY when empty.
     */
    public Object deepClone() {
        return new ArrayList(sprgyv.spr___16760(items), 0, count);
    }

    @Override
    public Object get(int index) {
        return get_Item(index);
    }

    public int getCapacity() {
        return items.length;
    }

    /**
     * Returns a live RangedArrayList view over [index, index+count), not a copy. The view is
     * wrapped with sync only when this list reports isSynchronized, which the base class never
     * does.
     */
    public ArrayList getRange(int index, int count) {
        checkRange(index, count, this.count);
        if (isSynchronized()) {
            return sync(new RangedArrayList(this, index, count));
        }
        return new RangedArrayList(this, index, count);
    }

    @Override
    public Object get_Item(int index) {
        // Bounds are checked against count, not capacity, so spare slots cannot be read.
        if (index < 0 || index >= count) {
            throwOutOfRange("", index, sprpef.spr___650(""));
        }
        return items[index];
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public int indexOf(Object value) {
        return this.indexOf(value, 0);
    }

    /**
     * index == count is accepted and appends. moveItems must run before count is incremented
     * because it reads the old count to size the moved tail.
     */
    @Override
    public void insertItem(int index, Object value) {
        if (index < 0 || index > this.count) {
            throwOutOfRange("", index, sprpef.spr___650(""));
        }
        moveItems(index, 1);
        items[index] = value;
        ++this.count;
        ++this.version;
    }

    /**
     * Reserves room for the whole collection first, then moves the tail [index,count) up by len
     * and fills the gap. The count and version are updated only when the collection is non-empty.
     */
    public void insertRange(int index, ICollection collection) {
        if (collection == null) {
            throw new sprulw("");
        }
        if (index < 0 || index > this.count) {
            throwOutOfRange("", index, sprnzd.spr___650(""));
        }
        int len = collection.size();
        if (len > 0) {
            int _len = this.items.length;
            if (_len < this.count + len) {
                this.ensureCapacity(this.count + len);
            }
            if (index < this.count) {
                sprgyv.spr____8586(sprgyv.spr___16760(this.items), index, sprgyv.spr___16760(this.items), index + len, this.count - index);
            }

            // When the collection's sync root is this list, so for a plain ArrayList the
            // collection is this list itself, a copyTo would read the already moved data. The gap
            // is instead filled from the prefix [0,index), given target offset index, and from the
            // moved tail starting at len + index, given target offset 2 * index. For example, with
            // three elements and index 1, the offsets are 0 to 1 for one element and 4 to 2 for
            // two.
            if (this == collection.getSyncRoot()) {
                sprgyv.spr____8586(sprgyv.spr___16760(this.items), 0, sprgyv.spr___16760(this.items), index, index);
                sprgyv.spr____8586(sprgyv.spr___16760(this.items), (len+index), sprgyv.spr___16760(this.items), index<<1, this.count - index);
            } else {
                collection.copyTo(sprgyv.spr___16760(this.items), index);
            }

            // Adds the collection's current size, which equals len unless the collection changed
            // during the copy.
            this.count += collection.size();
            ++this.version;
        }
    }

    /**
     * Searches the whole list backwards from the last element; an empty list passes start -1 and
     * length 0.
     */
    @Override
    public int lastIndexOf(Object value) {
        return this.lastIndexOf(value, this.count - 1);
    }

    @Override
    public ListIterator listIterator() {
        return new ListItr(0);
    }

    /**
     * Returns true only if removeItem actually lowered the size.
     */
    @Override
    public boolean remove(Object value) {
        int oldVal = size();
        removeItem(value);
        return size() != oldVal;
    }

    /**
     * Each element of c removes at most one matching entry, the first one found. For example, this
     * list [x, x] with c = [x] keeps one x; c must hold x twice to remove both.
     */
    @Override
    public boolean removeAll(Collection c) {
        if (c == null) {
            throw new sprulw("");
        }
        int oldSize = size();
        Iterator it = c.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            removeItem(obj);
        }
        return oldSize != size();
    }

    /**
     * Shifting closes the gap before count drops, because moveItems reads the old count.
     */
    @Override
    public void removeAt(int index) {
        if (index < 0 || index >= count) {
            throwOutOfRange("", index, sprnzd.spr___650(""));
        }
        moveItems(index, -1);
        --count;
        version++;
    }

    /**
     * Finds the first match with indexOf and removes that one; the version is incremented even
     * when nothing matched.
     */
    @Override
    public void removeItem(Object item) {
        int pos = indexOf(item);
        if (pos > -1) {
            removeAt(pos);
        }
        ++version;
    }

    /**
     * For example, [a,b,c,d,e] with index 1 and count 2 calls moveItems(1, -2) and leaves count 3,
     * giving a, d, e.
     */
    public void removeRange(int index, int count) {
        checkRange(index, count, this.count);
        moveItems(index, -count);
        this.count -= count;
        ++this.version;
    }

    /**
     * Loops over a toArray snapshot so that removals do not shift the loop's positions. Each
     * snapshot entry missing from c triggers one remove(Object), which deletes the first remaining
     * equal entry, so every copy of a rejected value is removed.
     */
    @Override
    public boolean retainAll(Collection c) {
        if (c == null) {
            throw new sprulw("");
        }
        int oldSize = size();
        Object[] arr = this.toArray();
        for (int i = 0; i < arr.length; i++) {
            if (!c.contains(arr[i])) {
                remove(arr[i]);
            }
        }
        return oldSize != size();
    }

    /**
     * Reverses only the live range [0,count) and increments the version.
     */
    public void reverse() {
        sprzks.spr___37818(items, 0, count);
        ++version;
    }

    /**
     * get_Item validates the index and captures the old value before set_Item overwrites it.
     */
    @Override
    public Object set(int index, Object element) {
        Object oldVal = get_Item(index);
        set_Item(index, element);
        return oldVal;
    }

    /**
     * Capacity cannot drop below count, so any positive value keeps all elements: Arrays.copyOf
     * truncates only spare slots and pads growth with nulls. A value of 0 is possible only when
     * count is 0, and it yields a fresh DEFAULT_CAPACITY array instead of an empty one.
     */
    public void setCapacity(int value) {
        if (value < count) {
            throwOutOfRange(sprpef.spr___650(""), value, sprnzd.spr___650(""));
        }

        if (value > 0) {
            items = Arrays.copyOf(items, value);
        } else {
            items = new Object[DEFAULT_CAPACITY];
        }

    }

    /**
     * Overwrites existing slots starting at index without changing count. The whole collection
     * must fit inside [0,count), so index + size must not exceed count.
     */
    public void setRange(int index, ICollection collection) {
        if (collection == null) {
            throw new sprulw("");
        }

        if (index < 0 || collection.size() + index > count) {
            throw new sprhfw("");
        }

        collection.copyTo(sprgyv.spr___16760(items), index);
        ++version;
    }

    /**
     * Only the live range [0,count) can be written; writes to spare capacity are rejected.
     */
    @Override
    public void set_Item(int index, Object value) {
        if (index < 0 || index >= count) {
            throwOutOfRange("", index, sprnzd.spr___650(""));
        }
        items[index] = value;
        ++version;
    }

    @Override
    public int size() {
        return count;
    }

    /**
     * Sorts only [0,count) with Comparer.Default; Arrays.sort on objects is stable, so equal
     * elements keep their order.
     */
    public void sort() {
        Arrays.sort(items, 0, count, Comparer.Default);
        ++version;
    }

    /**
     * Read by RangedArrayList, the enumerators and ArrayListInternalized to detect changes.
     */
    public int getVersion() {
        return version;
    }

    /**
     * Used by RangedArrayList.contains to search only its window of the parent.
     */
    public boolean containsInRange(Object obj, int start, int count) {
        return this.indexOf(obj, start, count) > -1;
    }

    /**
     * Converts the exclusive end into a count and returns a RangedArrayList view, so edits through
     * the sublist reach this list.
     */
    @Override
    public List subList(int fromIndex, int toIndex){
        return getRange(fromIndex, toIndex - fromIndex);
    }

    /**
     * The result has exactly count slots, with no spare capacity.
     */
    @Override
    public Object[] toArray(){
        Object[] objs = new Object[count];
        copyTo(sprgyv.spr___16760(objs));
        return objs;
    }

    /**
     * Shrinks capacity to count; an empty list ends up with DEFAULT_CAPACITY slots because
     * setCapacity treats 0 that way.
     */
    public void trimToSize() {
        this.setCapacity(this.count);
    }

    public ArrayList() {
        items = new Object[DEFAULT_CAPACITY];
    }

    /**
     * Inserts one element at a time and advances index, so c's order is kept. For example, [a, d]
     * with addAll(1, [b, c]) gives a, b, d and then a, b, c, d. Each insert shifts the tail again.
     */
    @Override
    public boolean addAll(int index, Collection c) {
        if (c == null) {
            throw new sprulw("");
        }

        int oldSize = this.size();
        Iterator itr = c.iterator();
        while (itr.hasNext()) {
            Object val = itr.next();
            this.insertItem(index, val);
            ++index;
        }

        return size() != oldSize;
    }

    @Override
    public void copyTo(sprgyv array, int arrayIndex) {
        copyTo(0, array, arrayIndex, count);
    }

    /**
     * Searches from startIndex to the end of the live range.
     */
    public int indexOf(Object value, int startIndex) {
        return this.indexOf(value, startIndex, this.count - startIndex);
    }

    /**
     * The enumerator records the version now, so any later change makes its hasNext throw.
     */
    @Override
    public IEnumerator iterator() {
        return new SimpleEnumerator(this);
    }

    /**
     * Searches rightIndex + 1 elements, from rightIndex back down to 0.
     */
    public int lastIndexOf(Object value, int rightIndex) {
        return this.lastIndexOf(value, rightIndex, rightIndex + 1);
    }

    /**
     * index may equal size(), which places the cursor after the last element.
     */
    @Override
    public ListIterator listIterator(int index) {
        if (index < 0 || index > size()) {
            throw new IndexOutOfBoundsException(sprnzd.spr___650("") + index);
        }

        return new ListItr(index);
    }

    /**
     * Appends the array's elements through insertRange(int, Object[]).
     */
    public void addRange(Object[] collection) {
        if (collection == null) {
            throw new sprulw("");
        }

        insertRange(count, collection);
    }

    /**
     * Unlike the one-argument form, a null value is passed on to the search instead of returning
     * -1.
     */
    public int binarySearch(Object value, Comparator comparer) {
        try {
            return sprzks.spr___16768(items, 0, count, value, comparer);
        } catch (sprlip ex) {
            throw new sprkzt(ex.getMessage());
        }
    }

    /**
     * Rejects a null target and any target whose spr____8651() is not 1, then passes count
     * elements starting at index to sprgyv.spr____8586 with target offset arrayIndex.
     */
    public void copyTo(int index, sprgyv array, int arrayIndex, int count) {
        if (array == null) {
            throw new sprulw(sprpef.spr___650(""));
        }

        if (array.spr____8651() != 1) {
            throw new sprkzt(sprnzd.spr___650(""), sprpef.spr___650(""));
        }

        sprgyv.spr____8586(sprgyv.spr___16760(items), index, array, arrayIndex, count);
    }

    /**
     * Validates startIndex within [0,count], a non-negative count, and that the searched span ends
     * within the live range. For example, with five elements, startIndex 3 and count 3 fail
     * because 3 > 5 - 3. The search then runs through sprzks.spr___16767.
     */
    public int indexOf(Object value, int startIndex, int count) {
        if (startIndex < 0 || startIndex > this.count) {
            throwOutOfRange(sprpef.spr___650(""), startIndex, sprnzd.spr___650(""));
        }

        if (count < 0) {
            throwOutOfRange(sprpef.spr___650(""), count, sprnzd.spr___650(""));
        }

        if (startIndex > this.count - count) {
            throw new sprhfw(sprpef.spr___650(""), sprnzd.spr___650(""));
        }

        return sprzks.spr___16767(items, value, startIndex, count);
    }

    /**
     * The enumerator walks [index, index+count) and records the current version.
     */
    public IEnumerator iterator(int index, int count) {
        checkRange(index, count, this.count);
        return new ArrayListEnumerator(this, index, count);
    }

    /**
     * Arguments go to sprzks.spr___16772 without checks here, so the caller must keep startIndex
     * and count inside the live range.
     */
    public int lastIndexOf(Object value, int startIndex, int count) {
        return sprzks.spr___16772(items, value, startIndex, count);
    }

    /**
     * Reverses only the window [index, index+count) after checking it against count.
     */
    public void reverse(int index, int count) {
        checkRange(index, count, this.count);
        sprzks.spr___37818(items, index, count);
        ++this.version;
    }

    /**
     * A null comparer makes Arrays.sort use natural ordering.
     */
    @Override
    public void sort(Comparator comparer) {
        Arrays.sort(items, 0, count, comparer);
    }

    /**
     * Allocates a typed array of exactly count slots through sprgyv.spr___16762 and fills it from
     * slot 0.
     */
    public sprgyv toArray(spreku type) {
        sprgyv array = sprgyv.spr___16762(type, this.count);
        this.copyTo(array);
        return array;
    }

    /**
     * Sizes the array to exactly the collection's size. An empty collection leaves a zero-length
     * array, which the first addItem grows to 4 through ensureCapacity.
     */
    public ArrayList(ICollection collection) {
        if (collection == null) {
            throw new sprulw("", sprpef.spr___650(""));
        }

        items = new Object[collection.size()];
        this.addRange(collection);
    }

    /**
     * IList counterpart of the ArrayList overload; a list already reporting isFixedSize is
     * returned unchanged.
     */
    public static IList fixedSize(IList list) {
        if (list == null) {
            throw new sprulw("");
        } else {
            return list.isFixedSize() ? list : new FixedSizeListWrapper(list);
        }
    }

    /**
     * IList counterpart of the ArrayList overload; a list already reporting isReadOnly is returned
     * unchanged.
     */
    public static IList readOnly(IList list) {
        if (list == null) {
            throw new sprulw("");
        } else {
            return list.isReadOnly() ? list : new ReadOnlyListWrapper(list);
        }
    }


    /**
     * IList counterpart of the ArrayList overload; a list already reporting isSynchronized is
     * returned unchanged.
     */
    public static IList sync(IList list) {
        if (list == null) {
            throw new sprulw("");
        } else {
            return list.isSynchronized() ? list : new SynchronizedListWrapper(list);
        }
    }

    @Override
    public void add(int index, Object element) {
        insertItem(index, element);
    }

    /**
     * Reads the element first, so an out-of-range index throws before anything is moved.
     */
    @Override
    public Object remove(int index) {
        Object oldVal = get_Item(index);
        removeAt(index);
        return oldVal;
    }

    /**
     * Arrays.sort takes an exclusive end, hence index + count.
     */
    public void sort(int index, int count, Comparator comparer) {
        checkRange(index, count, this.count);
        Arrays.sort(items, index, index+count, comparer);
    }

    public int binarySearch(int index, int count, Object value, Comparator comparer) {
        try {
            return sprzks.spr___16768(items, index, count, value, comparer);
        } catch (sprlip ex) {
            throw new sprkzt(ex.getMessage());
        }
    }

    /**
     * Allocates a new array of size() elements unless a is strictly longer. In the longer case it
     * fills a from slot 0 and leaves the later slots as they were.
     */
    @Override
    public Object[] toArray(Object[] a) {
        if (a.length <= size()) {
            a = new Object[size()];
        }
        copyTo(sprgyv.spr___16760(a));
        return a;
    }

    /**
     * A capacity of 0 is raised to DEFAULT_CAPACITY; a negative one throws.
     */
    public ArrayList(int capacity) {
        if (capacity < 0) {
            throwOutOfRange(sprnzd.spr___650(""), capacity, sprpef.spr___650(""));
        }

        items = new Object[capacity==0?DEFAULT_CAPACITY:capacity];
    }

    /**
     * With d false it throws. ArrayListAdapter calls it with true, which leaves items null; that
     * subclass keeps its data in the wrapped IList instead.
     */
    private ArrayList(int s, boolean d) {
        if (!d) {
            throw new IllegalStateException(sprnzd.spr___650(""));
        } else {
            items = null;
        }
    }

    /**
     * Same steps as the ICollection overload but without the self-insertion branch: room is
     * reserved, the tail moves up by the array's length, and the array's elements are placed at
     * index.
     */
    public void insertRange(int index, Object[] collection) {
        if (collection == null) {
            throw new sprulw("");
        }
        if (index < 0 || index > this.count) {
            throwOutOfRange("", index, sprpef.spr___650(""));
        }
        int len = collection.length;
        if (len > 0) {
            int _len = this.items.length;
            if (_len < this.count + len) {
                this.ensureCapacity(this.count + len);
            }
            if (index < this.count) {
                sprgyv.spr____8586(sprgyv.spr___16760(this.items), index, sprgyv.spr___16760(this.items), (len + index), this.count - index);
            }
            sprgyv tmp = sprgyv.spr___16760(collection);
            tmp.copyTo(sprgyv.spr___16760(this.items), index);
            this.count += collection.length;
            ++this.version;
        }
    }

    /**
     * Used by deepClone. Allocates exactly count slots, or DEFAULT_CAPACITY when count is 0, then
     * takes count elements from collection starting at index.
     */
    private ArrayList(sprgyv collection, int index, int count) {
        if(count == 0) {
            items = new Object[DEFAULT_CAPACITY];
        } else {
            items = new Object[count];
        }

        sprgyv.spr____8586(collection, index, sprgyv.spr___16760(items), 0, count);
        this.count = count;
    }

    /**
     * The list itself is its lock object; the synchronized wrappers lock on it and insertRange
     * compares against it to detect self-insertion.
     */
    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    /**
     * Live view over a java.util.List. Nearly every call goes straight to that list, and the base
     * items array allocated by the inherited constructor is read only by getCapacity. version2
     * counts changes made through this view; getVersion reports the inner list's own version when
     * it is an ArrayList.
     */
    private static class ArrayListInternalized extends ArrayList {
        private List list;
        private int version2;

        public ArrayListInternalized(List list){
            this.list = list;
            // Starts from the inner ArrayList's version; for other lists version2 starts at 0.
            if (list instanceof ArrayList) {
                this.version2 = ((ArrayList) list).getVersion();
            }
        }

        /**
         * version2 is incremented before delegating, so it also rises when the add fails or
         * throws.
         */
        @Override
        public boolean add(Object value){
            ++version2;
            return this.list.add(value);
        }

        @Override
        public boolean addAll(Collection c){
            ++version2;
            return this.list.addAll(c);
        }

        /**
         * Returns the size before the add, which is the new element's index for lists that append
         * at the end.
         */
        @Override
        public int addItem(Object value){
            int c = this.list.size();
            this.list.add(value);
            ++version2;
            return c;
        }

        @Override
        public void addRange(ICollection value){
            if (value == null) {
                throw new sprulw("");
            }
            this.insertRange(this.size(), value);
        }

        /**
         * Searches a toArray snapshot of the inner list; a null value returns -1, matching the
         * base class.
         */
        @Override
        public int binarySearch(Object value){
            if (value == null) {
                return -1;
            }
            try {
                return sprzks.spr___16763(this.list.toArray(), 0, this.list.size(), value);
            } catch (sprlip e) {
                throw new sprkzt(e.getMessage());
            }
        }

        @Override
        public void clear(){
            this.list.clear();
            ++version2;
        }

        @Override
        public boolean contains(Object value){
            return this.list.contains(value);
        }

        @Override
        public boolean containsAll(Collection c){
            return this.list.containsAll(c);
        }

        @Override
        public void copyTo(sprgyv array){
            sprgyv.spr____8586(sprgyv.spr___16760(this.list.toArray()), 0, array, 0, this.list.size());
        }

        /**
         * Copies the elements into a fresh java.util.ArrayList, so the clone shares element
         * objects but not list storage with the original.
         */
        @Override
        public Object deepClone(){
            Object[] src = new Object[this.list.size()];
            sprgyv.spr____8586(sprgyv.spr___16760(this.list.toArray()), 0, sprgyv.spr___16760(src), 0, this.list.size());
            List got = new java.util.ArrayList();
            for (Object value : src) {
                got.add(value);
            }
            return new ArrayListInternalized(got);
        }

        @Override
        public Object get(int index){
            return this.list.get(index);
        }

        /**
         * Reports the larger of the unused base array's length and the inner size. For example, an
         * empty view reports 4 and a view of ten elements reports 10.
         */
        @Override
        public int getCapacity(){
            return Math.max(super.getCapacity(), this.list.size());
        }

        /**
         * Bounds are checked against the inner list's size, not the base count, and the range view
         * reads through this object.
         */
        @Override
        public ArrayList getRange(int index, int count){
            checkRange(index, count, this.list.size());
            if (isSynchronized()) {
                return sync(new RangedArrayList(this, index, count));
            }
            return new RangedArrayList(this, index, count);
        }

        @Override
        public Object get_Item(int index){
            return this.list.get(index);
        }

        @Override
        public int indexOf(Object value){
            return this.list.indexOf(value);
        }

        /**
         * index == size appends; anything outside [0,size] throws sprhfw before the inner list is
         * touched.
         */
        @Override
        public void insertItem(int index, Object value){
            if (index < 0 || index > this.list.size()) {
                throw new sprhfw("", Integer.valueOf(index), sprrma.spr___650(""));
            }
            this.list.add(index, value);
            ++version2;
        }

        /**
         * Inserts one element at a time, advancing index so the collection's order is kept, and
         * increments version2 once at the end.
         */
        @Override
        public void insertRange(int index, ICollection collection){
            if (collection == null) {
                throw new sprulw("");
            }
            if (index < 0 || index > this.list.size()) {
                throw new sprhfw("", Integer.valueOf(index), sprqraa.spr___650(""));
            }
            Iterator it = collection.iterator();
            while(it.hasNext()) {
                Object itm = it.next();
                this.list.add(index, itm);
                ++index;
            }
            ++version2;
        }

        @Override
        public boolean isEmpty(){
            return this.list.size() == 0;
        }

        @Override
        public int lastIndexOf(Object value){
            return this.list.lastIndexOf(value);
        }

        @Override
        public ListIterator listIterator(){
            return this.list.listIterator();
        }

        @Override
        public boolean remove(Object value){
            ++version2;
            return this.list.remove(value);
        }

        @Override
        public boolean removeAll(Collection c){
            ++version2;
            return this.list.removeAll(c);
        }

        /**
         * Delegates to the inner list's remove(int), which does the removal and its own index
         * checking.
         */
        @Override
        public void removeAt(int index){
            if (index < 0 || index > this.list.size()) {
                throw new sprhfw("", Integer.valueOf(index), sprqraa.spr___650(""));
            }
            this.list.remove(index);
            ++version2;
        }

        @Override
        public void removeItem(Object value){
            this.list.remove(value);
            ++version2;
        }

        /**
         * Removes at the same index count times because each removal shifts the following elements
         * down. For example, [a,b,c,d] with index 1 and count 2 becomes a, c, d and then a, d.
         */
        @Override
        public void removeRange(int index, int count){
            if (index < 0 || index > this.list.size()) {
                throw new sprhfw("", Integer.valueOf(index), sprrma.spr___650(""));
            }
            if (count < 0) {
                throw new sprhfw(sprqraa.spr___650(""), Integer.valueOf(count), sprrma.spr___650(""));
            }
            if (index > this.list.size() - count) {
                throw new sprkzt(sprqraa.spr___650(""), "");
            }

            int i = 0;
            while (i < count) {
                ++i;
                this.list.remove(index);
            }
            ++version2;
        }

        @Override
        public boolean retainAll(Collection c){
            ++version2;
            return this.list.retainAll(c);
        }

        /**
         * Uses the two-pointer swap in reverse(int, int) over the whole inner list.
         */
        @Override
        public void reverse(){
            this.reverse(0, this.list.size());
        }

        @Override
        public Object set(int index, Object element){
            ++version2;
            return this.list.set(index, element);
        }

        /**
         * Grows the inner list itself by appending nulls until its size equals value. For example,
         * size 3 with value 5 appends two null elements, so size() becomes 5.
         */
        @Override
        public void setCapacity(int value){
            if (value < this.list.size()) {
                throw new sprhfw(sprrma.spr___650(""), Integer.valueOf(value), sprqraa.spr___650(""));
            }
            int i = 0;
            while (i < value - this.list.size()) {
                ++i;
                this.list.add(null);
            }
        }

        /**
         * Overwrites positions index onwards one by one with set; the collection must fit within
         * the current size.
         */
        @Override
        public void setRange(int index, ICollection collection){
            if (collection == null) {
                throw new sprulw("");
            }
            if (index < 0 || collection.size() + index > this.list.size()) {
                throw new sprhfw("");
            }
            Iterator itr = collection.iterator();

            while (itr.hasNext()) {
                Object itm = itr.next();
                this.list.set(index, itm);
                ++index;
            }

            ++this.version2;
        }

        @Override
        public void set_Item(int index, Object value){
            this.list.set(index, value);
            ++this.version2;
        }

        @Override
        public int size(){
            return this.list.size();
        }

        /**
         * A null comparator makes Collections.sort use natural ordering.
         */
        @Override
        public void sort(){
            Collections.sort(this.list, (Comparator)null);
            ++this.version2;
        }

        @Override
        public int getVersion()
        {
            // An inner ArrayList's own counter is preferred so that changes made to it directly
            // are also detected.
            return this.list instanceof ArrayList ? ((ArrayList)this.list).getVersion() : this.version2;
        }

        /**
         * Returns the inner list's own subList, not a RangedArrayList, so version checks do not
         * apply.
         */
        @Override
        public List subList(int fromIndex, int toIndex){
            return this.list.subList(fromIndex, toIndex);
        }

        @Override
        public Object[] toArray(){
            return this.list.toArray();
        }

        /**
         * No-op, because capacity belongs to the inner list.
         */
        @Override
        public void trimToSize(){}

        @Override
        public void copyTo(sprgyv array, int arrayIndex){
            this.copyTo(0, array, arrayIndex, this.list.size());
        }

        /**
         * Searches from startIndex to the end of the inner list.
         */
        @Override
        public int indexOf(Object value, int startIndex){
            return this.indexOf(value, startIndex, this.list.size() - startIndex);
        }

        @Override
        public IEnumerator iterator(){
            return new SimpleEnumerator(this);
        }

        /**
         * Searches rightIndex + 1 elements backwards, ending at 0.
         */
        @Override
        public int lastIndexOf(Object value, int rightIndex){
            return this.lastIndexOf(value, rightIndex, rightIndex + 1);
        }

        @Override
        public ListIterator listIterator(int index){
            return this.list.listIterator(index);
        }

        /**
         * Validates the window, then swaps from both ends toward the middle. For example, index 0
         * and count 4 swap positions 0 and 3, then 1 and 2.
         */
        @Override
        public void reverse(int index, int count){
            if (index < 0) {
                throw new sprhfw("", Integer.valueOf(index), sprrma.spr___650(""));
            }
            if (count < 0) {
                throw new sprhfw(sprqraa.spr___650(""), Integer.valueOf(count), sprrma.spr___650(""));
            }
            if (index > this.list.size() - count) {
                throw new sprkzt(sprqraa.spr___650(""), "");
            }
            int k = index;
            for (int i = index + count - 1; k < i; --i) {
                Object temp = this.list.get(k);
                this.list.set(k, this.list.get(i));
                this.list.set(i, temp);
                ++k;
            }
            ++this.version2;
        }

        /**
         * Allocates a typed array sized to the inner list and fills it from a toArray snapshot
         * through copyTo.
         */
        @Override
        public sprgyv toArray(spreku type){
            sprgyv array = sprgyv.spr___16762(type, this.list.size());
            this.copyTo(array);
            return array;
        }

        @Override
        public void add(int index, Object element){
            this.list.add(index, element);
            ++this.version2;
        }

        @Override
        public boolean addAll(int index, Collection c){
            ++this.version2;
            return this.list.addAll(index, c);
        }

        @Override
        public void addRange(Object[] value){
            if (value == null) {
                throw new sprulw("");
            }
            this.insertRange(this.list.size(), value);
        }

        @Override
        public int binarySearch(Object value, Comparator comparer){
            try {
                return sprzks.spr___16768(this.list.toArray(), 0, this.list.size(), value, comparer);
            } catch (sprlip e) {
                throw new sprkzt(e.getMessage());
            }
        }

        /**
         * Copies from a toArray snapshot, so the target sees the inner list as it was at the call.
         */
        @Override
        public void copyTo(int index, sprgyv array, int arrayIndex, int count){
            if (array == null) {
                throw new sprulw(sprrma.spr___650(""));
            }
            if (array.spr____8651() != 1) {
                throw new sprkzt(sprqraa.spr___650(""), sprrma.spr___650(""));
            }
            sprgyv.spr____8586(sprgyv.spr___16760(this.list.toArray()), index, array, arrayIndex, count);
        }

        /**
         * Applies the same bounds checks as the base class, then searches a toArray snapshot.
         */
        @Override
        public int indexOf(Object value, int startIndex, int count){
            if (startIndex < 0 || startIndex > this.list.size()) {
                throw new sprhfw(sprrma.spr___650(""), Integer.valueOf(startIndex), sprqraa.spr___650(""));
            }
            if (count < 0) {
                throw new sprhfw(sprrma.spr___650(""), Integer.valueOf(count), sprqraa.spr___650(""));
            }
            if (startIndex > this.list.size() - count) {
                throw new sprhfw(sprrma.spr___650(""), sprqraa.spr___650(""));
            }
            return sprzks.spr___16767(this.list.toArray(), value, startIndex, count);
        }

        /**
         * The window enumerator reads through this view's get_Item, so it sees the inner list's
         * live contents.
         */
        @Override
        public IEnumerator iterator(int index, int count){
            checkRange(index, count, this.list.size());
            return new ArrayListEnumerator(this, index, count);
        }

        /**
         * Arguments go unchecked to the search on a toArray snapshot.
         */
        @Override
        public int lastIndexOf(Object value, int startIndex, int count){
            return sprzks.spr___16772(this.list.toArray(), value, startIndex, count);
        }

        @Override
        public Object remove(int index){
            ++this.version2;
            return this.list.remove(index);
        }

        @Override
        public void sort(Comparator comparer){
            Collections.sort(this.list, comparer);
            ++this.version2;
        }

        /**
         * Passes a straight to the inner list's toArray(Object[]).
         */
        @Override
        public Object[] toArray(Object[] a){
            return this.list.toArray(a);
        }

        @Override
        public int binarySearch(int index, int count, Object value, Comparator comparer){
            try
            {
                return sprzks.spr___16768(this.list.toArray(), index, count, value, comparer);
            }
            catch (sprlip e)
            {
                throw new sprkzt(e.getMessage());
            }
        }

        /**
         * Collections.sort reorders the subList view, which is backed by the inner list. The loop
         * then sets each position of the inner list from the view. A null comparer selects natural
         * ordering.
         */
        @Override
        public void sort(int index, int count, Comparator comparer){
            if (index < 0) {
                throw new sprhfw("", Integer.valueOf(index), sprqraa.spr___650(""));
            }
            if (count < 0) {
                throw new sprhfw(sprrma.spr___650(""), Integer.valueOf(count), sprqraa.spr___650(""));
            }
            if (index > this.list.size() - count) {
                throw new sprkzt(sprrma.spr___650(""), "");
            }
            List arrayList = this.list.subList(index, index + count);
            if (comparer == null) {
                Collections.sort(arrayList);
            } else {
                Collections.sort(arrayList, comparer);
            }
            for (int i = index; i < index + count; i++) {
                this.list.set(i, arrayList.get(i - index));
            }
            ++this.version2;
        }

        /**
         * Inserts the array's elements one at a time at increasing positions, keeping their order,
         * and increments version2 once.
         */
        @Override
        public void insertRange(int index, Object[] collection){
            if (collection == null) {
                throw new sprulw("");
            }
            if (index < 0 || index > this.list.size()) {
                throw new sprhfw("", Integer.valueOf(index), sprrma.spr___650(""));
            }
            Object[] c = collection;
            int length;
            int i = 0;
            for (length = c.length; i < length; i++)
            {
                Object itm = c[i];
                this.list.add(index, itm);
                ++index;
            }
            ++this.version2;
        }

        /**
         * Like the base class, the view is its own lock object rather than the inner list.
         */
        public Object getSyncRoot(){
            return this;
        }

        public boolean isFixedSize(){
            return false;
        }

        public boolean isReadOnly(){
            return false;
        }

        public boolean isSynchronized(){
            return false;
        }
    }

    /**
     * java.util iterator over the outer list. cursor is the index of the next element, and lastRet
     * is the index last returned, or -1 when remove or set is not allowed.
     */
    private class Itr implements Iterator {
        public int cursor;
        public int lastRet = -1;

        @Override
        public boolean hasNext() {
            // Compares with size() at each call, so elements added during iteration are picked up.
            return this.cursor != size();
        }

        /**
         * Reads straight from the outer instance's backing array. A cursor past the array's length
         * is reported as ConcurrentModificationException, while a cursor at or past size() throws
         * NoSuchElementException.
         */
        @Override
        public Object next() {
            int _cursor = this.cursor;
            if (_cursor >= size()) {
                throw new NoSuchElementException();
            }

            Object[] els = ArrayList.getItems(ArrayList.this);
            if (_cursor >= els.length) {
                throw new ConcurrentModificationException();
            }

            this.cursor = _cursor + 1;
            this.lastRet = _cursor;
            return els[_cursor];
        }

        /**
         * Removes through remove(int), then moves cursor back to the removed slot so the element
         * that shifted into it is returned next. lastRet becomes -1, so a second remove without
         * next throws IllegalStateException.
         */
        @Override
        public void remove() {
            int _lastRet = this.lastRet;
            if (_lastRet < 0) {
                throw new IllegalStateException();
            }

            try {
                ArrayList.this.remove(_lastRet);
                this.cursor = this.lastRet;
                this.lastRet = -1;
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }
    }

    /**
     * Bidirectional iterator; the constructor only places the cursor, and listIterator(int) checks
     * its range.
     */
    private class ListItr extends Itr implements ListIterator {
        public ListItr(int i) {
            super();
            this.cursor = i;
        }

        /**
         * Inserts at the cursor and moves past the new element, so next() returns the element that
         * followed it. lastRet is reset, so set and remove are blocked until the next call to next
         * or previous.
         */
        @Override
        public void add(Object o) {
            try {
                int i = this.cursor;
                ArrayList.this.add(i, o);
                this.cursor = i + 1;
                this.lastRet = -1;
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public boolean hasPrevious() {
            return this.cursor != 0;
        }

        @Override
        public int nextIndex() {
            return this.cursor;
        }

        /**
         * Moves the cursor back and sets lastRet to the same index, so a following remove deletes
         * that element and the cursor stays put.
         */
        @Override
        public Object previous() {
            int previousIndex = this.cursor - 1;
            if (previousIndex < 0) {
                throw new NoSuchElementException();
            }

            Object[] els = ArrayList.getItems(ArrayList.this);
            if (previousIndex >= els.length) {
                throw new ConcurrentModificationException();
            }
            this.cursor = previousIndex;
            this.lastRet = previousIndex;
            return els[previousIndex];
        }

        @Override
        public int previousIndex() {
            return this.cursor - 1;
        }

        /**
         * Writes into the backing array at lastRet directly rather than through set_Item. It needs
         * a preceding next or previous with no add or remove in between.
         */
        @Override
        public void set(Object o) {
            if (this.lastRet >= 0) {
                try {
                    ArrayList.getItems(ArrayList.this)[this.lastRet] = o;
                } catch (IndexOutOfBoundsException e) {
                    throw new ConcurrentModificationException();
                }
            } else {
                throw new IllegalStateException();
            }
        }
    }

    /**
     * Base decorator for plain IList objects that forwards each call unchanged to wrapped; the
     * fixed-size, read-only and synchronized IList wrappers override selected calls.
     */
    @sprtu
    private static class ListWrapper implements IList {
        public IList wrapped;

        public ListWrapper(IList list) {
            wrapped = list;
        }

        @Override
        public int addItem(Object value) {
            return wrapped.addItem(value);
        }

        @Override
        public void clear() {
            wrapped.clear();
        }

        @Override
        public boolean contains(Object value) {
            return wrapped.contains(value);
        }

        @Override
        public void copyTo(sprgyv array, int arrayIndex) {
            wrapped.copyTo(array, arrayIndex);
        }

        @Override
        public Object getSyncRoot() {
            return wrapped.getSyncRoot();
        }

        @Override
        public Object get_Item(int index) {
            return wrapped.get_Item(index);
        }

        @Override
        public int indexOf(Object value) {
            return wrapped.indexOf(value);
        }

        @Override
        public void insertItem(int index, Object value) {
            wrapped.insertItem(index, value);
        }

        @Override
        public boolean isFixedSize() {
            return wrapped.isFixedSize();
        }

        @Override
        public boolean isReadOnly() {
            return wrapped.isReadOnly();
        }

        @Override
        public boolean isSynchronized() {
            return wrapped.isSynchronized();
        }

        @Override
        public void removeAt(int index) {
            wrapped.removeAt(index);
        }

        @Override
        public void removeItem(Object value) {
            wrapped.removeItem(value);
        }

        @Override
        public void set_Item(int index, Object value) {
            wrapped.set_Item(index, value);
        }

        @Override
        public int size() {
            return wrapped.size();
        }

        @Override
        public IEnumerator iterator() {
            return wrapped.iterator();
        }
    }

    /**
     * Extends the fixed-size wrapper, so size changes already throw; it also rejects overwrites
     * and supplies its own message.
     */
    @sprtu
    private static final class ReadOnlyListWrapper extends FixedSizeListWrapper {
        public ReadOnlyListWrapper(IList list) {
            super(list);
        }

        @Override
        public Object get_Item(int index) {
            return wrapped.get_Item(index);
        }

        @Override
        public void set_Item(int index, Object value) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public String getErrorMessage() {
            return sprvfr.spr___650("");
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }
    }

    /**
     * Blocks every call that changes the size by throwing sprrku with getErrorMessage(). set_Item
     * and get_Item still pass through, so existing slots can be overwritten.
     */
    @sprtu
    private static class FixedSizeListWrapper extends ListWrapper {
        public FixedSizeListWrapper(IList list) {
            super(list);
        }

        @Override
        public int addItem(Object value) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void clear() {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void insertItem(int index, Object value) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void removeAt(int index) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void removeItem(Object value) {
            throw new sprrku(getErrorMessage());
        }

        /**
         * Overridden by ReadOnlyListWrapper so both wrappers share the throwing methods but report
         * different messages.
         */
        public String getErrorMessage() {
            return sprvfe.spr___650("");
        }

        @Override
        public boolean isFixedSize() {
            return true;
        }
    }

    /**
     * Runs each forwarded call inside a synchronized block on the wrapped list's sync root,
     * captured at construction, so it shares one lock with other wrappers and code that lock that
     * root. iterator() is only locked while the enumerator is created; the enumeration itself runs
     * outside the lock.
     */
    @sprtu
    private static final class SynchronizedListWrapper extends ListWrapper {
        private Object syncRoot;

        public SynchronizedListWrapper(IList list) {
            super(list);
            syncRoot = list.getSyncRoot();
        }

        @Override
        public int addItem(Object value) {
            synchronized (syncRoot) {
                return wrapped.addItem(value);
            }
        }

        @Override
        public void clear() {
            synchronized (syncRoot) {
                wrapped.clear();
            }
        }

        @Override
        public boolean contains(Object value) {
            synchronized (syncRoot) {
                return wrapped.contains(value);
            }
        }

        @Override
        public void copyTo(sprgyv array, int arrayIndex) {
            synchronized (syncRoot) {
                wrapped.copyTo(array, arrayIndex);
            }
        }

        @Override
        public Object getSyncRoot() {
            synchronized (syncRoot) {
                return wrapped.getSyncRoot();
            }
        }

        @Override
        public Object get_Item(int index) {
            synchronized (syncRoot) {
                return wrapped.get_Item(index);
            }
        }

        @Override
        public int indexOf(Object value) {
            synchronized (syncRoot) {
                return wrapped.indexOf(value);
            }
        }

        @Override
        public void insertItem(int index, Object value) {
            synchronized (syncRoot) {
                wrapped.insertItem(index, value);
            }
        }

        @Override
        public boolean isFixedSize() {
            synchronized (syncRoot) {
                return wrapped.isFixedSize();
            }
        }

        @Override
        public boolean isReadOnly() {
            synchronized (syncRoot) {
                return wrapped.isReadOnly();
            }
        }

        @Override
        public void removeAt(int index) {
            synchronized (syncRoot) {
                wrapped.removeAt(index);
            }
        }

        @Override
        public void removeItem(Object value) {
            synchronized (syncRoot) {
                wrapped.removeItem(value);
            }
        }

        @Override
        public void set_Item(int index, Object value) {
            synchronized (syncRoot) {
                wrapped.set_Item(index, value);
            }
        }

        @Override
        public int size() {
            synchronized (syncRoot) {
                return wrapped.size();
            }
        }

        @Override
        public IEnumerator iterator() {
            synchronized (syncRoot) {
                return wrapped.iterator();
            }
        }

        /**
         * Answers true without delegating, so sync() returns this wrapper instead of wrapping it
         * again.
         */
        @Override
        public boolean isSynchronized() {
            return true;
        }
    }

    /**
     * Live window [start, start+length) over a parent ArrayList, with indexes relative to start.
     * Edits made through the view call checkVersion first and then copy the parent's new version,
     * so they keep the view valid. Changes made to the parent some other way make later checked
     * calls throw IllegalStateException. get_Item, set_Item and contains do not check the version.
     */
    @sprtu
    private static final class RangedArrayList extends ArrayListWrapper {
        /**
         * Parent index of the window's first element.
         */
        private int start;
        /**
         * Number of parent elements covered; changed by inserts and removals made through the
         * view.
         */
        private int length;
        /**
         * Parent version seen after the view's last change of its own.
         */
        private int version3;

        public RangedArrayList(ArrayList list, int index, int count) {
            super(list);
            start = index;
            length = count;
            version3 = list.getVersion();
        }

        /**
         * Throws when the parent's version moved on without going through this view.
         */
        private void checkVersion() {
            if (version3 != wrapped.getVersion()) {
                throw new IllegalStateException(sprheq.spr___650(""));
            }
        }

        /**
         * Inserts into the parent right after the window's last element and returns the
         * incremented length. For example, start 2 and length 3 insert at parent index 5 and
         * return 4.
         */
        @Override
        public int addItem(Object value) {
            checkVersion();
            wrapped.insertItem(start + length, value);
            version3 = wrapped.getVersion();
            return ++length;
        }

        /**
         * Appends to the window by inserting into the parent at start + length, then widens the
         * window by the collection's size.
         */
        @Override
        public void addRange(ICollection collection) {
            checkVersion();
            wrapped.insertRange(start + length, collection);
            length += collection.size();
            version3 = wrapped.getVersion();
        }

        /**
         * Searches the window with Comparer.Default through the four-argument form.
         */
        @Override
        public int binarySearch(Object value) {
            return binarySearch(0, length, value, Comparer.Default);
        }

        /**
         * Removes the window's elements from the parent, which shifts the following parent
         * elements down, and leaves an empty window at start.
         */
        @Override
        public void clear() {
            checkVersion();
            wrapped.removeRange(start, length);
            length = 0;
            version3 = wrapped.getVersion();
        }

        @Override
        public boolean contains(Object value) {
            return wrapped.containsInRange(value, start, length);
        }

        @Override
        public void copyTo(sprgyv array) {
            copyTo(array, 0);
        }

        /**
         * Clones the parent and applies the same start and length to the clone.
         */
        @Override
        public Object deepClone() {
            return new RangedArrayList((ArrayList) wrapped.deepClone(), start, length);
        }

        @Override
        public int getCapacity() {
            return wrapped.getCapacity();
        }

        /**
         * Nested views route through this view, so offsets add up. For example, with start 2,
         * getRange(1, 2) creates a view whose insertItem(0) becomes this.insertItem(1) and then
         * parent.insertItem(3).
         */
        @Override
        public ArrayList getRange(int index, int count) {
            checkRange(index, count, length);
            return new RangedArrayList(this, index, count);
        }

        /**
         * Translates the relative index by adding start.
         */
        @Override
        public Object get_Item(int index) {
            if (index < 0 || index > length) {
                throw new sprhfw("");
            }
            return wrapped.get_Item(start + index);
        }

        @Override
        public int indexOf(Object value) {
            return indexOf(value, 0);
        }

        /**
         * index == length inserts right after the window's last element.
         */
        @Override
        public void insertItem(int index, Object value) {
            checkVersion();
            if (index < 0 || index > length) {
                throwOutOfRange("", index, sprfyq.spr___650(""));
            }
            wrapped.insertItem(start + index, value);
            ++length;
            version3 = wrapped.getVersion();
        }

        @Override
        public void insertRange(int index, ICollection collection) {
            checkVersion();
            if (index < 0 || index > length) {
                throwOutOfRange("", index, sprheq.spr___650(""));
            }
            wrapped.insertRange(start + index, collection);
            length += collection.size();
            version3 = wrapped.getVersion();
        }

        @Override
        public int lastIndexOf(Object value) {
            return lastIndexOf(value, length - 1);
        }

        @Override
        public void removeAt(int index) {
            checkVersion();
            if (index < 0 || index > length) {
                throwOutOfRange("", index, sprfyq.spr___650(""));
            }
            wrapped.removeAt(start + index);
            --length;
            version3 = wrapped.getVersion();
        }

        /**
         * indexOf returns a window-relative index, which removeAt expects; removeAt also refreshes
         * version3.
         */
        @Override
        public void removeItem(Object value) {
            checkVersion();
            int index = indexOf(value);
            if (index > -1) {
                removeAt(index);
            }
            version3 = wrapped.getVersion();
        }

        /**
         * Validates against the window length, then removes the shifted parent range.
         */
        @Override
        public void removeRange(int index, int count) {
            checkVersion();
            checkRange(index, count, length);
            wrapped.removeRange(this.start + index, count);
            this.length -= count;
            this.version3 = this.wrapped.getVersion();
        }

        @Override
        public void reverse() {
            reverse(0, length);
        }

        /**
         * The view has no storage of its own, so this only rejects values below the window length.
         */
        @Override
        public void setCapacity(int value) {
            if (value < length) {
                throw new sprhfw();
            }
        }

        @Override
        public void setRange(int index, ICollection collection) {
            checkVersion();
            if (index < 0 || index > length) {
                throwOutOfRange("", index, sprheq.spr___650(""));
            }
            wrapped.setRange(start + index, collection);
            version3 = wrapped.getVersion();
        }

        @Override
        public void set_Item(int index, Object value) {
            if (index < 0 || index > length) {
                throw new sprhfw("");
            }
            wrapped.set_Item(start + index, value);
        }

        /**
         * Calls checkVersion, so any caller that asks the size of a stale view gets
         * IllegalStateException.
         */
        @Override
        public int size() {
            checkVersion();
            return length;
        }

        @Override
        public void sort() {
            sort(Comparer.Default);
        }

        /**
         * Copies the window out of the parent into an array of exactly length slots.
         */
        @Override
        public Object[] toArray(){
            Object[] array = new Object[length];
            wrapped.copyTo(start, sprgyv.spr___16760(array), 0, length);
            return array;
        }

        /**
         * A view cannot trim the parent's capacity, so this throws sprrku.
         */
        @Override
        public void trimToSize() {
            throw new sprrku();
        }

        @Override
        public int binarySearch(Object value, Comparator comparer) {
            return binarySearch(0, length, value, comparer);
        }

        @Override
        public void copyTo(sprgyv array, int arrayIndex) {
            copyTo(0, array, arrayIndex, length);
        }

        @Override
        public int indexOf(Object value, int startIndex) {
            return indexOf(value, startIndex, length - startIndex);
        }

        @Override
        public IEnumerator iterator() {
            return iterator(0, length);
        }

        @Override
        public int lastIndexOf(Object value, int rightIndex) {
            return lastIndexOf(value, rightIndex, rightIndex + 1);
        }

        @Override
        public void reverse(int index, int count) {
            checkVersion();
            checkRange(index, count, length);
            wrapped.reverse(start + index, count);
            version3 = wrapped.getVersion();
        }

        @Override
        public void sort(Comparator comparer) {
            sort(0, length, comparer);
        }

        @Override
        public int binarySearch(int index, int count, Object value, Comparator comparer) {
            checkRange(index, count, length);
            return wrapped.binarySearch(start + index, count, value, comparer);
        }

        @Override
        public void copyTo(int index, sprgyv array, int arrayIndex, int count) {
            checkRange(index, count, length);
            wrapped.copyTo(start + index, array, arrayIndex, count);
        }

        /**
         * Validates the relative range, searches the parent from start + startIndex, and converts
         * a hit back to a window offset. For example, start 2 with a parent match at 4 returns 2.
         */
        @Override
        public int indexOf(Object value, int startIndex, int count) {
            if (startIndex < 0 || startIndex > length) {
                throwOutOfRange(sprfyq.spr___650(""), startIndex, sprheq.spr___650(""));
            }
            if (count < 0) {
                throwOutOfRange(sprfyq.spr___650(""), count, sprheq.spr___650(""));
            }
            if (startIndex > length - count) {
                throw new sprhfw(sprfyq.spr___650(""), sprheq.spr___650(""));
            }
            int index = wrapped.indexOf(value, start + startIndex, count);
            if (index == -1) {
                return -1;
            }
            return index - start;
        }

        @Override
        public IEnumerator iterator(int index, int count) {
            checkRange(index, count, length);
            return wrapped.iterator(start + index, count);
        }

        /**
         * Maps startIndex to the parent and converts a hit back to a window offset; only negative
         * startIndex and count are rejected here.
         */
        @Override
        public int lastIndexOf(Object value, int startIndex, int count) {
            if (startIndex < 0) {
                throwOutOfRange(sprfyq.spr___650(""), startIndex, sprheq.spr___650(""));
            }
            if (count < 0) {
                throwOutOfRange(sprfyq.spr___650(""), count, sprheq.spr___650(""));
            }
            int index = wrapped.lastIndexOf(value, start + startIndex, count);
            if (index == -1) {
                return -1;
            }
            return index - start;
        }

        /**
         * Sorts the parent's slots [start+index, start+index+count) and then records the parent's
         * new version.
         */
        @Override
        public void sort(int index, int count, Comparator comparer) {
            checkVersion();
            checkRange(index, count, length);
            wrapped.sort(start + index, count, comparer);
            version3 = wrapped.getVersion();
        }

        /**
         * Allocates a typed array sized to the window and fills it from the parent starting at
         * start.
         */
        @Override
        public sprgyv toArray(spreku type) {
            sprgyv array = sprgyv.spr___16762(type, length);
            wrapped.copyTo(start, array, 0, length);
            return array;
        }

        @Override
        public boolean isSynchronized() {
            return false;
        }
    }

    /**
     * Builds on the fixed-size wrapper and additionally blocks overwrites (set_Item, setRange) and
     * reordering (sort, reverse), each throwing sprrku with its own message.
     */
    @sprtu
    private static final class ReadOnlyArrayListWrapper extends FixedSizeArrayListWrapper {
        public ReadOnlyArrayListWrapper(ArrayList list) {
            super(list);
        }

        @Override
        public Object get_Item(int index) {
            return wrapped.get_Item(index);
        }

        @Override
        public void reverse() {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void setRange(int index, ICollection collection) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void set_Item(int index, Object value) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void sort() {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public String getErrorMessage() {
            return sprzis.spr___650("");
        }

        @Override
        public void reverse(int index, int count) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void sort(Comparator comparer) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void sort(int index, int count, Comparator comparer) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }
    }

    /**
     * Blocks calls that change the element count or the capacity by throwing sprrku. set_Item,
     * setRange, sort and reverse still pass through ArrayListWrapper to the wrapped list.
     */
    @sprtu
    private static class FixedSizeArrayListWrapper extends ArrayListWrapper {
        public FixedSizeArrayListWrapper(ArrayList list) {
            super(list);
        }

        @Override
        public int addItem(Object value) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void addRange(ICollection value) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void clear() {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public int getCapacity() {
            return super.getCapacity();
        }

        @Override
        public void insertItem(int index, Object value) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void insertRange(int index, ICollection collection) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void removeAt(int index) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void removeItem(Object value) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void removeRange(int index, int count) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void setCapacity(int value) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public void trimToSize() {
            throw new sprrku(getErrorMessage());
        }

        public String getErrorMessage() {
            return sprpsr.spr___650("");
        }

        @Override
        public void insertRange(int index, Object[] collection) {
            throw new sprrku(getErrorMessage());
        }

        @Override
        public boolean isFixedSize() {
            return true;
        }
    }

    /**
     * Runs each forwarded ArrayList call in a synchronized block on the wrapped list's sync root,
     * captured at construction. getRange, iterator and similar calls return objects that are later
     * used outside the lock.
     */
    @sprtu
    private static final class SynchronizedArrayListWrapper extends ArrayListWrapper {
        private Object syncRoot;

        public SynchronizedArrayListWrapper(ArrayList list) {
            super(list);
            this.syncRoot = list.getSyncRoot();
        }

        @Override
        public int addItem(Object value) {
            synchronized (this.syncRoot) {
                return wrapped.addItem(value);
            }
        }

        @Override
        public void addRange(ICollection value) {
            synchronized (this.syncRoot) {
                wrapped.addRange(value);
            }
        }

        @Override
        public int binarySearch(Object value) {
            synchronized (this.syncRoot) {
                return wrapped.binarySearch(value);
            }
        }

        @Override
        public void clear() {
            synchronized (this.syncRoot) {
                wrapped.clear();
            }
        }

        @Override
        public boolean contains(Object value) {
            synchronized (this.syncRoot) {
                return wrapped.contains(value);
            }
        }

        @Override
        public void copyTo(sprgyv array) {
            synchronized (this.syncRoot) {
                wrapped.copyTo(array);
            }
        }

        @Override
        public Object deepClone() {
            synchronized (this.syncRoot) {
                return wrapped.deepClone();
            }
        }

        @Override
        public int getCapacity() {
            synchronized (this.syncRoot) {
                return wrapped.getCapacity();
            }
        }

        @Override
        public ArrayList getRange(int index, int count) {
            synchronized (this.syncRoot) {
                return wrapped.getRange(index, count);
            }
        }

        /**
         * Returns the captured root without locking, so callers can lock on the same object.
         */
        @Override
        public Object getSyncRoot() {
            return syncRoot;
        }

        @Override
        public Object get_Item(int index) {
            synchronized (syncRoot) {
                return wrapped.get_Item(index);
            }
        }

        @Override
        public int indexOf(Object value) {
            synchronized (syncRoot) {
                return wrapped.indexOf(value);
            }
        }

        @Override
        public void insertItem(int index, Object value) {
            synchronized (syncRoot) {
                wrapped.insertItem(index, value);
            }
        }

        @Override
        public void insertRange(int index, ICollection collection) {
            synchronized (syncRoot) {
                wrapped.insertRange(index, collection);
            }
        }

        @Override
        public boolean isFixedSize() {
            synchronized (syncRoot) {
                return wrapped.isFixedSize();
            }
        }

        @Override
        public boolean isReadOnly() {
            synchronized (syncRoot) {
                return wrapped.isReadOnly();
            }
        }

        @Override
        public int lastIndexOf(Object value) {
            synchronized (syncRoot) {
                return wrapped.lastIndexOf(value);
            }
        }

        @Override
        public void removeAt(int index) {
            synchronized (syncRoot) {
                wrapped.removeAt(index);
            }
        }

        @Override
        public void removeItem(Object value) {
            synchronized (syncRoot) {
                wrapped.removeItem(value);
            }
        }

        @Override
        public void removeRange(int index, int count) {
            synchronized (syncRoot) {
                wrapped.removeRange(index, count);
            }
        }

        @Override
        public void reverse() {
            synchronized (syncRoot) {
                wrapped.reverse();
            }
        }

        @Override
        public void setCapacity(int value) {
            synchronized (syncRoot) {
                wrapped.setCapacity(value);
            }
        }

        @Override
        public void set_Item(int index, Object value) {
            synchronized (syncRoot) {
                wrapped.set_Item(index, value);
            }
        }

        @Override
        public int size() {
            synchronized (syncRoot) {
                return wrapped.size();
            }
        }

        @Override
        public void sort() {
            synchronized (syncRoot) {
                wrapped.sort();
            }
        }

        @Override
        public Object[] toArray(){
            synchronized (syncRoot) {
                return wrapped.toArray();
            }
        }

        @Override
        public void trimToSize() {
            synchronized (syncRoot) {
                wrapped.trimToSize();
            }
        }

        @Override
        public IEnumerator iterator() {
            synchronized (syncRoot) {
                return wrapped.iterator();
            }
        }

        @Override
        public int binarySearch(Object value, Comparator comparer) {
            synchronized (syncRoot) {
                return wrapped.binarySearch(value, comparer);
            }
        }

        @Override
        public void copyTo(sprgyv array, int arrayIndex) {
            synchronized (syncRoot) {
                wrapped.copyTo(array, arrayIndex);
            }
        }

        @Override
        public int indexOf(Object value, int startIndex) {
            synchronized (syncRoot) {
                return wrapped.indexOf(value, startIndex);
            }
        }

        @Override
        public int lastIndexOf(Object value, int rightIndex) {
            synchronized (syncRoot) {
                return wrapped.lastIndexOf(value, rightIndex);
            }
        }

        @Override
        public void reverse(int index, int count) {
            synchronized (syncRoot) {
                wrapped.reverse(index, count);
            }
        }

        @Override
        public void sort(Comparator comparer) {
            synchronized (syncRoot) {
                wrapped.sort(comparer);
            }
        }

        @Override
        public sprgyv toArray(spreku type) {
            synchronized (syncRoot) {
                return wrapped.toArray(type);
            }
        }

        @Override
        public IEnumerator iterator(int index, int count) {
            synchronized (syncRoot) {
                return wrapped.iterator(index, count);
            }
        }

        @Override
        public int binarySearch(int index, int count, Object value, Comparator comparer) {
            synchronized (syncRoot) {
                return wrapped.binarySearch(index, count, value, comparer);
            }
        }

        @Override
        public void copyTo(int index, sprgyv array, int arrayIndex, int count) {
            synchronized (syncRoot) {
                wrapped.copyTo(index, array, arrayIndex, count);
            }
        }

        @Override
        public int indexOf(Object value, int startIndex, int count) {
            synchronized (syncRoot) {
                return wrapped.indexOf(value, startIndex, count);
            }
        }

        @Override
        public int lastIndexOf(Object value, int startIndex, int count) {
            synchronized (syncRoot) {
                return wrapped.lastIndexOf(value, startIndex, count);
            }
        }

        @Override
        public void sort(int index, int count, Comparator comparer) {
            synchronized (syncRoot) {
                wrapped.sort(index, count, comparer);
            }
        }

        /**
         * Answers true directly so sync() does not wrap this wrapper again.
         */
        @Override
        public boolean isSynchronized() {
            return true;
        }
    }

    /**
     * Forwards the ArrayList API to wrapped. The fields inherited from ArrayList() are not used by
     * the forwarded calls. Methods it does not override, such as getVersion, add(int, Object) or
     * listIterator, run against this wrapper's own fields.
     */
    @sprtu
    private static class ArrayListWrapper extends ArrayList {
        public ArrayList wrapped;

        public ArrayListWrapper(ArrayList list) {
            wrapped = list;
        }

        @Override
        public int addItem(Object value) {
            return wrapped.addItem(value);
        }

        @Override
        public void addRange(ICollection value) {
            wrapped.addRange(value);
        }

        @Override
        public int binarySearch(Object value) {
            return wrapped.binarySearch(value);
        }

        @Override
        public void clear() {
            wrapped.clear();
        }

        @Override
        public boolean contains(Object value) {
            return wrapped.contains(value);
        }

        @Override
        public void copyTo(sprgyv array) {
            wrapped.copyTo(array);
        }

        @Override
        public Object deepClone() {
            return wrapped.deepClone();
        }

        @Override
        public int getCapacity() {
            return wrapped.getCapacity();
        }

        @Override
        public ArrayList getRange(int index, int count) {
            return wrapped.getRange(index, count);
        }

        @Override
        public Object getSyncRoot() {
            return wrapped.getSyncRoot();
        }

        @Override
        public Object get_Item(int index) {
            return wrapped.get_Item(index);
        }

        @Override
        public int indexOf(Object value) {
            return wrapped.indexOf(value);
        }

        @Override
        public void insertItem(int index, Object value) {
            wrapped.insertItem(index, value);
        }

        @Override
        public void insertRange(int index, ICollection collection) {
            wrapped.insertRange(index, collection);
        }

        @Override
        public boolean isFixedSize() {
            return wrapped.isFixedSize();
        }

        @Override
        public boolean isReadOnly() {
            return wrapped.isReadOnly();
        }

        @Override
        public boolean isSynchronized() {
            return wrapped.isSynchronized();
        }

        @Override
        public int lastIndexOf(Object value) {
            return wrapped.lastIndexOf(value);
        }

        @Override
        public void removeAt(int index) {
            wrapped.removeAt(index);
        }

        @Override
        public void removeItem(Object value) {
            wrapped.removeItem(value);
        }

        @Override
        public void removeRange(int index, int count) {
            wrapped.removeRange(index, count);
        }

        @Override
        public void reverse() {
            wrapped.reverse();
        }

        @Override
        public void setCapacity(int value) {
            wrapped.setCapacity(value);
        }

        @Override
        public void setRange(int index, ICollection collection) {
            wrapped.setRange(index, collection);
        }

        @Override
        public void set_Item(int index, Object value) {
            wrapped.set_Item(index, value);
        }

        @Override
        public int size() {
            return wrapped.size();
        }

        @Override
        public void sort() {
            wrapped.sort();
        }

        @Override
        public Object[] toArray() {
            return wrapped.toArray();
        }

        @Override
        public void trimToSize() {
            wrapped.trimToSize();
        }

        @Override
        public int binarySearch(Object value, Comparator comparer) {
            return wrapped.binarySearch(value, comparer);
        }

        @Override
        public void copyTo(sprgyv array, int arrayIndex) {
            wrapped.copyTo(array, arrayIndex);
        }

        @Override
        public int indexOf(Object value, int startIndex) {
            return wrapped.indexOf(value, startIndex);
        }

        @Override
        public IEnumerator iterator() {
            return wrapped.iterator();
        }

        @Override
        public int lastIndexOf(Object value, int rightIndex) {
            return wrapped.lastIndexOf(value, rightIndex);
        }

        @Override
        public void reverse(int index, int count) {
            wrapped.reverse(index, count);
        }

        @Override
        public void sort(Comparator comparer) {
            wrapped.sort(comparer);
        }

        @Override
        public sprgyv toArray(spreku type) {
            return wrapped.toArray(type);
        }

        @Override
        public int binarySearch(int index, int count, Object value, Comparator comparer) {
            return wrapped.binarySearch(index, count, value, comparer);
        }

        @Override
        public void copyTo(int index, sprgyv array, int arrayIndex, int count) {
            wrapped.copyTo(index, array, arrayIndex, count);
        }

        @Override
        public int indexOf(Object value, int startIndex, int count) {
            return wrapped.indexOf(value, startIndex, count);
        }

        @Override
        public IEnumerator iterator(int index, int count) {
            return wrapped.iterator(index, count);
        }

        @Override
        public int lastIndexOf(Object value, int startIndex, int count) {
            return wrapped.lastIndexOf(value, startIndex, count);
        }

        @Override
        public void sort(int index, int count, Comparator comparer) {
            wrapped.sort(index, count, comparer);
        }
    }

    /**
     * Presents an arbitrary IList as an ArrayList. The base storage is left null and every
     * operation is built from the IList calls get_Item, set_Item, insertItem, removeAt and size.
     * Searching, reversing, copying and sorting are therefore done element by element here.
     */
    @sprtu
    private static final class ArrayListAdapter extends ArrayList {
        private IList list;

        public ArrayListAdapter(IList list) {
            super(0, true);
            this.list = list;
        }

        /**
         * In-place quicksort over [left, right] using get_Item and set_Item. The first, middle and
         * last elements are put in order so the median serves as the pivot. The pivot is parked at
         * right - 1 and the list is partitioned, then each side is sorted recursively without the
         * pivot.
         */
        public static void quickSort(IList list, int left, int right, Comparator comparer) {
            if (left >= right) {
                return;
            }
            int center;
            int len;
            Object temp;

            len = right - left;
            center = len / 2 + left;
            if (comparer.compare(list.get_Item(center), list.get_Item(left)) < 0) {
                swap(list, center, left);
            }
            if (comparer.compare(list.get_Item(right), list.get_Item(left)) < 0) {
                swap(list, right, left);
            }
            if (comparer.compare(list.get_Item(right), list.get_Item(center)) < 0) {
                swap(list, right, center);
            }
            // three or fewer elements are already ordered by the median-of-three step
            if (++len <= 3) {
                return;
            }

            // After the median-of-three step, left holds a value no greater than the pivot and
            // right one no smaller. These act as sentinels, so the inner scans below stop without
            // a bounds test.
            swap(list, right - 1, center);
            temp = list.get_Item(right - 1);

            int first = left;
            int last = right - 1;
            while (true) {
                // The empty loops only move the pointers: first starts scanning at left + 1 and
                // last at right - 2, and each stops at an element on the wrong side of the pivot.
                while (comparer.compare(list.get_Item(++first), temp) < 0) {
                }
                while (comparer.compare(list.get_Item(--last), temp) > 0) {
                }
                if (first >= last) {
                    break;
                }

                swap(list, first, last);
            }

            // Puts the pivot into its final slot at first; every element to its left compares no
            // greater and every element to its right no smaller.
            swap(list, right-1, first);
            quickSort(list, left, first - 1, comparer);
            quickSort(list, first + 1, right, comparer);
        }

        /**
         * Swaps through the IList's indexed get and set, since the adapter has no array of its
         * own.
         */
        private static void swap(IList list, int a, int b) {
            Object tmp = list.get_Item(a);
            list.set_Item(a, list.get_Item(b));
            list.set_Item(b, tmp);
        }

        @Override
        public int addItem(Object value) {
            return this.list.addItem(value);
        }

        /**
         * Appends elements one by one with addItem, in iteration order.
         */
        @Override
        public void addRange(ICollection value) {
            Iterator itr = value.iterator();
            while(itr.hasNext()) {
                Object itm = itr.next();
                this.list.addItem(itm);
            }
        }

        /**
         * A null comparer is replaced with Comparer.Default in the four-argument form.
         */
        @Override
        public int binarySearch(Object value) {
            return binarySearch(value, null);
        }

        @Override
        public void clear() {
            list.clear();
        }

        @Override
        public boolean contains(Object value) {
            return list.contains(value);
        }

        @Override
        public void copyTo(sprgyv array) {
            list.copyTo(array, 0);
        }

        /**
         * Wraps the same IList again, so the result shares storage with this adapter and is not an
         * independent copy.
         */
        @Override
        public Object deepClone() {
            return new ArrayListAdapter(list);
        }

        /**
         * The wrapped IList exposes no capacity, so its size is reported instead.
         */
        @Override
        public int getCapacity() {
            return list.size();
        }

        @Override
        public ArrayList getRange(int index, int count) {
            checkRange(index, count, list.size());
            return new RangedArrayList(this, index, count);
        }

        @Override
        public Object getSyncRoot() {
            return list.getSyncRoot();
        }

        @Override
        public Object get_Item(int index) {
            return list.get_Item(index);
        }

        @Override
        public int indexOf(Object value) {
            return list.indexOf(value);
        }

        @Override
        public void insertItem(int index, Object value) {
            list.insertItem(index, value);
        }

        /**
         * Inserts one element at a time at increasing positions to keep the collection's order;
         * only an index past the end is rejected here.
         */
        @Override
        public void insertRange(int index, ICollection collection) {
            if (collection == null) {
                throw new sprulw("");
            }
            if (index > list.size()) {
                throwOutOfRange("", index, sprapc.spr___650(""));
            }
            Iterator itr = collection.iterator();
            while(itr.hasNext()) {
                Object itm = itr.next();
                list.insertItem(index, itm);
                ++index;
            }
        }

        @Override
        public boolean isFixedSize() {
            return list.isFixedSize();
        }

        @Override
        public boolean isReadOnly() {
            return list.isReadOnly();
        }

        @Override
        public boolean isSynchronized() {
            return list.isSynchronized();
        }

        @Override
        public int lastIndexOf(Object value) {
            return lastIndexOf(value, list.size() - 1);
        }

        @Override
        public void removeAt(int index) {
            list.removeAt(index);
        }

        @Override
        public void removeItem(Object value) {
            list.removeItem(value);
        }

        /**
         * Removes at the same index count times because each removal shifts the later elements
         * down.
         */
        @Override
        public void removeRange(int index, int count) {
            checkRange(index, count, list.size());
            int i = 0;
            while (i < count) {
                ++i;
                list.removeAt(index);
            }
        }

        @Override
        public void reverse() {
            reverse(0, list.size());
        }

        /**
         * Only rejects values below the size, since the wrapped IList manages its own storage.
         */
        @Override
        public void setCapacity(int value) {
            if (value < list.size()) {
                throw new sprkzt(sprdtaa.spr___650(""));
            }
        }

        @Override
        public void setRange(int index, ICollection collection) {
            if (collection == null) {
                throw new sprulw("");
            }
            if (index < 0 || collection.size() + index > list.size()) {
                throw new sprhfw("");
            }
            Iterator itr = collection.iterator();
            while (itr.hasNext()) {
                Object itm = itr.next();
                list.set_Item(index, itm);
                ++index;
            }
        }

        @Override
        public void set_Item(int index, Object value) {
            list.set_Item(index, value);
        }

        @Override
        public int size() {
            return list.size();
        }

        @Override
        public void sort() {
            sort(Comparer.Default);
        }

        @Override
        public Object[] toArray(){
            Object[] array = new Object[list.size()];
            list.copyTo(sprgyv.spr___16760(array), 0);
            return array;
        }

        @Override
        public int binarySearch(Object value, Comparator comparer) {
            return binarySearch(0, list.size(), value, comparer);
        }

        @Override
        public void copyTo(sprgyv array, int arrayIndex) {
            list.copyTo(array, arrayIndex);
        }

        @Override
        public int indexOf(Object value, int startIndex) {
            return indexOf(value, startIndex, list.size() - startIndex);
        }

        @Override
        public IEnumerator iterator() {
            return list.iterator();
        }

        @Override
        public int lastIndexOf(Object value, int rightIndex) {
            return lastIndexOf(value, rightIndex, rightIndex + 1);
        }

        /**
         * Swaps count / 2 pairs from the window's ends inward. For example, index 1 and count 5
         * swap 1 and 5, then 2 and 4, and leave 3 in place.
         */
        @Override
        public void reverse(int index, int count) {
            checkRange(index, count, list.size());
            int i = 0;
            while (i < count / 2) {
                Object temp = list.get_Item(i + index);
                list.set_Item(i + index, list.get_Item(index + count - i - 1));
                list.set_Item(index + count - i - 1, temp);
                ++i;
            }
        }

        @Override
        public void sort(Comparator comparer) {
            sort(0, list.size(), comparer);
        }

        /**
         * Standard binary search; median is computed as low + (high - low) / 2 so no sum can
         * overflow. A miss returns ~low, the complement of the insertion point. For example,
         * searching 4 in [1,3,5] moves low to 2 and returns -3. Exceptions from the comparer are
         * wrapped in sprlip.
         */
        @Override
        public int binarySearch(int index, int count, Object value, Comparator comparer) {
            checkRange(index, count, list.size());
            if (comparer == null) {
                comparer = Comparer.Default;
            }
            int low = index;
            int high = index + count - 1;

            while (low <= high) {
                int median = low + (high - low) / 2;

                int comp;
                try {
                    comp = comparer.compare(value, list.get_Item(median));
                } catch (Exception ex) {
                    throw new sprlip(sprdtaa.spr___650(""), ex);
                }

                if (comp < 0) {
                    high = median - 1;
                } else if (comp > 0) {
                    low = median + 1;
                } else {
                    return median;
                }
            }
            return ~low;
        }

        /**
         * Checks, in order: a null target, negative indexes or count, spr____8651() above 1, too
         * little room where spr___272() minus arrayIndex is below count, and a source range past
         * the end. It then passes each element to array.spr____8646 with target position i +
         * arrayIndex.
         */
        @Override
        public void copyTo(int index, sprgyv array, int arrayIndex, int count) {
            if (array == null) {
                throw new sprulw(sprdtaa.spr___650(""));
            }
            if (index < 0) {
                throwOutOfRange("", index, sprapc.spr___650(""));
            }
            if (arrayIndex < 0) {
                throwOutOfRange(sprdtaa.spr___650(""), arrayIndex, sprapc.spr___650(""));
            }
            if (count < 0) {
                throwOutOfRange("", index, sprdtaa.spr___650(""));
            }
            if (array.spr____8651() > 1) {
                throw new sprkzt(sprapc.spr___650(""));
            }
            if (array.spr___272() - arrayIndex < count) {
                throw new sprkzt(sprdtaa.spr___650(""));
            }
            if (index > list.size() - count) {
                throw new sprkzt(sprapc.spr___650(""), "");
            }
            int i = 0;
            while (i < count) {
                array.spr____8646(list.get_Item(index + i), i + arrayIndex);
                ++i;
            }
        }

        /**
         * Matches null by identity and other values with value.equals(element), scanning
         * [startIndex, startIndex+count) after the same range checks as the base class.
         */
        @Override
        public int indexOf(Object value, int startIndex, int count) {
            if (startIndex < 0 || startIndex > list.size()) {
                throwOutOfRange(sprapc.spr___650(""), startIndex, sprdtaa.spr___650(""));
            }
            if (count < 0) {
                throwOutOfRange(sprapc.spr___650(""), count, sprdtaa.spr___650(""));
            }
            if (startIndex > list.size() - count) {
                throw new sprhfw(sprapc.spr___650(""), sprdtaa.spr___650(""));
            }
            if (value == null) {
                int i = startIndex;
                while (i < startIndex + count) {
                    if (list.get_Item(i) == null) {
                        return i;
                    }
                    ++i;
                }
            } else {
                int i = startIndex;
                while (i < startIndex + count) {
                    if (value.equals(list.get_Item(i))) {
                        return i;
                    }
                    ++i;
                }
            }
            return -1;
        }

        @Override
        public IEnumerator iterator(int index, int count) {
            checkRange(index, count, list.size());
            return new EnumeratorWithRange(list.iterator(), index, count);
        }

        /**
         * Scans from startIndex down to endIndex + 1. For example, startIndex 4 and count 3 check
         * 4, 3 and 2. The window may not reach below index 0.
         */
        @Override
        public int lastIndexOf(Object value, int startIndex, int count)
        {
            if (startIndex < 0) {
                throwOutOfRange(sprapc.spr___650(""), startIndex, sprdtaa.spr___650(""));
            }
            if (count < 0) {
                throwOutOfRange(sprapc.spr___650(""), count, sprdtaa.spr___650(""));
            }
            int endIndex = startIndex - count;
            if (endIndex + 1 < 0) {
                throwOutOfRange(sprapc.spr___650(""), count, sprdtaa.spr___650(""));
            }

            if (value == null) {
                int i = startIndex;
                while (i > endIndex) {
                    if (list.get_Item(i) == null) {
                        return i;
                    }
                    --i;
                }
            } else {
                int i = startIndex;
                while (i > endIndex) {
                    if (value.equals(list.get_Item(i))) {
                        return i;
                    }
                    --i;
                }
            }
            return -1;
        }

        /**
         * A null comparer falls back to Comparer.Default, and the inclusive end index + count - 1
         * is what quickSort expects.
         */
        @Override
        public void sort(int index, int count, Comparator comparer) {
            checkRange(index, count, list.size());
            Comparator _comparer = (comparer == null) ? Comparer.Default : comparer;
            quickSort(list, index, (index + count) - 1, _comparer);
        }

        @Override
        public sprgyv toArray(spreku type) {
            sprgyv array = sprgyv.spr___16762(type, list.size());
            list.copyTo(array, 0);
            return array;
        }

        @Override
        public void trimToSize() {}

        /**
         * Limits an IEnumerator to count elements after skipping start of them. reset rewinds the
         * inner enumerator and calls hasNext start times to skip ahead. hasNext then answers true
         * at most count times. For example, start 2 and count 3 skip two elements and yield up to
         * three.
         */
        private static final class EnumeratorWithRange implements IEnumerator, sprhm, Cloneable {
            private int index;
            private int start;
            private int count;
            private IEnumerator enumerator;

            private EnumeratorWithRange() {}

            @Override
            public Object clone() throws CloneNotSupportedException {
                // The copy shares the inner enumerator, so advancing either copy moves both.
                EnumeratorWithRange obj = new EnumeratorWithRange();
                obj.start = start;
                obj.index = index;
                obj.count = count;
                obj.enumerator = enumerator;
                return obj;
            }

            @Override
            public Object deepClone() {
                return copyEnumerator();
            }

            @Override
            public boolean hasNext() {
                if (index >= count) {
                    return false;
                }
                // Counts this step before asking the inner enumerator, so the limit applies even
                // when it has elements left.
                ++index;
                return enumerator.hasNext();
            }

            /**
             * Returns the inner enumerator's current element; the range itself is enforced only in
             * hasNext.
             */
            @Override
            public Object next() {
                return enumerator.next();
            }

            @Override
            public void remove() {
                throw new sprrku();
            }

            @Override
            public void reset() {
                index = 0;
                enumerator.reset();
                int i = 0;
                while (i < start) {
                    ++i;
                    enumerator.hasNext();
                }
            }

            public Object copyEnumerator() {
                try {
                    return clone();
                } catch (CloneNotSupportedException e) {
                    throw new IllegalStateException(e);
                }
            }

            public EnumeratorWithRange(IEnumerator enumerator, int start, int count) {
                this.index = 0;
                this.start = start;
                this.count = count;
                this.enumerator = enumerator;
                reset();
            }
        }
    }

    /**
     * IEnumerator over a whole ArrayList. hasNext advances and caches current, and next just
     * returns the cached value. The END sentinel marks the positions before the first and after
     * the last element. The list's version is recorded at construction and compared in hasNext and
     * reset.
     */
    static final class SimpleEnumerator implements IEnumerator, sprhm, Cloneable {
        /**
         * Unique marker object, so a null element is still told apart from having no current
         * element.
         */
        public static Object END = new Object();
        private ArrayList list;
        private int index;
        private int version;
        private Object current;

        private SimpleEnumerator() {}

        @Override
        public Object clone() throws CloneNotSupportedException {
            SimpleEnumerator obj = new SimpleEnumerator();
            // The copy shares the list, position and saved version, and then advances
            // independently.
            obj.list = list;
            obj.current = current;
            obj.index = index;
            obj.version = version;
            return obj;
        }

        @Override
        public Object deepClone() {
            return copyEnumerator();
        }

        @Override
        public boolean hasNext() {
            if (version != list.getVersion()) {
                throw new IllegalStateException(sprnhs.spr___650(""));
            }
            // index starts at -1, so the first call moves to element 0 and caches it.
            if (++index < list.size()) {
                current = list.get_Item(index);
                return true;
            }
            current = END;
            return false;
        }

        @Override
        public Object next() {
            // index -1 means hasNext was not called since construction or reset, which gets a
            // different message than running past the end.
            if (current == END) {
                if (index == -1) {
                    throw new IllegalStateException(sprsbw.spr___650(""));
                }
                throw new IllegalStateException(sprnhs.spr___650(""));
            }
            return current;
        }

        @Override
        public void remove() {
            throw new sprrku();
        }

        /**
         * Rewinds to before the first element, and refuses if the list changed since the
         * enumerator was created.
         */
        @Override
        public void reset() {
            if (version != list.getVersion()) {
                throw new IllegalStateException(sprsbw.spr___650(""));
            }
            current = END;
            index = -1;
        }

        public Object copyEnumerator() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        public SimpleEnumerator(ArrayList list) {
            this.list = list;
            index = -1;
            version = list.getVersion();
            current = END;
        }
    }

    /**
     * IEnumerator over the window [startIndex, startIndex+count) of an ArrayList. It starts one
     * position before the window, each hasNext advances and caches the element at the new index,
     * and next returns that cached value. The list's version is recorded at construction and
     * compared on every hasNext.
     */
    private static final class ArrayListEnumerator implements IEnumerator, sprhm, Cloneable {
        private ArrayList list;
        private int startIndex;
        private int count;
        private int index;
        private Object current;
        private int version;

        private ArrayListEnumerator() {}

        @Override
        public Object clone() throws CloneNotSupportedException {
            ArrayListEnumerator obj = new ArrayListEnumerator();
            obj.current = current;
            obj.list = list;
            obj.index = index;
            obj.startIndex = startIndex;
            obj.count = count;
            obj.version = version;
            return obj;
        }

        @Override
        public Object deepClone() {
            return copyEnumerator();
        }

        @Override
        public boolean hasNext() {
            if (list.getVersion() != version) {
                throw new IllegalStateException(sprijp.spr___650(""));
            }
            index++;
            // The offset from startIndex decides whether the new index is still inside the window;
            // reads go through get_Item, so views and adapters are supported.
            if (index - startIndex < count) {
                current = list.get_Item(index);
                return true;
            }
            return false;
        }

        @Override
        public Object next() {
            // Throws only when hasNext was not called yet since construction or reset.
            if (index == startIndex - 1) {
                throw new IllegalStateException(spresf.spr___650(""));
            }
            return current;
        }

        @Override
        public void remove() {
            throw new sprrku();
        }

        /**
         * Rewinds to just before the window without taking a new version, so a list changed
         * earlier still fails on the next hasNext.
         */
        @Override
        public void reset() {
            current = null;
            index = startIndex - 1;
        }

        public Object copyEnumerator() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Covers the whole list, from 0 through size() elements.
         */
        public ArrayListEnumerator(ArrayList list) {
            this(list, 0, list.size());
        }

        public ArrayListEnumerator(ArrayList list, int index, int count) {
            this.list = list;
            startIndex = index;
            this.count = count;
            this.index = index - 1;
            current = null;
            version = list.getVersion();
        }
    }
}
