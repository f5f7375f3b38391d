/*
 * Glide configuration module that sets a disk cache of fixed size under the cache directory from
 * FileUtils and logs the default memory sizes Glide computes. It registers no extra components.
 */
package com.iflytek.ys.common.glidewrapper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.FileUtils;

public class SimpleGlideModule implements GlideModule {
    private static final String TAG="SimpleGlideModule";
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The calculator's sizes are only logged; the memory cache and bitmap pool stay at Glide's
        // defaults.
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        SdkLog.debug(TAG, "defaultMemoryCacheSize= " + calculator.getMemoryCacheSize()
                + " defaultBitmapoolSize= " + calculator.getBitmapPoolSize());
        String cachePath = FileUtils.getCacheDirectory(context, true).getAbsolutePath();
        // 80 MB disk cache
        builder.setDiskCache(new DiskLruCacheFactory(cachePath, 80 << 20));
        SdkLog.debug(TAG, "set disk cache path to: " + cachePath);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
