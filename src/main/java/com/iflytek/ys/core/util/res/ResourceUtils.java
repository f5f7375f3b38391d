package com.iflytek.ys.core.util.res;

import android.content.ContentResolver;
import android.content.Context;

/**
 * URLs of the app's own resources, for places that take an image URL (Glide loads them).
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** "android.resource://&lt;package&gt;/&lt;resId&gt;"; null when context is null. */
    public static String getDrawableUrl(Context context, int resId) {
        if (context == null) {
            return null;
        }
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }

    /** As getDrawableUrl: the "android.resource://" URL of a resource of the app. */
    public static String getResourceUri(Context context, int resId) {
        return getDrawableUrl(context, resId);
    }
}
