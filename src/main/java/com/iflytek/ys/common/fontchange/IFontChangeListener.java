/*
 * Reports the start, success or failure of loading a requested font size.
 */
package com.iflytek.ys.common.fontchange;

/**
 * 字体改变监听
 */
public interface IFontChangeListener {

    public void onLoadStart(float size);

    public void onLoadSuccess(float size);

    public void onLoadFail(float size);
}
