/*
 * Describes an item that is read by playing audio at a URL, so it has no text content or source
 * name and always reports itself as readable and available. Progress lives only in the readPercent
 * field, which is either set directly or computed by updateProgress.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.model;

import com.iflytek.readassistant.biz.data.voice.PlayListItem;

/**
 * 以音频url朗读的实体
 *
 */
public class CommonAudioReadable extends Readable {
    protected String title;
    protected String readUrl;
    protected double readPercent;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getContent() {
        return null;
    }

    /**
     * 获取readUrl
     *
     * @return the readUrl
     */
    @Override
    public String getReadUrl() {
        return readUrl;
    }

    /**
     * 设置readUrl
     * @param readUrl the readUrl to set
     */
    public void setReadUrl(String readUrl) {
        this.readUrl = readUrl;
    }

    @Override
    public String getSourceName() {
        return null;
    }

    @Override
    public double getReadPercent() {
        return readPercent;
    }

    @Override
    public void updateProgress(int currPos, int max) {
        // Example: 30 of 120 gives 0.25; a zero max yields Infinity, or NaN when currPos is also
        // zero.
        this.readPercent = currPos * 1.0 / max;
    }

    /**
     * 设置readPercent的值
     * @param readPercent isReadPercent
     */
    public void setReadPercent(double readPercent) {
        this.readPercent = readPercent;
    }

    @Override
    public boolean isReadable() {
        return true;
    }

    @Override
    public boolean isUnavailable() {
        return false;
    }

    @Override
    public PlayListItem getPlayListItem() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CommonAudioReadable that = (CommonAudioReadable) o;

        // Equality and hashing use only the title and URL, each compared null-safely; progress is
        // left out, so the same audio at different positions compares equal.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        return readUrl != null ? readUrl.equals(that.readUrl) : that.readUrl == null;
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (readUrl != null ? readUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CommonAudioReadable{" +
                "mTitle='" + title + '\'' +
                ", mReadUrl='" + readUrl + '\'' +
                ", mReadPercent=" + readPercent +
                '}';
    }
}
