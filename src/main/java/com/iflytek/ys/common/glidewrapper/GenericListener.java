/*
 * Glide listener that GenericGlideBuilder sets on its request. On a ready resource for an
 * ImageViewTarget it tags the view with the model's string under img_tag_id. On failure it logs
 * through ImageLoader. In both cases it then defers to the caller's listener, returning false when
 * there is none.
 */
package com.iflytek.ys.common.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

class GenericListener implements RequestListener {
    final GenericGlideBuilder owner;
    final RequestListener listener;

    GenericListener(GenericGlideBuilder owner, RequestListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        ImageLoader.logException(e);

        if (listener != null)
            return listener.onException(e, model, target, isFirstResource);
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Unlike the drawable listeners, no cast is made, so any resource type passes through;
        // only the target's kind decides whether a view is tagged.
        if (target instanceof ImageViewTarget) {
            ImageView view = (ImageView) ((ImageViewTarget) target).getView();
            view.setTag(com.iflytek.commonlib.R.id.img_tag_id, model.toString());
        }

        if (listener != null)
            return listener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
        return false;
    }
}
