/*
 * Glide listener for a novel cover image that switches the item's text title on and off. A failed
 * load shows the novel's title in coverTitle, and a successful load hides it. Both callbacks
 * return false, so Glide still puts its own error or loaded drawable into the target.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.bitmap.ViewUtils;

class NovelCoverLoadListener implements RequestListener<String, GlideDrawable> {

    final NovelItemView itemView;
    final NovelItem info;

    NovelCoverLoadListener(NovelItemView view, NovelItem item) {
        this.itemView = view;
        this.info = item;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Delegates to onCoverLoadFailed. The boolean it returns tells Glide whether the failure
        // was already handled.
        return onCoverLoadFailed(e, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return onCoverLoaded(resource, model, target, isFromMemoryCache, isFirstResource);
    }

    public boolean onCoverLoadFailed(Exception e, String model,
                                     Target<GlideDrawable> target, boolean isFirstResource) {
        ViewUtils.setTextOrHide(itemView.coverTitle, info.getTitle());
        return false;
    }

    public boolean onCoverLoaded(GlideDrawable resource, String model,
                                 Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // GONE rather than INVISIBLE, so the hidden title takes no layout space once the cover is
        // shown.
        itemView.coverTitle.setVisibility(View.GONE);
        return false;
    }
}
