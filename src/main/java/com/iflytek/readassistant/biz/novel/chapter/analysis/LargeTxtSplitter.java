/*
 * Splits long text into pieces no longer than a maximum length, then hands them back through
 * SplitCursor merged into chunks that also respect that length. split cuts at the line separator,
 * keeps short lines whole and breaks long ones at the last punctuation within 100 characters
 * before the limit, or hard at the limit; each piece stores the separator that preceded it. next
 * joins neighbouring pieces greedily and reports each chunk's offset, counting piece lengths and
 * the separators between them. All cursors read the shared segments list, so split or reset
 * changes what they see.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import android.text.TextUtils;

import com.iflytek.ys.core.util.common.CharUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 长文本分割
 * <p>
 * 分割时先按照段落分隔符将长文本分割成多个段落，然后对每个段落，如果其内容长度不大于允许的最大长度则作为一个片段； 如果其内容长度大于允许的最大长度，则进行分割，寻找其前100的文字中，找到最近的标点，在标点处截断；
 * 如果找不到标点，直接在最大允许长度处截断。
 * <p>
 * 每次通过 {@link #newCursor()} 拿到一个新的光标，功能类似于ResultSet，{@link SplitCursor#next()}
 * 用在循环里，其中的逻辑是按照分段顺序合并多个段落，保证每次输出的长度不大于允许的最大长度。（相邻的段落，如果合并后长度小于允许的最大长度，则合并为一段； 如果合并后的长度已大于允许的最大长度，则之间输出）
 */
public class LargeTxtSplitter {

    public static final String TAG = "LargeTxtSplitter";

    /**
     * 段落之间的分隔符
     */
    private String lineSeparator = "\n";

    /**
     * 允许的最大切片长度
     */
    private int maxSegmentLength = DEFAULT_SEGMENT_LENGTH;

    /**
     * 默认允许的最大切片长度
     */
    private static final int DEFAULT_SEGMENT_LENGTH = 500;

    /**
     * 在允许的最大切片长度处，向前搜索的长度，寻找标点用于分割
     */
    private static final int BREAK_SEARCH_RANGE = 100;

    /**
     * 分割后的文本片段
     */
    private List<TextPiece> segments = new ArrayList<>();

    /**
     * The cursor handed out by getCursor; split and reset replace it with a fresh one, so a
     * reference kept from before keeps its old position.
     */
    private SplitCursor cursor = new SplitCursor();

    /**
     * 默认的段落分隔符
     */
    private static final String LINE_SEPARATOR = "\n";

    /**
     * 加载长文本，准备分割
     *
     * @param largeText
     */
    public void split(String largeText) {
        // Clearing first makes each call start over; empty or null text leaves no pieces and any
        // cursor reports no next.
        segments.clear();
        cursor = new SplitCursor();

        if (TextUtils.isEmpty(largeText)) {
            if (SdkLog.isEnabled()) {
                SdkLog.d(TAG, "split() largeText is empty, return");
            }
            return;
        }

        if (SdkLog.isEnabled()) {
            SdkLog.d(TAG, "split() largeText length = " + largeText.length());
        }

        // 先按照段落分割，保证段落内容长度不超过maxSegmentLength
        String[] paragraphs = largeText.split(lineSeparator);
        if (SdkLog.isEnabled()) {
            SdkLog.d(TAG, "split() split with '\n', split " + paragraphs.length + " paragraphs");
        }

        int normalCount = 0;
        int largeCount = 0;

        // split treats lineSeparator as a regular expression and drops trailing empty strings, so
        // empty lines inside the text become empty pieces while trailing ones vanish.
        for (int i = 0; i < paragraphs.length; i++) {
            String text = paragraphs[i];

            if (text.length() <= maxSegmentLength) {
                normalCount++;
                TextPiece textPiece = new TextPiece(text);
                textPiece.setSeparator(lineSeparator);
                addSegment(textPiece, true);
            } else {
                largeCount++;
                String separator = lineSeparator;
                // 段落值过大，接着切分
                while (text.length() > maxSegmentLength) {
                    int bounder = -1;
                    // With the default 500 the scan checks indexes 499 down to 400, from the end,
                    // and the first punctuation met is the cut.
                    int boundStart = maxSegmentLength - 1;
                    int boundEnd = maxSegmentLength - 1 - BREAK_SEARCH_RANGE;
                    for (int bound = boundStart; bound > boundEnd; bound--) {
                        if (CharUtils.isPunctuation(text.charAt(bound))) {
                            bounder = bound;
                            break;
                        }
                    }
                    TextPiece textPiece = null;
                    // A cut at punctuation index b keeps text[0, b) as the piece and makes that
                    // mark the next piece's separator, so no character is lost: a comma at 450
                    // gives a 450-character piece and the rest resumes at 451 with separator ','.
                    if (bounder > -1) {
                        // 找到分割点，以标点来切分
                        textPiece = new TextPiece(text.substring(0, bounder));
                        textPiece.setSeparator(separator);
                        addSegment(textPiece, false);
                        separator = "" + text.charAt(bounder);
                        text = text.substring(bounder + 1);
                    } else {
                        // 找不到分割点，强制以maxSegmentLength来切分
                        textPiece = new TextPiece(text.substring(0, maxSegmentLength));
                        textPiece.setSeparator(separator);
                        addSegment(textPiece, false);
                        // A hard cut leaves nothing between the two pieces, so the next separator
                        // is empty and offsets stay exact.
                        separator = "";
                        text = text.substring(maxSegmentLength);
                    }

                }
                // 结尾，如果除不尽，把余数添加进去
                if (!text.isEmpty()) {
                    TextPiece textPiece = new TextPiece(text);
                    textPiece.setSeparator(separator);
                    addSegment(textPiece, false);
                }
            }
        }

        if (SdkLog.isEnabled()) {
            SdkLog.d(TAG, "split() normal count = " + normalCount + ", largeCount = " + largeCount + " final count = " + segments.size());
        }
    }

