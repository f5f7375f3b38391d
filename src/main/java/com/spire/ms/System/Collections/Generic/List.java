/*
 * A growable array-backed generic list that offers an indexer-style API (get_Item, set_Item,
 * addRange, findAll, removeAll by predicate, trimExcess) and also implements java.util.List.
 * Elements sit in slots 0..count-1 of the items array, and the spare slots above count make up the
 * remaining capacity. Each mutator increments version, and the nested Enumerator records that
 * number when it is created and throws once it differs. ListInternalized overrides most operations
 * to act on a wrapped java.util.List and keeps its own version4 counter behind getVersion. Itr and
 * ListItr are java.util iterators that read the backing array through the static getItems and
 * getCount accessors.
 */
package com.spire.ms.System.Collections.Generic;

import com.spire.doc.packages.StructMarker;
import com.spire.doc.packages.ComparisonComparator;
import com.spire.doc.packages.NotSupportedException;
import com.spire.doc.packages.Action;
import com.spire.doc.packages.SystemArray;
import com.spire.doc.packages.Predicate;
import com.spire.doc.packages.ArgumentOutOfRangeException;
import com.spire.doc.packages.ObjectUtil;
import com.spire.doc.packages.EnumeratorStateStrings;
import com.spire.doc.packages.Converter;
import com.spire.doc.packages.WrappedListArgumentStrings;
import com.spire.doc.packages.Comparison;
import com.spire.doc.packages.ListArgumentStrings;
import com.spire.doc.packages.ArgumentException;
import com.spire.doc.packages.InvalidOperationException;
import com.spire.doc.packages.ListMessageStrings;
import com.spire.doc.packages.Struct;
import com.spire.doc.packages.EnumeratorMessageStrings;
import com.spire.doc.packages.WrappedListMessageStrings;
import com.spire.doc.packages.PortedType;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.ArrayUtil;
import com.spire.ms.System.Collections.ObjectModel.ReadOnlyCollection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Live elements occupy items[0..count-1]; removal paths shift the tail down and null the vacated
 * slots, so the spare capacity does not keep references to removed objects.
 */
@PortedType
public class List<T> implements IGenericList<T>, java.util.List<T> {
    private static final int DEFAULT_CAPACITY = 4;
    /**
     * Shared zero-length backing array for new lists; with length 0 the first addItem always
     * triggers ensureCapacity, which replaces it with a new array before anything is stored.
     */
    public static Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Incremented by mutators; Enumerator compares its recorded copy to getVersion to detect
     * changes made during enumeration.
     */
    private int version;
    /**
     * Backing storage; its length is the capacity reported by getCapacity, and it may be longer
     * than count.
     */
    private Object[] items;
    /**
     * Number of live elements, always between 0 and items.length.
     */
    private int count;

    /**
     * Null in gives null out; otherwise the caller's list is wrapped, so later changes made
     * through the returned object reach that java.util.List.
     */
    public static <T> List<T> fromJava(java.util.List<T> list) {
        if (list == null) {
            return null;
        }

        return new ListInternalized<T>(list);
    }

    /**
     * Shared null guard for the predicate-taking methods; it throws ArgumentNullException before
     * any element is tested.
     */
    public static <T> void checkPredicate(Predicate<T> predicate) {
        if (predicate == null) {
            throw new ArgumentNullException(ListMessageStrings.decode(""));
        }
    }

    /**
     * The second parameter is a length, not an end index: the scan covers start to start+end-1, so
     * start 2 with end 3 tests indexes 2, 3 and 4 and returns the first match, or -1.
     */
    private int findIndexInRange(int start, int end, Predicate<T> predicate) {
        int stop = end + start;
        int i = start;

        while (i < stop) {
            if (predicate.test((T) this.items[i])) {
                return i;
            }
            i++;
        }

        return -1;
    }

    /**
     * Each element goes in at the next position (index++), so the inserted block keeps its source
     * order; every insertItem call shifts the tail and bumps version by itself.
     */
    private void insertEnumerable(int index, IGenericEnumerable<T> enumerable) {
        Iterator<T> iter = enumerable.iterator();
        while (iter.hasNext()) {
            this.insertItem(index++, iter.next());
        }
    }

    /**
     * Returns the backing array itself, not a copy, so callers see spare slots past count and any
     * writes go straight into this list.
     */
    public static Object[] getItems(List list) {
        return list.items;
    }

    /**
     * Produces a new independent List holding the matching elements in their original order; an
     * empty list results when nothing matches.
     */
    private List<T> collectMatching(Predicate<T> predicate) {
        List<T> matching = new List<T>();
        for (int i = 0; i < this.count; i++) {
            if (predicate.test((T) this.items[i])) {
                matching.addItem((T) this.items[i]);
            }
        }

        return matching;
    }

    /**
     * Appends through addItem, so growth and version increments happen once per element.
     */
    private void addEnumerable(IGenericEnumerable<T> enumerable) {
        Iterator<T> iter = enumerable.iterator();
        while (iter.hasNext()) {
            this.addItem(iter.next());
        }
    }

    // Moves the items from index on by delta places and clears the slots freed at the end.
    private void shiftItems(int index, int delta) {
        // For a removal the move source begins just past the removed span: index 3 with delta -2
        // copies from 5 down to 3.
        if (delta < 0) {
            index = index - delta;
        }

        // When index equals count (insertion at the end) there is no tail to move.
        if (index < this.count) {
            // Moves the count-index tail elements; callers that grow the list must already have
            // ensured capacity for count+delta. Example insert: count 4, index 2, delta 1 copies
            // slots 2..3 to 3..4.
            SystemArray.copy(SystemArray.wrap(this.items), index, SystemArray.wrap(this.items), index + delta, this.count - index);
        }

        // Example removal: count 7, index 3, delta -2 moves slots 5..6 to 3..4 and leaves count at
        // 5.
        this.count += delta;
        if (delta < 0) {
            // Nulls the -delta slots that now lie past the new count, here slots 5 and 6 in the
            // example above.
            ArrayUtil.clear(this.items, this.count, -delta);
        }

    }

    /**
     * Accessor used by the iterator classes to read the live element count.
     */
    public static int getCount(List list) {
        return list.count;
    }

    /**
     * Walks backward from start+end-1 to start; with start 0 and end 4 it tests 3, 2, 1, 0 and
     * returns the first match found, or -1 once the pointer is back at start.
     */
    private int findLastInRange(int start, int end, Predicate<T> predicate) {
        int i2 = start + end;

        do {
            if (i2 == start) {
                return -1;
            }

            --i2;
        } while (!predicate.test((T) this.items[i2]));

        return i2;
    }

    /**
     * Accepts 0..count inclusive, since count is a valid position for insertion; the long casts
     * keep the comparison from overflowing.
     */
    private void checkIndex(int index) {
        if (index < 0 || (long) index > (long) this.count) {
            throw new ArgumentOutOfRangeException(ListArgumentStrings.decode(""));
        }
    }

    /**
     * Overwrites count without touching items or version; the caller must already have filled
     * slots 0..count-1. Returns the value it stored.
     */
    public static int setCount(List list, int count) {
        list.count = count;
        return count;
    }

    /**
     * The argument is the number of extra slots needed. Capacity doubles with a floor of 4 and
     * never drops below the requirement: from 0 one slot gives 4, from a full 4 one slot gives 8,
     * and 20 more with count 4 gives 24.
     */
    private void ensureCapacity(int minCapacity) {
        int required = this.count + minCapacity;
        if (required > this.items.length) {
            int newCap = Math.max(this.getCapacity() * 2, 4);
            newCap = Math.max(newCap, required);
            this.setCapacity(newCap);
        }
    }

