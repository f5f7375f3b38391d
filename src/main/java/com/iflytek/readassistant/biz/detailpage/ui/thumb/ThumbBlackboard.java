/*
 * Holds the large-image page's starting index and image list on one lazily created shared
 * instance, so a caller can set them and the page can later read them back through the getters.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.iflytek.readassistant.route.common.entities.ImageData;

import java.util.List;

/**
 * 大图展示页面黑板数据，主要用于传递大图页面的数据
 */
public class ThumbBlackboard {

    private static final String TAG = "ThumbBlackboard";

    private static ThumbBlackboard mInstance; // 单例


    /**
     * Checks for null both before and inside the class lock, so the lock is taken only while no
     * instance exists, and two first calls that race still create a single instance.
     */
    public static ThumbBlackboard getInstance() {
        if (mInstance == null) {
            synchronized (ThumbBlackboard.class) {
                if (mInstance == null) {
                    mInstance = new ThumbBlackboard();
                }
            }
        }
        return mInstance;
    }

    // 页面初始展示的大图索引
    private int mShowIndex;

    // 待展示的大图数据列表
    private List<ImageData> mLargeImageDataList;

    public int getShowIndex() {
        return mShowIndex;
    }

    public void setShowIndex(int showIndex) {
        this.mShowIndex = showIndex;
    }

    public List<ImageData> getLargeImageDataList() {
        return mLargeImageDataList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list are seen by anyone who
     * reads it here.
     */
    public void setLargeImageDataList(List<ImageData> largeImageDataList) {
        this.mLargeImageDataList = largeImageDataList;
    }
}
