/*
 * Glide listener that GlideDrawableBuilder sets on its request. When a drawable is ready for an
 * ImageViewTarget, it tags that ImageView with the model's string form under img_tag_id. When a
 * load fails, it logs the exception through ImageLoader. In both cases it then passes the event to
 * the caller's listener, if one was given, and returns that listener's answer.
 */
package com.iflytek.ys.common.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

class DrawableListener implements RequestListener {
    final GlideDrawableBuilder owner;
    final RequestListener listener;

    DrawableListener(GlideDrawableBuilder owner, RequestListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /**
     * The resource arrives as an Object and must be a GlideDrawable, or the cast throws. The
     * builders that set this listener are typed to GlideDrawable results.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        return handleResourceReady((GlideDrawable)resource, model, target, isFromMemoryCache, isFirstResource);
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        ImageLoader.logException(e);

        if (listener != null)
            return listener.onException(e, model, target, isFirstResource);
        // With no caller listener, false tells Glide the failure was not handled here, so Glide
        // still sets its error drawable on the target.
        return false;
    }

    public boolean handleResourceReady(GlideDrawable resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (target instanceof ImageViewTarget) {
            ImageView view = (ImageView) ((ImageViewTarget)target).getView();
            view.setTag(com.iflytek.commonlib.R.id.img_tag_id, model.toString());
        }

        if (listener != null)
            return listener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);

        return false;
    }
}
