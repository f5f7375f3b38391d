/*
 * Shows a VIP-purchase prompt built from the ra_ask_dlg layout, with the given text as its
 * content. In two-button mode the confirm button opens VipCenterActivity with the page string as
 * the "type.key" extra before closing. In single-button mode the cancel button and divider are
 * hidden, and the confirm button reads "好的" and only closes. Each showDialog call builds a new
 * dialog and stores it in the shared dialog field.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class BuyVipDialog {

    Context mContext;
    /**
     * Assigned only near the end of showDialog. The click listeners read it only when tapped,
     * which happens after the dialog is shown, so it is set by then.
     */
    AlertDialog dialog = null;
    LayoutInflater inflater;
    boolean isShowCancelBtn;
    String isGotoVip = "VIP";
    public BuyVipDialog(Context context, boolean isShowCancelButton,String gotoVipPage) {
        this.mContext = context;
        this.isShowCancelBtn = isShowCancelButton;
        this.inflater = LayoutInflater.from(context);
        // Replaces the "VIP" default with whatever the caller passes, including null.
        this.isGotoVip = gotoVipPage;
    }

    public void showDialog(String content) {

        View layout = inflater.inflate(R.layout.ra_ask_dlg, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(layout);
        builder.setCancelable(true);

        TextView title = (TextView) layout.findViewById(R.id.content);
        title.setText(content);

        //设置成为VIP 的操作
        TextView dlg_sure_btn = (TextView) layout.findViewById(R.id.dlg_ok);
        dlg_sure_btn.setText("去开通");
        //按钮之间的分隔线
        final View ver_sep_line = layout.findViewById(R.id.ver_sep_line);

        dlg_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去开通VIP
                if(isShowCancelBtn){
                    // Starts the VIP page only in two-button mode, so the single-button "好的"
                    // confirm just closes the dialog.
                    mContext.startActivity(new Intent(mContext, VipCenterActivity.class).putExtra("type.key",isGotoVip));
                }

                dialog.dismiss();
            }
        });

        TextView dlg_cancel_btn = (TextView) layout.findViewById(R.id.dlg_cancel);
        dlg_cancel_btn.setText("暂不开通");

        dlg_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Overrides the "去开通" label set above, because this mode only acknowledges the message.
        if (!isShowCancelBtn) {
            dlg_cancel_btn.setVisibility(View.GONE);
            ver_sep_line.setVisibility(View.GONE);
            dlg_sure_btn.setText("好的");
        } else {
            dlg_cancel_btn.setVisibility(View.VISIBLE);
            ver_sep_line.setVisibility(View.VISIBLE);
        }

        dialog = builder.create();
        dialog.show();
    }

}
