/*
 * Banner view contract, adding widget creation, data refresh and a type check to the generic
 * presenter view.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.banner.presenter.IBannerPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.readassistant.route.banner.entities.BannerInfo;

import java.util.List;

public interface IBannerView extends IPresenterView<IBannerPresenter, List<BannerInfo>> {
    ColumnBannerView createBannerView(Context context);
    void refreshData(View view, String channelId, List<BannerInfo> bannerInfos);
    /**
     * Lets callers test a view before handing it to refreshData.
     */
    boolean isBannerView(View view);
}
