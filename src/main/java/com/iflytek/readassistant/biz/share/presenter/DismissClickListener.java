package com.iflytek.readassistant.biz.share.presenter;

import android.view.View;

import com.iflytek.readassistant.biz.share.ui.SensitiveCheckDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * Cancel button of the sensitive check dialog. It records a statistic and dismisses the dialog
 * without sharing or notifying the listener.
 */
class DismissClickListener implements View.OnClickListener {
    final ArticleSharePresenter presenter;
    final SensitiveCheckDialog dialog;

    DismissClickListener(ArticleSharePresenter presenter, SensitiveCheckDialog dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent(
                "FT09013");
        dialog.dismiss();
    }
}
