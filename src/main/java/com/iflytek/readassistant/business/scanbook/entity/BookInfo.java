/*
 * Read-only holder of one recognised book: it has no setters, and each getter returns its field
 * directly.
 */
package com.iflytek.readassistant.business.scanbook.entity;

import java.util.List;

/**
 * 拍书识别出的图书：书名、作者、简介、样章文本和封面地址
 */
public class BookInfo {

    private String title;
    private List<String> authors;
    private String description;
    private String sample;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    /**
     * The list is returned as is, not copied, so changing it changes this book.
     */
    public List<String> getAuthors() {
        return authors;
    }

    public String getDescription() {
        return description;
    }

    /**
     * 样章文本，为空时没有朗读版
     */
    public String getSample() {
        return sample;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
