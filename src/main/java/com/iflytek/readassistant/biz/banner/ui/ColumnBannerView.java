/*
 * Banner carousel that turns a list of BannerInfo into pages. refreshData wraps each info in a
 * BannerItem and hands the pages to ConvenientBanner, along with a holder factory that passes on
 * the channel id. The view hides itself when the channel id or the list is empty, so setChannelId
 * must be called before data arrives. A single page turns off looping, indicators, swiping and
 * auto turning, while two or more pages turn them on.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.banner.skin.BannerIndicatorColorAttr;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.Bindable;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class ColumnBannerView extends ConvenientBanner<ColumnBannerView.BannerItem> implements Bindable<List<BannerInfo>> {

    private static final String TAG = "ColumnBannerView";
    /**
     * Package-visible so that the holder factory can give it to each page holder.
     */
    String channelId;

    public ColumnBannerView(Context context) {
        this(context, null);
    }

    public ColumnBannerView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        // The dark drawable is the selected indicator and the white one the unselected, following
        // BannerIndicatorColorAttr's order. Registering with the skin builder lets skin changes
        // reach the indicator through its handler.
        BannerIndicatorColorAttr indicatorColorAttr = new BannerIndicatorColorAttr(
                new int[]{R.drawable.ra_bg_column_banner_indicator_dark,R.drawable.ra_bg_column_banner_indicator_white});
        SkinManagerFactory.createSkinAttrBuilder(this)
                .addAttrs(new SkinAttrGroup[]{indicatorColorAttr}).applySkin(false);

    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    @Override
    public void bind(List<BannerInfo> data, ItemData itemData, int position) {
        // Item data and position are ignored; only the list is used.
        refreshData(data);
    }

    public void refreshData(List<BannerInfo> bannerInfoList) {
        SdkLog.debug(TAG, "refreshData() channelId = " + channelId);
        if (StringUtils2.isEmpty(channelId)) {
            SdkLog.debug(TAG, "refreshData() channelId is null");
            hideView();
            return;
        } else if (CollectionUtils.isEmpty(bannerInfoList)) {
            SdkLog.debug(TAG, "refreshData() bannerInfoList is null");
            hideView();
            return;
        }

        showView();

        ArrayList<BannerItem> bannerItemList = new ArrayList<>();
        for (BannerInfo bannerInfo : bannerInfoList) {
            bannerItemList.add(new BannerItem(bannerInfo));
        }
        // A new factory is made on each refresh, so new holders pick up the channel id current at
        // this call.
        setPages(new BannerViewHolderFactory(this), bannerItemList);

        boolean isSingleBanner = bannerInfoList.size() == 1;
        // 单个轮播，不循环滚动
        setCanLoop(!isSingleBanner);
        if (isSingleBanner) {
            setPointViewVisible(false);
            setManualPageable(false);
            stopTurning();
        } else {
            setPointViewVisible(true);
            setManualPageable(true);
            // Pages turn automatically every 8000 ms, that is, every eight seconds.
            startTurning(8000L);
        }
    }

    private void showView(){
        setVisibility(VISIBLE);
    }

    private void hideView(){
        setVisibility(GONE);
    }



    /**
     * Item 对象
     */
    public static class BannerItem {
        BannerInfo item;

        public BannerItem(BannerInfo bannerInfo) {
            this.item = bannerInfo;
        }
    }
}
