/*
 * Calls the builder's click policy onDismiss whenever the dialog is dismissed, fetching the policy
 * at that moment. The boolean it returns is not used.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
    final ActionSheetBuilder builder;

    DismissListener(ActionSheetBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        builder.getCallback().onDismiss();
    }
}
