/*
 * Represents a plain audio track in the playlist, played from a URL and carrying no text. Title,
 * URL and read percent are simple fields set by the caller. `onReadProgressUpdate` overwrites the
 * percent on each callback, so it is the only thing that changes during playback.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist;

import com.iflytek.readassistant.biz.data.entities.PlayListItem;

/**
 * 普通音频的的文档单元数据
 */
public class CommonAudioReadable extends AbsReadable {

    protected String mTitle;
    protected String mReadUrl;
    /**
     * This is a fraction from 0 upward, not a percentage; it is written either by `setReadPercent`
     * or by progress callbacks.
     */
    protected double mReadPercent;

    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public double getReadPercent() {
        return mReadPercent;
    }

    public void setReadPercent(double readPercent) {
        mReadPercent = readPercent;
    }

    @Override
    public String getReadUrl() {
        return mReadUrl;
    }

    public void setReadUrl(String readUrl) {
        mReadUrl = readUrl;
    }

    @Override
    public void onReadProgressUpdate(int offsetInPage, int pageLength) {
        // The position is turned into a fraction, for example offset 30 of length 120 gives 0.25.
        // A length of 0 yields NaN or infinity because the division is done in double.
        mReadPercent = 1.0 * offsetInPage / pageLength;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getReadContent() {
        return null;
    }

    @Override
    public boolean isReadTitle() {
        return false;
    }

    @Override
    public boolean isReadContentPrepared() {
        // Always ready, because playback uses the URL rather than prepared text.
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommonAudioReadable that = (CommonAudioReadable) o;

        // Equality and the hash use only title and URL; two entries that differ only in read
        // percent are equal.
        if (mTitle != null ? !mTitle.equals(that.mTitle) : that.mTitle != null)
            return false;
        return mReadUrl != null ? mReadUrl.equals(that.mReadUrl) : that.mReadUrl == null;

    }

    @Override
    public int hashCode() {
        int result = mTitle != null ? mTitle.hashCode() : 0;
        result = 31 * result + (mReadUrl != null ? mReadUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CommonAudioReadable{" +
                "mTitle='" + mTitle + '\'' +
                ", mReadUrl='" + mReadUrl + '\'' +
                ", mReadPercent=" + mReadPercent +
                '}';
    }

    @Override
    public PlayListItem asHistory() {
        return null;
    }
}
