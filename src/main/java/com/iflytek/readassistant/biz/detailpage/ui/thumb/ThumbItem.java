/*
 * Pairs one image with a view type that the preview adapter uses to choose a page view.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.iflytek.readassistant.route.common.entities.ImageData;

/**
 * 大图页面中的item数据，包含type和ImageData，
 * type主要用于区分推荐和非推荐的大图
 */
public class ThumbItem {

    public static final int TYPE_SINGLE_PIC = 0;
    public static final int TYPE_SUGGEST_NEWS = 1;

    /**
     * Public and mutable, and TYPE_SINGLE_PIC unless changed after construction.
     */
    public int type = TYPE_SINGLE_PIC;

    public ImageData imageData;

    public ThumbItem(ImageData imageData) {
        this.imageData = imageData;
    }

    @Override
    public String toString() {
        return "ThumbItem{" +
                "type=" + type +
                ", imageData=" + imageData +
                '}';
    }
}
