/*
 * Dismiss listener that VipLoginDialog registers on its AlertDialog; it holds the dialog wrapper,
 * and onDismiss takes no action.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.DialogInterface;

class DialogDismissCallback implements DialogInterface.OnDismissListener {
    final VipLoginDialog dialog;

    DialogDismissCallback(VipLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
