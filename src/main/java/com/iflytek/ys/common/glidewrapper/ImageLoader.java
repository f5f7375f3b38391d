/*
 * Entry point of the Glide wrapper: the with overloads obtain Glide's RequestManager for a
 * Context, Activity or Fragment and wrap it in RequestManagerWrapper, where loads continue through
 * the wrapper builders. shouldReload holds the rule those builders apply before loading into an
 * ImageView. It compares the requested url with the string stored under R.id.img_tag_id, which the
 * listener wrappers set once a load succeeds. RoundedBitmapTransformation and its subclasses crop
 * bitmaps round through BitmapUtils.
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

/**
 * Glide Util类
 */
public final class ImageLoader {

    public ImageLoader() {
    }

    private static final String LOG_TAG = "GlideWrapper";

    /**
     * Glide RequestManager 包装类
     *
     * @see Glide#with(android.content.Context)
     */
    public static RequestManagerWrapper with(Context context) {
        // Glide ties the returned manager to the given component's lifecycle; the Activity and
        // Fragment overloads below do the same.
        return RequestManagerWrapper.wrap(Glide.with(context));
    }

    /**
     * @see Glide#with(Activity)
     */
    public static RequestManagerWrapper with(Activity activity) {
        return RequestManagerWrapper.wrap(Glide.with(activity));
    }

    /**
     * @see Glide#with(FragmentActivity)
     */
    public static RequestManagerWrapper with(FragmentActivity activity) {
        return RequestManagerWrapper.wrap(Glide.with(activity));
    }

    /**
     * @see Glide#with(Fragment)
     */
    public static RequestManagerWrapper with(Fragment fragment) {
        return RequestManagerWrapper.wrap(Glide.with(fragment));
    }

    /**
     * @see Glide#with(android.support.v4.app.Fragment)
     */
    public static RequestManagerWrapper with(android.support.v4.app.Fragment fragment) {
        return RequestManagerWrapper.wrap(Glide.with(fragment));
    }

    public static void clear(View view) {
        // Leaves the R.id.img_tag_id tag unchanged, so a later into(ImageView) with the same url
        // can still be skipped by shouldReload.
        Glide.clear(view);
    }

    public static void logException(final Exception exx) {
    }

    /**
     * 判断是否需要加载：url与ImageView上记录的url相同时不再加载
     */
    public static boolean shouldReload(String url, ImageView imageView) {
        // Null or blank url, for example "  ": the tag is removed and true is returned.
        if (url == null || url.trim().length() == 0) {

            imageView.setTag(R.id.img_tag_id, null);
            return true;

        } else {
            // The listener wrappers write this tag as model.toString() after a successful load.
            Object tag = imageView.getTag(R.id.img_tag_id);

            if (tag instanceof String) {

                // An exact match skips the load: tag "a.gif" with url "a.gif" gives false. The url
                // is not trimmed here, so " a.gif" would not match.
                if (url.equals((String) tag)) {
                    return false;
                }

                // A different url clears the old tag first, so a failed new load does not leave
                // the view marked as showing the old url.
                imageView.setTag(R.id.img_tag_id, null);
            }

            // A missing or non-String tag means load, with the tag left as is.
            return true;
        }
    }

    public static class RoundedBitmapTransformation extends
            BitmapTransformation {

        public RoundedBitmapTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth,
                                   int outHeight) {
            // Ignores pool, outWidth and outHeight; the result comes from
            // BitmapUtils.toRoundBitmap alone.
            return BitmapUtils.toRoundBitmap(toTransform);
        }

        @Override
        public String getId() {
            // Glide folds this id into the cache key of transformed results.
            return "round-img";
        }
    }

    /*
     * The names the callers give RoundedBitmapTransformation: each makes the same round bitmap (and
     * shares its cache id).
     */

    public static class PortraitTransformation extends RoundedBitmapTransformation {
        public PortraitTransformation(Context context) {
            super(context);
        }
    }

    public static class AvatarTransform extends RoundedBitmapTransformation {
        public AvatarTransform(Context context) {
            super(context);
        }
    }

    public static class CircleCropTransformation extends RoundedBitmapTransformation {
        public CircleCropTransformation(Context context) {
            super(context);
        }
    }

    public static class RoundTransformation extends RoundedBitmapTransformation {
        public RoundTransformation(Context context) {
            super(context);
        }
    }

    public static class IconTransform extends RoundedBitmapTransformation {
        public IconTransform(Context context) {
            super(context);
        }
    }

    public static class ImageTransformation extends RoundedBitmapTransformation {
        public ImageTransformation(Context context) {
            super(context);
        }
    }

    public static class ImageTransform extends RoundedBitmapTransformation {
        public ImageTransform(Context context) {
            super(context);
        }
    }

    public static class ContextTransformation extends RoundedBitmapTransformation {
        public ContextTransformation(Context context) {
            super(context);
        }
    }
}
