/*
 * Rewrites text by replacing substrings found in a map from char-array keys to replacement chars,
 * choosing the longest key that ends at each position. buildKeyMap turns a String map into Key
 * entries. replaceWithRecords scans the text once, keeping a ring of candidate spans, and can
 * record where each replacement landed as a ReplaceInfo. Key compares and hashes only a slice of
 * its array, so one mutable Key can be pointed at each span of the source to probe the map without
 * copying.
 */
package com.iflytek.readassistant.biz.polyphony.text;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多音字替换
 */
public class PolyphonyReplacer {
    public static String replace(String sourceStr, Map<Key, char[]> map) {
        return replaceWithRecords(sourceStr, map, null);
    }

    /**
     * 替换
     *
     * @param sourceStr 要修改的字符串
     * @param map key: 要替换的字符串的char数组，v:替换内容
     * @param replaceInfos 替换记录，为null则不记录
     */
    public static String replaceWithRecords(String sourceStr, Map<Key, char[]> map, List<ReplaceInfo> replaceInfos) {
        if (TextUtils.isEmpty(sourceStr)) {
            return sourceStr;
        }

        if (map == null || map.size() == 0) {
            return sourceStr;
        }

        // 寻找出可能发生替换的子字符串的最大长度
        int maxSpanLength = 0;
        for (Key key : map.keySet()) {
            if (key.chars.length > maxSpanLength) {
                maxSpanLength = key.chars.length;
            }
        }

        if (maxSpanLength == 0) {
            return sourceStr;
        }

        char[] chars = sourceStr.toCharArray();
        StringBuilder resultSB = new StringBuilder(chars.length);// 结果reultStr的StringBuilder
        int next = 0; // chars数组中下一个未遍历的字符的指针（下标）
        Key tempKey = new Key(null, 0, 0);// 前闭后闭，key=[start, end]
        // The ring holds the spans that end at the previous character, ordered from earliest start
        // to latest; each start yields one span, so maxSpanLength slots are enough.
        Span[] queue = new Span[maxSpanLength]; // 循环队列，队列最大的长度等于可能发生替换的子字符串的最大长度
        int from = 0; // 循环队列头部
        int length = 0; //循环队列的长度

        while (next <= chars.length - 1) {
            boolean found = false;
            // Every character is appended first, and a match then deletes the span's characters
            // from the end of the result. This works because the ring is reset after each
            // replacement, so a span only covers characters appended since then.
            resultSB.append(chars[next]);
            int newLength = 0;
            for (int i = 0; i < length; i++) { // 对旧队列的元素加长
                Span oldSpan = queue[(i + from) % maxSpanLength];
                if (next - oldSpan.from + 1 <= maxSpanLength) { // 如果长度小于上限
                    // A slot is only overwritten after its old span has been read in this loop, so
                    // the extended spans can share the ring with the old ones.
                    queue[(newLength + from + length) % maxSpanLength] = new Span(oldSpan.from, next);
                    newLength++;
                }
            }

            // The single-character span goes last, and from then skips past the old spans, leaving
            // the ring ordered with the longest span first.
            queue[(newLength + from + length) % maxSpanLength] = new Span(next, next);
            from = (from + length) % maxSpanLength;
            newLength++;

            // Because the longest span is tried first, the longest matching key wins: with keys
            // "ab" to "X" and "b" to "Y", source "cab" becomes "cX", recorded as old range 1 to 2
            // and new range 1 to 1.
            for (int i = 0; i < newLength; i++) {
                Span newSpan = queue[(i + from) % maxSpanLength];
                tempKey.setRange(chars, newSpan.from, newSpan.to);
                char[] v = map.get(tempKey);
                if (v == null) { // 不在map中
                    continue;
                } else { // 发现替换的子字符串
                    next = newSpan.to + 1;
                    resultSB.delete(resultSB.length() - (newSpan.to - newSpan.from + 1), resultSB.length()); // 删除旧的相同长度的子字符串
                    if(replaceInfos != null){ //记录替换信息
                        ReplaceInfo replaceInfo = new ReplaceInfo();
                        replaceInfo.setOldFrom(newSpan.from);
                        replaceInfo.setOldTo(newSpan.to);
                        replaceInfo.setFrom(resultSB.length());
                        // Both ranges are inclusive; an empty replacement gives to = from - 1,
                        // which is a new length of zero.
                        replaceInfo.setTo(resultSB.length() + v.length - 1);
                        replaceInfos.add(replaceInfo);
                    }
                    resultSB.append(v); // 添加v
                    found = true;
                    break;
                }
            }

            // Starting over with an empty ring keeps spans from crossing a replacement, where
            // result and source characters no longer line up.
            if (found) { // 由于长度又改变为0了，还原成和初始一样
                from = 0;
                length = 0;
            } else {
                length = newLength;
                next = next + 1;
            }
        }

        return resultSB.toString();
    }

    /**
     * 使用String的map对字符串进行替换
     */
    public static String replaceByStringMap(String sourceStr, Map<String, String> map){
        Map<Key, char[]> keyMap = buildKeyMap(map);
        return replace(sourceStr, keyMap);
    }

    /**
     * 将String的map，转换成用于查询的key-value对
     */
    public static Map<Key, char[]> buildKeyMap(Map<String, String> map){
        // Returns null rather than an empty map for null or empty input; callers treat null as
        // having no rules.
        if(map != null && map.size() != 0){
            Map<Key, char[]> keyMap = new HashMap<>();
            for (String key : map.keySet()) {
                char[] ck = key.toCharArray();
                keyMap.put(new Key(ck, 0, ck.length - 1), map.get(key).toCharArray());
            }
            return keyMap;
        }

        return null;
    }

    public static class Key {
        private char[] chars;
        private int start;
        private int end;

        private Key(char[] c, int start, int end){
            setRange(c,start,end);
        }

        /**
         * Clamps start to 0 and end to the last index, and a null array forces the range to 0 to
         * 0. Returns this so a probe key can be reset in place.
         */
        private Key setRange(char[] c, int start, int end) {
            chars = c;
            this.start = start;
            this.end = end;

            if(c == null){
                this.start = 0;
                this.end = 0;
            }else {
                if(this.start < 0){
                    this.start = 0;
                }

                if(this.end > c.length - 1){
                    this.end = c.length - 1;
                }
            }

            return this;
        }

        @Override
        public boolean equals(Object obj) {
            if(this == obj){
                return true;
            }

            if(obj == null || (getClass() != obj.getClass())) {
                return false;
            }

            Key k1 = this;
            Key k2 = (Key)obj;

            if(k1.chars == null || k2.chars == null){
                return false;
            }

            if((k1.end - k1.start) != (k2.end - k2.start)){
                return false;
            }else {
                for(int i = 0; i < (k1.end - k1.start + 1); i++){
                    if(k1.chars[k1.start + i] != k2.chars[k2.start + i]){
                        return false;
                    }
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            if(chars == null){
                return 0;
            }else {
                int sum = 1;
                for(int i = 0; i < (end - start + 1); i++){
                    sum = 31 * sum + chars[start + i];
                }
                return sum;
            }
        }
    }

    private static class Span {
        private Span(int from, int to){
            this.from = from;
            this.to = to;
        }
        private int from;
        private int to;
    }

    /**
     * oldFrom and oldTo index the source string, and from and to index the result; all four are
     * inclusive.
     */
    public static class ReplaceInfo {
        private int oldFrom;
        private int oldTo;
        private int from;
        private int to;
        private String oldStr;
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

        public int getOldLength(){
            return oldTo - oldFrom + 1;
        }

        public int getNewLength(){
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
}
