/*
 * Glide request listener for a local novel cover that toggles the cover caption. A failed load
 * shows the novel title on the cover, and a loaded image hides the caption. Both callbacks return
 * false, so Glide still places the placeholder, error or loaded drawable into the target itself.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.bitmap.ViewUtils;

class CoverLoadListener implements RequestListener<String, GlideDrawable> {
    final NovelItem item;
    final LocalNovelSearchItemView.ViewHolder holder;
    final LocalNovelSearchItemView view;

    CoverLoadListener(LocalNovelSearchItemView view, LocalNovelSearchItemView.ViewHolder holder, NovelItem item) {
        this.view = view;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onException(Exception exception, String s, Target<GlideDrawable> target, boolean b) {
        return handleException(exception, s, target, b);
    }

    @Override
    public boolean onResourceReady(GlideDrawable drawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
        return handleResourceReady(drawable, s, target, b, b1);
    }

    public boolean handleException(Exception exception, String s, Target<GlideDrawable> target, boolean b) {
        // The caption receives the title through ViewUtils.setTextOrHide, so the title stands in
        // for the missing cover image.
        ViewUtils.setTextOrHide(holder.coverTitle, item.getTitle());
        return false;
    }

    public boolean handleResourceReady(GlideDrawable drawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
        // A loaded cover image needs no caption.
        holder.coverTitle.setVisibility(View.GONE);
        return false;
    }
}
