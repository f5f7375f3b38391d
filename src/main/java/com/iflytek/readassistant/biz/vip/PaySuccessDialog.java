/*
 * Builds and shows a full-screen payment-success dialog styled for either SVIP or VIP and closed
 * by its confirm button. createSuccessDialog() must run before show(), because show() uses the
 * dialog it creates. dismiss() does nothing if the dialog was never created or is not showing.
 */
package com.iflytek.readassistant.biz.vip;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class PaySuccessDialog {

    private Context context;
    private AlertDialog dialog;

    public PaySuccessDialog(Context context) {
        this.context = context;

    }


    public void createSuccessDialog(boolean isSVIPUser) {
        dialog = new AlertDialog.Builder(context,R.style.dialog_transparent).create();
        View success = View.inflate(context, R.layout.ra_dialog_pay_success, null);
        RelativeLayout rl_pay_success_layout = success.findViewById(R.id.rl_pay_success_layout);
        TextView tv_pay_success_content = success.findViewById(R.id.tv_pay_success_content);
        Button btn_pay_confirm = success.findViewById(R.id.btn_pay_confirm);
        // The flag selects the whole style at once. Background, button shape and label text all
        // switch together between the SVIP set and the VIP set.
        if (isSVIPUser) {
            //svip
            rl_pay_success_layout.setBackgroundResource(R.drawable.ra_iv_pay_svip_success_bg);
            btn_pay_confirm.setBackgroundResource(R.drawable.ra_shape_gradient_svip_circle_50);
            tv_pay_success_content.setText("开通SVIP会员");

            // The background is also registered with the skin manager under the "background"
            // attribute, using the same drawable that was set directly above.
            SkinManagerFactory.createSkinAttrBuilder(rl_pay_success_layout)
                    .addSkinAttr("background", R.drawable.ra_iv_pay_svip_success_bg).applySkin(false);

        }  else {
            rl_pay_success_layout.setBackgroundResource(R.drawable.ra_iv_pay_vip_success_bg);
            btn_pay_confirm.setBackgroundResource(R.drawable.ra_shape_gradient_vip_circle_50);
            tv_pay_success_content.setText("开通VIP会员");
            SkinManagerFactory.createSkinAttrBuilder(rl_pay_success_layout)
                    .addSkinAttr("background", R.drawable.ra_iv_pay_vip_success_bg).applySkin(false);

        }
        btn_pay_confirm.setOnClickListener(new PaySuccessClickListener(this));
        dialog.setView(success);
        // Outside touches do not close the dialog, so the confirm button is the on-screen way to
        // close it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        if (wm != null){
            DisplayMetrics dm = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();

            // getRealMetrics reports the whole display, so setLayout stretches the window over the
            // full screen after it is shown. A null WindowManager leaves the default size.
            display.getRealMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            dialog.getWindow().setLayout(width , height);
        }
    }

    public void dismiss(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
