/*
 * Handles the disagree button of a PrivacyDialog. It shows a toast saying consent is needed to go
 * on, records a statistics event, and leaves the dialog open so the user must still choose.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.onboarding;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.ToastUtils;

class DisagreeClickListener implements View.OnClickListener {

    final PrivacyDialog dialog;

    DisagreeClickListener(PrivacyDialog privacyDialog) {
        dialog = privacyDialog;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToast(dialog.getContext(), "需要获得您的同意后才能继续使用我们提供的产品和服务");
        DataStatisticsHelper.recordOpEvent("FT15006");
    }
}
