/*
 * Glide request listener that paints the lock screen background for the load started in setTitle.
 * A loaded bitmap is layered under a translucent colour overlay. A failed load falls back to a
 * bundled default image with the same overlay. Both paths write to activity.rootView directly.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.R;

class LockScreenBackgroundListener implements RequestListener {

    final LockScreenActivity activity;
    final int backgroundColor;

    LockScreenBackgroundListener(LockScreenActivity activity, int backgroundColor) {
        this.activity = activity;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        // The model is the URL string passed to load in LockScreenActivity.setTitle.
        return applyFallbackBackground(e, (String) model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        return applyBlurredBackground((Bitmap) resource, (String) model, target, isFromMemoryCache,
                isFirstResource);
    }

    /**
     *<p> 说明：图片加载失败时，使用默认锁屏图作为背景</p>
     *
     */
    public boolean applyFallbackBackground(Exception e, String model, Target<Bitmap> target,
            boolean isFirstResource) {
        // 原始图片无法加载，采用默认锁屏图
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ra_ic_lockscreen_default_bg);
        //添加黑色遮罩
        BitmapDrawable bgDrawable = new BitmapDrawable(bitmap);
        // Uses the same overlay colour as the success path.
        ColorDrawable colorOverlay = new ColorDrawable(backgroundColor);
        // LayerDrawable draws layers in array order, so the overlay sits on top of the image.
        activity.rootView.setBackgroundDrawable(new LayerDrawable(new Drawable[]{bgDrawable, colorOverlay}));
        // Returning true marks the failure as handled, so Glide does not also report it to the
        // target.
        return true;
    }

    /**
     *<p> 说明：使用加载完成的图片作为背景</p>
     *
     * @param resource 原始数据
     */
    public boolean applyBlurredBackground(Bitmap resource, String model, Target<Bitmap> target,
            boolean isFromMemoryCache, boolean isFirstResource) {
        Bitmap resourceBitmap = Bitmap.createBitmap(resource);
        //添加黑色遮罩
        ColorDrawable colorOverlay = new ColorDrawable(backgroundColor);
        BitmapDrawable bgDrawable = new BitmapDrawable(resourceBitmap);
        activity.rootView.setBackgroundDrawable(new LayerDrawable(new Drawable[]{bgDrawable, colorOverlay}));
        // Returning false lets Glide still deliver the bitmap to the target given in into().
        return false;
    }
}
