package com.iflytek.readassistant.biz.vip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the outcome of a redeem code: the server's text under a success or failure title. The
 * callback runs when the user confirms.
 */
public class RedeemResultDialog {

    private final AlertDialog dialog;
    private RedeemResultDialogCallback callback;

    public RedeemResultDialog(Context context, boolean success, String message) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(success ? "兑换成功" : "兑换失败")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .create();
    }

    public void setCallback(RedeemResultDialogCallback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }

    public interface RedeemResultDialogCallback {
        void onConfirm();
    }
}
