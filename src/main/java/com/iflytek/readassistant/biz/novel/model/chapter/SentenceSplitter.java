/*
 * Splits text into line-based paragraphs and then into sentences, recording inclusive start and
 * end char offsets in the original text for each. It offers lookup by offset and a forward cursor
 * over all sentences. split must be called first, and it resets the cursor. Sentence lists are
 * built either during split or on the first getSentenceList call, and the lookups go through
 * getSentenceList, so they work either way.
 */
package com.iflytek.readassistant.biz.novel.model.chapter;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.base.util.IflyHelper;

import java.util.ArrayList;
import java.util.List;

public class SentenceSplitter {
    /**
     * Full-width comma, stop, exclamation mark, question mark and semicolon, plus their ASCII
     * forms except the period, end a sentence.
     */
    private static final char[] PUNCTUATION = new char[] {
            '，', '。', '！', '？', '；', ',', '!', '?', ';'};

    private String mText;
    private List<Paragraph> mParagraphs;
    /**
     * Cursor for getNextSentence; both fields stay null until the first sentence is read.
     */
    private Sentence mCurrentSentence;
    private Paragraph mCurrentParagraph;

    public SentenceSplitter() {
        mParagraphs = new ArrayList<Paragraph>();
    }

    public void split(String text) {
        split(text, false);
    }

    public void split(String text, boolean noSplitSentence) {
        mText = text;
        mParagraphs.clear();
        mCurrentParagraph = null;
        mCurrentSentence = null;
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        // Each line advances index by its length plus 1 for the newline. Example for ab, an empty
        // line, then cd: ab spans 0..1, the skipped line moves index from 3 to 4, and cd spans
        // 4..5.
        String[] split = mText.split("\n");
        int index = 0;
        for (String s : split) {
            // 跳过不可打印的字符串，但仍计入偏移量
            if(IflyHelper.isBlank(s)){
                index += s.length() + 1;
                continue;
            }
            Paragraph paragraph = new Paragraph();
            paragraph.mContent = s;
            paragraph.mStartIndex = index;
            paragraph.mEndIndex = s.length() + index - 1;
            mParagraphs.add(paragraph);
            index += paragraph.mContent.length() + 1;
        }

        // With noSplitSentence the lists stay null until getSentenceList builds them.
        if(!noSplitSentence) {
            // 进行分句操作
            for(Paragraph paragraph : mParagraphs) {
                paragraph.splitSentence();
            }
        }

    }

    /**
     * 获取分段结果
     */
    public List<Paragraph> getParagraphs() {
        return mParagraphs;
    }

    /**
     * 获取原始文本
     */
    public String getText() {
        return mText;
    }

    /**
     * Returns the first sentence in text order whose end is at or after offset. An offset on
     * punctuation or a skipped line yields the following sentence, and one past the last sentence
     * yields null.
     */
    public Sentence findSentence(int offset) {
        if (offset < 0) {
            return null;
        }
        if (mParagraphs.isEmpty()) {
            return null;
        }
        for (Paragraph p : mParagraphs) {
            if (offset <= p.mEndIndex) {
                List<Sentence> sentenceList = p.getSentenceList();
                for (Sentence sentence : sentenceList) {
                    if (offset <= sentence.mEndIndex) {
                        return sentence;
                    }
                }
            }
        }
        return null;
    }

