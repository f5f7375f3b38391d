/*
 * Reports the outcome of an exchange-code request to the view, skipping the view when the
 * presenter has none.
 */
package com.iflytek.readassistant.biz.vip;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class ExchangeCodeCallback implements ResultCallback2<String>{
    final
    VipCenterPresenter presenter;

    ExchangeCodeCallback(VipCenterPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    public void onResult(String s, long l) {
        SdkLog.debug("VipCenterPresenter","sendExchangeCodeRequest onResult code="+s);
        if(presenter.view!=null){
            // The returned string is shown through showError as the message itself.
            presenter.view.showError(s);
        }
    }

    @Override
    public void onError(String s, String s2, long l) {
        SdkLog.error("VipCenterPresenter","sendExchangeCodeRequest onError errorcode="+s+" errorDesc="+s2);
        if(presenter.view!=null){
            // On failure the view gets null instead of a message; the error code and text only go
            // to the log.
            presenter.view.showError(null);
        }
    }

    @Override
    public void onCancel(long l) {

    }
}
