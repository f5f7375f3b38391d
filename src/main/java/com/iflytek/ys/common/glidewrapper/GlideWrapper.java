/*
 * Wraps Glide's entry points so callers get a RequestManagerWrapper, supplies a rounding bitmap
 * transformation, and decides per ImageView whether a URL needs loading again. isNeedReload reads
 * and clears a view tag keyed by R.id.img_tag_id but never stores a URL itself, so it returns
 * false only if other code has put the URL there.
 */
package com.iflytek.ys.common.glidewrapper;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.commonlib.R;
import com.iflytek.ys.core.bitmap.BitmapUtils;

public final class GlideWrapper {
    private static final String TAG = "GlideWrapper";

    public static class RoundTransform extends BitmapTransformation {
        public RoundTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Pool and target size go unused; the result is whatever getRoundBitmap makes from the
            // input.
            return BitmapUtils.getRoundBitmap(toTransform);
        }

        @Override
        public String getId() {
            // Glide puts this id in the cache key, so every RoundTransform instance shares cached
            // results.
            return "round-img";
        }
    }

    /**
     * Each overload passes its scope to Glide.with, which ties the requests to that scope's
     * lifecycle.
     */
    public static RequestManagerWrapper with(Context context) {
        return RequestManagerWrapper.wrap(Glide.with(context));
    }

    public static RequestManagerWrapper with(Activity activity) {
        return RequestManagerWrapper.wrap(Glide.with(activity));
    }

    public static RequestManagerWrapper with(FragmentActivity activity) {
        return RequestManagerWrapper.wrap(Glide.with(activity));
    }

    public static RequestManagerWrapper with(Fragment fragment) {
        return RequestManagerWrapper.wrap(Glide.with(fragment));
    }

    public static RequestManagerWrapper with(android.support.v4.app.Fragment fragment) {
        return RequestManagerWrapper.wrap(Glide.with(fragment));
    }

    public static void clear(View view) {
        Glide.clear(view);
    }

    /**
     * Returns false only for a non-blank URL equal to the stored tag: "a.png" against tag "a.png"
     * gives false, against "b.png" clears the tag and gives true.
     */
    public static boolean isNeedReload(String url, ImageView view) {
        if (url == null || url.trim().length() == 0) {
            view.setTag(R.id.img_tag_id, null);
        } else {
            Object object = view.getTag(R.id.img_tag_id);
            if (object instanceof String) {
                String oldUrl = (String) object;
                if (url.equals(oldUrl)) {
                    return false;
                } else {
                    view.setTag(R.id.img_tag_id, null);
                }
            }
        }
        return true;
    }

    public static void recordGlideException(Exception e) {
    }
}
