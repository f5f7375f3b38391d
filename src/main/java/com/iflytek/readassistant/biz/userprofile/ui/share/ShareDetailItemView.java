/*
 * Builds one row of the share-detail list in code: a 12dp channel icon at the left, the share date
 * beside it and the listener count pinned to the right, all vertically centred. The constructor
 * creates and lays out the three children once. bind then only swaps the icon and the texts, so a
 * row can be bound again to another ShareInfo. Channel codes are looked up in a static table that
 * every row shares.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.DateTimeUtils;

import java.util.HashMap;

public class ShareDetailItemView extends RelativeLayout {
	private ImageView channelIcon;
	private TextView timeView;
	private TextView listenCountView;

	/**
	 * Maps the channel codes "1" to "6" to their icons; bind gives any code outside this table the
	 * timeline icon.
	 */
	private static HashMap<String, Integer> CHANNEL_ICONS = new HashMap<String, Integer>();
	static {
		CHANNEL_ICONS.put("1", R.drawable.ra_ic_state_share_wx_timeline);
		CHANNEL_ICONS.put("2", R.drawable.ra_ic_state_share_wx_friend);
		CHANNEL_ICONS.put("3", R.drawable.ra_ic_state_share_wb);
		CHANNEL_ICONS.put("4", R.drawable.ra_ic_state_share_qq_friend);
		CHANNEL_ICONS.put("5", R.drawable.ra_ic_state_share_qq_qzone);
		CHANNEL_ICONS.put("6", R.drawable.ra_ic_state_share_message);
	}

	public ShareDetailItemView(Context context) {
		super(context);

		// The ids set on the children matter: the time view's RIGHT_OF rule refers to the icon's
		// id, and without it the time would overlap the icon.
		channelIcon = new ShadowImageView(context);
		channelIcon.setId(R.id.share_detail_share_channel);

		SkinManagerFactory.createSkinAttrBuilder(channelIcon)
				.addAttr("drawShadow", R.color.color_night_shadow)
				.apply(false);

		timeView = new TextView(context);
		timeView.setId(R.id.share_detail_share_time);
		timeView.setTextSize(12);
		SkinManagerFactory.createSkinAttrBuilder(timeView)
				.setAttr("textColor", R.color.ra_color_content_supplement)
				.apply(false);

		listenCountView = new TextView(context);
		listenCountView.setId(R.id.share_detail_listen_count);
		listenCountView.setTextSize(12);
		SkinManagerFactory.createSkinAttrBuilder(listenCountView)
				.setAttr("textColor", R.color.ra_color_content_supplement)
				.apply(false);

		int bound = DisplayUtils.dpToPx(context, 12D);
		LayoutParams params = new LayoutParams(bound, bound);
		params.addRule(CENTER_VERTICAL);
		addView(channelIcon, params);

		params = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		params.leftMargin = DisplayUtils.dpToPx(context, 10D);
		params.addRule(RIGHT_OF, R.id.share_detail_share_channel);
		params.addRule(CENTER_VERTICAL);
		addView(timeView, params);

		params = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_RIGHT);
		params.addRule(CENTER_VERTICAL);
		addView(listenCountView, params);

		// Reuses bound as the vertical padding, 6.5dp at top and bottom; the left and right
		// padding keep whatever the view already had.
		bound = DisplayUtils.dpToPx(context, 6.5D);
		setPadding(getPaddingLeft(), bound, getPaddingRight(), bound);
	}

	public void bind(ShareInfo shareInfo) {
		// A null or unknown channel finds no entry, so code "9" shows the same icon as code "1".
		Integer channelIconRes = CHANNEL_ICONS.get(shareInfo.getChannel());
		if (channelIconRes == null) {
			channelIconRes = R.drawable.ra_ic_state_share_wx_timeline;
		}

		ImageLoader.with(getContext()).load(channelIconRes).into(channelIcon);
		timeView.setText(DateTimeUtils.formatDate(shareInfo.getShareTime(), "MM-dd"));

		// The uv goes through TemplateViewUtils.formatCount and gets the 人收听 suffix, the same
		// wording the article item uses for its total listener count.
		String listenCount = TemplateViewUtils.formatCount(shareInfo.getUv(), false, "0");
		listenCountView.setText(listenCount + "人收听");
	}
}
