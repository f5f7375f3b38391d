/*
 * Builds a titleless dialog with a transparent background that asks the user to open a permission,
 * with hint text made from a title and a string resource. The constructor chooses the text and
 * calls init, which inflates the layout, wires the OK and close buttons to onClick and applies the
 * current skin. setListener must be called before OK is tapped, because onClick calls the listener
 * after dismissing. The close button and a back-press cancel only dismiss.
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
import com.iflytek.ys.common.skin.manager.SkinManager;

/**
 * 开启权限提示对话框
 */
public class OpenPermissionsHintDialog extends Dialog implements DialogInterface.OnCancelListener,
        View.OnClickListener {
    protected TextView mOkBtn;
    protected OnAskDlgListener mDlgListener;
    protected Context mContext;
    private ImageView mIvClose;

    public OpenPermissionsHintDialog(Context context, String title) {
        this(context, title, true);
    }

    public OpenPermissionsHintDialog(Context context, String title, boolean useDefaultTip) {
        super(context);
        // Window features must be requested before any content is set, so this call comes before
        // init's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mContext = context;
        // With the default tip, the title is inserted into the resource's format string; otherwise
        // the title is simply prefixed to the second resource text.
        String hint = useDefaultTip ? String.format(mContext.getResources().getString(
                R.string.open_permission_dlg_tip), title) : title + mContext.getResources()
                .getString(R.string.open_permission_dlg_tip_v2);
        init(hint);
    }

    public void setListener(OnAskDlgListener listener) {
        mDlgListener = listener;
    }

    private void init(String hint) {
        setCanceledOnTouchOutside(false);
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.ra_dialog_open_permission, null);
        TextView hintTx = contentView.findViewById(R.id.tv_hint);
        mIvClose = contentView.findViewById(R.id.iv_close);
        hintTx.setText(hint);
        mOkBtn = contentView.findViewById(R.id.dlg_ok);
        mOkBtn.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        setContentView(contentView);
        setOnCancelListener(this);
        // 应用皮肤样式
        SkinManager.getInstance().applySkin(contentView, true);
    }

    @Override
    public void onClick(View v) {
        if (v == mOkBtn) {
            dismiss();
            mDlgListener.onClickOk();
        }
        if (v == mIvClose) {
            dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

    public interface OnAskDlgListener {
        void onClickOk();
    }
}
