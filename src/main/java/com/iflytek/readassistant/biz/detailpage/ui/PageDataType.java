/*
 * Kinds of data the detail page can hold: normal content or a URL.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 详情页面，数据类型
 */

public enum PageDataType {

    NORMAL,

    /**
     * URL
     */
    URL

}
