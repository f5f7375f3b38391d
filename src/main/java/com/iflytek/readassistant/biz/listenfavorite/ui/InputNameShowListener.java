/*
 * Opens the soft keyboard on the name field whenever a DocumentSetInputNameDialog is shown, then
 * forwards the show event to the listener a caller stored in showListener, if any.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.DialogInterface;

import com.iflytek.ys.core.device.InputMethodUtils;

class InputNameShowListener implements DialogInterface.OnShowListener {

    final DocumentSetInputNameDialog dialog;

    InputNameShowListener(DocumentSetInputNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        InputMethodUtils.showSoftInput(dialog.context, dialog.inputField);

        if (null != dialog.showListener) {
            dialog.showListener.onShow(dialogInterface);
        }

    }
}
