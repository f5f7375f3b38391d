/*
 * Linear layout manager that ignores requests from children to be scrolled into view, such as
 * those made when a child gains focus.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 不响应子视图请求的自动滚动
 */
class NoFocusScrollLayoutManager extends RaLinearLayoutManager {

    final BrowserActivity activity;

    NoFocusScrollLayoutManager(BrowserActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent,
                                                 View child, Rect rect,
                                                 boolean immediate,
                                                 boolean focusedChildVisible) {
        // Returning true without scrolling reports the request as handled, so the list keeps its
        // position.
        return true;
    }

}
