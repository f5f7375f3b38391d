/*
 * Integer view-type codes for novel mall list rows, numbered 1 to 6, plus a count of 7.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall;

public interface NovelMallItemType {

    int RECOMMEND_BOOK_TITLE_HINT = 1;

    int BOOK_LIST_TITLE_HINT = 2;

    int REFRESH_NOVEL_HINT = 3;

    int RECOMMEND_PLACEHOLDER = 4;

    int RECOMMEND_CONTENT = 5;

    int BOOK_LIST_PLACEHOLDER = 6;

    int ITEM_TYPE_COUNT = 7;
}
