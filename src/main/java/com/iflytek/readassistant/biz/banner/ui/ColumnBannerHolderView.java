/*
 * Builds and fills one page of the column banner. createView inflates the item layout, caches its
 * image and title views and applies the current skin. UpdateUI then loads the banner's first
 * image, sets the title and installs a click handler that records statistics depending on the
 * stored channel id before running the banner's action. createView must run before UpdateUI, which
 * writes into the cached views.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.b.b;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.actionprotocol.util.ActionUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.HashMap;
import java.util.Map;

class ColumnBannerHolderView implements b<ColumnBannerView.BannerItem> {

	/**
	 * 当前的频道id
	 */
	String mChannelId;

	/**
	 * 根视图
	 */
	private View mRootView;

	/**
	 * 封面图片
	 */
	private ImageView mImageView;

	/**
	 * 封面名称
	 */
	private TextView mNameTextView;

	ColumnBannerHolderView(String channelId) {
		this.mChannelId = channelId;
	}

	@Override
	public View createView(Context context) {
		mRootView = LayoutInflater.from(context).inflate(R.layout.ra_view_column_banner_item, null);
		mImageView = (ImageView) mRootView.findViewById(R.id.image_view);
		mNameTextView = (TextView) mRootView.findViewById(R.id.name_text_view);
		
		// Skinning runs on the freshly inflated tree so the item follows the active theme.
		SkinManager.getInstance().applySkin(mRootView, true);
		return mRootView;
	}

	@Override
	public void UpdateUI(final Context context, final int position, final ColumnBannerView.BannerItem item) {

		String imageUrl = "";
		// Only the first image entry is used, and only when the item, its banner, the list and
		// that entry are all present.
		if (item != null && item.bannerInfo != null
				&& !ArrayUtils.isEmpty(item.bannerInfo.getImageDataList()) && item.bannerInfo.getImageDataList().get(0) != null) {
			imageUrl = item.bannerInfo.getImageDataList().get(0).getImageUrl();
		}
		GlideWrapper.with(context).load(imageUrl).asBitmap()
				.format(DecodeFormat.PREFER_ARGB_8888)
				.error(R.drawable.ra_ic_column_banner_default).into(mImageView);

		mNameTextView.setText(item.bannerInfo.getName());
		mRootView.setContentDescription(item.bannerInfo.getName());

		mRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks in the channel matching this id report one event to both statistics
				// helpers; every other channel reports a different event that also carries the
				// channel id.
				if ("9000002".equals(mChannelId)) {
					DataStatisticsHelper.recordOpEvent("FT21016",
							EventExtraBuilder.newBuilder()
									.setExtra("d_bannerid", item.bannerInfo.getBannerId())
									.setExtra("d_banner_title", item.bannerInfo.getName()));
					Map<String, String> eventValue = new HashMap<>();
					// For example, position 2 and banner id 15 give the value 2#_15.
					eventValue.put("banner_id",
							"" + position + "#_" + item.bannerInfo.getBannerId());
					UMengStatsHelper.getInstance().recordEventValue(context,
							"homeBanner_click", eventValue);
				} else {
					DataStatisticsHelper.recordOpEvent("FT03038",
							EventExtraBuilder.newBuilder()
									.setExtra("d_bannerid", item.bannerInfo.getBannerId())
									.setExtra("d_channel_id", mChannelId)
									.build());
				}
				// The action runs after the statistics on every click, whatever the channel.
				ActionUtils.executeAction(item.bannerInfo.getActionInfo(), "column", "banner");
			}
		});
	}

}
