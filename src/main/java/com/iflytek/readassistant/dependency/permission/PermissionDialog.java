/*
 * Shows a title-less dialog that explains a missing permission. Its confirm button dismisses the
 * dialog and then notifies an OnConfirmListener, while its close button only dismisses it. The
 * message is built in the constructor, and the layout is inflated, wired and skinned once.
 */
package com.iflytek.readassistant.dependency.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 打开权限的对话框
 */

public class PermissionDialog extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    private ImageView closeButton;
    protected TextView confirmButton;
    protected Context context;

    protected OnConfirmListener listener;

    public PermissionDialog(Context context, String permissionMsg) {
        this(context, permissionMsg, true);
    }

    public PermissionDialog(Context context, String permissionMsg, boolean needOpen) {
        super(context);
        // The no-title feature must be requested before setupContent calls setContentView, or the
        // window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.context = context;
        // With needOpen the permission text is formatted into the first tip string; otherwise the
        // second tip string is appended after it.
        String content = needOpen ? String.format(this.context.getResources().getString(R.string.open_permission_dlg_tip), permissionMsg) :
                permissionMsg + this.context.getResources().getString(R.string.open_permission_dlg_tip_v2);
        setupContent(content);

    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    private void setupContent(String content) {

        // Touches outside don't close the dialog; the back key still cancels it, and onCancel
        // turns that into a dismiss.
        setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.ra_dialog_open_permission, null);
        TextView hintTv = layout.findViewById(R.id.tv_hint);
        closeButton = layout.findViewById(R.id.iv_close);
        hintTv.setText(content);
        confirmButton = layout.findViewById(R.id.dlg_ok);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setContentView(layout);
        setOnCancelListener(this);


        SkinManagerFactory.getSkinManager().applySkin(layout, true);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback, and listener is used without a null check, so
        // setListener must be called before the dialog is shown.
        if(v == confirmButton) {
            dismiss();
            listener.onConfirm();
        }
        if(v == closeButton) {
            dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
