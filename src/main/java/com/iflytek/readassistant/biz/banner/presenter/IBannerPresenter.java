/*
 * Contract for the banner presenter, pairing the banner model with the banner view and adding a
 * click handler.
 */
package com.iflytek.readassistant.biz.banner.presenter;

import com.iflytek.readassistant.biz.banner.model.IBannerModel;
import com.iflytek.readassistant.biz.banner.ui.IBannerView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;
import com.iflytek.readassistant.route.banner.entities.BannerInfo;

public interface IBannerPresenter extends IPresenter<IBannerModel, IBannerView> {
    /**
     * Takes the BannerInfo of the banner the user clicked.
     */
    void handleClick(BannerInfo bannerInfo);
}
