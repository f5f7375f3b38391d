/*
 * Replaces an ImageView's image with the skin drawable for a "src" attribute and carries over
 * whether an animation was playing. The old drawable's animation state is read before the swap and
 * applied to the new one afterwards.
 */
package com.iflytek.ys.common.skin.manager.attr;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * ImageView's src attr support
 */
class SrcAttrHandler implements SkinAttrApplier {

    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resources) {
        if (view == null || attr == null || !"src".equals(attr.attrName)) {
            return;
        }
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            boolean isAnimationDrawable = false;
            boolean isRunning = false;
            if (drawable instanceof AnimationDrawable) {
                isAnimationDrawable = true;
                isRunning = ((AnimationDrawable) drawable).isRunning();
            }
            // A null result leaves the old image, and its animation, untouched.
            drawable = SkinDrawables.loadDrawable(resources, attr.resId, attr.resType, attr.packageName);
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
                // 替换前后都是动画时，保持原来的播放状态
                if (isAnimationDrawable && drawable instanceof AnimationDrawable) {
                    AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
                    // Example: a running AnimationDrawable replaced by another gets start(), and a
                    // stopped one gets stop(); if the old image was not animated, the new
                    // animation is neither started nor stopped here.
                    if (isRunning) {
                        animationDrawable.start();
                    } else {
                        animationDrawable.stop();
                    }
                }
            }
        }
    }
}
