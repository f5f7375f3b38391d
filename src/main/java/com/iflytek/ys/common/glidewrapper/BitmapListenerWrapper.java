/*
 * Glide listener placed on a Bitmap request by BitmapTypeRequestWrapper. On success it writes the
 * model's string as the tag of an ImageView target under R.id.img_tag_id, then passes the event to
 * an optional caller listener. On failure it logs through ImageLoader and forwards the failure the
 * same way. With no caller listener, both callbacks return false, so Glide carries on with its
 * default target handling.
 */
package com.iflytek.ys.common.glidewrapper;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.iflytek.commonlib.R;

class BitmapListenerWrapper implements RequestListener {
    final BitmapTypeRequestWrapper owner;
    final RequestListener delegate;

    BitmapListenerWrapper(BitmapTypeRequestWrapper owner, RequestListener delegate){
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        // The cast relies on the request delivering a Bitmap; any other resource type would throw
        // ClassCastException here.
        return onBitmapResourceReady((Bitmap)resource, model, target, isFromMemoryCache, isFirstResource);
    }

    @Override
    public boolean onException(Exception e, Object model, Target target,
                               boolean isFirstResource) {
        ImageLoader.logException(e);
        if (delegate != null) {
            return delegate.onException(e, model, target, isFirstResource);
        }
        return false;
    }

    public boolean onBitmapResourceReady(Bitmap resource, Object model, Target target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {

        // remember which model the image view now shows
        if (target instanceof ImageViewTarget) {
            ImageView imageView = (ImageView) ((ImageViewTarget)target).getView();
            // model.toString() is the same string form that into(ImageView) builds from the model,
            // so the tag and that url use one representation.
            imageView.setTag(R.id.img_tag_id, model.toString());
        }

        if (delegate != null) {
            return delegate.onResourceReady(resource, model, target,
                    isFromMemoryCache, isFirstResource);
        }
        return false;
    }
}
