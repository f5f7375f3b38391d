/*
 * Glide listener for the novel cover on NovelDetailActivity. When the cover image arrives, the
 * title text view over the cover area is hidden. When loading fails, the novel's title is handed
 * to that text view instead.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.bitmap.ViewUtils;

class CoverLoadListener implements RequestListener {

    final NovelDetailActivity activity;

    CoverLoadListener(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, Object o, Target target, boolean isFirstResource) {
        // The raw interface methods cast to the typed handlers, so a model that is not a String,
        // or a resource that is not a GlideDrawable, throws ClassCastException.
        return onCoverLoadFailed(e, (String) o, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object o, Object o2, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        return onCoverReady((GlideDrawable) o, (String) o2, target, isFromMemoryCache, isFirstResource);
    }

    public boolean onCoverReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target,
                                boolean isFromMemoryCache, boolean isFirstResource) {

        activity.coverPicTitle.setVisibility(View.GONE);
        // Returning false tells Glide the listener has not handled the target itself, so Glide
        // still applies its normal result to the view.
        return false;
    }

    public boolean onCoverLoadFailed(Exception e, String model, Target<GlideDrawable> target,
                                     boolean isFirstResource) {

        ViewUtils.setTextOrHide(activity.coverPicTitle, activity.novel.getTitle());
        return false;
    }
}
