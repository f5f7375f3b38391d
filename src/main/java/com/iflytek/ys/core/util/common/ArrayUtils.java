package com.iflytek.ys.core.util.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <p> Array tools class to determine whether array is empty.</p>
 *
 */
@SuppressWarnings("unchecked")
public class ArrayUtils {
    /**
     * <p>Convert parameters into dynamic arrays.</p>
     *
     * @param eles List of elements.
     * @param <T>  Element type.
     * @return The dynamic array.
     */
    public static <T> List<T> asList(T... eles) {
        // Always returns a new mutable ArrayList, never a fixed-size view. Null varargs give an
        // empty list. Null elements are kept.
        List<T> ret = new ArrayList<T>();
        if (eles == null) {
            return ret;
        }
        for (T ele : eles) {
            ret.add(ele);
        }
        return ret;
    }

    /**
     * <p>Remove empty elements.</p>
     *
     * @param list List to be processed.
     * @param <T>  Element type.
     * @return List after processing.
     */
    public static <T> List<T> filterNullElement(List<T> list) {
        // Null or empty input returns null, not an empty list. Otherwise a new list is built and
        // the input is left unchanged.
        if (ArrayUtils.isEmpty(list)) {
            return null;
        }

        List<T> itemList = new ArrayList<T>();
        for (T item : list) {
            if (item != null) {
                itemList.add(item);
            }
        }
        return itemList;
    }

    /**
     * <p>Get elements by subscripts.</p>
     *
     * @param list  List to be processed.
     * @param index subscript
     * @param <T>   Element type.
     * @return Specified element.
     */
    public static <T> T getItem(List<T> list, int index) {
        if (list == null) {
            return null;
        }
        // An out-of-range index returns null instead of throwing. A null result can therefore also
        // mean a stored null element.
        if ((index < 0) || (index >= list.size())) {
            return null;
        } else {
            return list.get(index);
        }
    }

    /**
     * <p> Is the collection empty?</p>
     *
     * @param collection Collection to be checked.
     * @return Whether the collection is empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    /**
     * <p> Is the array non-empty.</p>
     *
     * @param array Array to be checked.
     * @return Whether the array is non-empty.
     */
    public static <T> boolean isNotEmpty(T[] array) {
        // Exact negation of isEmpty(T[]).
        return (array != null) && (array.length != 0);
    }

    /**
     * <p>Traverse the specified list,return the elements in the list that
     * satisfy the specified conditions.</p>
     *
     * @param list      List to be queried.
     * @param condition Condition to be queried.
     * @param matcher   Judging interface.
     * @param <DATA>    Element type.
     * @param <CONDITION> Judging condition type.
     * @return Specified element.
     */
    public static <DATA, CONDITION> DATA matchItem(List<DATA> list,
                                                   CONDITION condition, IMatcher<DATA, CONDITION> matcher) {
        // Returns the first match in list order. Returns null for a null or empty list, a null
        // matcher, or no match.
        if (list != null && list.size() > 0 && matcher != null) {
            for (DATA data : list) {
                if (matcher.isMatch(data, condition)) {
                    return data;
                }
            }
        }
        return null;
    }

    /**
     * <p>Get elements that satisfy the specified conditions</p>
     *
     * @param list      List to be queried.
     * @param condition Condition to be queried.
     * @param matcher   Judging interface.
     * @param <DATA>    Element type.
     * @param <CONDITION> Judging condition type.
     * @return List after processing.
     */
    public static <DATA, CONDITION> List<DATA> matchList(List<DATA> list,
                                                         CONDITION condition, IMatcher<DATA, CONDITION> matcher) {
        // Returns null for a null or empty list or a null matcher. Returns an empty list when
        // nothing matches, so callers can tell the two cases apart.
        if (list != null && list.size() > 0 && matcher != null) {
            List<DATA> datas = new ArrayList<DATA>();
            for (DATA data : list) {
                if (matcher.isMatch(data, condition)) {
                    datas.add(data);
                }
            }
            return datas;
        }
        return null;

    }

    /**
     * <p>Interface to be judged.</p>
     *
     * @param <DATA>    Element type.
     * @param <CONDITION> Judging condition type.
     */
    public interface IMatcher<DATA, CONDITION> {
        /**
         * <p>判断是否满足条件</p>
         *
         * @param data  List element.
         * @param condition Condition to be queried.
         * @return true or false.
         */
        boolean isMatch(DATA data, CONDITION condition);
    }

    /**
     * <p> Is the array empty?</p>
     *
     * @param array Array to be checked.
     * @return Whether the array is empty.
     */
    public static <T> boolean isEmpty(T[] array) {
        return (array == null) || (array.length == 0);
    }

    /**
     * Primitive overloads are needed because a primitive array cannot be passed as T[].
     */
    public static boolean isNotEmpty(long[] array) {
        return (array != null) && (array.length != 0);
    }

    public static boolean isEmpty(long[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isNotEmpty(int[] array) {
        return (array != null) && (array.length != 0);
    }

    public static boolean isEmpty(int[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isNotEmpty(short[] array) {
        return (array != null) && (array.length != 0);
    }

    public static boolean isEmpty(short[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isNotEmpty(char[] array) {
        return (array != null) && (array.length != 0);
    }

    public static boolean isEmpty(char[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isNotEmpty(byte[] array) {
        return (array != null) && (array.length != 0);
    }

    public static boolean isEmpty(byte[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isNotEmpty(double[] array) {
        return (array != null) && (array.length != 0);
    }

    public static boolean isEmpty(double[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isNotEmpty(float[] array) {
        return (array != null) && (array.length != 0);
    }

    public static boolean isEmpty(float[] array) {
        return (array == null) || (array.length == 0);
    }

    public static boolean isNotEmpty(boolean[] array) {
        return (array != null) && (array.length != 0);
    }

    public static boolean isEmpty(boolean[] array) {
        return (array == null) || (array.length == 0);
    }
}
