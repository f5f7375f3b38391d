/*
 * Base view for one ad item in the article list. The constructor inflates the given layout into
 * this view. createViewHolder and bindHolder build a holder whose title, close button and optional
 * download hint are looked up by id, and subclasses extend both to add their own views.
 * refreshDataInternal fills the title and hint from the content's first ad. It then gives the root
 * and the close button one click listener that forwards the view id, the content and the ad to the
 * event listener, and finally clears the ad-shown reporting flag.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.TemplateViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.BaseItemView;
import com.iflytek.readassistant.route.common.entities.DripAdInfo;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 广告 item 基类
 * 
 * 子类重写 {@link #refreshDataInternal()} 方法填充数据
 */
public class CommonAdsView extends BaseItemView {

	private static final String TAG = "CommonAdsView";

	
	/**
	 * Holder shared by every ad layout. Subclass holders add fields, so the casts in subclasses
	 * rely on their createViewHolder returning the matching type.
	 */
	public static class CommonAdsViewHolder extends ViewHolder {
		public TextView mTxtViewTitle;
		public View mCloseAdView;

		public View mDownloadHint;
	}

	public CommonAdsView(Context context, int layoutId) {
		super(context);
		// Inflation runs before initView() so the layout's children are already attached when it
		// runs.
		LayoutInflater.from(mContext).inflate(layoutId, this);
		initView();
	}

	@Override
	protected ViewHolder createViewHolder() {
		return new CommonAdsViewHolder();
	}

	@Override
	protected void bindHolder(ViewHolder holder) {
		CommonAdsViewHolder adViewHolder = (CommonAdsViewHolder)holder;
		adViewHolder.mTxtViewTitle = (TextView)this.findViewById(R.id.txtview_content_title);
		adViewHolder.mCloseAdView = this.findViewById(R.id.close_ad_btn);

		adViewHolder.mDownloadHint =  this.findViewById(R.id.download_hint);
	}


	@Override
	protected void refreshDataInternal() {
		this.refreshCommonData();
		// Reset even when refreshCommonData returns early, so new content is always reported as
		// shown again.
		mHasReportedShowAds = false;
	}


	private void refreshCommonData() {
		if (mContent == null) {
			Logging.d(TAG, "refreshCommonData()| content is null");
			return;
		}
		DripAdInfo adInfo = mContent.getFirstAd();
		if (adInfo == null) {
			Logging.d(TAG, "refreshCommonData()| ad info is null");
			return;
		}

		CommonAdsViewHolder holder = (CommonAdsViewHolder) this.getTag();
		if (holder == null) {
			Logging.d(TAG, "refreshCommonData()| holder is null");
			return;
		}

		String title = adInfo.getTitle();
		// A null or empty ad title falls back to the fixed text "广告".
		if (TextUtils.isEmpty(title)) {
			title = "广告";
		}

		TemplateViewUtils.setViewText(holder.mTxtViewTitle, title);


		// download_hint is optional: a layout without it gives null here, and the hint step is
		// skipped.
		if (holder.mDownloadHint != null) {
			// action 为 2 时显示下载提示
			if (adInfo.getAction() == 2) {
				holder.mDownloadHint.setVisibility(VISIBLE);
			} else {
				holder.mDownloadHint.setVisibility(GONE);
			}
		}

		// One listener serves both views; onClick passes v.getId(), so the receiver tells a root
		// click from a close click by id.
		OnClickListener onClickListener = new ViewOnClickListener(adInfo);
		holder.layoutRoot.setOnClickListener(onClickListener);
		holder.mCloseAdView.setOnClickListener(onClickListener);

	}
	

	private class ViewOnClickListener implements OnClickListener {
		private DripAdInfo mAdInfo;

		public ViewOnClickListener(DripAdInfo adInfo) {
			mAdInfo = adInfo;
		}
		
		@Override
		public void onClick(View v) {
			if (mEventListener != null) {
				mEventListener.onComponentClicked(CommonAdsView.this,
						v.getId(), mContent, mAdInfo);
			}
		}

	}


	/**
	 * 是否已上报广告展示，刷新数据时重置
	 */
	private boolean mHasReportedShowAds = false;

	public boolean hasReportedShowAds() {
		return mHasReportedShowAds;
	}

	public void setHasReportedShowAds(boolean hasReportedShowAds) {
		this.mHasReportedShowAds = hasReportedShowAds;
	}
}
