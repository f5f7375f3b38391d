/*
 * Turns the outcome of a day-listen list request into updates on the presenter's listPresenter and
 * controller, and either of them may be null. A null listPresenter makes every result and error a
 * no-op. A null result goes through onError, an empty list shows a hint without retry, and a
 * non-empty list shows the content and appends it.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import com.iflytek.readassistant.biz.column.model.DayListenInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 精选内容 callback
 */

class DayListenResultCallback implements ResultCallback2<List<DayListenInfo>>{

    final DayListenPresenter presenter;

    DayListenResultCallback(DayListenPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void onCancel(long costTime) {

    }

    /**
     * Pull-up loading is ended after both the empty and the non-empty case, but not on the
     * null-result path, which returns through onError instead.
     */
    @Override
    public void onResult(List<DayListenInfo> result, long costTime) {
        SdkLog.debug("DayListenPresenter","onResult() | result = " + result);
        if(presenter.listPresenter == null){
            SdkLog.debug("DayListenPresenter", "onResult()| list view presenter is null");
            return;
        }
        // 对null的情况的兼容
        if (null == result) {
            onError("800002","数据为空",costTime);
            return;
        }

        // 数据为空的情况，提示"啥文章都木有"
        if (CollectionUtils.isEmpty(result)) {
            if(presenter.controller != null){
                presenter.controller.showRetry(false,"啥文章都木有");
            }
        } else {
            // 数据不为空的情况
            if(presenter.controller != null){
                presenter.controller.showContent();
            }
            presenter.listPresenter.appendContent(result, false);
        }
        presenter.listPresenter.showPullUpLoadingState(false);
    }

    @Override
    public void onError(String errorCode, String desc, long costTime) {
        SdkLog.debug("DayListenPresenter","onError() | errorCode = " + errorCode + " , errorDesc = " + desc );
        if(presenter.listPresenter == null){
            SdkLog.debug("DayListenPresenter", "onError()| list view presenter is null");
            return ;
        }
        if (presenter.controller != null) {
            // Retry is offered on every error, unlike the empty-list case, which passes false to
            // showRetry.
            presenter.controller.showRetry(true,"获取数据失败，请稍后重试");
        }
    }
}
