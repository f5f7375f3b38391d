/*
 * Breaks a long text into paragraphs on a splitter (a newline by default) and cuts any paragraph
 * longer than the word limit into pieces. ParaVisitor objects then walk the result in chunks that
 * also stay within that limit. split must run first: it fills the shared paragraph list and renews
 * the default visitor, and every visitor reads that list and the current limit live. Each stored
 * paragraph keeps the separator that stood before it in the source, so getNextParas can put it
 * back when joining paragraphs and can compute where a chunk begins.
 */
package com.iflytek.readassistant.biz.novel.model.chapter;

import android.text.TextUtils;

import com.iflytek.ys.core.util.common.ValueUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class LargeTxtSplitter {
    public static final String TAG = "LargeTxtSplitter";

    /**
     * Passed to String.split, so it is read as a regular expression; its length is also counted as
     * the separator width when chunks are joined and offsets are summed.
     */
    private static final String DEFAULT_SPLITTER = "\n";

    /**
     * Limit in chars, used both to cut long paragraphs in split and as the upper bound on a joined
     * chunk in ParaVisitor.getNextParas.
     */
    private static final int DEFAULT_MAX_WORD = 500;

    /**
     * 当段落超过 MAX_WORD 进行强制拆分时，先向前找 100 个字符找标点，
     * 找到则在标点处分段，找不到才在 MAX_WORD 处进行强制拆分
     */
    private static final int BACK_SEARCH_TIMES = 100;

    private String mSplitter = DEFAULT_SPLITTER;

    private int mMaxWord = DEFAULT_MAX_WORD;

    /**
     * Filled by split in source order. Each entry is at most mMaxWord chars as long as the limit
     * is not changed after splitting.
     */
    private List<Paragraph> mParagraphs = new ArrayList<Paragraph>();

    private ParaVisitor mParaVisitor = new ParaVisitor();

    public void split(String largeText) {
        // Clearing first means a repeat call, or an empty input that returns early, leaves nothing
        // from the previous text.
        mParagraphs.clear();
        mParaVisitor = new ParaVisitor();
        if (TextUtils.isEmpty(largeText)) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "split() largeText is empty, return");
            }
            return;
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "split() largeText length = " + largeText.length());
        }

        // String.split drops trailing empty strings, so blank lines at the end yield no paragraph,
        // while blank lines in the middle become empty paragraphs.
        String[] split = largeText.split(mSplitter);
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "split() split with '\n', split " + split.length + " paragraphs");
        }

        int normalCount = 0;
        int largeCount = 0;
        for (int i = 0; i < split.length; i++) {
            String paragraph = split[i];
            if (paragraph.length() <= mMaxWord) {
                Paragraph para = new Paragraph(paragraph);
                // The first paragraph also gets a separator, but a chunk's first separator is
                // never emitted and the offset sum starts at the second paragraph, so it is not
                // counted.
                para.setSplitterBefore(mSplitter);
                add(para, true);
                normalCount++;
            } else {
                // 处理超过 MAX_WORD 字数的段落
                String endOfPrev = mSplitter;
                // Each pass cuts one piece off the front, scanning the 100 positions from mMaxWord
                // - 1 down to mMaxWord - BACK_SEARCH_TIMES, nearest the limit first. Example with
                // limit 500 and a 1200-char paragraph whose scan hits punctuation at index 480:
                // the piece is chars 0..479, and 719 chars remain for the next pass.
                while (paragraph.length() > mMaxWord) {
                    int start = mMaxWord - 1;
                    int i1 = mMaxWord - 1 - BACK_SEARCH_TIMES;
                    boolean found = false;
                    for (; start > i1; start--) {
                        char c = paragraph.charAt(start);
                        if (ValueUtils.isPunctuation(c)) {
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        Paragraph para = new Paragraph(paragraph.substring(0, start));
                        para.setSplitterBefore(endOfPrev);
                        add(para, false);
                        // The punctuation char is left out of both pieces and kept as the later
                        // piece's separator, so joining them in getNextParas restores it.
                        endOfPrev = paragraph.charAt(start) + "";
                        paragraph = paragraph.substring(start + 1);
                    } else {
                        Paragraph para = new Paragraph(paragraph.substring(0, mMaxWord));
                        para.setSplitterBefore(endOfPrev);
                        add(para, false);
                        // A hard cut drops no char, so the next piece gets an empty separator and
                        // is joined back without a gap.
                        endOfPrev = "";
                        paragraph = paragraph.substring(mMaxWord);
                    }
                }
                // The rest is now at most mMaxWord chars; it is empty only when a cut ended
                // exactly at the end of the paragraph.
                if (!paragraph.isEmpty()) {
                    Paragraph para = new Paragraph(paragraph);
                    para.setSplitterBefore(endOfPrev);
                    add(para, false);
                }
                largeCount++;
            }
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "split() normal count = " + normalCount + ", "
                    + "largeCount = " + largeCount + " final count = " + mParagraphs.size());
        }
    }

    /**
     * isFull only appears in the debug log. The content is cut to its first 10 chars for the log
     * alone, and the paragraph is stored unchanged.
     */
    private void add(Paragraph para, boolean isFull) {
        int count = mParagraphs.size();
        String content = para.getContent();
        int len = content.length() <= 10 ? content.length() : 10;
        String firstSentence = content.substring(0, len);
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "add() paragraph " + count + " first sentence = '"
                    + firstSentence + "' isFull = " + isFull);
        }
        mParagraphs.add(para);
    }

    /**
     * 清空已分析的段落序列和段的状态等相关信息，其中包括默认段访问者
     * （{@link #mParaVisitor}）到初始状态
     */
    public void clear() {
        mParagraphs.clear();
        mParaVisitor = new ParaVisitor();
    }

    public void setSplitter(String splitter) {
        mSplitter = splitter;
    }

    public void setMaxWord(int maxWord) {
        mMaxWord = maxWord;
    }

    public int getMaxWord() {
        return mMaxWord;
    }

    /**
     * Counts on a fresh visitor so the default visitor keeps its position. The result depends on
     * the current mMaxWord and costs a full pass.
     */
    public int getTotalParas() {
        ParaVisitor visitor = newParaVisitor();
        int count = 0;
        while (visitor.hasNextParas()) {
            visitor.getNextParas();
            count++;
        }
        return count;
    }

    /**
     * 获得默认段访问者
     *
     * @return 默认段访问者
     */
    public ParaVisitor getDefaultVisitor() {
        return mParaVisitor;
    }

    /**
     * 设置新的段访问者
     *
     * @param visitor 新的段访问者
     */
    public void setParaVisitor(ParaVisitor visitor) {
        mParaVisitor = visitor;
    }

    /**
     * 获得新建的段访问者
     *
     * @return 新建的段访问者
     */
    public ParaVisitor newParaVisitor() {
        return new ParaVisitor();
    }

    private class Paragraph {
        private String mContent;
        private String mSplitterBefore; // 该段落前面的分隔符

        public Paragraph(String content) {
            mContent = content;
        }

        public String getContent() {
            return mContent;
        }

        public void setContent(String content) {
            mContent = content;
        }

        public String getSplitterBefore() {
            return mSplitterBefore;
        }

        public void setSplitterBefore(String splitterBefore) {
            mSplitterBefore = splitterBefore;
        }
    }

    /**
     * 段访问者
     */
    public class ParaVisitor {
        /**
         * Both indices start at -1, so the first hasNextParas checks index 0. After getNextParas
         * they hold the inclusive range of paragraphs in the returned chunk.
         */
        private int mBeginParaIndex = -1;

        private int mEndParaIndex = -1;

        private int mBeginParaOffset;

        private String mParasText;

        public int getBeginParaIndex() {
            return mBeginParaIndex;
        }

        public void setBeginParaIndex(int beginParaIndex) {
            mBeginParaIndex = beginParaIndex;
        }

        public int getEndParaIndex() {
            return mEndParaIndex;
        }

        /**
         * @param endParaIndex the mEndParaIndex to set
         */
        public void setEndParaIndex(int endParaIndex) {
            this.mEndParaIndex = endParaIndex;
        }

        /**
         * @return the mBeginParaOffset
         */
        public int getBeginParaOffset() {
            return mBeginParaOffset;
        }

        /**
         * @param currentParaOffset the mBeginParaOffset to set
         */
        public void setBeginParaOffset(int currentParaOffset) {
            this.mBeginParaOffset = currentParaOffset;
        }

        public boolean hasNextParas() {
            if (mParagraphs.isEmpty()) {
                return false;
            }
            int nextEndIndex = mEndParaIndex + 1;
            if (nextEndIndex < 0 || nextEndIndex >= mParagraphs.size()) {
                return false;
            }
            return true;
        }

        /**
         * Greedily joins paragraphs from the one after mEndParaIndex, putting back each one's
         * separator, until the next would pass mMaxWord. Returns null when nothing is left.
         * Example with limit 500, newline separators and paragraphs of 300, 150 and 100 chars: 300
         * + 1 + 150 = 451 fits and 451 + 1 + 100 = 552 does not, so the chunk covers indices 0 and
         * 1.
         */
        public String getNextParas() {
            if (!hasNextParas()) {
                return null;
            }
            mBeginParaIndex = mEndParaIndex + 1;
            int index = mBeginParaIndex;
            StringBuilder paraBuilder = new StringBuilder();
            for (; index < mParagraphs.size(); index++) {
                Paragraph paragraph = mParagraphs.get(index);
                // The first paragraph is taken without its separator and whatever its length, so
                // each call advances by at least one paragraph.
                if (paraBuilder.length() == 0) {
                    paraBuilder.append(paragraph.getContent());
                } else if (paraBuilder.length()
                        + paragraph.getSplitterBefore().length()
                        + paragraph.getContent().length() <= mMaxWord) {
                    paraBuilder.append(paragraph.getSplitterBefore());
                    paraBuilder.append(paragraph.getContent());
                } else {
                    // 拼起来太长，分拆之
                    break;
                }
            }
            mEndParaIndex = index - 1;
            // Offset of the chunk's first paragraph in the split text: the contents before it plus
            // the separators of paragraphs 1 up to it. For example, "ab" and "cde" before
            // index 2 with "\n" separators give 2 + 1 + 3 + 1 = 7.
            mBeginParaOffset = 0;
            for (int i = 0; i < mBeginParaIndex; i++) {
                mBeginParaOffset += mParagraphs.get(i).getContent().length()
                        + mParagraphs.get(i + 1).getSplitterBefore().length();
            }
            mParasText = paraBuilder.toString();
            return mParasText;
        }

        public String getParasText() {
            return mParasText;
        }

        /**
         * The copy is bound to the same splitter and sees the same paragraph list; only its
         * position and last text are duplicated, so advancing it leaves this visitor where it was.
         */
        public ParaVisitor copy() {
            ParaVisitor visitor = new ParaVisitor();
            visitor.mBeginParaIndex = this.mBeginParaIndex;
            visitor.mEndParaIndex = this.mEndParaIndex;
            visitor.mBeginParaOffset = this.mBeginParaOffset;
            visitor.mParasText = this.mParasText;
            return visitor;
        }
    }
}
