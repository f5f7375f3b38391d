/*
 * Replaces substrings of a text by table lookup in a single left-to-right pass, and can report
 * where each replacement landed. prepareReplacementMap turns string rules into CharKey keys.
 * fastReplace scans the input, keeping in a ring buffer of Keyword spans every candidate substring
 * that ends at the current character and is no longer than the longest key, and it probes the
 * table with one reused CharKey. CharKey's equals and hashCode look only at the wrapped slice of
 * chars, so a slice of the input matches a key built from a whole rule string.
 */
package com.iflytek.readassistant.biz.speech.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多音字替换辅助类
 */
public class PolyphonyHelper {
	/**
	 * 多音字替换
	 * 
	 * @param from
	 * @param replacement
	 * @return
	 */
	public static String fastReplace(String from, Map<CharKey, char[]> replacement) {
		return fastReplace(from, replacement, null);
	}
	
	/**
	 * 多音字替换
	 * 
	 * @param from
	 * @param replacement
	 * @param replacedPositionList
	 * @return
	 */
	public static String fastReplace(String from, Map<CharKey, char[]> replacement, List<ReplaceInfo> replacedPositionList) {
		// 当输入为空直接返回
		if (TextUtils.isEmpty(from)) {
			// Null or empty input is returned as is, and so is any input when the table is null or
			// empty.
			return from;
		}
		// 当多音字配置为空返回原字符串
		if (replacement == null || replacement.size() == 0) {
			return from;
		}

		// replacement中最长的字符串
		int maxKeyLength = 0;

		// 求replacement中最长的字符串的长度
		for (CharKey key : replacement.keySet()) {
			// maxKeyLength sets both the ring buffer size and how far back a candidate span may
			// start.
			if (key.chars.length > maxKeyLength) {
				maxKeyLength = key.chars.length;
			}
		}

		// 若maxKeyLength为0直接返回原始字符串
		if (maxKeyLength == 0) {
			return from;
		}

		char[] fromChars = from.toCharArray();
		StringBuilder builder = new StringBuilder(fromChars.length);

		int i = 0;
		// One CharKey is rewrapped for every probe, so no key object is allocated per lookup.
		CharKey tmpKey = new CharKey(null, 0, 0);
		// 长度为maxKeyLength的循环数组
		Keyword[] keywords = new Keyword[maxKeyLength];
		int head = 0;
		int count = 0;

		while (i <= fromChars.length - 1) {
			// 将字符追加到builder中
			builder.append(fromChars[i]);
			// 本次延长的候选子串数量
			int append = 0;

			for (int k = 0; k < count; k++) {
				Keyword keyword = keywords[(k + head) % maxKeyLength];
				// 从keyword.first到i的长度不大于maxKeyLength
				if (i - keyword.first + 1 <= maxKeyLength) {
					// Extended spans are written past the current count entries, so slots still
					// being read in this pass are not overwritten. A span that would grow beyond
					// maxKeyLength is dropped.
					keywords[(head + count + append) % maxKeyLength] = new Keyword(keyword.first, i);
					append++;
				}
			}

			// The one-char span is added last, so the spans sit in order from longest to shortest.
			keywords[(head + count + append) % maxKeyLength] = new Keyword(i, i);
			// head moves past the old spans, and the window now holds the extended spans plus the
			// new one.
			head = (head + count) % maxKeyLength;
			count = append + 1;

			boolean matched = false;

			// 遍历count个关键字
			for (int k = 0; k < count; k++) {
				Keyword keyword = keywords[(k + head) % maxKeyLength];
				// 以keyword.first为起点keyword.second为终点的子串若在replacement中找到对应关键字说明当前位置是多音字
				char[] toChars = replacement.get(tmpKey.wrap(fromChars, keyword.first, keyword.second));
				if (toChars != null) {
					matched = true;
					// 从匹配子串之后的字符继续处理
					i = keyword.second + 1;
					//替换多音字
					builder.delete(builder.length() - (keyword.second - keyword.first + 1), builder.length());

					// 将替换信息添加到replacedPositionList中
					if (replacedPositionList != null) {
						ReplaceInfo replaceInfo = new ReplaceInfo();
						replaceInfo.setOldFrom(keyword.first);
						replaceInfo.setOldTo(keyword.second);
						// from and to are positions in the output, while oldFrom and oldTo are
						// positions in the input. In the Xc example, oldFrom is 0, oldTo is 1, and
						// from and to are both 0.
						replaceInfo.setFrom(builder.length());
						replaceInfo.setTo(replaceInfo.getFrom() + toChars.length - 1);
						replacedPositionList.add(replaceInfo);
					}
					builder.append(toChars);
					break;
				}
			}

			if (matched) {
				// After a match the buffer is emptied, so no span can start inside a replaced
				// part, and i already points past it.
				head = 0;
				count = 0;
			} else {
				// 处理下一个字符
				i++;
			}
		}

		return builder.toString();
	}

