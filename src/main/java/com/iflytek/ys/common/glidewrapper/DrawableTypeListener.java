/*
 * Glide listener that DrawableTypeBuilder sets on its request, from its constructor and from
 * setListener. On a ready drawable it tags an ImageViewTarget's view with the model's string under
 * img_tag_id. On failure it logs through ImageLoader. Either way it then forwards to the caller's
 * listener, if any.
 */
package com.iflytek.ys.common.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

class DrawableTypeListener implements RequestListener {
    final DrawableTypeBuilder owner;
    final RequestListener listener;

    DrawableTypeListener(DrawableTypeBuilder owner, RequestListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        return handleResourceReady((GlideDrawable)resource, model, target, isFromMemoryCache, isFirstResource);
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        ImageLoader.logException(e);

        if (listener != null)
            return listener.onException(e, model, target, isFirstResource);
        return false;
    }

    public boolean handleResourceReady(GlideDrawable resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (target instanceof ImageViewTarget) {
            ImageView view = (ImageView) ((ImageViewTarget)target).getView();
            view.setTag(com.iflytek.commonlib.R.id.img_tag_id, model.toString());
        }

        if (listener != null)
            return listener.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);

        // False with no caller listener leaves the event unhandled, so Glide goes on to set the
        // drawable on the target itself.
        return false;
    }
}
