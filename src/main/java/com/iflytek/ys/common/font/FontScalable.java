package com.iflytek.ys.common.font;

/**
 * 可缩放的视图
 */

public interface FontScalable {

    /**
     * 设置文字缩放大小
     *
     * @param scale
     */
    void setTextScale(float scale);

    /**
     * 设置行间距缩放大小
     *
     * @param scale
     */
    void setLineScale(float scale);

    /**
     * 设置视图高宽缩放比例
     *
     * @param scale
     */
    void setWidthScale(float scale);

}
