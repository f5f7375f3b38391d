/*
 * Glide listener installed by BitmapRequestWrapper for any result type. Failures are logged
 * through ImageLoader and passed to the optional delegate. On success, an ImageViewTarget's view
 * is tagged with the model string under R.id.img_tag_id before the delegate is told. Both
 * callbacks return false when there is no delegate, which leaves Glide's default handling in
 * place.
 */
package com.iflytek.ys.common.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.iflytek.commonlib.R;

class ResourceListenerWrapper implements RequestListener{

    final BitmapRequestWrapper owner;
    final RequestListener delegate;

    ResourceListenerWrapper(BitmapRequestWrapper owner, RequestListener delegate){
        this.owner = owner;
        this.delegate = delegate;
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

    /**
     * The resource is not cast here, unlike in BitmapListenerWrapper, so byte[] or any other
     * transcoded result passes through.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {

        // remember which model the image view now shows
        if (target instanceof ImageViewTarget) {
            ImageView imageView = (ImageView) ((ImageViewTarget)target).getView();
            imageView.setTag(R.id.img_tag_id, model.toString());
        }

        if (delegate != null) {
            return delegate.onResourceReady(resource, model, target,
                    isFromMemoryCache, isFirstResource);
        }
        return false;
    }
}
