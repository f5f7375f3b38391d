/*
 * Builds and shows a two-button ask dialog from the ra_ask_dlg layout with caller-supplied text.
 * The confirm button is wired to VipDialogOpenListener and the cancel button to
 * VipDialogDismissListener. With showCancelButton false, the cancel button and its separator are
 * hidden and the confirm label changes to a plain acknowledgement, while its listener stays the
 * same.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class VipPurchaseDialog {
    // 上下文
    Context context = null;
    // 对话框实例
    AlertDialog dialog  = null;
    // 是否需要取消按钮
    boolean showCancelButton;
    // 填充器
    LayoutInflater inflater = null;

    //vip类型
    String vipType = "VIP";

    public VipPurchaseDialog(Context context, boolean showCancelButton, String vipType) {
        super();

        this.context = context;
        this.showCancelButton = showCancelButton;

        // 初始化填充器
        this.inflater = LayoutInflater.from(context);
        this.vipType = vipType;
    }

    /**
     * Each call inflates a fresh view and builds a new dialog, overwriting the dialog field, so
     * only the latest dialog is held.
     */
    public void showDialog(String strContent) {


        // 获取自定义视图
        View view = this.inflater.inflate(R.layout.ra_ask_dlg, null);

        // 创建对话框构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setView(view);
        // The back key can dismiss it whichever buttons are shown.
        builder.setCancelable(true);

        // 设置内容
        ((TextView)view.findViewById(R.id.content)).setText(strContent);

        // 绑定确定控件事件
        TextView btnOK = (TextView)view.findViewById(R.id.dlg_ok);
        btnOK.setText("去开通");

        View view2 = view.findViewById(R.id.ver_sep_line);

        btnOK.setOnClickListener(new VipDialogOpenListener(this));

        // 绑定关闭控件事件
        TextView btnCancel = (TextView)view.findViewById(R.id.dlg_cancel);
        btnCancel.setText("暂不开通");
        btnCancel.setOnClickListener(new VipDialogDismissListener(this));



        if(!this.showCancelButton)
        {
            btnCancel.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            btnOK.setText("好的");
        }else {
            btnCancel.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        }

        // 创建对话框
        this.dialog = builder.create();
        this.dialog.show();
    }
}
