/*
 * FIFO queue stored in a circular Object array. head indexes the oldest element, tail the next
 * free slot, and count the number stored; indices wrap modulo the array length. enqueue grows the
 * array when it is full, using growthFactor stored as a percentage, and dequeue clears the vacated
 * slot and advances head. Each mutation increments version, so a QueueEnumerator throws if the
 * queue changes during iteration. sync wraps a queue in SyncQueue, which locks on the wrapped
 * queue for each call.
 */
package com.spire.ms.System.Collections;

import com.spire.doc.packages.NotSupportedException;
import com.spire.doc.packages.ArrayWrapper;
import com.spire.doc.packages.ArgumentOutOfRangeException;
import com.spire.doc.packages.IDeepCloneable;
import com.spire.doc.packages.ArgumentException;
import com.spire.doc.packages.InvalidOperationException;
import com.spire.doc.packages.ClassMarker;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.QueueStrings;
import com.spire.doc.packages.QueueArgumentStrings;

import java.util.Arrays;
import java.util.Iterator;

@ClassMarker
public class Queue
        implements
        ICollection, IEnumerable, IDeepCloneable {
    /**
     * Default capacity is 32 slots, and a full queue doubles in size.
     */
    public Queue() {
        this(32, 2.0F);
    }

    private void grow() {
        Object[] old = array;
        // Scales the length by the percentage; for example, 32 slots * 200 / 100 = 64.
        int factor = old.length * growthFactor / 100;

        // Guarantees growth by at least one slot: growthFactor 100 on 32 slots would give 32, so
        // it is raised to 33, and a zero-length array grows to 1.
        if (factor < (old.length + 1))
            factor = old.length + 1;

        Object[] newArray = new Object[factor];

        // copies from the current array into the larger one
        copyTo(ArrayWrapper.fromArray(newArray), 0);

        array = newArray;
        // After unrolling, the oldest element is at slot 0 and the next free slot is count.
        head = 0;
        tail = Queue.getCount(this) + head;
    }

    /**
     * These static accessors expose the queue's internal state to QueueEnumerator.
     */
    public static int getVersion(Queue q) {
        return q.version;
    }

    public static int getHead(Queue q) {
        return q.head;
    }

    public static int getCount(Queue q) {
        return q.count;
    }

    public static Object[] getArray(Queue q) {
        return q.array;
    }

    public static Queue sync(Queue queue) {
        if (queue == null) {
            throw new ArgumentNullException(QueueArgumentStrings.decode(""));
        }
        return new SyncQueue(queue);
    }

    /**
     * Every slot of the array is nulled, not only the occupied ones; capacity is kept and head and
     * tail return to 0.
     */
    public void clear() {
        version++;
        int i = this.array.length - 1;
        this.head = 0;
        this.count = 0;
        for (int j = i; j >= 0; j--) {
            this.array[j] = null;
        }
        tail = head;
    }

    public boolean contains(Object obj) {
        // Scans count positions from head, wrapping with modulo; for example, with length 4, head
        // 3 and count 2 it checks slots 3 and 0.
        int i = head;

        int j = i + count;

        // A null argument is matched with ==, because calling equals on null would throw.
        if (obj == null) {
            for (; i < j; i++) {
                if (array[i % array.length] == null) {
                    return true;
                }
            }
        } else {
            for (; i < j; i++) {
                if (obj.equals(array[i % array.length])) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void copyTo(ArrayWrapper array, int index) {
        if (array == null) {
            throw new ArgumentNullException(QueueStrings.decode(""));
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("");
        }
        if (array.getRank() > 1) {
            throw new ArgumentException();
        }
        // An index equal to the target length is accepted only when it is 0, which allows copying
        // an empty queue into an empty array.
        if ((index != 0) && (index >= array.getLength())) {
            throw new ArgumentException();
        }
        if (count > (array.getLength() - index)) {
            throw new ArgumentException();
        }

        // k is the number of slots from head to the end of the array. For example, with length 8,
        // head 6 and count 4, slots 6 and 7 are copied first, then slots 0 and 1 go to index + 2.
        int k = this.array.length - head;
        int n = Math.min(count, k);
        ArrayWrapper.copy(ArrayWrapper.fromArray(this.array), head, array, index, n);

        if (count > k) {
            ArrayWrapper.copy(ArrayWrapper.fromArray(this.array), 0, array, index + k, count - k);
        }
    }

    @Override
    public Object deepClone() {
        // The copy gets the same capacity, slot contents, head, tail, count and growth factor; its
        // version starts at 0.
        Queue clone = new Queue(array.length);
        clone.growthFactor = growthFactor;

        ArrayWrapper.copy(ArrayWrapper.fromArray(array), 0, ArrayWrapper.fromArray(clone.array), 0, array.length);
        clone.head = head;
        clone.count = count;
        clone.tail = tail;

        return clone;
    }

    public Object dequeue() {
        // version is incremented before the empty check, so even a failing dequeue invalidates
        // open enumerators.
        version++;
        if (count < 1) {
            throw new InvalidOperationException();
        }
        int index = head;
        Object result = array[index];
        // Nulling the slot stops the array from holding a reference to the dequeued object.
        array[index] = null;
        head = ((index + 1) % array.length);
        count -= 1;
        return result;
    }

    public void enqueue(Object obj) {
        version++;
        // Growing when count equals the array length ensures tail points at a free slot before the
        // write.
        if (count == array.length) {
            grow();
        }
        array[tail] = obj;
        tail = ((tail + 1) % array.length);
        count += 1;
    }

    public Object peek() {
        if (count < 1) {
            throw new InvalidOperationException();
        }
        return array[head];
    }

    @Override
    public int size() {
        return count;
    }

    /**
     * Copies count slots starting at backing index 0. If a is too short, a new array of a's
     * runtime type is returned; otherwise a is filled and the slot after the last element is
     * nulled.
     */
    public <T> T[] toArray(T a[]) {
        if (a.length < count) {
            return (T[]) Arrays.copyOf(array, count, a.getClass());
        }

        System.arraycopy(array, 0, a, 0, count);
        if (a.length > count) {
            a[count] = null;
        }

        return a;
    }

    public void trimToSize() {
        version++;
        // Shrinks capacity to exactly count. Because the array is then full, tail 0 is the wrapped
        // next slot, and the next enqueue grows the array.
        Object[] newArray = new Object[count];
        copyTo(ArrayWrapper.fromArray(newArray), 0);
        array = newArray;
        head = 0;
        tail = 0;
    }

    public Queue(int capacity) {
        this(capacity, 2.0F);
    }

    @Override
    public IEnumerator iterator() {
        return new QueueEnumerator(this);
    }

    public Queue(ICollection collection) {
        // The null check can only run after the this(...) call, so a null collection first builds
        // a 32-slot queue and then throws.
        this(collection == null ? 32 : collection.size());
        if (collection == null) {
            throw new ArgumentNullException(QueueArgumentStrings.decode(""));
        }
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            enqueue(iterator.next());
        }
    }

    public Queue(int capacity, float growthFactor) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException(QueueStrings.decode(""), QueueArgumentStrings.decode("")
            );
        }
        // Accepts factors from 1.0 to 10.0; the negated comparisons also reject NaN.
        if ((!(growthFactor >= 1.0F)) || (!(growthFactor <= 10.0F))) {
            throw new ArgumentOutOfRangeException(QueueStrings.decode(""),
                    QueueArgumentStrings.decode(""));
        }
        array = new Object[capacity];
        // Stored as an integer percentage; for example, 2.0 becomes 200 and 1.5 becomes 150.
        this.growthFactor = (int) (growthFactor * 100.0F);
    }

    @Override
    public Object getSyncRoot() {
        return this;
    }

    @Override
    public boolean isSynchronized() {
        return false;
    }

    private Object[] array;
    private int head;
    private int count;
    private int tail;
    private int version;
    private int growthFactor;
    /**
     * Each hasNext call advances index from -1 and next reads the element at that index, so
     * hasNext must be called exactly once before each next. With count 3, hasNext moves index to
     * 0, 1 and 2, then returns false and sets index to Integer.MAX_VALUE, which makes next throw.
     */
    @ClassMarker
    private static class QueueEnumerator implements IEnumerator, IDeepCloneable {
        @Override
        public Object deepClone() {
            QueueEnumerator enums = new QueueEnumerator(queue);
            enums.version = version;
            enums.index = index;
            return enums;
        }

        @Override
        public boolean hasNext() {
            if (version != Queue.getVersion(queue)) {
                throw new InvalidOperationException();
            }
            // The end is reached when index already points at the last element, count - 1.
            if (index >= (Queue.getCount(queue) - 1)) {
                index = Integer.MAX_VALUE;
                return false;
            }
            index += 1;
            return true;
        }

        @Override
        public Object next() {
            if ((version == Queue.getVersion(queue)) && (index >= 0) && (index < Queue.getCount(queue))) {
                // index is relative to head and wraps around the array; for example, with head 6,
                // index 3 and length 8 the slot is 1.
                int pos = (Queue.getHead(queue) + index) % Queue.getArray(queue).length;
                return Queue.getArray(queue)[pos];
            }
            throw new InvalidOperationException();
        }

        @Override
        public void remove() {
            throw new NotSupportedException();
        }

        @Override
        public void reset() {
            if (version != Queue.getVersion(queue)) {
                throw new InvalidOperationException();
            }
            // Resetting to -1 restarts iteration, but only while the queue is unchanged since the
            // enumerator was created.
            index = -1;
        }

        private Queue queue;
        private int version;
        private int index;

        public QueueEnumerator(Queue queue) {
            this.queue = queue;
            version = Queue.getVersion(queue);
            index = -1;
        }
    }

    /**
     * Delegates each operation to the wrapped queue while holding that queue's monitor. The
     * wrapper's own inherited array and indices are not used by these overrides.
     */
    private static class SyncQueue extends Queue {
        // Constructors
        public SyncQueue(Queue queue) {
            this.queue = queue;
        }

        // Methods
        @Override
        public void clear() {
            synchronized (queue) {
                queue.clear();
            }
        }

        @Override
        public boolean contains(Object obj) {
            synchronized (queue) {
                return queue.contains(obj);
            }
        }

        @Override
        public void copyTo(ArrayWrapper array, int index) {
            synchronized (queue) {
                queue.copyTo(array, index);
            }
        }

        @Override
        public Object deepClone() {
            synchronized (queue) {
                // Clones the wrapped queue under its lock and wraps the copy in a new SyncQueue.
                return new SyncQueue((Queue) queue.deepClone());
            }
        }

        @Override
        public Object dequeue() {
            synchronized (queue) {
                return queue.dequeue();
            }
        }

        @Override
        public void enqueue(Object obj) {
            synchronized (queue) {
                queue.enqueue(obj);
            }
        }

        @Override
        public Object getSyncRoot() {
            // For a plain wrapped Queue this returns that queue, which is also the object every
            // method here locks on.
            return queue.getSyncRoot();
        }

        @Override
        public Object peek() {
            synchronized (queue) {
                return queue.peek();
            }
        }

        @Override
        public int size() {
            synchronized (queue) {
                return queue.size();
            }
        }

        @Override
        public <T> T[] toArray(T[] a) {
            synchronized (queue) {
                return queue.toArray(a);
            }
        }

        @Override
        public void trimToSize() {
            synchronized (queue) {
                queue.trimToSize();
            }
        }

        @Override
        public IEnumerator iterator() {
            // The lock is held only while the enumerator is created, not while it is used.
            synchronized (queue) {
                return queue.iterator();
            }

        }

        @Override
        public boolean isSynchronized() {
            return true;
        }

        // Fields
        private Queue queue;
    }
}
