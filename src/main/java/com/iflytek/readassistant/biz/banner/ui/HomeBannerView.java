/*
 * Home page wrapper around a ColumnBannerView. It inflates a layout that holds the banner and a
 * bottom divider, applies the skin, and forwards the channel id and banner list to the inner
 * banner. Callers must set the channel id first, because the inner banner hides itself without
 * one.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.Bindable;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 主页上面的轮播组件
 *
 */

public class HomeBannerView extends FrameLayout implements Bindable<List<BannerInfo>> {

    private static final String TAG = "HomeBannerView";
    private ColumnBannerView bannerView;
    private View bottomDivider;

    public HomeBannerView(Context context) {
        this(context, null);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_home_banner, this);
        // The inflated layout must contain a ColumnBannerView with this id, or the cast fails.
        bannerView = (ColumnBannerView) findViewById(R.id.banner_home_view);
        bottomDivider = findViewById(R.id.view_banner_bottom_divider);
        SkinManagerFactory.getSkinManager().applySkin(this, true);
    }

    public void setChannelId(String channelId) {
        bannerView.setChannelId(channelId);
    }

    public void refreshData(List<BannerInfo> bannerInfoList) {
        // A null or empty list hides the divider, and the inner banner hides itself in the same
        // case.
        if (CollectionUtils.isEmpty(bannerInfoList)) {
            bottomDivider.setVisibility(GONE);
        }
        bannerView.refreshData(bannerInfoList);
    }

    @Override
    public void bind(List<BannerInfo> data, ItemData itemData, int position) {
        // Only the list is used; item data and position are ignored.
        refreshData(data);
    }
}
