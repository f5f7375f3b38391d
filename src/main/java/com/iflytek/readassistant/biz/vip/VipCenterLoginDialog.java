/*
 * Builds an AlertDialog from the dialog_vip_login layout when the object is constructed.
 * showDialog then displays it and dismissDialog hides it. The confirm button and the close icon
 * both hide it through dismissDialog, and taps outside the dialog do not close it.
 */
package com.iflytek.readassistant.biz.vip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.iflytek.readassistant.R;

public class VipCenterLoginDialog {
    private Context mContext;
    private AlertDialog mDialog;

    public VipCenterLoginDialog(Context context) {
        mContext = context;
        createDialog();
    }

    /**
     * Runs from the constructor, so mDialog is non-null once the object exists. The layout is
     * inflated with no parent because setView attaches it to the dialog.
     */
    public void createDialog() {
        mDialog = new AlertDialog.Builder(mContext).create();
        View view = View.inflate(mContext, R.layout.dialog_vip_login, null);
        view.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        mDialog.setView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    public void showDialog() {
        if (mContext != null && mDialog != null) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mContext != null && mDialog != null) {
            // The isShowing check makes repeated calls do nothing, for example when the close icon
            // is tapped after the dialog has already been dismissed.
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
