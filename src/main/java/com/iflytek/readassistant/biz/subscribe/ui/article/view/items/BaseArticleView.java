/*
 * Base for article list item views. A subclass inflates its layout and then calls bindViews, which
 * builds the holder, fills the shared root and divider views, lets the subclass fill its own
 * views, and stores the holder as the view tag. Content arrives through setContent or setArticle,
 * which store the card and then run onRefresh and refreshData in that order. The list's item
 * listener is kept in dataBinder so subclasses can report clicks.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview.ItemActionListener;
import com.iflytek.ys.common.listview.ItemView;
import com.iflytek.ys.core.log.SdkLog;

public abstract class BaseArticleView extends FrameLayout implements ItemView {
	private static final String TAG = "BaseArticleView";
	protected CardsInfo article;
	protected Context context;
	protected ItemActionListener<CardsInfo> dataBinder;
	public BaseArticleView(Context context) {
		super(context);
		this.context = context;
	}

	public static class ArticleViewHolder {
		public View rootView;
		public View dividerLine;
	}

	protected abstract ArticleViewHolder createViewHolder();

	protected abstract void bindHolderViews(ArticleViewHolder holder);

	/**
	 * Final so the order stays fixed: common views are found before the subclass binds its own,
	 * and the tag is set last, so getTag returns null until binding finishes.
	 */
	public final void bindViews() {
		ArticleViewHolder holder = createViewHolder();
		bindCommonViews(holder);
		bindHolderViews(holder);
		setTag(holder);
	}

	protected void bindCommonViews(ArticleViewHolder holder) {
		holder.rootView = findViewById(R.id.layout_root);
		holder.dividerLine = findViewById(R.id.view_divider_line);
	}

	@Override
	public final void setItemListener(ItemActionListener listener) {
		this.dataBinder = listener;
	}

	public CardsInfo getArticle() {
		return article;
	}

	public final void setArticle(CardsInfo article) {
		this.article = article;
		onRefresh();
		refreshData();
	}

	protected void onRefresh() {
	}

	protected abstract void refreshData();

	@Override
	public void setContent(Object content) {
		// Any content that is not a CardsInfo throws ClassCastException here.
		setArticle((CardsInfo) content);
	}

	@Override
	public Object getContent() {
		return getArticle();
	}

	@Override
	public void setEmpty(boolean empty) {

	}

	@Override
	public void setError(boolean error) {

	}

	/**
	 * Reads the holder stored by bindViews, and a view not yet bound has no tag, so it logs and
	 * returns. Otherwise the divider line is shown when visible is true and set to GONE when
	 * false.
	 */
	@Override
	public void setLoading(boolean visible) {
		ArticleViewHolder holder = (ArticleViewHolder) getTag();
		if (holder == null) {
			SdkLog.debug(TAG, "setLineDividerVisible() holder is null " + this);
			return;
		}
		if (holder.dividerLine != null) {
			holder.dividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
