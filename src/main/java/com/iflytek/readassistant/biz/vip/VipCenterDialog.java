/*
 * Shows a title-less confirm dialog with a message, an OK button and an optional cancel button,
 * and reports the user's choice to a VipCenterDialogListener. OK can also open VipCenterActivity
 * with the given type. The cancel button, the back key and outside touches all end in
 * listener.onCancel(). setListener() may be called after construction, since the listener is read
 * only when the user acts.
 */
package com.iflytek.readassistant.biz.vip;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class VipCenterDialog extends Dialog implements android.content.DialogInterface.OnCancelListener, android.view.View.OnClickListener {

    protected Context context;
    private String type = "VIP";
    private boolean openVipCenter = false;
    private boolean showCancel = false;
    private TextView messageText;
    protected TextView okButton;
    protected TextView cancelButton;
    private View divider;
    protected VipCenterDialogListener listener;

    public VipCenterDialog(Context context, String content, String okStr, String cancelStr, boolean needCancleBtn, boolean openVipCenter, String type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves only the inflated layout visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.context = context;
        this.openVipCenter = openVipCenter;
        this.showCancel = needCancleBtn;
        // These fields must be set before initView(), because it reads showCancel to decide
        // whether the cancel button and divider appear.
        this.type = type;
        initView(content, okStr, cancelStr);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if(listener != null){
            listener.onCancel();
        }
    }

    public void setListener(VipCenterDialogListener listener) {
        this.listener = listener;
    }

    private void initView(CharSequence content, String okStr, String cancelStr) {
        // Touching outside cancels the dialog, and that cancel reaches onCancel through the
        // listener registered at the end of initView().
        setCanceledOnTouchOutside(true);

        View view = LayoutInflater.from(context).inflate(R.layout.ra_ask_dlg, null);
        divider = view.findViewById(R.id.ver_sep_line);
        messageText = view.findViewById(R.id.content);
        messageText.setText(content);
        okButton = view.findViewById(R.id.dlg_ok);
        okButton.setText(okStr);
        okButton.setOnClickListener(this);
        cancelButton = view.findViewById(R.id.dlg_cancel);
        cancelButton.setText(cancelStr);
        cancelButton.setOnClickListener(this);
        if (this.showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        setContentView(view);
        setOnCancelListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == okButton) {
            this.dismiss();
            if (openVipCenter) {
                Intent intent = new Intent(context, VipCenterActivity.class);
                // VipCenterActivity receives the dialog's type under the "type.key" extra. The
                // "VIP" default lasts only until the constructor overwrites it, even with null.
                intent.putExtra("type.key", type);
                context.startActivity(intent);
            }
            if(listener != null){
                listener.onConfirm();
            }
        } else if (view == cancelButton) {
            // dismiss() does not trigger the OnCancelListener, so listener.onCancel() is called
            // here directly and fires once for this button.
            this.dismiss();
            if(listener != null){
                listener.onCancel();
            }
        }
    }

    public interface VipCenterDialogListener {

        void onConfirm();

        void onCancel();
    }

}
