/*
 * Presenter for the banner feature: it binds the banner model and banner view interfaces through
 * the shared base presenter and answers banner clicks.
 */
package com.iflytek.readassistant.biz.banner.presenter;

import com.iflytek.readassistant.biz.banner.model.IBannerModel;
import com.iflytek.readassistant.biz.banner.ui.IBannerView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.route.banner.entities.BannerInfo;

public class BannerPresenterImpl extends BasePresenter<IBannerModel, IBannerView> implements IBannerPresenter {
    @Override
    public void handleClick(BannerInfo bannerInfo) {

    }
}
