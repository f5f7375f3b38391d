/*
 * News fragment presenter for the recommend channel. It supplies RecommendListViewPresenter as its
 * list cache and holds a column-list request helper; ColumnInfosListener writes the helper's
 * results to the column cache. Other lifecycle and event handling is left to
 * NewsFragmentPresenter, and each event is logged after it is handled.
 */
package com.iflytek.readassistant.biz.news.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.column.request.GetColumnsRequestHelper;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressModelHolder;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class RecommendFragmentPresenter extends NewsFragmentPresenter {
    private static final String TAG11 = "RecommendFragmentPresenter";

    private GetColumnsRequestHelper columnInfoManager;


    public RecommendFragmentPresenter(Context context, Channel channel) {
        super(context, channel);
        columnInfoManager = new GetColumnsRequestHelper();
    }


    @Override
    protected void onFirstShow() {
        super.onFirstShow();
    }

    /**
     * Sends the column-list request; the response arrives in columnInfosListener.
     */
    private void requestBanners3() {
        columnInfoManager.sendRequest(columnInfosListener);
    }

    private void requestHotExpress() {
        HotExpressModelHolder.getModel().requestHotExpress(null);
    }

    /**
     * The recommend list presenter inserts or removes a subscription-entry row before the base
     * list handling runs.
     */
    @Override
    protected NewsListViewPresenter createCache() {
        return new RecommendListViewPresenter();
    }

    @Override
    public void onEventMainThread(EventBaseParam event) {
        super.onEventMainThread(event);
        SdkLog.debug(TAG11, "onEventMainThread()| event = " + event);
    }

    /**
     * Built with this presenter when the instance is created, so it is ready before any request is
     * sent.
     */
    ResultCallback2<List<ColumnInfo>> columnInfosListener = new ColumnInfosListener(this);
}
