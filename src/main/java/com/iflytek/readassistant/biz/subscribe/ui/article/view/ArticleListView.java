/*
 * Content list for article cards that hands item styling, playable-state refresh and
 * subscribe-state refresh to one ArticleContentAdapter built in the constructor. After
 * clearContent the adapter is gone and the three forwarding methods do nothing.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ItemViewShowConfig;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

/**
 * 资讯内容列表
 */
public class ArticleListView extends ContentListView<ArticleSourceType, CardsInfo> {
    private static final String TAG = "ArticleListView";

    /**
     * 资讯内容data
     */
    private ArticleContentAdapter<ArticleSourceType> adapter;

    public ArticleListView(Context context) {
        // Passing null attrs reaches the two-argument constructor, which builds the adapter.
        this(context, null);
    }

    /**
     * The adapter is created here and set as the list's content adapter. It stays in use until
     * clearContent drops it.
     */
    public ArticleListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        adapter = new ArticleContentAdapter<ArticleSourceType>(context);
        setContentAdapter(adapter);
    }

    /**
     * Passes the item show configuration to the adapter as its item style.
     */
    public void setListener(ItemViewShowConfig listener) {
        if (adapter != null) {
            adapter.setItemStyle(listener);
        }
    }

    public void refresh() {
        if (adapter != null) {
            adapter.refreshPlayableState();
        }
    }

    /**
     * Refreshes the subscribe state on the adapter; nothing is freed here.
     */
    public void release() {
        if (adapter != null) {
            adapter.refreshSubscribeState();
        }
    }

    @Override
    public void clearContent() {
        // Base content is cleared first, then the adapter's data; nulling the field turns later
        // calls on this view into no-ops.
        super.clearContent();
        if (adapter != null) {
            adapter.clear();
            adapter = null;
        }
    }
}
