/*
 * Integer codes 1, 2 and 3 for article, file and document view types, declared on an interface
 * that extends StoreState.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.ys.common.store.value.StoreState;

public interface ArticleDocConstants extends StoreState {
    public static final int VIEW_TYPE_ARTICLE = 1;
    public static final int VIEW_TYPE_FILE = 2;
    public static final int VIEW_TYPE_DOCUMENT = 3;
}
