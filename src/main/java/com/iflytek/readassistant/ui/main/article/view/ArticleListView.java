/*
 * Article list view that hands loading and listener wiring to an ArticleListPresenter. The
 * presenter is created in the constructor and installed as the base ContentListView's adapter. The
 * public methods forward to the presenter, and destroy tears down the base view before releasing
 * it.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.ui.main.article.view.listener.ArticleListListener;

/**
 * 文章列表view
 */
public class ArticleListView
		extends
		ContentListView<com.iflytek.readassistant.ui.main.article.model.ArticleItem, com.iflytek.readassistant.business.data.model.ArticleItem> {
	/**
	 * Set in the constructor and nulled by destroy; after that every forwarding method does
	 * nothing.
	 */
	private ArticleListPresenter<com.iflytek.readassistant.ui.main.article.model.ArticleItem> presenter;

	public ArticleListView(Context context) {
		this(context, null);
	}

	public ArticleListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArticleListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		presenter = new ArticleListPresenter<com.iflytek.readassistant.ui.main.article.model.ArticleItem>(
				context);
		// The presenter serves as the adapter, so the same object feeds the list and takes the
		// listener and load requests.
		setAdapter(presenter);
	}

	public final void setArticleListener(ArticleListListener listener) {
		if (null != presenter) {
			presenter.setArticleListener(listener);
		}
	}

	public final void loadArticles() {
		if (null != presenter) {
			presenter.loadArticles();
		}
	}

	@Override
	public final void destroy() {
		// The base view is destroyed first, while the presenter still exists.
		super.destroy();
		if (null != presenter) {
			presenter.destroy();
			// Clearing the reference makes later setArticleListener and loadArticles calls no-ops
			// instead of reaching a destroyed presenter.
			presenter = null;
		}
	}
}
