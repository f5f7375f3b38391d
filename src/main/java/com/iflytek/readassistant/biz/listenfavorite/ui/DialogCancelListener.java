/*
 * Cancel handler for ArticleEditWaitDialog that dismisses the dialog and then calls its dismiss
 * listener, if one is set, just as the close button does.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    DialogCancelListener(ArticleEditWaitDialog dialog) {
        this.dialog = dialog;
    }

    final ArticleEditWaitDialog dialog;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onDismiss();
        }
    }
}
