/*
 * Close-button handler for ArticleEditWaitDialog: it dismisses the dialog, then calls its
 * WaitDismissListener when one is set.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

class WaitCloseClickListener implements View.OnClickListener {
    WaitCloseClickListener(ArticleEditWaitDialog dialog) {
        this.dialog = dialog;
    }

    final ArticleEditWaitDialog dialog;

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onDismiss();
        }
    }
}
