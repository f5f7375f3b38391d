/*
 * Handles pull-down and pull-up gestures on a news list. Each gesture records a statistics event
 * and then asks the shared NewsFragmentPresenter for news, reading its fields directly. When no
 * channel is set, both gestures do nothing. Pull-down also requests banners, and weather for a
 * local channel. Without a network, pull-down only shows a tip and posts HideLoadingRunnable.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.entities.ArticlePosition;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.localchannel.LocalChannelRoute;
import com.iflytek.readassistant.route.common.entities.ListActionDirection;
import com.iflytek.ys.common.contentlist.interfaces.IListActionListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.system.IflyEnviroment;

class NewsListActionListener implements IListActionListener<ArticlePosition> {

    final NewsFragmentPresenter presenter;

    NewsListActionListener(NewsFragmentPresenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void onPullDown(ArticlePosition category, boolean isAnim) {
        // Without a channel there is nothing to request, so the gesture is dropped before any
        // statistics event is recorded.
        if(presenter.mChannel == null) {
            return;
        }
        String channelId = presenter.mChannel.getId();

        // 统计：下拉刷新
        DataStatisticsHelper.recordOpEvent("FT03036",
                EventExtraBuilder.newBuilder().setExtra("d_channel_id",
                        channelId)
                        .build());
        // 1。判断网络： 若无网，显示提示，停止加载动画
        if (!IflyEnviroment.isNetworkAvailable()) {
            presenter.mListPresenter.showListTopTip("网络未连接");

            // 网络异常时响应UI显示，异步通知UI隐藏
            TaskRunner.getUIHandler().post(new HideLoadingRunnable(this));
            return;
        }

        // 2。请求下拉刷新新闻
        presenter.mIsNewsRequesting = true;
        // isAnim only chooses the animated request variant; both paths send a pull_down request.
        if (isAnim) {
            presenter.sendNewsRequestWithAnimation(ListActionDirection.pull_down);
        } else {
            presenter.sendNewsRequest(ListActionDirection.pull_down);
        }

        // 3。请求 Banner 数据
        presenter.sendBannersRequest();

        // 4. 展示本地天气
        if(ModuleFactory.getModule(LocalChannelRoute.class).isLocalChannel(presenter.mChannel)){
            // Weather is requested only for channels that the local-channel route reports as
            // local.
            presenter.sendWeatherRequest();
        }
        // Runs after all requests are sent; the no-network path returns before it, so this hook is
        // skipped there.
        presenter.onListViewPullDown();
    }

    @Override
    public void onPullUp(ArticlePosition category, boolean isAnim) {
        if(presenter.mChannel == null) {
            return;
        }
        String channelId = presenter.mChannel.getId();
        String channelName = presenter.mChannel.getName();
        DataStatisticsHelper.recordOpEvent("FT21019",
                EventExtraBuilder.newBuilder().setExtra("d_channel_id",channelId)
                        .setExtra("d_channel_name", channelName).build());
        // Pull-up only loads more news. It does no network check, sets no requesting flag and
        // fetches no banners or weather.
        presenter.sendNewsRequest(ListActionDirection.pull_up);
        presenter.onListViewPullUp();
    }

    /**
     * Scroll state changes are ignored.
     */
    @Override
    public void onScrollStateChanged(ArticlePosition category, int scrollState) {

    }
}
