/*
 * Base for ad list items. The constructor inflates the given layout and runs bindViews, so the
 * holder is ready before any content is set. Each refresh takes the card's first ad, fills the
 * title and download hint, and installs one click listener on the root and the close button. That
 * listener forwards the view id, card and ad to the list's item listener. Subclasses add images in
 * refreshData after calling super.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.BaseArticleView;
import com.iflytek.readassistant.route.common.entities.AdEntity;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 通用文章广告控件，包括以下共同的字段标题，关闭按钮，下载引导
 */
public class CommonAdsView extends BaseArticleView {
	private static final String TAG = "CommonAdsView";
	/**
	 * Cleared at the end of every refreshData, even when the common refresh returns early; only
	 * setRefreshing sets it true.
	 */
	private boolean refreshing = false;
	public CommonAdsView(Context context, int layoutId) {
		super(context);
		LayoutInflater.from(context).inflate(layoutId, this);
		bindViews();
	}

	public static class CommonAdsViewHolder extends ArticleViewHolder {
		public TextView titleView;
		public View closeView;
		public View downloadHintView;
	}

	@Override
	protected ArticleViewHolder createViewHolder() {
		return new CommonAdsViewHolder();
	}

	@Override
	protected void bindHolderViews(ArticleViewHolder h) {
		CommonAdsViewHolder holder = (CommonAdsViewHolder) h;
		holder.titleView = (TextView) findViewById(R.id.txtview_content_title);
		holder.closeView = findViewById(R.id.close_ad_btn);
		holder.downloadHintView = findViewById(R.id.download_hint);

	}

	@Override
	protected void refreshData() {
		refreshCommonData();
		refreshing = false;
	}

	private void refreshCommonData() {
		CardsInfo data = article;
		if (data == null) {
			SdkLog.debug(TAG, "refreshCommonData()| content is null");
			return;
		}
		AdEntity adEntity = data.getFirstDripAdInfo();
		if (adEntity == null) {
			SdkLog.debug(TAG, "refreshCommonData()| ad info is null");
			return;
		}
		CommonAdsViewHolder holder = (CommonAdsViewHolder) getTag();
		if (holder == null) {
			SdkLog.debug(TAG, "refreshCommonData()| holder is null");
			return;
		}
		String title = adEntity.getTitle();
		// An empty or null ad title falls back to a fixed label, so setTextOrHide always receives
		// non-empty text.
		if (TextUtils.isEmpty(title)) {
			title = "广告";
		}
		TemplateViewUtils.setTextOrHide(holder.titleView, title);
		if (holder.downloadHintView != null) {
			// Only an action value of exactly 2 shows the hint; any other value hides it.
			if (adEntity.getAction() == 2) {
				holder.downloadHintView.setVisibility(VISIBLE);
			} else {
				holder.downloadHintView.setVisibility(GONE);
			}
		}
		// A new listener per refresh captures the ad of this refresh, so a reused view reports its
		// latest ad rather than an earlier one.
		AdClickListener clickListener = new AdClickListener(adEntity);
		holder.rootView.setOnClickListener(clickListener);
		holder.closeView.setOnClickListener(clickListener);
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	private class AdClickListener implements OnClickListener {
		private AdEntity adEntity;

		public AdClickListener(AdEntity entity) {
			adEntity = entity;
		}

		@Override
		public void onClick(View v) {
			if (dataBinder != null) {
				dataBinder.onItemClick(CommonAdsView.this, v.getId(), article, adEntity);
			}
		}
	}
}
