package com.spire.ms.System.Collections.Generic;

import com.spire.doc.packages.IDisposable;
import com.spire.doc.packages.OperationNotSupportedException;
import com.spire.doc.packages.SDKArray;
import com.spire.doc.packages.ArgumentOutOfRangeException;
import com.spire.doc.packages.ObjectHelper;
import com.spire.doc.packages.ArgumentException;
import com.spire.doc.packages.InvalidOperationException;
import com.spire.doc.packages.MessageResources;
import com.spire.doc.packages.StringResources;
import com.spire.doc.packages.Struct;
import com.spire.doc.packages.PortedType;
import com.spire.doc.packages.ArgumentNullException;
import com.spire.doc.packages.TypeCaster;
import com.spire.doc.packages.ArrayTypeMismatchException;
import com.spire.doc.packages.ArrayHelper;
import com.spire.ms.System.Collections.ICollection;

import java.util.Arrays;
import java.util.Iterator;

/**
 * <p>Title: Stack</p>
 */
@PortedType
public class Stack<T> implements IGenericEnumerable<T>, ICollection<T> {
    /**
     * Enumerator.
     *
     * @param <T> the element type
     */
    @PortedType
    public static class Enumerator<T> extends Struct<Enumerator>
            implements IGenericEnumerator<T>, IDisposable {
        private static final int NOT_STARTED = -2;
        private static final int FINISHED = -1;
        private Stack<T> stack;
        private int index;
        private int version;

        public Enumerator() {
        }

        public Enumerator(Stack<T> s) {
            stack = s;
            index = NOT_STARTED;
            version = getVersion(stack);
        }

        @Override
        public boolean hasNext() {
            if (version != getVersion(stack))
                throw new IllegalStateException();
            if (index == NOT_STARTED)
                index = getCount(stack);
            if (index == FINISHED)
                return false;
            if (--index == FINISHED)
                return false;
            return true;
        }

        @Override
        public T next() {
            if (index < 0)
                throw new InvalidOperationException();
            return (T) getArray(stack)[index];
        }

        @Override
        public void remove() {
            throw new OperationNotSupportedException();
        }

        @Override
        public void reset() {
            if (version != getVersion(stack))
                throw new IllegalStateException();
            index = NOT_STARTED;
        }

        @Override
        public Enumerator Clone() {
            Enumerator enumerator = new Enumerator();
            this.CloneTo(enumerator);
            return enumerator;
        }

        @Override
        public void CloneTo(Enumerator enumerator) {
            enumerator.stack = this.stack;
            enumerator.index = this.index;
            enumerator.version = this.version;
        }

        private boolean isEqualTo(Enumerator obj) {
            return ObjectHelper.areEqual(obj.stack, stack) &&
                    obj.index == index &&
                    obj.version == version;
        }

        @Override
        public Object clone() {
            return this.Clone();
        }

        @Override
        public int hashCode() {
            int hashcode = 0;
            if (stack != null) {
                hashcode += stack.hashCode();
            }
            hashcode = hashcode * 31;

            hashcode += index;
            hashcode = hashcode * 31;

            hashcode += version;

            return hashcode;
        }

        @Override
        public boolean equals(Object obj) {
            assert (obj != null);

            if (ObjectHelper.referenceEquals((Object) null, obj)) {
                return false;
            } else if (ObjectHelper.referenceEquals((Object) this, obj)) {
                return true;
            }
            if (!(obj instanceof Enumerator)) {
                return false;
            }
            return this.isEqualTo((Enumerator) obj);
        }

        public static boolean equals(Enumerator first, Enumerator second) {
            return first.equals(second);
        }

        @Override
        public void dispose() {
            index = FINISHED;
        }
    }

    private int version;
    private Object[] array;
    private int count;
    private static final int DEFAULT_CAPACITY = 16;

    /**
     * Initialize a new instance of Stack &lt;T&gt; class.
     */
    public Stack() {

    }

    /**
     * <p>Description: Gets version.</p>
     *
     * @param stack the stack
     * @return the version
     */
    public static int getVersion(Stack stack) {
        return stack.version;
    }

    /**
     * <p>Description: Gets array.</p>
     *
     * @param stack the stack
     * @return the array
     */
    public static Object[] getArray(Stack stack) {
        return stack.array;
    }

    /**
     * <p>Description: Gets count.</p>
     *
     * @param stack the stack
     * @return the count
     */
    public static int getCount(Stack stack) {
        return stack.count;
    }

    /**
     * <p>Description: Clears the items.</p>
     */
    public void clear() {
        Object[] objArray = array;
        if (objArray != null) {
            ArrayHelper.clear(objArray, 0, objArray.length);
        }
        count = 0;
        ++version;
    }

    /**
     * <p>Description: Wheather contains in the collection.</p>
     *
     * @param item The interested object.
     * @return True, if successfully contained.
     */
    public boolean contains(T item) {
        Object[] objArray = array;
        if (objArray == null)
            return false;

        return ArrayHelper.indexOf(objArray, item, 0, count) != -1;
    }

    /**
     * <p>Description: Copy elements to SDKArray initiated with index for SDKArray.</p>
     *
     * @param array     The copied elements.
     * @param arrayIndex The initialized index for array.
     */
    @Override
    public void copyTo(SDKArray array, int arrayIndex) {
        try {
            if (array == null)
                throw new ArgumentNullException();
            if (this.array == null)
                return;
            if (arrayIndex < 0)
                throw new ArgumentOutOfRangeException(StringResources.decode(""));
            if (arrayIndex >= count)
                throw new ArgumentOutOfRangeException(MessageResources.decode(""));
            if ((count - arrayIndex) > array.getLength())
                throw new ArgumentException(StringResources.decode(""));
            SDKArray.copy(SDKArray.fromArray(this.array),
                    0, array, arrayIndex, count);
            SDKArray.reverse(array, arrayIndex, count);
        } catch (ArrayTypeMismatchException e) {
            throw new ArgumentException();
        }
    }

