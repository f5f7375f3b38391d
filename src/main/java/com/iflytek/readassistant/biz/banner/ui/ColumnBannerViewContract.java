/*
 * View side of the banner MVP pairing. Implementers create banner views, tell whether a given view
 * is one, and bind a channel id and a banner list to it.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.banner.presenter.BannerView;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.banner.model.BannerInfo;

import java.util.List;

/**
 * ColumnBanner视图契约类，MVP中形式为：
 * View
 */
public interface ColumnBannerViewContract extends MvpView<BannerView, List<BannerInfo>> {

    ColumnBannerView createView(Context  context);

    boolean isBannerView(View view);

    void bindView(View view,String channelId,  List<BannerInfo> data);

}
