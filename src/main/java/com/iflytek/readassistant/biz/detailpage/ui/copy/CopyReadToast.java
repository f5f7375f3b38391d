/*
 * Wraps an Android Toast in a custom layout that shows text beside an image spinning forever. The
 * constructor inflates the layout, starts the animation and configures the toast, and show and
 * setGravity pass through to it.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.readassistant.R;

public class CopyReadToast {

    private CopyReadToast(Context context, CharSequence text, int duration) {
        LayoutInflater inflate = LayoutInflater.from(context);
        // Inflated with no parent; the Toast receives it as its view.
        View layout = inflate.inflate(R.layout.ra_view_copy_read_toast, null);
        contentView = (TextView) layout.findViewById(R.id.copy_read_toast_content_textview);
        contentView.setText(text);
        loadingImage = (ImageView) layout.findViewById(R.id.copy_read_toast_loading_imageview);
        rotateAnimation = createRotateAnimation();
        // The spin starts at construction, before show is called.
        loadingImage.startAnimation(rotateAnimation);
        toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
    }

    private Toast toast;
    private TextView contentView;
    private ImageView loadingImage;
    private Animation rotateAnimation;

    public static CopyReadToast makeToast(Context context, CharSequence text, int duration) {
        return new CopyReadToast(context, text, duration);
    }

    public void show() {
        if (toast != null) {
            toast.show();
        }
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (toast != null) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
    }

    private Animation createRotateAnimation() {
        // Turns 0 to 360 degrees about the image's own centre; 0.5 relative to self is the
        // midpoint of each axis.
        RotateAnimation rotate = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        // One turn takes 800 ms and repeats without end. The linear interpolator keeps the speed
        // constant.
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());

        return rotate;
    }
}