    /**
     * <p>Description: Copy elements to SDKArray&lt;T&gt; initiated with index for SDKArray
     * &lt;T&gt;.</p>
     *
     * @param array     The copied elements.
     * @param arrayIndex The initialized index for array.
     */
    public void copyToTArray(T[] array, int arrayIndex) {
        if (array == null)
            throw new ArgumentNullException(StringResources.decode(""));
        if (arrayIndex < 0)
            throw new ArgumentOutOfRangeException(MessageResources.decode(""));
        if (arrayIndex >= array.length)
            throw new ArgumentOutOfRangeException(StringResources.decode(""));
        if ((count - arrayIndex) > array.length)
            throw new ArgumentException(MessageResources.decode(""));
        if (this.array == null)
            return;
        SDKArray.copy(SDKArray.fromArray(this.array),
                0, SDKArray.fromArray(array), arrayIndex, count);
        ArrayHelper.reverse(array, arrayIndex, count);
    }

    /**
     * <p>Description: Gets inner data.</p>
     *
     * @return the inner data
     */
    public Object[] getInnerData() {
        return array;
    }

    /**
     * <p>Description: Peeks a element.</p>
     *
     * @return the element from collection.
     */
    public T peek() {
        int size = count;
        if (size == 0)
            throw new InvalidOperationException();
        Object item = array[size - 1];
        return (T) item;
    }

    /**
     * <p>Description: Removes a element.</p>
     */
    public T pop() {
        int size = count;
        if (size == 0)
            throw new InvalidOperationException();
        ++version;
        Object[] objArray = array;
        --size;
        count = size;
        Object item = objArray[size];
        objArray[size] = null;
        return (T) item;
    }

    /**
     * <p>Description: Pushs the element in the collection.</p>
     *
     * @param item The pushed element.
     */
    public void push(T item) {
        int size;
        Object[] objArray1 = array;
        if (objArray1 == null || count == objArray1.length) {
            Object[] objArray2 = array;
            if (objArray2 == null) {
                objArray2 = new Object[DEFAULT_CAPACITY];
                array = objArray2;
            }
            size = count;
            array = Arrays.copyOf(objArray2, size != 0 ? 2 * size : DEFAULT_CAPACITY);
        }
        ++version;
        Object[] tempObjArray = array;
        size = count;
        count = size + 1;
        tempObjArray[size] = item;
    }

    /**
     * <p>Description: Returns the number of elements contained in the collection.</p>
     *
     * @return the number of elements contained in the collection
     */
    @Override
    public int size() {
        return count;
    }

    /**
     * <p>Description: Returns an array containing the elements of the collection; the given
     * array is used if it is large enough.</p>
     *
     * @param a the a
     * @return the array holding the elements
     */
    public <T> T[] toArray(T a[]) {
        SDKArray array;
        if (a.length >= count) {
            array = SDKArray.fromArray(a);
            this.copyTo(array, 0);
            return (T[]) a;
        }
        array = SDKArray.createInstance(
                TypeCaster.getType(a.getClass().getComponentType()),
                count);
        this.copyTo(array, 0);
        return (T[]) SDKArray.toJavaArray(array);
    }

    /**
     * <p>Description: Sets the capacity to the actual number of elements.</p>
     */
    public void trimExcess() {

        Object[] objArray = array;
        if (objArray != null) {
            int num1 = count;
            double length = objArray.length;
            if (num1 < length * 0.9) {
                array = Arrays.copyOf(objArray, num1);
            }
        }

        ++version;
    }

    /**
     * <p>Description: Initialize a new instance of Stack &lt;T&gt; class.</p>
     *
     * @param initCapacity The initialized capacity.
     */
    public Stack(int initCapacity) {
        if (initCapacity < 0)
            throw new ArgumentOutOfRangeException(MessageResources.decode(""));
        array = new Object[initCapacity];
    }

    /**
     * <p>Description: Returns an iterator over the elements in this collection.</p>
     *
     * @return the list iterator
     */
    @Override
    public Enumerator<T> iterator() {
        return new Enumerator<T>(this);
    }

    /**
     * <p>Description: Initialize a new instance of Stack &lt;T&gt; class.</p>
     *
     * @param collection The initialized collection.
     */
    public Stack(IGenericEnumerable<T> collection) {
        if (collection == null)
            throw new ArgumentNullException(StringResources.decode(""));
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            push(item);
        }
    }

    /**
     * <p>Description: Initialize a new instance of Stack &lt;T&gt; class.</p>
     *
     * @param col The initialized collection.
     */
    public Stack(IGenericCollection<T> col) {
        if (col == null)
            throw new ArgumentNullException(MessageResources.decode(""));
        if (col != null) {
            int count = col.size();
            array = new Object[count];
            this.count = count;
            col.copyToTArray((T[])array, 0);
        }
    }

    /**
     * <p>Description: Gets the SyncRoot.</p>
     *
     * @return The SyncRoot
     */
    @Override
    public Object getSyncRoot() {
        return this;
    }

    /**
     * <p>Description: Gets a value indicating whether access to the collection is synchronized
     * (thread safe).</p>
     *
     * @return true if access to the collection is synchronized (thread safe); otherwise
     * com.spire.ms.System.Collections.ObjectModel.Collection is not thread-safe so {@code isSynchronized} always return false.
     */
    @Override
    public boolean isSynchronized() {
        return false;
    }
}
