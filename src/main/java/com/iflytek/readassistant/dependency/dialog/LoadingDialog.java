/*
 * A dialog showing a spinning image and a hint text. createBodyView inflates the body layout and
 * onBodyAdded finds its views. The spin starts in runShowAnim and stops in runHideAnim.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;

public class LoadingDialog extends ButtonDialog{
    private static final String TAG = "LoadingDialog";
    private ImageView loadingImage;
    private TextView hintText;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public String getLogTag(){
        return TAG;
    }

    @Override
    protected View createBodyView(Context ctx) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_loading, null);
    }

    @Override
    protected void onBodyAdded(View body) {
        super.onBodyAdded(body);
        hintText = body.findViewById(R.id.hint_text);
        loadingImage = body.findViewById(R.id.loading_img);
    }

    @Override
    protected void runShowAnim(View toast) {
        super.runShowAnim(toast);
        // Rotates from 0 to 360 degrees around the image centre, 0.5 of its own width and height,
        // once every 1000 ms. A repeat count of -1 is Animation.INFINITE, so it never stops on its
        // own, and the linear interpolator keeps the speed constant.
        RotateAnimation animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(-1);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        loadingImage.startAnimation(animation);
    }

    @Override
    protected void runHideAnim(View toast) {
        super.runHideAnim(toast);
        loadingImage.clearAnimation();
    }

    public void setHintText(String text){
        // Works only after the body has been added, because hintText is assigned in onBodyAdded.
        hintText.setText(text);
    }
}
