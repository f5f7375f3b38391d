/*
 * Glide listener for one cover load in the delete-selection list. When the image fails, it writes
 * the novel's title onto the cover's caption text view. When the image arrives, it hides that
 * caption. Both callbacks return false, so Glide still puts the error drawable or the loaded image
 * into the target itself.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.bitmap.ViewUtils;

class CoverRequestListener implements RequestListener{

    final FileDeleteItemView view;
    final FileDeleteItemView.ViewHolder holder;
    final NovelItem item;

    CoverRequestListener(FileDeleteItemView view, FileDeleteItemView.ViewHolder holder, NovelItem item) {
        this.view = view;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target,
            boolean isFirstResource) {
        // The model is whatever was passed to load, here the cover URL. It is cast to String, so
        // loading a model of any other type would throw at this cast.
        return handleException(e, (String) model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model,
            Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        return handleResourceReady((GlideDrawable) resource, (String) model,
                target, isFromMemoryCache, isFirstResource);
    }


    public boolean handleException(Exception e, String url, Target<GlideDrawable> target, boolean isFirstResource) {
        ViewUtils.setTextOrHide(holder.coverTitle, item.getTitle());
        return false;
    }

    public boolean handleResourceReady(GlideDrawable resource, String url, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.coverTitle.setVisibility(View.GONE);
        return false;
    }
}
