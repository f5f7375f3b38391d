/*
 * Final serializable holder of a history id and two arrays of medium and large images; the arrays
 * are stored and returned as given, not copied.
 */
package com.iflytek.readassistant.biz.data.voice.model;

import com.iflytek.readassistant.route.common.entities.ImageData;

import java.io.Serializable;
import java.util.Arrays;

public final class ImageInfo implements Serializable {
    /** 历史消息id[] */
    private String historyId;
    
    /** 中图列表[] */
    private ImageData[] middleImageData;
    
    /** 大图列表[] */
    private ImageData[] largeImageData;

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(final String historyId) {
        this.historyId = historyId;
    }

    public ImageData[] getMiddleImageData() {
        return middleImageData;
    }

    public void setMiddleImageData(final ImageData[] middleImageData) {
        this.middleImageData = middleImageData;
    }

    public ImageData[] getLargeImageData() {
        return largeImageData;
    }

    public void setLargeImageData(final ImageData[] largeImageData) {
        this.largeImageData = largeImageData;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array contents rather than the array's identity, and "null"
        // when an array is unset.
        return "ImageInfo{" +
                "mHistoryId='" + historyId + '\'' +
                ", mMiddleImageData=" + Arrays.toString(middleImageData) +
                ", mLargeImageData=" + Arrays.toString(largeImageData) +"'}";
    }
}
