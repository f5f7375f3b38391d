/*
 * Glide listener for the cover of a FileDocItemView: on failure it shows the bound novel's title
 * in the caption view, and on success it hides the caption. It reads the view's package-visible
 * coverTitle and data at callback time, so the title comes from whichever novel is bound then.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.bitmap.ViewUtils;

class FileDocCoverListener implements RequestListener {
    final FileDocItemView view;

    FileDocCoverListener(FileDocItemView view) {
        this.view = view;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target,
            boolean isFirstResource) {
        return handleException(e, (String) model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Object resource, Object model,
            Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        return handleResourceReady((GlideDrawable) resource, (String) model,
                target, isFromMemoryCache, isFirstResource);
    }


    public boolean handleException(Exception e, String url, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning false leaves Glide to set the error drawable on the target as usual.
        ViewUtils.setTextOrHide(view.coverTitle, view.data.getTitle());
        return false;
    }

    public boolean handleResourceReady(GlideDrawable resource, String url, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        view.coverTitle.setVisibility(View.GONE);
        return false;
    }
}
