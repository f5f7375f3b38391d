/*
 * Shows a transparent, full-screen dialog from the ra_dialog_pay_checked_style layout that only
 * its close icon dismisses by tapping. createDialog must run before showDialog, since showDialog
 * uses the mDialog it builds. showDialog resizes the window to the display's real pixel size after
 * showing it.
 */
package com.iflytek.readassistant.biz.vip;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.iflytek.readassistant.R;

public class PayStyleCheckedDialog {

    private Context mContext;
    private AlertDialog mDialog;

    public PayStyleCheckedDialog(Context context) {
        mContext = context;
    }

    public void createDialog(){
        mDialog = new AlertDialog.Builder(mContext, R.style.dialog_transparent).create();
        View view = View.inflate(mContext, R.layout.ra_dialog_pay_checked_style, null);
        ImageView iv_close = (ImageView)view.findViewById(R.id.iv_pay_style_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        mDialog.setView(view);
        // Outside taps are ignored, so the close icon is the on-screen way to close it.
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void showDialog(){
        mDialog.show();
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        if(wm != null){
            DisplayMetrics metricsWithDecor = new DisplayMetrics();
            // getRealMetrics includes the system decoration areas, so the window can cover the
            // whole physical screen, not just the app area.
            wm.getDefaultDisplay().getRealMetrics(metricsWithDecor);
            int realWidth = metricsWithDecor.widthPixels;
            int realHeight = metricsWithDecor.heightPixels;
            Window window = mDialog.getWindow();
            // Done after show() so the size is applied to the window that is actually displayed.
            window.setLayout(realWidth, realHeight);
        }
    }

    /**
     * The null and isShowing checks let this run before createDialog or on an already-closed
     * dialog without error.
     */
    public void dismissDialog(){
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }
}
