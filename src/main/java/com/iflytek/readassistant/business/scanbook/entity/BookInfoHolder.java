/*
 * Holds one result in a static field; it is null until set, and setting null clears it.
 */
package com.iflytek.readassistant.business.scanbook.entity;

/**
 * 保存最近一次拍书识别的结果，供结果页读取；结果页关闭时清空
 */
public class BookInfoHolder {

    private static BookInfo sBookInfo;

    public static BookInfo getBookInfo() {
        return sBookInfo;
    }

    public static void setBookInfo(BookInfo bookInfo) {
        sBookInfo = bookInfo;
    }
}
