/*
 * Stands between Glide and a caller's listener for GIF loads started through
 * GifTypeRequestWrapper. Because the GifRequestWrappers that class returns are built with
 * hasListener true, this wrapper stays registered for the rest of the chain. On success it tags
 * the target ImageView with the model's string under R.id.img_tag_id, the value
 * ImageLoader.shouldReload compares against. On failure it passes the exception to
 * ImageLoader.logException. Either way it then defers to the delegate, or returns false when there
 * is none.
 */
package com.iflytek.ys.common.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.iflytek.commonlib.R;

/**
 * glide listener拦截类
 */
class GifTypeListenerWrapper implements RequestListener {
    final GifTypeRequestWrapper owner;
    /**
     * The caller's listener; null when registered from the GifTypeRequestWrapper constructor
     * without one.
     */
    final RequestListener delegate;

    GifTypeListenerWrapper(GifTypeRequestWrapper owner, RequestListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * 实现glide接口代理方法
     *
     * @see RequestListener#onResourceReady(Object, Object, Target, boolean, boolean)
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Assumes the resource is a GifDrawable; any other type fails this cast.
        return handleResourceReady((GifDrawable) resource, model, target, isFromMemoryCache, isFirstResource);
    }

    /**
     * glide回调的代理方法
     *
     * @see RequestListener#onException(Exception, Object, Target, boolean)
     */
    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        ImageLoader.logException(e);
        if (delegate != null) {
            return delegate.onException(e, model, target, isFirstResource);
        }
        return false;
    }

    /**
     * glide 资源加载完毕回调的处理方法
     *
     * @see RequestListener#onResourceReady(Object, Object, Target, boolean, boolean)
     */
    public boolean handleResourceReady(GifDrawable bitmap, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        //在ImageView上记录已加载的model
        if (target instanceof ImageViewTarget) {
            ((ImageView) ((ImageViewTarget) target).getView()).setTag(R.id.img_tag_id, model.toString());
        }
        // The delegate's return value goes back to Glide as is; false, including the no-delegate
        // case, lets Glide set the GIF on the target.
        if (delegate != null) {
            return delegate.onResourceReady(bitmap, model, target, isFromMemoryCache, isFirstResource);
        }
        return false;
    }

}
