/*
 * Shows an explanation dialog before a permission request. The constructor builds a window with no
 * title and a transparent background, and it inflates a layout whose hint text joins the group's
 * reason with a bold instruction. Only the section that matches the given PermissionGroup is kept
 * visible. Tapping the OK button or the close view dismisses the dialog and then calls onOk or
 * onClose on the ActionListener. A cancel only dismisses the dialog, so setListener has to be
 * called before the dialog is shown.
 */
package com.iflytek.readassistant.dependency.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;

public class PermissionDialog2 extends Dialog implements
        DialogInterface.OnCancelListener, View.OnClickListener {
    protected Context context;
    protected TextView okButton;
    private View closeButton;
    protected ActionListener listener;

    public interface ActionListener {
        void onOk();
        void onClose();
    }

    public PermissionDialog2(Context context, PermissionGroup permGrp) {
        super(context);
        // Window features must be requested before any content is added, so this runs before
        // initView calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window's own background is made transparent so that only the inflated layout's
        // drawable is visible around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.context = context;
        initView(permGrp);
    }


    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    private void initView(PermissionGroup permGrp) {
        setCanceledOnTouchOutside(false);//点击消息框外区域 不关闭消息框
        View view = LayoutInflater.from(context).inflate(
                R.layout.ra_privacy_dialog, null);
        TextView hintTextView = view.findViewById(R.id.tv_hint);
        // This markup is appended after the group's reason and rendered by Html.fromHtml, so the
        // instruction appears black, bold and enlarged under the reason.
        String importantNote = "我们需要向您申请以下权限，" +
                "<font color=\\\"#000000\\\"><b><big>" +
                "您可在系统提示中自主选择允许/拒绝获取权限：</big></b></font>";
        String hintContent;
        // A null group gives an empty hint and skips the switch below, so all five sections keep
        // the visibility set in the layout.
        if(permGrp == null)
            hintContent ="";
        else
            hintContent = permGrp.getReason() + importantNote;
        hintTextView.setText(Html.fromHtml(hintContent));
        okButton = view.findViewById(R.id.dlg_ok);
        closeButton = view.findViewById(R.id.iv_close);
        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        View readPhoneStateLayout = view.findViewById(R.id.read_phone_state_layout);
        View sdLayout = view.findViewById(R.id.sd_layout);
        View locationLayout = view.findViewById(R.id.location_layout);
        View cameraLayout = view.findViewById(R.id.camera_layout);
        View audioLayout = view.findViewById(R.id.audio_layout);

        // Each case shows exactly one section, except UNKNOWN, which shows the phone-state and
        // storage sections together. A constant without a case leaves the layout defaults
        // unchanged.
        if (permGrp != null) switch (permGrp){
            case PHONE_STATE:
                readPhoneStateLayout.setVisibility(View.VISIBLE);
                sdLayout.setVisibility(View.GONE);
                locationLayout.setVisibility(View.GONE);
                cameraLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                break;
            case STORAGE:
                readPhoneStateLayout.setVisibility(View.GONE);
                sdLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.GONE);
                cameraLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                break;
            case LOCATION:
                readPhoneStateLayout.setVisibility(View.GONE);
                sdLayout.setVisibility(View.GONE);
                locationLayout.setVisibility(View.VISIBLE);
                cameraLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                break;
            case CAMERA:
                readPhoneStateLayout.setVisibility(View.GONE);
                sdLayout.setVisibility(View.GONE);
                locationLayout.setVisibility(View.GONE);
                cameraLayout.setVisibility(View.VISIBLE);
                audioLayout.setVisibility(View.GONE);
                break;
            case AUDIO:
                readPhoneStateLayout.setVisibility(View.GONE);
                sdLayout.setVisibility(View.GONE);
                locationLayout.setVisibility(View.GONE);
                cameraLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.VISIBLE);
                break;
            case UNKNOWN:
                readPhoneStateLayout.setVisibility(View.VISIBLE);
                sdLayout.setVisibility(View.VISIBLE);
                locationLayout.setVisibility(View.GONE);
                cameraLayout.setVisibility(View.GONE);
                audioLayout.setVisibility(View.GONE);
                break;
        }

        setContentView(view);
        // A cancel, such as the back key, goes to onCancel, because touching outside the dialog
        // was already disabled above.
        setOnCancelListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both branches dismiss first and then notify the listener. Clicks from any other view are
        // ignored.
        if (v == okButton) {//同意
            this.dismiss();
            listener.onOk();
        }else if(v == closeButton){
            this.dismiss();
            listener.onClose();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

}
