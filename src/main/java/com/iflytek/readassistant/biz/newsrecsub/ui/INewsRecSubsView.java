/*
 * View contract for the recommended-subscription widget: createRecSubsView builds it,
 * getRecSubsView returns it, refreshViewData fills it, and isShouldShow and performPullDown let
 * the host decide whether to show it and when to start loading.
 */
package com.iflytek.readassistant.biz.newsrecsub.ui;

import android.content.Context;

import com.iflytek.readassistant.biz.newsrecsub.presenter.INewsRecSubsPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import java.util.List;

public interface INewsRecSubsView extends IPresenterView<INewsRecSubsPresenter,List<SubscribeInfo>> {

	public NewsRecSubsView createRecSubsView(Context context);

	public NewsRecSubsView getRecSubsView();

	public void refreshViewData(List<SubscribeInfo> list);

	public boolean isShouldShow();

	public void performPullDown();
}