	/**
	 * 简单地替换
	 * 
	 * @param from
	 * @param replacement
	 * @return
	 */
	public static String simpleFastReplace(String from, Map<String, String> replacement) {
		return fastReplace(from, prepareReplacementMap(replacement));
	}

	/**
	 * 将String类型map转换到CharKey类型map
	 * 
	 * @param map
	 * @return
	 */
	public static Map<CharKey, char[]> prepareReplacementMap(Map<String, String> map) {
		// 传入多音字为空，返回null
		if (map == null || map.size() == 0) {
			return null;
		}

		Map<CharKey, char[]> charMap = new HashMap<>();
		for (String key : map.keySet()) {
			char[] keychars = key.toCharArray();
			// Each key covers its whole char array, from 0 to length - 1.
			charMap.put(new CharKey(keychars, 0, keychars.length - 1), map.get(key).toCharArray());
		}
		return charMap;
	}


	/**
	 * 字符类包装类
	 *
	 */
	public static class CharKey{
		private char[] chars;
		private int from;
		private int to;

		private CharKey(char[] chars, int from, int to) {
			wrap(chars, from, to);
		}

		/**
		 * Clamps from to at least 0 and to to at most the last index. A null array gives 0 and 0.
		 */
		private CharKey wrap(char[] chars, int from, int to) {
			this.chars = chars;
			this.from = from;
			this.to = to;
			if (this.chars==null) {
				this.from = 0;
				this.to = 0;
			}else {
				if (this.from<0) {
					this.from=0;
				}
				if (this.to>this.chars.length-1) {
					this.to=this.chars.length-1;
				}
			}
			return this;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			CharKey key = (CharKey) o;
			//判断内容是否相等
			if ((chars == null)||(key.chars==null)) {
				return false;
			}
			if ((to - from) != (key.to - key.from)) {
				return false;
			}
			for (int i = 0; i < to - from + 1; i++) {
				if (chars[from + i] != key.chars[key.from + i])
					return false;
			}
			return true;
		}

		@Override
		public int hashCode() {
			if(chars==null){
				return 0;
			}
			int result = 1;
			// Hashes only the slice, using the same 31-based formula for every key, so equal
			// slices from different arrays hash alike.
			for (int i = 0; i < to - from + 1; i++) {
				result = 31 * result + chars[from + i];
			}
			return result;
		}
	}

	/**
	 * 替换信息
	 */
	public static class ReplaceInfo {
		/* 被替换字符串起始位置*/
		private int oldFrom;
		/* 被替换字符串终止位置*/
		private int oldTo;
		/* 替换成的字符串起始位置*/
		private int from;
		/* 替换成的字符串终止位置*/
		private int to;
		/* 被替换的字符串*/
		private String oldStr;
		/* 替换成的字符串*/
		private String newStr;

		public int getOldFrom() {
			return oldFrom;
		}

		public void setOldFrom(int oldFrom) {
			this.oldFrom = oldFrom;
		}

		public int getOldTo() {
			return oldTo;
		}

		public void setOldTo(int oldTo) {
			this.oldTo = oldTo;
		}

		public int getFrom() {
			return from;
		}

		public void setFrom(int from) {
			this.from = from;
		}

		public int getTo() {
			return to;
		}

		public void setTo(int to) {
			this.to = to;
		}

		public String getOldStr() {
			return oldStr;
		}

		public void setOldStr(String oldStr) {
			this.oldStr = oldStr;
		}

		public String getNewStr() {
			return newStr;
		}

		public void setNewStr(String newStr) {
			this.newStr = newStr;
		}

		/**
		 * 被替换字符串长度
		 * 
		 * @return
		 */
		public int oldLength() {
			// Both bounds are inclusive, so a span from 0 to 1 has length 2.
			return oldTo - oldFrom + 1;
		}

		/**
		 * 替换成字符串长度
		 * 
		 * @return
		 */
		public int newLength() {
			return to - from + 1;
		}

		@Override
		public String toString() {
			return "ReplaceInfo{" +
					"oldFrom=" + oldFrom +
					", oldTo=" + oldTo +
					", from=" + from +
					", to=" + to +
					", oldStr='" + oldStr + '\'' +
					", newStr='" + newStr + '\'' +
					'}';
		}
	}

	private static class Keyword {
		private int first;
		private int second;

		private Keyword(int first, int second) {
			this.first = first;
			this.second = second;
		}
	}
}
