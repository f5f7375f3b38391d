/*
 * Mutable snapshot of synthesis progress: the previous and current sentence, a position in each,
 * the position in the whole original text, whether positions have been resolved, and the original
 * charset. It has only plain accessors with no checks. Before any setter runs, the positions read
 * 0, the flag reads false and the strings are null.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesize;

/**
 * 合成的进度
 */
public class SynthesizeProgress {
    /** 上一句 */
    private String mPrevContent;
    /** 当前这一句 */
    private String mCurrentContent;
    /** 上一句播放到的位置 */
    private int mLastTxtPos;
    /** 当前播放到的位置 */
    private int mCurrentTxtPos;
    /** 在整篇文本中的原始位置 */
    private int mOriginalPos;
    /** 是否已解析位置 */
    private boolean mProgressResolved;

    /** 原始charset */
    private String mCharset;

    public String getPrevContent() {
        return mPrevContent;
    }

    /**
     * The parameter shares the field's name, so this. is needed; without it the assignment would
     * write the parameter to itself.
     */
    public void setPrevContent(String mPrevContent) {
        this.mPrevContent = mPrevContent;
    }

    public String getCurrentContent() {
        return mCurrentContent;
    }

    public void setCurrentContent(String currentContent) {
        this.mCurrentContent = currentContent;
    }

    public int getCurrentTxtPos() {
        return mCurrentTxtPos;
    }

    public void setCurrentTxtPos(int currentTxtPos) {
        this.mCurrentTxtPos = currentTxtPos;
    }

    public int getLastTxtPos() {
        return mLastTxtPos;
    }

    public void setLastTxtPos(int lastTxtPos) {
        this.mLastTxtPos = lastTxtPos;
    }

    public int getOriginalPos() {
        return mOriginalPos;
    }

    public void setOriginalPos(int originalPos) {
        this.mOriginalPos = originalPos;
    }

    public boolean isProgressResolved() {
        return mProgressResolved;
    }

    /**
     * Nothing here sets this on its own; it stays false until a caller marks the positions
     * resolved.
     */
    public void setProgressResolved(boolean progressResolved) {
        this.mProgressResolved = progressResolved;
    }

    public String getCharset() {
        return mCharset;
    }

    public void setCharset(String charset) {
        this.mCharset = charset;
    }

    @Override
    public String toString() {
        // mCharset is printed without quotes, unlike the two content fields.
        return "SynthesizeProgress{" +
                "mPrevContent='" + mPrevContent + '\'' +
                ", mCurrentContent='" + mCurrentContent + '\'' +
                ", mLastTxtPos=" + mLastTxtPos +
                ", mCurrentTxtPos=" + mCurrentTxtPos +
                ", mOriginalPos=" + mOriginalPos +
                ", mProgressResolved=" + mProgressResolved +
                ", mCharset=" + mCharset +
                '}';
    }
}
