/*
 * Shared int constants for the news detail page: three view-type codes and a fixed id given to the
 * page's WebView.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

/**
 *@description 常量
 */

public interface NewsDetailConstant {
    int VIEW_TYPE_BROWSER = 0;
    int VIEW_TYPE_RELATIVE_NEWS = 1;
    int VIEW_TYPE_ADS = 2;

    int WEB_VIEW_ID = 1024;//固定的WebViewId
}
