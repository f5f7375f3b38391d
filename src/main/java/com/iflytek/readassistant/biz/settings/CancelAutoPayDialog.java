/*
 * Builds the confirmation AlertDialog once in the constructor and shows that same dialog on each
 * show call.
 */
package com.iflytek.readassistant.biz.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user to confirm cancelling the auto-renew contract; the listener runs on confirm.
 */
public class CancelAutoPayDialog {

    private final AlertDialog dialog;

    public CancelAutoPayDialog(Context context, final CancelAutoPayDialogListener listener) {
        // The negative button has no listener, so it only dismisses the dialog and onConfirm is
        // not called.
        dialog = new AlertDialog.Builder(context)
                .setTitle("取消自动续费")
                .setMessage("取消后，会员到期将不再自动续费，确定取消吗？")
                .setNegativeButton("再想想", null)
                .setPositiveButton("确定取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // With a null listener, confirming only dismisses the dialog.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Implemented by the caller to carry out the cancellation after the user confirms.
     */
    public interface CancelAutoPayDialogListener {
        void onConfirm();
    }
}
