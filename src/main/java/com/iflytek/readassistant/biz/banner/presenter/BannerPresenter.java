/*
 * Presenter for the banner. It extends BasePresenter with BannerModel and
 * ColumnBannerViewContract, and it meets the BannerView interface by overriding showBanner.
 */
package com.iflytek.readassistant.biz.banner.presenter;

import com.iflytek.readassistant.biz.banner.model.BannerModel;
import com.iflytek.readassistant.biz.banner.ui.ColumnBannerViewContract;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.route.banner.model.BannerInfo;

public class BannerPresenter extends BasePresenter<BannerModel, ColumnBannerViewContract> implements BannerView {

    @Override
    public void showBanner(BannerInfo bannerInfo) {
    }
}
