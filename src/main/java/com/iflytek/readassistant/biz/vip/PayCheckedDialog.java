/*
 * Builds and shows a full-screen pay-checked dialog from a layout whose close icon dismisses it.
 * create() must run before show(), because show() uses the dialog that create() builds. dismiss()
 * does nothing if the dialog was never created or is already hidden.
 */
package com.iflytek.readassistant.biz.vip;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.iflytek.readassistant.R;

public class PayCheckedDialog {

    private Context context;
    private AlertDialog dialog;
    public PayCheckedDialog(Context context) {
        this.context = context;
    }


    public void create() {
        dialog = new AlertDialog.Builder(context,R.style.dialog_transparent).create();
        View success = View.inflate(context, R.layout.ra_dialog_pay_checked_style, null);
        ImageView closeIv = success.findViewById(R.id.iv_pay_style_close);
        closeIv.setOnClickListener(new PayCheckedCloseListener(this));
        dialog.setView(success);
        // Touches outside the content do not close it, which leaves the close icon as the
        // on-screen way out.
        dialog.setCanceledOnTouchOutside(false);

    }

    public void show() {
        dialog.show();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        if (wm != null){
            DisplayMetrics dm = new DisplayMetrics();
            Display display = wm.getDefaultDisplay();

            // getRealMetrics reports the full display size, so the shown window is stretched over
            // the whole screen. A null WindowManager leaves the default size.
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