    /**
     * Checks that the span [index, index+length) lies inside the live elements; with count 5, (3,
     * 2) passes and (3, 3) throws ArgumentException. The long sum avoids int overflow.
     */
    private void checkRange(int index, int length) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException(ListMessageStrings.decode(""));
        } else if (length < 0) {
            throw new ArgumentOutOfRangeException(ListArgumentStrings.decode(""));
        } else if ((long) index + (long) length > (long) this.count) {
            throw new ArgumentException(ListMessageStrings.decode(""));
        }
    }

    @Override
    public boolean add(T o) {
        int oldCount = this.count;
        this.addItem(o);
        return oldCount != this.count;
    }

    @Override
    public boolean addAll(Collection<? extends T> ts) {
        int oldSize = size();
        int curIndex = oldSize;
        for (T cur : ts) {
            this.insertItem(curIndex, cur);
            curIndex++;
        }
        return oldSize != size();
    }

    @Override
    public void addItem(T item) {
        if (this.count == this.items.length) {
            this.ensureCapacity(1);
        }

        this.items[this.count++] = item;
        ++this.version;
    }

    /**
     * Per-element addItem calls already bump version, and one more increment follows at the end.
     */
    public void addRange(IGenericEnumerable<T> enumerable) {
        if (enumerable == null) {
            throw new ArgumentNullException(ListArgumentStrings.decode(""));
        } else {
            this.addEnumerable(enumerable);
            ++this.version;
        }
    }

    /**
     * Builds a ReadOnlyCollection over this list.
     */
    public ReadOnlyCollection<T> asReadOnly() {
        return new ReadOnlyCollection<T>(this);
    }

    /**
     * Searches only the live elements; the result is meaningful only when those elements are
     * sorted in natural order.
     */
    public int binarySearch(T item) {
        return ArrayUtil.binarySearch(this.items, 0, this.count, item);
    }

    @Override
    public void clear() {
        ArrayUtil.clear(this.items, 0, this.items.length);
        this.count = 0;
        ++this.version;
    }

    @Override
    public boolean contains(Object value) {
        int i;
        if (value == null) {
            for (i = 0; i < this.count; ++i) {
                if (this.items[i] == null) {
                    return true;
                }
            }

            return false;
        } else {
            for (i = 0; i < this.count; ++i) {
                if (this.items[i].equals(value)) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        for (Object cur : collection) {
            if (!contains(cur)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean containsItem(T item) {
        int i;
        if (item == null) {
            for (i = 0; i < this.count; ++i) {
                if (this.items[i] == null) {
                    return true;
                }
            }

            return false;
        } else {
            for (i = 0; i < this.count; ++i) {
                if (this.items[i].equals(item)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Sizes the result to exactly count, writes converted values straight into its array, then
     * sets its count, so the target never grows. Example: three elements give a new list of
     * capacity 3 and count 3.
     */
    public <TOutput> List<TOutput> convertAll(Converter<T, TOutput> converter) {
        if (converter == null) {
            throw new ArgumentNullException(ListArgumentStrings.decode(""));
        } else {
            List<TOutput> list = new List<TOutput>(this.count);

            for (int i = 0; i < this.count; ++i) {
                list.items[i] = converter.convert((T) this.items[i]);
            }

            list.count = this.count;
            return list;
        }
    }

    /**
     * Copies the count live elements to the start of array; array must have room for count
     * elements.
     */
    public void copyTo(T[] array) {
        SystemArray.copy(SystemArray.wrap(this.items), 0, SystemArray.wrap(array), 0, this.count);
    }

    @Override
    public void copyToTArray(T[] array, int arrayIndex) {
        SystemArray.copy(SystemArray.wrap(this.items), 0, SystemArray.wrap(array), arrayIndex, this.count);
    }

    /**
     * True as soon as any element matches; the scan stops at the first hit.
     */
    public boolean exists(Predicate<T> predicate) {
        checkPredicate(predicate);
        return this.findIndexInRange(0, this.count, predicate) != -1;
    }

    /**
     * Returns null when nothing matches, so a stored null that matches cannot be told apart from
     * no match.
     */
    public T find(Predicate<T> predicate) {
        checkPredicate(predicate);
        int index = this.findIndexInRange(0, this.count, predicate);
        return index != -1 ? (T) this.items[index] : null;
    }

    public List<T> findAll(Predicate<T> predicate) {
        checkPredicate(predicate);
        return this.collectMatching(predicate);
    }

    public int findIndex(Predicate<T> predicate) {
        checkPredicate(predicate);
        return this.findIndexInRange(0, this.count, predicate);
    }

    /**
     * Fetches the match through get_Item, which checks bounds again.
     */
    public T findLast(Predicate<T> predicate) {
        checkPredicate(predicate);
        int last = this.findLastInRange(0, this.count, predicate);
        return last != -1 ? this.get_Item(last) : null;
    }

    public int findLastIndex(Predicate<T> predicate) {
        checkPredicate(predicate);
        return this.findLastInRange(0, this.count, predicate);
    }

    /**
     * The loop re-reads count on every pass, so elements appended by the action are visited too.
     */
    public void forEach(Action<T> action) {
        if (action == null) {
            throw new ArgumentNullException(ListArgumentStrings.decode(""));
        } else {
            for (int i = 0; i < this.count; ++i) {
                action.invoke((T) this.items[i]);
            }

        }
    }

    /**
     * Goes through get_Item, so a bad index raises ArgumentOutOfRangeException.
     */
    public T get(int index) {
        return this.get_Item(index);
    }

    public int getCapacity() {
        return this.items.length;
    }

    /**
     * Copies the span into a new array of exactly length slots and adopts it through the private
     * constructor; the result does not share storage. Example: (1, 3) on [a,b,c,d,e] gives
     * [b,c,d].
     */
    public List<T> getRange(int index, int length) {
        this.checkRange(index, length);
        Object[] dst = new Object[length];
        SystemArray.copy(SystemArray.wrap(this.items), index, SystemArray.wrap(dst), 0, length);
        return new List(dst, length);
    }

    /**
     * Valid indexes run from 0 to count-1; capacity slots past count are rejected.
     */
    public T get_Item(int index) {
        if (index < 0 || (long) index >= (long) this.count) {
            throw new ArgumentOutOfRangeException(ListMessageStrings.decode(""));
        } else {
            return (T) this.items[index];
        }
    }

    /**
     * Searches from index to the end; index equal to count passes checkIndex and searches zero
     * elements.
     */
    public int indexOf(T item, int index) {
        this.checkIndex(index);
        return SystemArray.indexOf(this.items, item, index, this.count - index);
    }

    @Override
    public int indexOfItem(T item) {
        return SystemArray.indexOf(this.items, item, 0, this.count);
    }

    @Override
    public void insertItem(int index, T item) {
        this.checkIndex(index);
        if (this.count == this.items.length) {
            this.ensureCapacity(1);
        }

        this.shiftItems(index, 1);
        this.items[index] = item;
        ++this.version;
    }

    /**
     * When the source is this list, a snapshot is inserted instead, because iterating this list
     * through its Enumerator while inserting would change the version it checks.
     */
    public void insertRange(int index, IGenericEnumerable<T> enumerable) {
        if (enumerable == null) {
            throw new ArgumentNullException(ListMessageStrings.decode(""));
        } else {
            this.checkIndex(index);
            if (enumerable == this) {
                this.insertSelfRange(index);
            } else {
                this.insertEnumerable(index, enumerable);
            }
            ++this.version;
        }
    }

    /**
     * Based on count alone; capacity does not matter.
     */
    public boolean isEmpty() {
        return this.count == 0;
    }

    @Override
    public int lastIndexOf(Object element) {
        return this.count == 0 ? -1 : ArrayUtil.lastIndexOf(this.items, element, this.count - 1, this.count);
    }

    /**
     * The iterator reads the backing array directly and does not check version.
     */
    public ListIterator listIterator() {
        return new List.ListItr(0);
    }

    @Override
    public boolean remove(Object o) {
        int oldCount = this.count;
        this.removeItem((T)o);
        return oldCount != this.count;
    }

    /**
     * Removes every matching element in one pass and returns how many went; when nothing matches
     * it returns 0 and leaves version alone.
     */
    public int removeAll(Predicate<T> match) {
        checkPredicate(match);
        int index = 0;

        // Finds the first match; everything before it already stays in place.
        while (index < this.count && !match.test((T) this.items[index])) {
            ++index;
        }

        if (index == this.count) {
            return 0;
        } else {
            ++this.version;

            int i;
            // Compacts survivors downward. Example: [a,B,c,D,e] where capitals match starts with
            // index 1; c goes to slot 1, D is skipped, e goes to slot 2, leaving index 3.
            for (i = index + 1; i < this.count; ++i) {
                if (!match.test((T) this.items[i])) {
                    this.items[index++] = this.items[i];
                }
            }

            // i ends at the old count, so i-index is the number removed: 5-3 = 2 in the example,
            // and slots 3..4 are nulled.
            int removed = i - index;
            if (removed > 0) {
                ArrayUtil.clear(this.items, index, removed);
            }

            this.count = index;
            return removed;
        }
    }

    /**
     * Only live indexes 0..count-1 are accepted; shiftItems moves the tail down by one and reduces
     * count.
     */
    public void removeAt(int index) {
        if (index < 0 || (long) index >= (long) this.count) {
            throw new ArgumentOutOfRangeException(ListMessageStrings.decode(""));
        } else {
            this.shiftItems(index, -1);
            ArrayUtil.clear(this.items, this.count, 1);
            ++this.version;
        }
    }

    @Override
    public boolean removeItem(T item) {
        int index = this.indexOfItem(item);
        if (index != -1) {
            this.removeAt(index);
        }

        return index != -1;
    }

    /**
     * A zero length is a no-op that leaves version unchanged. Example: count 6, (2, 3) moves slot
     * 5 to slot 2 and leaves count 3.
     */
    public void removeRange(int index, int length) {
        this.checkRange(index, length);
        if (length > 0) {
            this.shiftItems(index, -length);
            ArrayUtil.clear(this.items, this.count, length);
            ++this.version;
        }
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        int oldSize = size();
        for (Object cur : this.toArray()) {
            if (!collection.contains(cur)) {
                this.remove(cur);
            }
        }
        return oldSize != size();
    }

    /**
     * Reverses only the live range; spare slots are untouched.
     */
    public void reverse() {
        ArrayUtil.reverse(this.items, 0, this.count);
        ++this.version;
    }

    @Override
    public T set(int index, T element) {
        T old = this.get_Item(index);
        this.set_Item(index ,element);
        return old;
    }

    /**
     * Both sides are widened to unsigned 32-bit values before comparing; a value below count
     * throws, and otherwise Arrays.copyOf truncates or pads with nulls. Example: count 3 and
     * setCapacity(8) gives 8 slots.
     */
    public void setCapacity(int value) {
        if ((value & 0xffffffffL) < (0xffffffffL & this.count)) {
            throw new ArgumentOutOfRangeException();
        } else {
            this.items = Arrays.copyOf(this.items, value);
        }
    }

    /**
     * checkIndex allows index == count for insertion, so that case is rejected here; only existing
     * elements can be replaced.
     */
    public void set_Item(int index, T value) {
        this.checkIndex(index);
        if ((long) index == (long) this.count) {
            throw new ArgumentOutOfRangeException(ListArgumentStrings.decode(""));
        } else {
            this.items[index] = value;
            ++this.version;
        }
    }

    /**
     * Live element count, not capacity.
     */
    public int size() {
        return this.count;
    }

    /**
     * Natural-order sort of the live range; the elements must be mutually Comparable.
     */
    public void sort() {
        Arrays.sort(this.items, 0, this.count);
        ++this.version;
    }

    /**
     * Read by Enumerator for its change check; ListInternalized returns its own counter instead.
     */
    public int getVersion() {
        return this.version;
    }

    // Inserts a copy of this list's own items at index.
    public void insertSelfRange(int index) {
        int oldCount = this.count;
        Object[] array = new Object[oldCount];
        // The snapshot is taken before shifting, since the shift overwrites the positions being
        // copied.
        this.copyToTArray((T[])array, 0);
        // Reserves count more slots, enough for the whole second copy.
        this.ensureCapacity(this.count);
        // Example: [a,b,c] at 1 moves b and c to slots 4..5 with count 6, and copying the snapshot
        // into 1..3 gives [a,a,b,c,b,c]. Version is not changed here; insertRange bumps it.
        this.shiftItems(index, oldCount);
        SystemArray.copy(SystemArray.wrap(array), 0, SystemArray.wrap(this.items), index, oldCount);
    }

    @Override
    public java.util.List<T> subList(int fromIndex, int toIndex) {
        return getRange(fromIndex, toIndex - fromIndex);
    }

    @Override
    public <T> T[] toArray(T[] ts) {
        if (ts.length < this.count) {
            return (T[]) Arrays.copyOf(this.items, this.count, ts.getClass());
        }
        System.arraycopy(this.items, 0, ts, 0, this.count);

        if (ts.length > this.count) {
            ts[this.count] = null;
        }

        return ts;
    }

    /**
     * Shrinks the array to exactly count slots, or to zero slots when the list is empty.
     */
    public void trimExcess() {
        this.setCapacity(this.count);
    }

    /**
     * An empty list yields true; the first failing element ends the scan.
     */
    public boolean trueForAll(Predicate<T> predicate) {
        checkPredicate(predicate);

        for (int i = 0; i < this.count; ++i) {
            if (!predicate.test((T) this.items[i])) {
                return false;
            }
        }

        return true;
    }

    /**
     * Starts on the shared empty array, so the first add allocates four slots.
     */
    public List() {
        this.items = EMPTY_ARRAY;
    }

    /**
     * Searches the live range ordered by comparer; the elements must already be sorted by it.
     */
    public int binarySearch(T item, Comparator<T> comparer) {
        return ArrayUtil.binarySearch(this.items, 0, this.count, item, comparer);
    }

    /**
     * checkRange validates only the source span; array must have room from arrayIndex for count
     * elements.
     */
    public void copyTo(int index, T[] array, int arrayIndex, int count) {
        this.checkRange(index, count);
        SystemArray.copy(SystemArray.wrap(this.items), index, SystemArray.wrap(array), arrayIndex, count);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new List.ListItr(index);
    }

    /**
     * Validates the span before searching it.
     */
    public int binarySearch(int index, int count, T item, Comparator<T> comparer) {
        this.checkRange(index, count);
        return ArrayUtil.binarySearch(this.items, index, count, item, comparer);
    }

    /**
     * Scans from startIndex to the end; startIndex equal to count searches nothing and returns -1.
     */
    public int findIndex(int startIndex, Predicate<T> predicate) {
        checkPredicate(predicate);
        this.checkIndex(startIndex);
        return this.findIndexInRange(startIndex, this.count - startIndex, predicate);
    }

    /**
     * Scans backward from startIndex down to 0: a length of startIndex+1 from position 0, so 3
     * tests 3, 2, 1 and 0.
     */
    public int findLastIndex(int startIndex, Predicate<T> predicate) {
        checkPredicate(predicate);
        this.checkIndex(startIndex);
        return this.findLastInRange(0, startIndex + 1, predicate);
    }

    /**
     * Every invalid argument, including a span running past count, raises
     * ArgumentOutOfRangeException.
     */
    public int indexOf(T item, int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException(ListMessageStrings.decode(""));
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException(ListArgumentStrings.decode(""));
        } else if ((long) index + (long) count > (long) this.count) {
            throw new ArgumentOutOfRangeException(ListMessageStrings.decode(""));
        } else {
            return ArrayUtil.indexOf(this.items, item, index, count);
        }
    }

    /**
     * Searches backward from index over index+1 elements, down to slot 0.
     */
    public int lastIndexOf(T obj, int index) {
        this.checkIndex(index);
        return ArrayUtil.lastIndexOf(this.items, obj, index, index + 1);
    }

    /**
     * Reverses only the validated span.
     */
    public void reverse(int index, int count) {
        this.checkRange(index, count);
        ArrayUtil.reverse(this.items, index, count);
        ++this.version;
    }

    @Override
    public void sort(Comparator<? super T> comparator) {
        Arrays.sort((T[]) this.items, 0, this.count, comparator);
        ++this.version;
    }

    /**
     * Starts from the empty array and appends every element, so capacity grows as in repeated
     * addItem calls.
     */
    public List(IGenericEnumerable<T> enumerable) {
        if (enumerable == null) {
            throw new ArgumentNullException(ListMessageStrings.decode(""));
        } else {
            this.items = EMPTY_ARRAY;
            this.addEnumerable(enumerable);
        }
    }

    @Override
    public void add(int index, T element) {
        this.insertItem(index, element);
    }

    /**
     * Appends in array order; an empty array still bumps version once.
     */
    public void addRange(T[] array) {
        if (array == null) {
            throw new ArgumentNullException(ListMessageStrings.decode(""));
        } else {
            T[] source = array;
            int length = array.length;

            for (int i = 0; i < length; ++i) {
                T item = source[i];
                this.addItem(item);
            }

            ++this.version;
        }
    }

    /**
     * Only single-dimension arrays with lower bound 0 are accepted; others raise
     * ArgumentException.
     */
    public void copyTo(SystemArray array, int arrayIndex) {
        if (array == null) {
            throw new ArgumentNullException(ListMessageStrings.decode(""));
        } else if (array.getRank() <= 1 && array.getLowerBound(0) == 0) {
            SystemArray.copy(SystemArray.wrap(this.items), 0, array, arrayIndex, this.count);
        } else {
            throw new ArgumentException(ListArgumentStrings.decode(""));
        }
    }

    @Override
    public List.Enumerator<T> iterator() {
        return new List.Enumerator(this);
    }

    /**
     * Reads the element first, so an invalid index throws before anything is removed.
     */
    public T remove(int index) {
        T result = (T) get_Item(index);
        removeAt(index);
        return result;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        int oldSize = size();
        int curIndex = index;
        for (T cur : c) {
            this.insertItem(curIndex, cur);
            curIndex++;
        }
        return oldSize != size();
    }

    /**
     * The span runs backward from index over count elements and must not start below 0: index 5
     * with count 3 covers 5, 4 and 3.
     */
    public int lastIndexOf(T obj, int index, int count) {
        if (index < 0) {
            throw new ArgumentOutOfRangeException("", index, ListArgumentStrings.decode(""));
        } else if (count < 0) {
            throw new ArgumentOutOfRangeException(ListMessageStrings.decode(""), count, ListArgumentStrings.decode(""));
        } else if (index - count + 1 < 0) {
            throw new ArgumentOutOfRangeException(ListMessageStrings.decode(""), count, ListArgumentStrings.decode(""));
        } else {
            return ArrayUtil.lastIndexOf(this.items, obj, index, count);
        }
    }

    /**
     * Adapts the Comparison through ComparisonComparator and sorts the live range.
     */
    public void sort(Comparison<T> comparison) {
        if (comparison == null) {
            throw new ArgumentNullException(ListArgumentStrings.decode(""));
        } else {
            Arrays.sort(this.items, 0, this.count, new ComparisonComparator(comparison));
            ++this.version;
        }
    }

    /**
     * Searches count elements starting at startIndex after checking the span.
     */
    public int findIndex(int startIndex, int count, Predicate<T> predicate) {
        checkPredicate(predicate);
        this.checkRange(startIndex, count);
        return this.findIndexInRange(startIndex, count, predicate);
    }

    /**
     * startIndex is the highest position searched; the span begins count-1 below it, so (6, 3)
     * checks range 4..6 and tests 6, 5, 4.
     */
    public int findLastIndex(int startIndex, int count, Predicate<T> predicate) {
        checkPredicate(predicate);
        int pos = startIndex - count + 1;
        this.checkRange(pos, count);
        return this.findLastInRange(pos, count, predicate);
    }

    @Override
    public Object[] toArray() {
        Object[] array = new Object[this.count];
        System.arraycopy(this.items, 0, array, 0, this.count);
        return array;
    }

    /**
     * A capacity of 0 is allowed and allocates an empty array; negative values throw.
     */
    public List(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException(ListArgumentStrings.decode(""));
        } else {
            this.items = new Object[capacity];
        }
    }

    @Override
    public int indexOf(Object o) {
        int i;
        if (o == null) {
            for (i = 0; i < this.count; ++i) {
                if (this.items[i] == null) {
                    return i;
                }
            }

            return -1;
        } else {
            for (i = 0; i < this.count; ++i) {
                if (o.equals(this.items[i])) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Arrays.sort takes an exclusive end, hence count+index.
     */
    public void sort(int index, int count, Comparator<T> comparer) {
        this.checkRange(index, count);
        Arrays.sort((T[]) this.items, index, count + index, comparer);
        ++this.version;
    }

    /**
     * Adopts the given array without copying and sets count; getRange passes freshly filled
     * arrays.
     */
    private List(T[] items, int size) {
        this.items = items;
        this.count = size;
    }

    /**
     * Removes one occurrence per element of the argument: [a,a,b] minus [a] becomes [a,b].
     */
    public boolean removeAll(Collection<?> collection) {
        int oldSize = size();
        for (Object cur : collection) {
            this.remove(cur);
        }
        return oldSize != size();
    }

    /**
     * Returns the same object, since this class already implements java.util.List.
     */
    public static <T> java.util.List<T> toJava(List<T> list) {
        return list;
    }

    /**
     * Returns this list itself as the lock object.
     */
    public Object getSyncRoot() {
        return this;
    }

    public boolean isFixedSize() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    public boolean isSynchronized() {
        return false;
    }

    // List whose items live in a wrapped java.util.List.
    static class ListInternalized<T> extends List<T> {
        /**
         * Holds the elements that the overriding methods read and write.
         */
        private java.util.List<T> wrapped;
        /**
         * Separate counter returned by the overridden getVersion, so Enumerators over the wrapper
         * notice its changes.
         */
        private int version4;

        /**
         * Static, so it hides rather than overrides the parent version; methods in this class use
         * it and get the WrappedList message strings.
         */
        public static <T> void checkPredicate(Predicate<T> predicate) {
            if (predicate == null) {
                throw new ArgumentNullException(WrappedListMessageStrings.decode(""));
            }
        }

        /**
         * Private helpers are not overridden, so this class keeps its own copies that read
         * wrapped; the same start-plus-length convention applies.
         */
        private int findIndexInRange(int start, int end, Predicate<T> predicate) {
            int stop = end + start;
            int i = start;

            while (i < stop) {
                if (predicate.test(this.wrapped.get(i))) {
                    return i;
                }
                i++;
            }

            return -1;
        }

        /**
         * Uses this.size(), which returns the wrapped list's size.
         */
        private List<T> collectMatching(Predicate<T> predicate) {
            List<T> matching = new List<T>();
            for (int i = 0; i < this.size(); i++) {
                if (predicate.test(this.wrapped.get(i))) {
                    matching.addItem(this.wrapped.get(i));
                }
            }

            return matching;
        }

        /**
         * addItem resolves to this class's override, so elements land in wrapped.
         */
        private void addEnumerable(IGenericEnumerable<T> enumerable) {
            Iterator<T> iter = enumerable.iterator();
            while (iter.hasNext()) {
                this.addItem(iter.next());
            }
        }

        /**
         * Backward scan from start+end-1 to start through wrapped.get.
         */
        private int findLastInRange(int start, int end, Predicate<T> predicate) {
            int i2 = start + end;

            do {
                if (i2 == start) {
                    return -1;
                }

                --i2;
            } while (!predicate.test(this.wrapped.get(i2)));

            return i2;
        }

        /**
         * Like the parent check but against wrapped.size(); index equal to size is accepted.
         */
        private void checkIndex(int index) {
            if (index < 0 || (long) (index) > (long) (this.wrapped.size())) {
                throw new ArgumentOutOfRangeException(WrappedListArgumentStrings.decode(""));
            }
        }

        /**
         * Span check against wrapped.size(), with long arithmetic against overflow.
         */
        private void checkRange(int index, int length) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException(WrappedListMessageStrings.decode(""));
            } else if (length < 0) {
                throw new ArgumentOutOfRangeException(WrappedListArgumentStrings.decode(""));
            } else if ((long) index + (long) length > (long) this.wrapped.size()) {
                throw new ArgumentException(WrappedListMessageStrings.decode(""));
            }
        }

        /**
         * The parent's no-argument constructor leaves the inherited array empty; elements go to a
         * new ArrayList.
         */
        public ListInternalized() {
            this.wrapped = new ArrayList<T>();
        }

        /**
         * version4 is bumped before delegating, so it changes even if the add throws.
         */
        public boolean add(T o) {
            ++this.version4;
            return this.wrapped.add(o);
        }

        public boolean addAll(Collection<? extends T> ts) {
            ++this.version4;
            return this.wrapped.addAll(ts);
        }

        public void addItem(T item) {
            this.wrapped.add(item);
            ++this.version4;
        }

        public void addRange(IGenericEnumerable<T> enumerable) {
            if (enumerable == null) {
                throw new ArgumentNullException(WrappedListMessageStrings.decode(""));
            } else {
                this.addEnumerable(enumerable);
                ++this.version4;
            }
        }

        public ReadOnlyCollection<T> asReadOnly() {
            return new ReadOnlyCollection<T>(this);
        }

        /**
         * Copies wrapped into an array on each call and searches that snapshot.
         */
        public int binarySearch(T item) {
            return ArrayUtil.binarySearch(this.wrapped.toArray(), 0, this.wrapped.size(), item);
        }

        public void clear() {
            this.wrapped.clear();
            ++this.version4;
        }

        /**
         * this.get is overridden to read wrapped, so this matches the parent's null and equals
         * rules over the wrapped elements.
         */
        public boolean contains(Object value) {
            int i;
            if (value == null) {
                for (i = 0; i < this.wrapped.size(); ++i) {
                    if (this.get(i) == null) {
                        return true;
                    }
                }

                return false;
            } else {
                for (i = 0; i < this.wrapped.size(); ++i) {
                    if (this.get(i).equals(value)) {
                        return true;
                    }
                }

                return false;
            }
        }

        public boolean containsAll(Collection<?> collection) {
            return this.wrapped.containsAll(collection);
        }

        public boolean containsItem(T item) {
            int i;
            if (item == null) {
                for (i = 0; i < this.wrapped.size(); ++i) {
                    if (this.wrapped.get(i) == null) {
                        return true;
                    }
                }

                return false;
            } else {
                for (i = 0; i < this.wrapped.size(); ++i) {
                    if (this.wrapped.get(i).equals(item)) {
                        return true;
                    }
                }

                return false;
            }
        }

        /**
         * Writes straight into the new list's array through getItems and then sets its count
         * through setCount, as the parent's version does with the fields.
         */
        public <TOutput> List<TOutput> convertAll(Converter<T, TOutput> converter) {
            if (converter == null) {
                throw new ArgumentNullException(WrappedListArgumentStrings.decode(""));
            } else {
                List<TOutput> list = new List<TOutput>(this.wrapped.size());

                for (int i = 0; i < this.wrapped.size(); ++i) {
                    List.getItems(list)[i] = converter.convert(this.get_Item(i));
                }

                List.setCount(list, this.wrapped.size());
                return list;
            }
        }

        /**
         * Works on a toArray snapshot of wrapped.
         */
        public void copyTo(T[] array) {
            SystemArray.copy(SystemArray.wrap(this.wrapped.toArray()), 0, SystemArray.wrap(array), 0, this.wrapped.size());
        }

        public void copyToTArray(T[] array, int arrayIndex) {
            SystemArray.copy(SystemArray.wrap(this.wrapped.toArray()), 0, SystemArray.wrap(array), arrayIndex, this.wrapped.size());
        }

        public boolean exists(Predicate<T> predicate) {
            checkPredicate(predicate);
            return this.findIndexInRange(0, this.wrapped.size(), predicate) != -1;
        }

        public T find(Predicate<T> predicate) {
            checkPredicate(predicate);
            int index = this.findIndexInRange(0, this.wrapped.size(), predicate);
            return index != -1 ? this.wrapped.get(index) : null;
        }

        public List<T> findAll(Predicate<T> predicate) {
            checkPredicate(predicate);
            return this.collectMatching(predicate);
        }

        public int findIndex(Predicate<T> predicate) {
            checkPredicate(predicate);
            return this.findIndexInRange(0, this.wrapped.size(), predicate);
        }

        /**
         * Scans from startIndex to the wrapped list's end.
         */
        public int findIndex(int startIndex, Predicate<T> predicate) {
            checkPredicate(predicate);
            checkIndex(startIndex);
            return this.findIndexInRange(startIndex, this.wrapped.size() - startIndex, predicate);
        }

        /**
         * Backward from startIndex to 0, as in the parent.
         */
        public int findLastIndex(int startIndex, Predicate<T> predicate) {
            checkPredicate(predicate);
            checkIndex(startIndex);
            return this.findLastInRange(0, startIndex + 1, predicate);
        }

        public int findIndex(int startIndex, int length, Predicate<T> predicate) {
            checkPredicate(predicate);
            checkRange(startIndex, length);
            return this.findIndexInRange(startIndex, length, predicate);
        }

        /**
         * endIndex is the highest position searched; the span begins length-1 below it.
         */
        public int findLastIndex(int endIndex, int length, Predicate<T> predicate) {
            checkPredicate(predicate);
            int start = endIndex - length + 1;
            checkRange(start, length);
            return this.findLastInRange(start, length, predicate);
        }

        public T findLast(Predicate<T> predicate) {
            checkPredicate(predicate);
            int last = this.findLastInRange(0, this.wrapped.size(), predicate);
            return last != -1 ? this.get_Item(last) : null;
        }

        public int findLastIndex(Predicate<T> predicate) {
            checkPredicate(predicate);
            return this.findLastInRange(0, this.wrapped.size(), predicate);
        }

        public void forEach(Action<T> action) {
            if (action == null) {
                throw new ArgumentNullException(WrappedListMessageStrings.decode(""));
            } else {
                for (int i = 0; i < this.wrapped.size(); ++i) {
                    action.invoke(this.wrapped.get(i));
                }

            }
        }

        /**
         * Delegates directly, so a bad index raises the wrapped list's exception instead of
         * ArgumentOutOfRangeException.
         */
        public T get(int index) {
            return this.wrapped.get(index);
        }

        /**
         * A java.util.List exposes no capacity, so the current size is reported.
         */
        public int getCapacity() {
            return this.wrapped.size();
        }

        /**
         * Copies the span from a snapshot of wrapped into a new array-backed List.
         */
        public List<T> getRange(int index, int length) {
            this.checkRange(index, length);
            Object[] dst = new Object[length];
            SystemArray.copy(SystemArray.wrap(this.wrapped.toArray()), index, SystemArray.wrap(dst), 0, length);
            return new List(dst, length);
        }

        public T get_Item(int index) {
            return this.wrapped.get(index);
        }

        /**
         * Searches a toArray snapshot from index to the end.
         */
        public int indexOf(T item, int index) {
            this.checkIndex(index);
            return SystemArray.indexOf(this.wrapped.toArray(), item, index, this.wrapped.size() - index);
        }

        public int indexOfItem(T item) {
            return this.wrapped.indexOf(item);
        }

        /**
         * No index check of its own; the wrapped list's add validates it.
         */
        public void insertItem(int index, T item) {
            this.wrapped.add(index, item);
            ++this.version4;
        }

        /**
         * Accepts index 0..size; for self-insertion it copies the current elements first so the
         * loop runs over a fixed array.
         */
        public void insertRange(int index, IGenericEnumerable<T> enumerable) {
            if (enumerable == null) {
                throw new ArgumentNullException(WrappedListArgumentStrings.decode(""));
            } else if (index >= 0 && (long) (index) <= (long) (this.wrapped.size())) {
                if (enumerable == this) {
                    int oldSize = this.size();
                    Object[] array = new Object[oldSize];
                    this.copyTo((T[]) array);
                    Object[] source = array;
                    int i = 0;

                    while (i < oldSize) {
                        Object item = source[i];
                        // index++ keeps the inserted block in source order: [a,b] inserted into
                        // itself at 1 gives [a,a,b,b].
                        this.wrapped.add(index++, (T) item);
                        ++i;
                    }
                } else {
                    Iterator iter = enumerable.iterator();

                    while(iter.hasNext()) {
                        Object item = iter.next();
                        this.wrapped.add(index++, (T) item);
                    }
                }
                ++this.version4;
            } else {
                throw new ArgumentOutOfRangeException(WrappedListMessageStrings.decode(""));
            }
        }

        public boolean isEmpty() {
            return this.size() == 0;
        }

        /**
         * Empty gives -1; otherwise the backward search runs over a snapshot from the last index.
         */
        public int lastIndexOf(Object element) {
            return this.wrapped.size() == 0 ? -1 : ArrayUtil.lastIndexOf(this.wrapped.toArray(), element, this.wrapped.size() - 1, this.wrapped.size());
        }

        /**
         * Returns the wrapped list's own iterator, so its behaviour on concurrent changes is that
         * list's.
         */
        public ListIterator listIterator() {
            return this.wrapped.listIterator();
        }

        /**
         * version4 changes even when nothing was removed.
         */
        public boolean remove(Object o) {
            ++this.version4;
            return this.wrapped.remove(o);
        }

        public boolean removeAll(Collection<?> collection) {
            ++this.version4;
            return this.wrapped.removeAll(collection);
        }

        /**
         * Removes by position, bounds-checked against wrapped.size().
         */
        public void removeAt(int index) {
            if (index < 0 || (long) (index) >= (long) (this.wrapped.size())) {
                throw new ArgumentOutOfRangeException(WrappedListArgumentStrings.decode(""));
            } else {
                this.wrapped.remove(index);
                ++this.version4;
            }
        }

        public boolean removeItem(T item) {
            int index = this.indexOfItem(item);
            if (index != -1) {
                this.removeAt(index);
            }

            return index != -1;
        }

        /**
         * Removes at the same index length times because each removal pulls the next element down:
         * (1, 2) on [a,b,c,d] removes b, then c.
         */
        public void removeRange(int index, int length) {
            this.checkRange(index, length);
            if (length > 0) {
                for(int i = 0; i < length; ++i) {
                    this.wrapped.remove(index);
                }

                ++this.version4;
            }
        }

        /**
         * Delegates to the wrapped list, with version4 bumped beforehand.
         */
        public boolean retainAll(Collection<?> collection) {
            ++this.version4;
            return this.wrapped.retainAll(collection);
        }

        /**
         * Delegates to the range version over the whole list, which bumps version4.
         */
        public void reverse() {
            this.reverse(0, this.size());
        }

        /**
         * Bumps version4 and returns the previous element from wrapped.set.
         */
        public T set(int index, T element) {
            ++this.version4;
            return this.wrapped.set(index, element);
        }

        /**
         * Rejects values below the current size, compared as unsigned; otherwise it appends null
         * elements to wrapped, which changes its size, not a capacity.
         */
        public void setCapacity(int value) {
            if ((value & 0xffffffffL) < (0xffffffffL & this.wrapped.size())) {
                throw new ArgumentOutOfRangeException();
            } else {
                for(int i = 0; i < value - this.wrapped.size(); ++i) {
                    this.wrapped.add(null);
                }

            }
        }

        /**
         * The index must name an existing element; index equal to size passes checkIndex and is
         * rejected here.
         */
        public void set_Item(int index, T value) {
            this.checkIndex(index);
            if ((long) index == (long) this.wrapped.size()) {
                throw new ArgumentOutOfRangeException(WrappedListArgumentStrings.decode(""));
            } else {
                this.wrapped.set(index, value);
                ++this.version4;
            }
        }

        public int size() {
            return this.wrapped.size();
        }

        /**
         * A null comparator makes Collections.sort use natural ordering.
         */
        public void sort() {
            Collections.sort(this.wrapped, (Comparator)null);
            ++this.version4;
        }

        public int getVersion() {
            return this.version4;
        }

        /**
         * Returns a view backed by wrapped, unlike the parent, which returns a copy.
         */
        public java.util.List<T> subList(int fromIndex, int toIndex) {
            return this.wrapped.subList(fromIndex, toIndex);
        }

        public <T1> T1[] toArray(T1[] array) {
            return this.wrapped.toArray(array);
        }

        /**
         * Passes the current size, so setCapacity finds nothing to append.
         */
        public void trimExcess() {
            this.setCapacity(this.wrapped.size());
        }

        /**
         * Empty lists yield true; the first failing element stops the scan.
         */
        public boolean trueForAll(Predicate<T> predicate) {
            checkPredicate(predicate);

            for(int i = 0; i < this.wrapped.size(); ++i) {
                if (!predicate.test(this.wrapped.get(i))) {
                    return false;
                }
            }

            return true;
        }

        public int binarySearch(T item, Comparator<T> comparer) {
            return ArrayUtil.binarySearch(this.wrapped.toArray(), 0, this.wrapped.size(), item, comparer);
        }

        public void copyTo(int index, T[] array, int arrayIndex, int count) {
            this.checkRange(index, count);
            SystemArray.copy(SystemArray.wrap(this.wrapped.toArray()), index, SystemArray.wrap(array), arrayIndex, count);
        }

        public ListIterator listIterator(int index) {
            return this.wrapped.listIterator(index);
        }

        /**
         * Swaps pairs from both ends moving inward: index 1 with count 4 swaps (1,4) and then
         * (2,3).
         */
        public void reverse(int index, int count) {
            this.checkRange(index, count);
            int i = index;

            for(int j = count + index - 1; i < j; --j) {
                T tmp = this.wrapped.get(i);
                this.wrapped.set(i, this.wrapped.get(j));
                this.wrapped.set(j, tmp);
                ++i;
            }

            ++this.version4;
        }

        public Object[] toArray() {
            return this.wrapped.toArray();
        }

        /**
         * The inherited array is sized to the list and filled by super.addItem before wrapped is
         * assigned; calling the overriding addItem at this point would reach wrapped while it is
         * still null.
         */
        public ListInternalized(java.util.List<T> list) {
            super(list.size());

            for (T cur : list) {
                super.addItem(cur);
            }

            this.wrapped = list;
        }

        /**
         * Inserts at index in wrapped, whose add validates the position.
         */
        public void add(int index, T element) {
            ++this.version4;
            this.wrapped.add(index, element);
        }

        public boolean addAll(int index, Collection<? extends T> c) {
            ++this.version4;
            return this.wrapped.addAll(index, c);
        }

        /**
         * Validates the span against wrapped, then searches a snapshot array.
         */
        public int binarySearch(int index, int count, T item, Comparator<T> comparer) {
            this.checkRange(index, count);
            return ArrayUtil.binarySearch(this.wrapped.toArray(), index, count, item, comparer);
        }

        /**
         * Span checks mirror the parent's, using wrapped.size().
         */
        public int indexOf(T item, int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException(WrappedListArgumentStrings.decode(""));
            } else if (count < 0) {
                throw new ArgumentOutOfRangeException(WrappedListMessageStrings.decode(""));
            } else if ((long) index + (long) count > (long) this.wrapped.size()) {
                throw new ArgumentOutOfRangeException(WrappedListArgumentStrings.decode(""));
            } else {
                return ArrayUtil.indexOf(this.wrapped.toArray(), item, index, count);
            }
        }

        /**
         * Backward search from index over index+1 elements of a snapshot.
         */
        public int lastIndexOf(T obj, int index) {
            this.checkIndex(index);
            return ArrayUtil.lastIndexOf(this.wrapped.toArray(), obj, index, index + 1);
        }

        /**
         * Returns the removed element from wrapped.
         */
        public T remove(int index) {
            ++this.version4;
            return this.wrapped.remove(index);
        }

        /**
         * Same in-place compaction as the parent, using set on wrapped, then removes the surplus
         * from the end. Example: [a,B,c] with B matching writes c into slot 1 and removes one
         * trailing element.
         */
        public int removeAll(Predicate<T> match) {
            checkPredicate(match);
            int index = 0;

            while(index < this.wrapped.size() && !match.test(this.wrapped.get(index))) {
                ++index;
            }

            if (index == this.wrapped.size()) {
                return 0;
            } else {
                ++this.version4;

                int i;
                for(i = index + 1; i < this.wrapped.size(); ++i) {
                    if (!match.test(this.wrapped.get(i))) {
                        this.wrapped.set(index++, this.wrapped.get(i));
                    }
                }

                int removed = i - index;
                if (removed > 0) {
                    for(i = 0; i < removed; ++i) {
                        this.wrapped.remove(this.wrapped.size() - 1);
                    }
                }

                return removed;
            }
        }

        /**
         * Sorts wrapped in place with the given comparator.
         */
        public void sort(Comparator<? super T> c) {
            Collections.sort(this.wrapped, c);
            ++this.version4;
        }

        /**
         * Appends through the overriding addItem, bumping version4 per element and once more at
         * the end.
         */
        public void addRange(T[] array) {
            if (array == null) {
                throw new ArgumentNullException(WrappedListArgumentStrings.decode(""));
            } else {
                T[] source = array;
                int length = array.length;

                for(int i = 0; i < length; ++i) {
                    T item = source[i];
                    this.addItem(item);
                }

                ++this.version4;
            }
        }

        /**
         * Same rank and lower-bound checks as the parent, copying a snapshot of wrapped.
         */
        public void copyTo(SystemArray array, int arrayIndex) {
            if (array == null) {
                throw new ArgumentNullException(WrappedListArgumentStrings.decode(""));
            } else if (array.getRank() <= 1 && array.getLowerBound(0) == 0) {
                SystemArray.copy(SystemArray.wrap(this.wrapped.toArray()), 0, array, arrayIndex, this.wrapped.size());
            } else {
                throw new ArgumentException(WrappedListMessageStrings.decode(""));
            }
        }

        /**
         * The Enumerator reads through get_Item and checks getVersion, and both resolve to this
         * class's overrides.
         */
        public List.Enumerator<T> iterator(){
            return new List.Enumerator(this);
        }

        /**
         * Same argument rules as the parent's version, applied to a snapshot of wrapped.
         */
        public int lastIndexOf(T obj, int index, int count) {
            if (index < 0) {
                throw new ArgumentOutOfRangeException("", index, WrappedListMessageStrings.decode(""));
            } else if (count < 0) {
                throw new ArgumentOutOfRangeException(WrappedListArgumentStrings.decode(""), count, WrappedListMessageStrings.decode(""));
            } else if (index - count + 1 < 0) {
                throw new ArgumentOutOfRangeException(WrappedListArgumentStrings.decode(""), count, WrappedListMessageStrings.decode(""));
            } else {
                return ArrayUtil.lastIndexOf(this.wrapped.toArray(), obj, index, count);
            }
        }

        /**
         * The anonymous Comparator forwards each comparison to the Comparison.
         */
        public void sort(Comparison<T> comparison) {
            if (comparison == null) {
                throw new ArgumentNullException(WrappedListMessageStrings.decode(""));
            } else {
                Collections.sort(this.wrapped, new Comparator<T>() {
                    public int compare(T o, T o2) {
                        return comparison.compare(o, o2);
                    }
                });
                ++this.version4;
            }
        }

        /**
         * Sorts the span through a subList view of wrapped, then writes each span element back by
         * position.
         */
        public void sort(int index, int count, Comparator<T> comparer) {
            this.checkRange(index, count);
            java.util.List<T> ts = this.wrapped.subList(index, index + count);
            Collections.sort(ts, comparer);

            for(int i = 0; i < count; ++i) {
                this.wrapped.set(index + i, ts.get(i));
            }

            ++this.version4;
        }

        /**
         * wrapped must exist before addEnumerable, because addItem writes into it.
         */
        public ListInternalized(IGenericEnumerable<T> enumerable) {
            if (enumerable == null) {
                throw new ArgumentNullException(WrappedListMessageStrings.decode(""));
            } else {
                this.wrapped = new ArrayList<T>();
                this.addEnumerable(enumerable);
            }
        }

        /**
         * Delegates to the wrapped list's indexOf, so its equality rules apply.
         */
        public int indexOf(Object o) {
            return this.wrapped.indexOf(o);
        }

        /**
         * The capacity is passed to ArrayList as its initial capacity; the inherited array stays
         * empty.
         */
        public ListInternalized(int capacity) {
            if (capacity < 0) {
                throw new ArgumentOutOfRangeException(WrappedListArgumentStrings.decode(""));
            } else {
                this.wrapped = new ArrayList<T>(capacity);
            }
        }

        @Override
        public Object getSyncRoot() {
            return this;
        }

        @Override
        public boolean isSynchronized() {
            return false;
        }

        @Override
        public boolean isFixedSize() {
            return false;
        }

        @Override
        public boolean isReadOnly() {
            return false;
        }
    }

    /**
     * A value-style enumerator: hasNext both checks and advances, keeping the element in current,
     * and next only returns current. Code must call hasNext before each next, as a for-each loop
     * does. Any change to the list after construction makes hasNext throw.
     */
    @PortedType
    public static class Enumerator<T> extends Struct<List.Enumerator<T>>
            implements IGenericEnumerator<T>, StructMarker {

        /**
         * The list being enumerated; it is shared, not copied, by Clone.
         */
        private List<T> list;
        /**
         * Position of the next element to read; size+1 marks a finished enumeration.
         */
        private int index;
        /**
         * The list version recorded at construction and compared on every hasNext.
         */
        private int version;
        /**
         * The element fetched by the most recent successful hasNext, and null before the first
         * one.
         */
        private T current;

        public void dispose() {
        }

        /**
         * Field-by-field comparison matching the fields used by hashCode.
         */
        private boolean equalsEnumerator(List.Enumerator enumerator) {
            return ObjectUtil.areEqual(enumerator.list, this.list) && enumerator.index == this.index && enumerator.version == this.version && ObjectUtil.areEqual(enumerator.current, this.current);
        }

        /**
         * Used by reset, so rewinding a changed list's enumerator throws.
         */
        private void checkVersion() {
            if (this.version != this.list.getVersion()) {
                throw new InvalidOperationException(EnumeratorMessageStrings.decode(""));
            }
        }

        /**
         * Object-typed clone that returns the typed Clone copy.
         */
        public Object clone() {
            return this.Clone();
        }

        /**
         * Starts on a new empty list so that the fields are never null; the Struct copy machinery
         * uses this constructor.
         */
        public Enumerator() {
            this.list = new List();
        }

        public boolean equals(Object object) {
            assert object != null;
            // With assertions disabled, a null argument reaches this check and yields false.
            if (ObjectUtil.referenceEquals(null, object)) {
                return false;
            } else if (ObjectUtil.referenceEquals(this, object)) {
                return true;
            } else if (!(object instanceof List.Enumerator)) {
                return false;
            } else {
                return this.equalsEnumerator((List.Enumerator) object);
            }
        }

        /**
         * Example over [a,b]: the first call stores a and returns true, the second stores b, and
         * the third sets index to 3 and returns false, as does every later call.
         */
        public boolean hasNext() {
            if (this.version != this.list.getVersion()) {
                throw new InvalidOperationException(EnumeratorStateStrings.decode(""));
            } else if (this.index < 0) {
                return false;
            } else if (this.index < this.list.size()) {
                this.current = this.list.get_Item(this.index++);
                return true;
            } else {
                this.index = this.list.size() + 1;
                return false;
            }
        }

        /**
         * Combines the same four fields as equalsEnumerator, so equal enumerators hash alike.
         */
        public int hashCode() {
            int result = this.list != null ? this.list.hashCode() : 0;
            result = 31 * result + this.index;
            result = 31 * result + this.version;
            result = 31 * result + (this.current != null ? this.current.hashCode() : 0);
            return result;
        }

        /**
         * Throws only once index has passed the end; before any hasNext call it returns null.
         */
        public T next() {
            if (this.index < 0 || this.index >= this.list.size() + 1) {
                throw new InvalidOperationException(EnumeratorMessageStrings.decode(""));
            } else {
                return this.current;
            }
        }

        /**
         * Removal through this enumerator is not supported.
         */
        public void remove() {
            throw new NotSupportedException();
        }

        /**
         * Rewinds to the first element after checking the version; current keeps its old value
         * until the next hasNext.
         */
        public void reset() {
            this.checkVersion();
            this.index = 0;
        }

        /**
         * Shallow copy: the clone shares the list and starts at the same position.
         */
        public List.Enumerator<T> Clone() {
            List.Enumerator dest = new List.Enumerator();
            this.CloneTo(dest);
            return dest;
        }

        public void CloneTo(List.Enumerator<T> dest) {
            dest.list = this.list;
            dest.index = this.index;
            dest.version = this.version;
            dest.current = this.current;
        }

        /**
         * The no-argument constructor's empty list is replaced, and the list's version is
         * recorded.
         */
        public Enumerator(List<T> list) {
            this();
            this.list = list;
            this.version = list.getVersion();
        }

        /**
         * Delegates to the first argument's instance equals.
         */
        public static boolean equals(Enumerator enumerator, Enumerator enumerator2) {
            return enumerator.equals(enumerator2);
        }
    }

    /**
     * java.util.Iterator over the enclosing list's backing array; it compares against count on
     * each step but does not consult version.
     */
    private class Itr<T> implements java.util.Iterator<T> {
        /**
         * Index of the element that next will return.
         */
        public int cursor;
        /**
         * Index of the last returned element, or -1 when remove and set are not allowed.
         */
        public int lastRet;

        /**
         * Re-reads count on each call, so elements added during iteration are visited.
         */
        public boolean hasNext() {
            return this.cursor != List.getCount(List.this);
        }

        /**
         * Past count raises NoSuchElementException; an index beyond the array length raises
         * ConcurrentModificationException.
         */
        public T next() {
            int i = this.cursor;
            if (i >= List.getCount(List.this)) {
                throw new NoSuchElementException();
            } else {
                Object[] elementData = List.getItems(List.this);
                if (i >= elementData.length) {
                    throw new ConcurrentModificationException();
                } else {
                    this.cursor = i + 1;
                    this.lastRet = i;
                    return (T) elementData[this.lastRet];
                }
            }
        }

        /**
         * After removing, cursor steps back to lastRet because the following elements have shifted
         * down one slot; lastRet becomes -1 so a second remove throws.
         */
        public void remove() {
            if (this.lastRet < 0) {
                throw new IllegalStateException();
            } else {
                try {
                    List.this.remove(this.lastRet);
                    this.cursor = this.lastRet;
                    this.lastRet = -1;
                } catch (IndexOutOfBoundsException e) {
                    throw new ConcurrentModificationException();
                }
            }
        }

        /**
         * lastRet starts at -1, so remove or set before any next throws IllegalStateException.
         */
        private Itr() {
            this.lastRet = -1;
        }
    }

    /**
     * Adds backward movement, replacement and insertion at the cursor on top of Itr.
     */
    private class ListItr extends List<T>.Itr<T> implements ListIterator<T> {
        public boolean hasPrevious() {
            return this.cursor != 0;
        }

        public int nextIndex() {
            return this.cursor;
        }

        /**
         * Moves the cursor back and marks that element as last returned, so a following set or
         * remove applies to it.
         */
        public T previous() {
            int i = this.cursor - 1;
            if (i < 0) {
                throw new NoSuchElementException();
            } else {
                Object[] elementData = List.getItems(List.this);
                if (i >= elementData.length) {
                    throw new ConcurrentModificationException();
                } else {
                    this.cursor = i;
                    this.lastRet = i;
                    return (T) elementData[i];
                }
            }
        }

        public int previousIndex() {
            return this.cursor - 1;
        }

        /**
         * Replaces the last returned element through the list's set.
         */
        public void set(T e) {
            if (this.lastRet < 0) {
                throw new IllegalStateException();
            } else {
                try {
                    List.this.set(this.lastRet, e);
                } catch (IndexOutOfBoundsException ex) {
                    throw new ConcurrentModificationException();
                }
            }
        }

        /**
         * Inserts at the cursor and moves past the new element; lastRet is cleared, so set or
         * remove need another next or previous first.
         */
        public void add(T e) {
            try {
                int i = this.cursor;
                List.this.add(i, e);
                this.cursor = i + 1;
                this.lastRet = -1;
            } catch (IndexOutOfBoundsException ex) {
                throw new ConcurrentModificationException();
            }
        }

        /**
         * The cursor starts at index, which is the position of the first element next returns.
         */
        public ListItr(int index) {
            super();
            this.cursor = index;
        }
    }
}
