/*
 * Builds one row of a share history list in code: a channel icon on the left, the share date
 * beside it and a listener count at the right edge. The constructor creates and lays out the three
 * children once and registers their skin colours. refreshData then only rebinds them from a
 * ShareInfo, so one row can be reused for different entries.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.DateTimeUtils;

import java.util.HashMap;

/**
 * 分享列表的每个条目
 * <p>
 */

public class ShareChannelView extends RelativeLayout {

    /**
     * Maps channel codes "1" to "6" to their icon drawables; it is filled once in the static block
     * and only read afterwards.
     */
    private static HashMap<String, Integer> sShareChannelMap = new HashMap<>();

    static {
        sShareChannelMap.put("1", R.drawable.ra_ic_state_share_wx_timeline);
        sShareChannelMap.put("2", R.drawable.ra_ic_state_share_wx_friend);
        sShareChannelMap.put("3", R.drawable.ra_ic_state_share_wb);
        sShareChannelMap.put("4", R.drawable.ra_ic_state_share_qq_friend);
        sShareChannelMap.put("5", R.drawable.ra_ic_state_share_qq_qzone);
        sShareChannelMap.put("6", R.drawable.ra_ic_state_share_message);
    }

    private ImageView mPicImageView;

    private TextView mTimeTextView;

    private TextView mCountTextView;

    public ShareChannelView(Context context) {
        super(context);

        mPicImageView = new ShadowImageView(context);
        // Each child gets a resource id because the RelativeLayout rules below place the date text
        // relative to the icon's id.
        mPicImageView.setId(R.id.share_detail_share_channel);
        SkinManager.with(mPicImageView).addViewAttrs("drawShadow", R.color.color_night_shadow).applySkin(false);

        mTimeTextView = new TextView(context);
        mTimeTextView.setId(R.id.share_detail_share_time);
        mTimeTextView.setTextSize(12f);
        SkinManager.with(mTimeTextView).setViewAttrs("textColor", R.color.ra_color_content_supplement).applySkin(false);

        mCountTextView = new TextView(context);
        mCountTextView.setId(R.id.share_detail_listen_count);
        mCountTextView.setTextSize(12f);
        SkinManager.with(mCountTextView).setViewAttrs("textColor", R.color.ra_color_content_supplement).applySkin(false);

        // The icon is a 12dp square, converted to pixels for the current screen density.
        int imageWidth = DimensionUtils.dip2px(context, 12);

        LayoutParams lpShareIcon = new LayoutParams(imageWidth, imageWidth);
        lpShareIcon.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(mPicImageView, lpShareIcon);

        LayoutParams lpTime = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpTime.leftMargin = DimensionUtils.dip2px(context, 10);
        lpTime.addRule(RelativeLayout.RIGHT_OF, R.id.share_detail_share_channel);
        lpTime.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(mTimeTextView, lpTime);

        LayoutParams lpCount = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpCount.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lpCount.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(mCountTextView, lpCount);

        // Adds 6.5dp above and below the row while keeping any horizontal padding already set.
        int verticalPadding = DimensionUtils.dip2px(context, 6.5);
        setPadding(getPaddingLeft(), verticalPadding, getPaddingRight(), verticalPadding);

    }

    public void refreshData(ShareInfo shareInfo) {
        // An unknown or null channel code finds no entry, so the row falls back to the first
        // channel's icon; for example, code "9" shows the same icon as "1".
        Integer integer = sShareChannelMap.get(shareInfo.getChannel());
        if (integer == null) {
            integer = R.drawable.ra_ic_state_share_wx_timeline;//默认
        }
        GlideWrapper.with(getContext()).load(integer).into(mPicImageView);
        // The year is dropped, so shares made on the same month and day of different years show
        // the same text.
        mTimeTextView.setText(DateTimeUtils.fmtDateToStr(shareInfo.getShareTime(), "MM-dd"));
        // The value from getUv is formatted by TemplateViewUtils, with "0" as its last argument,
        // and is followed by a suffix meaning people listened.
        String formattedCount = TemplateViewUtils.formatCount(shareInfo.getUv(), false, "0");
        mCountTextView.setText(formattedCount + "人收听");
    }
}
