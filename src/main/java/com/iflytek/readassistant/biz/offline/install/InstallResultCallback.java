/*
 * Carries the asynchronous unzip result back into SpeakerResInstallHelper. Success or failure goes
 * to the helper's listener for the current speaker, and then the installing flag is cleared so
 * that a later installResource call is accepted.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.ys.core.callback.AsyncCallback;

/**
 * 仅限内部使用
 * <p/>
 */
class InstallResultCallback extends AsyncCallback {

    final SpeakerResInstallHelper helper;

    InstallResultCallback(SpeakerResInstallHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Object data) {
        if (helper.listener != null) {
            helper.listener.notifyInstallSuccess(helper.currentResource);
        }
        helper.installing = false;
    }

    @Override
    public void onFailure(String errorCode, String errorDesc) {
        if (helper.listener != null) {
            helper.listener.notifyError(helper.currentResource, errorCode, errorDesc);
        }
        helper.installing = false;
    }
}
