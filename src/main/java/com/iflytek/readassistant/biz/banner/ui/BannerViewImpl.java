/*
 * Banner view layer: it creates ColumnBannerView widgets, refreshes a given view with a channel id
 * and banner list only after checking that it is such a widget, and shows toasts through the
 * application context.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.banner.presenter.IBannerPresenter;
import com.iflytek.readassistant.dependency.base.ui.BasePresenterView;
import com.iflytek.readassistant.route.banner.entities.BannerInfo;
import com.iflytek.ys.core.util.app.ToastUtils;

import java.util.List;

public class BannerViewImpl extends BasePresenterView<IBannerPresenter, List<BannerInfo>> implements IBannerView {

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showContent(List<BannerInfo> bannerInfos) {

    }

    @Override
    public void showError(String errorCode, String errorMessage) {

    }

    /**
     * Each call returns a new widget bound to the given context.
     */
    @Override
    public ColumnBannerView createBannerView(Context context) {
        return new ColumnBannerView(context);
    }

    @Override
    public void refreshData(View view, String channelId, List<BannerInfo> bannerInfos) {
        // Views of any other type, including null, are ignored, so the cast below cannot fail.
        if(!isBannerView(view)) {
            return;
        }
        ColumnBannerView bannerView = (ColumnBannerView) view;
        bannerView.setChannelId(channelId);
        bannerView.refreshData(bannerInfos);
    }

    @Override
    public boolean isBannerView(View view) {
        if(view instanceof ColumnBannerView) {
            return true;
        }
        return false;
    }

    /**
     * Toasts go through the application context, so no activity reference is needed.
     */
    @Override
    public void showToast(String message) {
        ToastUtils.toast(ReadAssistantApp.getAppContext(), message);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.toast(ReadAssistantApp.getAppContext(), resId);
    }
}
