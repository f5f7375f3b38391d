/*
 * Shows the hot-ranking article list by building its own HotArticlePresenter in the constructor
 * and handing it to the ContentListView base through setPresenter. The listener and refresh calls
 * are passed on to that presenter. release destroys the presenter and clears the reference, so any
 * later listener or refresh call does nothing.
 */
package com.iflytek.readassistant.ui.column.hot;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.business.data.model.ArticleItem;
import com.iflytek.readassistant.ui.main.article.adapter.ArticleAdapter;
import com.iflytek.readassistant.ui.main.article.view.listener.ArticleListListener;

/**
 * 热榜文章列表view
 */
public class HotArticleListView extends ContentListView<ArticleAdapter, ArticleItem> {

    private HotArticlePresenter<ArticleAdapter> articlePresenter;
    public HotArticleListView(Context context) {
        this(context, null);
    }

    public HotArticleListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotArticleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so every instance gets exactly one presenter,
        // created with the view's own context.
        this.articlePresenter = new HotArticlePresenter<ArticleAdapter>(context);
        setPresenter(articlePresenter);
    }

    /**
     * 设置文章列表监听器
     * @param listener 文章列表监听器
     */
    public final void setArticleListener(ArticleListListener listener) {
        if (null != articlePresenter) {
            articlePresenter.setArticleListener(listener);
        }
    }

    /**
     * 刷新文章列表
     */
    public final void refresh() {
        if (null != articlePresenter) {
            articlePresenter.refresh();
        }
    }

    @Override
    public final void release() {
        // The base release runs before the presenter is destroyed. Afterwards the field is null,
        // and the null checks in setArticleListener and refresh depend on that.
        super.release();
        if (articlePresenter != null) {
            articlePresenter.destroy();
            articlePresenter = null;
        }
    }

}
