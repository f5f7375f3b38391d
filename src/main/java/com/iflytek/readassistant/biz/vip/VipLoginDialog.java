/*
 * Wraps an AlertDialog with a custom login-prompt layout whose confirm button and close icon both
 * dismiss it, and touches outside it do not cancel it. The dialog is built once in the
 * constructor, so showDialog and dismissDialog can be called repeatedly on the same instance.
 */
package com.iflytek.readassistant.biz.vip;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.R;

/**
 *Vip登录提示Dialog
 *
 */
public class VipLoginDialog {
    private Context context;
    private AlertDialog dialog;
    public VipLoginDialog(Context context) {
        this.context=context;
        this.initDialog();
    }

    /**
     * Public, so calling it again replaces the dialog field, and an earlier dialog can then no
     * longer be reached by dismissDialog.
     */
    public void initDialog() {
        dialog = new AlertDialog.Builder(context).create();
        View dialogView = View.inflate(context, R.layout.dialog_vip_login, null);
        dialogView.findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmClickListener(this));
        dialogView.findViewById(R.id.iv_close_dialog).setOnClickListener(new CloseClickListener(this));
        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogDismissCallback(this));
    }
    public void showDialog() {
        if(context!=null&&dialog!=null) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        // The isShowing check makes dismissing a dialog that is not shown a no-op.
        if(context!=null&&dialog!=null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
