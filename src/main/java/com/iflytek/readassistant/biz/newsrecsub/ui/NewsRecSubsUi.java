/*
 * View-side contract that the presenter and its callback call into: create and return the strip
 * view, start a load, bind a subscription list, and decide whether the strip should appear.
 */
package com.iflytek.readassistant.biz.newsrecsub.ui;

import android.content.Context;

import com.iflytek.readassistant.biz.newsrecsub.b.NewsRecSubsPresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import java.util.List;

public interface NewsRecSubsUi extends MvpView<NewsRecSubsPresenter, List<SubscribeInfo>> {
    NewsRecSubsView createView(Context context);

    NewsRecSubsView getRecSubsView();

    void loadData();


    void showSubscribes(List<SubscribeInfo> data);
    boolean shouldShowView();
}