    /**
     * The flag is only written to the log, as isFull; it has no effect on the pieces.
     */
    private void addSegment(TextPiece textPiece, boolean noFullText) {
        int segIndex = segments.size();

        String piece = textPiece.getContent();
        String display = piece.substring(0, piece.length() <= 10 ? piece.length() : 10);
        if (SdkLog.isEnabled()) {
            SdkLog.d(TAG, "add() paragraph " + segIndex + " first sentence = '" + display + "' isFull = " + noFullText);
        }

        segments.add(textPiece);
    }

    /**
     * Cursors handed out earlier keep their indexes but now see no pieces, so their hasNext is
     * false until the next split.
     */
    public void reset() {
        segments.clear();
        cursor = new SplitCursor();
    }

    public void setLineSeparator(String lineSeparator) {
        this.lineSeparator = lineSeparator;
    }

    /**
     * next reads this field on each call, so changing it after split changes how pieces are merged
     * but not how they were cut.
     */
    public void setMaxSegmentLength(int maxSegmentLength) {
        this.maxSegmentLength = maxSegmentLength;
    }

    public int getMaxSegmentLength() {
        return maxSegmentLength;
    }

    /**
     * 调用一遍 {@link SplitCursor#next()} 看能合并多少个片段，用户计算大文本被分割成多少个同步任务
     */
    public int countSegments() {
        // A fresh cursor is used so the shared cursor does not move; the count is of merged
        // chunks, not of pieces.
        SplitCursor cursor = newCursor();
        int segCount = 0;
        while (cursor.hasNext()) {
            cursor.next();
            segCount++;
        }
        return segCount;
    }

    public SplitCursor getCursor() {
        return cursor;
    }

    public void setCursor(SplitCursor cursor) {
        this.cursor = cursor;
    }

    /**
     * Each new cursor starts before the first piece, with endIndex -1; cursors move independently
     * but read the same pieces.
     */
    public SplitCursor newCursor() {
        return new SplitCursor();
    }

    /**
     * 用于保存分割后的每个文本片段
     */
    private class TextPiece {
        /**
         * 片段正文
         */
        private String content;

        /**
         * 分割符
         */
        private String separator;

        public TextPiece(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSeparator() {
            return separator;
        }

        public void setSeparator(String separator) {
            this.separator = separator;
        }
    }

    /**
     * 提供功能类似于ResultSet的功能，在循环中用于获取合并后的文本片段
     */
    public class SplitCursor {
        /**
         * {@link LargeTxtSplitter#segments }中光标指向文本段落的index
         */
        private int startIndex = -1;
        /**
         * 合并的最后一个段落的index
         */
        private int endIndex = -1;

        /**
         * 光标位置在文本中的开始偏移量
         */
        private int offset;

        /**
         * 当前光标合并后的文本
         */
        private String text;

        public int getStartIndex() {
            return startIndex;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        /**
         * A fresh cursor's endIndex is -1, so the first chunk starts at piece 0; a next exists
         * while the piece after endIndex does.
         */
        public boolean hasNext() {
            if (segments.isEmpty()) {
                return false;
            }

            int nextIndex = endIndex + 1;
            if (nextIndex >= 0 && nextIndex < segments.size()) {
                return true;
            }

            return false;
        }

        /**
         * 获得合并后的文本
         */
        public String next() {
            // Greedy merge: the first piece is always taken whole, even past the limit, and each
            // following piece is added with its separator while the total stays within
            // maxSegmentLength. The loop update leaves endIndex one past the last piece tried, and
            // the decrement puts it on the last merged one. With limit 10 and pieces 'abcd',
            // 'efg', 'hijkl' joined by newline: 4+1+3=8 fits, 8+1+5=14 does not, so the chunk is
            // 'abcd' + newline + 'efg', endIndex is 1 and the next call starts at piece 2.
            if (!hasNext()) {
                return null;
            }
            startIndex = endIndex + 1;

            endIndex = startIndex;
            StringBuilder newTextBuilder = new StringBuilder();
            for (int i = startIndex; i < segments.size(); i++, endIndex = i) {
                TextPiece textPiece = segments.get(i);
                if (newTextBuilder.length() == 0) {
                    // 第一个，直接给new text赋值
                    newTextBuilder.append(textPiece.getContent());
                    continue;
                }
                if (newTextBuilder.length() + textPiece.getSeparator().length()
                        + textPiece.getContent().length() > maxSegmentLength) {
                    // 合并后会超过允许的最大字长，则完成合并
                    break;
                }
                // 合并
                newTextBuilder.append(textPiece.getSeparator());
                newTextBuilder.append(textPiece.getContent());
            }

            endIndex = endIndex - 1;
            // Adds each earlier piece's content length plus the separator that follows it. For
            // example, pieces of 5 and 7 characters joined by "\n" before startIndex 2 give 2 + 12 = 14.
            offset = 0;
            for (int i = 0; i < startIndex; i++) {
                offset += segments.get(i).getContent().length();
                offset += segments.get(i + 1).getSeparator().length();
            }

            text = newTextBuilder.toString();
            return text;
        }

        public String getText() {
            return text;
        }

        /**
         * Copies position and last text so a place can be saved and resumed; the copy still reads
         * the live pieces.
         */
        public SplitCursor copy() {
            SplitCursor cursor = new SplitCursor();
            cursor.startIndex = startIndex;
            cursor.endIndex = endIndex;
            cursor.offset = offset;
            cursor.text = text;
            return cursor;
        }

    }

}
