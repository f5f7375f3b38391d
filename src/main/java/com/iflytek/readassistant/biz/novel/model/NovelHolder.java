/*
 * Pairs a NovelItem with a selection flag that starts false; the book can be replaced without
 * touching the flag.
 */
package com.iflytek.readassistant.biz.novel.model;

import com.iflytek.readassistant.route.common.entities.NovelItem;

public class NovelHolder {

    private NovelItem book;
    private boolean selected = false;

    public NovelHolder(NovelItem book) {
        this.book = book;
    }

    public NovelItem getBook() {
        return book;
    }

    public void setBook(NovelItem book) {
        this.book = book;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
