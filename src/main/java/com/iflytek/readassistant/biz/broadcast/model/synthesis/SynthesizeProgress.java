/*
 * Mutable record of reading progress: previous and current text, two text positions, an original
 * position, a resolved flag and a charset name. It computes nothing; callers set and read every
 * value. A new instance starts with null strings, zero positions and progressResolved false.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/*
朗读进度
 */
public class SynthesizeProgress {
    private String prevContent;
    private String currentContent;
    /**
     * lastTxtPos and currentTxtPos are independent. The setters keep no order between them and do
     * not bound them by the content lengths.
     */
    private int lastTxtPos;
    private int currentTxtPos;
    private int originalPos;
    /**
     * Stays false until setProgressResolved(true) is called.
     */
    private boolean progressResolved;
    private String charset;

    public String getPrevContent() {
        return prevContent;
    }

    public void setPrevContent(String prevContent) {
        this.prevContent = prevContent;
    }

    public String getCurrentContent() {
        return currentContent;
    }

    public void setCurrentContent(String currentContent) {
        this.currentContent = currentContent;
    }

    public int getCurrentTxtPos() {
        return currentTxtPos;
    }

    public void setCurrentTxtPos(int currentTxtPos) {
        this.currentTxtPos = currentTxtPos;
    }

    public int getLastTxtPos() {
        return lastTxtPos;
    }

    public void setLastTxtPos(int lastTxtPos) {
        this.lastTxtPos = lastTxtPos;
    }

    public int getOriginalPos() {
        return originalPos;
    }

    public void setOriginalPos(int originalPos) {
        this.originalPos = originalPos;
    }

    public boolean isProgressResolved() {
        return progressResolved;
    }

    public void setProgressResolved(boolean progressResolved) {
        this.progressResolved = progressResolved;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names that differ from the fields.
        return "SynthesizeProgress{" + "mPrevContent='" + prevContent + '\'' + ", mCurrentContent='" + currentContent
                + '\'' + ", mLastTxtPos=" + lastTxtPos + ", mCurrentTxtPos=" + currentTxtPos + ", mOriginalPos="
                + originalPos + ", mProgressResolved=" + progressResolved + ", mCharset=" + charset + '}';
    }
}