    private static boolean isPunctuation(char value) {
        for (int i = 0; i < PUNCTUATION.length; i++) {
            char punc = PUNCTUATION[i];
            if (punc == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Before the first read, indexOf(null) gives -1, so any non-empty list reports true.
     * Afterwards it is true while a later paragraph exists or the current sentence is not the last
     * one.
     */
    public boolean hasNextSentence() {
        int currentParaIndex = mParagraphs.indexOf(mCurrentParagraph);
        if (currentParaIndex < (mParagraphs.size() - 1)) {
            return true;
        } else {
            if (mCurrentParagraph == null) {
                return false;
            }
            int sentenceIndex = mCurrentParagraph.getSentenceList().indexOf(mCurrentSentence);
            if (sentenceIndex < (mCurrentParagraph.getSentenceList().size() - 1)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * At the end of a paragraph it moves to the next one and recurses. There, indexOf cannot find
     * the old sentence and gives -1, so the first sentence is taken. Example with paragraphs [s0,
     * s1] and [s2]: the calls return s0, s1, s2, then null.
     */
    public String getNextSentence() {
        if (!hasNextSentence()) {
            return null;
        }
        int currentParaIndex = mParagraphs.indexOf(mCurrentParagraph);
        if (currentParaIndex == -1) {
            mCurrentParagraph = mParagraphs.get(0);
        }
        int sentenceIndex = mCurrentParagraph.getSentenceList().indexOf(mCurrentSentence);
        if (sentenceIndex < (mCurrentParagraph.getSentenceList().size() - 1)) {
            mCurrentSentence = mCurrentParagraph.getSentenceList().get(++sentenceIndex);
            return mCurrentSentence.mContent;
        } else {
            mCurrentParagraph = mParagraphs.get(++currentParaIndex);
            return getNextSentence();
        }
    }

    /**
     * Both return 0 before any sentence is read; the end is inclusive.
     */
    public int getCurrentSentenceBegin(){
        int sentenceBegin = 0;
        if(mCurrentSentence != null){
            sentenceBegin = mCurrentSentence.mStartIndex;
        }
        return sentenceBegin;
    }

    public int getCurrentSentenceEnd(){
        int sentenceEnd = 0;
        if(mCurrentSentence != null){
            sentenceEnd = mCurrentSentence.mEndIndex;
        }
        return sentenceEnd;
    }

    public static class Paragraph {
        String mContent;
        int mStartIndex;
        int mEndIndex;

        List<Sentence> mSentenceList;

        /**
         * Collects runs of non-punctuation chars. Each punctuation char closes the run and is left
         * out, and punctuation with nothing collected is skipped. Example: ab,cd starting at
         * offset 10 gives ab at 10..11 and cd at 13..14.
         */
        void splitSentence() {
            if(mSentenceList != null) {
                return;
            }
            mSentenceList = new ArrayList<>();
            if (TextUtils.isEmpty(mContent)) {
                return;
            }
            char[] chars = mContent.toCharArray();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < chars.length; i++) {
                boolean isPunc = isPunctuation(chars[i]);
                if (builder.length() == 0) {
                    // 如果还没有攒句子，就只要不是标点就攒
                    if (!isPunc) {
                        builder.append(chars[i]);
                    }
                } else {
                    // 如果已经攒了一些，就需要判断是遇到标点就停止攒句子
                    if (isPunc) {
                        Sentence sentence = new Sentence();
                        sentence.mContent = builder.toString();
                        // The builder holds exactly the chars just before i, so the sentence ends
                        // at i - 1 and starts its length back from there.
                        sentence.mEndIndex = mStartIndex + i - 1;
                        sentence.mStartIndex = sentence.mEndIndex - builder.length() + 1;
                        mSentenceList.add(sentence);
                        // 清空 buffered content
                        builder.setLength(0);
                    } else {
                        // 不是标点就累积
                        builder.append(chars[i]);
                    }
                }
            }
            // The trailing run ends at the paragraph's last char, which cannot be punctuation,
            // because that would have emptied the builder.
            if (builder.length() != 0) {
                Sentence sentence = new Sentence();
                sentence.mContent = builder.toString();
                sentence.mEndIndex = mStartIndex + mContent.length() - 1;
                sentence.mStartIndex = sentence.mEndIndex - builder.length() + 1;
                mSentenceList.add(sentence);
            }
        }

        public List<Sentence> getSentenceList() {
            if (mSentenceList == null) {
                splitSentence();
            }
            return mSentenceList;
        }

        public String getContent() {
            return mContent;
        }

        public int getStartIndex() {
            return mStartIndex;
        }

        public int getEndIndex() {
            return mEndIndex;
        }

        @Override
        public String toString() {
            return "Paragraph{"
                    + "mContent='" + mContent + '\''
                    + ", mStartIndex=" + mStartIndex
                    + ", mEndIndex=" + mEndIndex
                    + '}';
        }
    }

    public static class Sentence {
        String mContent;
        int mStartIndex;
        int mEndIndex;

        public String getContent() {
            return mContent;
        }

        public int getStartIndex() {
            return mStartIndex;
        }

        public int getEndIndex() {
            return mEndIndex;
        }

        @Override
        public String toString() {
            return "Sentence{"
                    + "mContent='" + mContent + '\''
                    + ", mStartIndex=" + mStartIndex
                    + ", mEndIndex=" + mEndIndex
                    + '}';
        }
    }
}
