/*
 * Receives the decoded alert image from Glide and, when the context is an Activity, shows it in a
 * NewYearGuideDialog together with the helper's current alertMessage. It tells AlertMessageManager
 * to disable the alert just before building the dialog. A failed load is only logged and then
 * passed to SimpleTarget.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.campaign.activity.AlertMessageManager;
import com.iflytek.readassistant.biz.campaign.activity.NewYearGuideDialog;
import com.iflytek.ys.core.log.SdkLog;

class AlertImageTarget extends SimpleTarget {

    final HomeAlertMessageHelper helper;
    final Context context;

    AlertImageTarget(HomeAlertMessageHelper helper, Context context) {
        super();
        this.helper = helper;
        this.context = context;
    }

    /**
     * The raw SimpleTarget passes an untyped resource. The cast holds because
     * HomeAlertMessageHelper builds the request with asBitmap().
     */
    @Override
    public void onResourceReady(Object o, GlideAnimation glideAnimation) {
        onBitmapReady((Bitmap) o, glideAnimation);
    }

    public void onBitmapReady(Bitmap resource,
                              GlideAnimation<? super Bitmap> glideAnimation) {
        SdkLog.debug("HomeAlertMessageHelper", "onResourceReady()");
        // A non-Activity context, such as the application context, cannot host a dialog window, so
        // in that case nothing is shown and the alert is not disabled.
        if (context instanceof Activity) {
            AlertMessageManager.getInstance().disableAlert();
            NewYearGuideDialog dialog = new NewYearGuideDialog(context,
                    R.style.dialog_transparent);
            dialog.setAlertMessage(helper.alertMessage);
            dialog.setBitmap(resource);
            dialog.show();
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        SdkLog.debug("HomeAlertMessageHelper", "onLoadFailed() e = " + e);
        super.onLoadFailed(e, errorDrawable);
    }

}
