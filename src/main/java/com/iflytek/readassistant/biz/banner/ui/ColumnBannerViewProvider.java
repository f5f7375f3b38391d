/*
 * View half of the banner MVP pair. It works on ColumnBannerView instances passed in rather than
 * holding one: it creates them, recognises them and binds a channel and a list to them. Text
 * resources and error strings are shown as toasts through the application context.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.banner.presenter.BannerView;
import com.iflytek.readassistant.dependency.base.ui.BaseMvpView;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

/**
 * 栏目页面的轮播
 */
public class ColumnBannerViewProvider extends BaseMvpView<BannerView, List<BannerInfo>>
        implements ColumnBannerViewContract {

    @Override
    public ColumnBannerView createView(Context context) {
        return new ColumnBannerView(context);
    }

    @Override
    public boolean isBannerView(View view) {
        // Also returns false for null, since instanceof is false for null.
        return view instanceof ColumnBannerView;
    }

    /**
     * Other views are ignored. The channel id is set before refreshing, because refreshData hides
     * the banner while it is empty.
     */
    @Override
    public void bindView(View view, String channelId, List<BannerInfo> bannerInfoList) {
        if (!isBannerView(view)) {
            return;
        }
        ((ColumnBannerView) view).setChannelId(channelId);
        ((ColumnBannerView) view).refreshData(bannerInfoList);
    }

    @Override
    public void showTextRes(int textResId) {
        // The application context is used because this provider holds no context of its own.
        ToastUtils.showToastResId(ReadAssistantApp.getAppContext(), textResId);
    }

    @Override
    public void showError2(String error) {
        ToastUtils.showToast(ReadAssistantApp.getAppContext(), error);
    }

    @Override
    public void showData(List<BannerInfo> data) {

    }

    @Override
    public void showTitledText(String title, String text) {

    }

    @Override
    public void showText(String text) {

    }
}
