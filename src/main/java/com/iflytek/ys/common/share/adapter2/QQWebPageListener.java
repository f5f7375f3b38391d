/*
 * Callback for QQ web page shares that only logs the SDK's completion, error or cancel result
 * under the QQShareAdapter tag. It keeps a reference to the adapter that started the share.
 */
package com.iflytek.ys.common.share.adapter2;

import com.iflytek.ys.core.log.SdkLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QQWebPageListener implements IUiListener {
    
    final QQShareAdapter adapter;
    
    QQWebPageListener(QQShareAdapter adapter) {
        this.adapter = adapter;
    }
    
    /**
     * Logging is skipped when SdkLog is disabled, so the result string is built only when it will
     * be written.
     */
    @Override
    public void onComplete(Object result) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug("QQShareAdapter", "onComplete() result = " + result);
        }
    }
    
    @Override
    public void onError(UiError uiError) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug("QQShareAdapter", "onError() error info = " + uiError);
        }
    }
    
    @Override
    public void onCancel() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug("QQShareAdapter", "onCancel() user cancel");
        }
    }
}
