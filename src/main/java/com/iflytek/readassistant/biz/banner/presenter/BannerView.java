/*
 * Presenter interface that ties BannerModel to ColumnBannerViewContract and adds one call, which
 * hands over a single BannerInfo to be shown.
 */
package com.iflytek.readassistant.biz.banner.presenter;

import com.iflytek.readassistant.biz.banner.model.BannerModel;
import com.iflytek.readassistant.biz.banner.ui.ColumnBannerViewContract;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.banner.model.BannerInfo;

public interface BannerView extends Presenter<BannerModel, ColumnBannerViewContract> {
    void showBanner(BannerInfo bannerInfo);
}
