package com.iflytek.ys.core.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 集合工具类，封装一些通用的集合操作
 */
public class CollectionUtils {

	/**
	 * 集合是否为空
	 */
	public static boolean isEmpty(Collection<?> collection) {
		// A null collection counts as empty.
		return collection == null || collection.isEmpty();
	}

	/**
	 * 判断数组是否为空
	 */
	public static <T> boolean isEmpty(T[] array) {
		return null == array || array.length == 0;
	}

	/**
	 * Primitive arrays cannot be passed to the generic T[] version, so each primitive type needs
	 * its own overload; null counts as empty.
	 */
	public static boolean isEmpty(long[] array) {
		return null == array || array.length == 0;
	}

	public static boolean isEmpty(int[] array) {
		return null == array || array.length == 0;
	}
	
	public static boolean isEmpty(short[] array) {
		return null == array || array.length == 0;
	}
	
	public static boolean isEmpty(char[] array) {
		return null == array || array.length == 0;
	}
	
	public static boolean isEmpty(byte[] array) {
		return null == array || array.length == 0;
	}
	
	public static boolean isEmpty(double[] array) {
		return null == array || array.length == 0;
	}
	
	public static boolean isEmpty(float[] array) {
		return null == array || array.length == 0;
	}
	
	public static boolean isEmpty(boolean[] array) {
		return null == array || array.length == 0;
	}

	/**
	 * 判断数组是否非空
	 */
	public static <T> boolean isNotEmpty(T[] array) {
		return !isEmpty(array);
	}

	public static boolean isNotEmpty(long[] array) {
		return !isEmpty(array);
	}
	
	public static boolean isNotEmpty(int[] array) {
		return !isEmpty(array);
	}
	
	public static boolean isNotEmpty(short[] array) {
		return !isEmpty(array);
	}
	
	public static boolean isNotEmpty(char[] array) {
		return !isEmpty(array);
	}
	
	public static boolean isNotEmpty(byte[] array) {
		return !isEmpty(array);
	}
	
	public static boolean isNotEmpty(double[] array) {
		return !isEmpty(array);
	}
	
	public static boolean isNotEmpty(float[] array) {
		return !isEmpty(array);
	}
	
	public static boolean isNotEmpty(boolean[] array) {
		return !isEmpty(array);
	}
	
	/**
	 * 按照条件过滤集合中的元素
	 *
	 * @param src       要检索的集合
	 * @param condition 作为判断条件的元素(或任意与之前集合无关的元素)
	 * @param predicate 测试执行逻辑
	 * @param <DATA>    要检索集合的元素类型
	 * @param <CONDITION> 作为判断条件的元素类型
	 * @return 满足该条件的元素序列
	 */
	public static <DATA, CONDITION>  List<DATA> filter(
			List<DATA> src, CONDITION condition, final Predicate<DATA, CONDITION> predicate) {

		// Null or empty input, or a null predicate, gives null rather than an empty list, so
		// callers must check for null.
		if (src == null || src.size() <= 0 || predicate == null) {
			return null;
		} else {
			// Matches keep their order from src; with no match the result is an empty list, not
			// null.
			final List<DATA> ret = new ArrayList<>();
			for(DATA d : src) {
				if (predicate.test(d, condition)) {
					ret.add(d);
				}
			}
			return ret;
		}
	}

	/**
	 * 观察filter中的逻辑，接口定义
	 *
	 * @param <T> 要检索集合的元素类型
	 * @param <C> 条件元素类型
	 */
	public interface Predicate<T, C> {
		/**
		 * 测试中间变量item是否满足判断逻辑
		 *
		 * @param t   中间变量
		 * @param c   外部传入的作为条件参数的元素
		 * @return  若满足条件
		 */
		boolean test(T t, C c);
	}

	/**
	 * 在集合中找到某个元素。接口定义与filter相同，但延时推到第一个符合条件的元素
	 *
	 * @param src 要检索的集合
	 * @param condition 用于估值的元素
	 * @param predicate 测试执行逻辑
	 * @param <DATA> 要检索集合的元素类型
	 * @param <CONDITION> 用于估值的元素类型
	 * @return 满足条件的第一个变量
	 */
	public static <DATA, CONDITION>  DATA find(
			List<DATA> src, CONDITION condition, final Predicate<DATA, CONDITION> predicate) {

		// Null means invalid input, no match, or a matching element that is itself null.
		if (src == null || src.size() <= 0 || predicate == null) {
			return null;
		} else {
			for(DATA d : src) {
				if (predicate.test(d, condition)) {
					return d;
				}
			}
			return null;
		}
	}

	/**
	 * 从Collection中去除为null的元素
	 *
	 * @param src 要检索的集合
	 * @param <T> 要检索集合的元素类型
	 * @return 去除null元素后的集合
	 */
	public static <T> List<T> compact(List<T> src) {
		// Null or empty input gives null; a list holding only nulls gives an empty list.
		if (isEmpty(src)) {
			return null;
		} else {
			List<T> ret = new ArrayList<>();
			for(T t : src) {
				if(t != null) {
					ret.add(t);
				}
			}
			return ret;
		}
	}

	/**
	 * 取集合的第i个元素
	 *
	 * @param src 要检索的集合
	 * @param index 要第几个元素
	 * @param <T> 要检索集合的元素类型
	 * @return 集合src中的第index个元素
	 */
	public static <T> T getAt(List<T> src, int index) {
		if (src == null) {
			return null;
		}

		// A negative or too large index gives null instead of throwing.
		if (index >= 0 && index < src.size()) {
			return src.get(index);
		}
		return null;
	}

	public static <T> List<T> newArrayList(T... items) {
		List<T> ret = new ArrayList<>();
		// A null array passed as varargs gives an empty list; null elements are kept.
		if (items == null) {
			return ret;
		}

		for(T t : items) {
			ret.add(t);
		}
		return ret;
	}
	

	/** Same as {@link #isEmpty(Object[])}. */
	public static <T> boolean isArrayEmpty(T[] array) {
		return isEmpty(array);
	}
}
