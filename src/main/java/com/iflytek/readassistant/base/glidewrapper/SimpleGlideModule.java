/*
 * Configures Glide at startup. It logs the default memory cache and bitmap pool sizes that
 * MemorySizeCalculator derives for the device. It then points the disk cache at the app cache
 * directory with a size cap. No custom components are registered.
 */
package com.iflytek.readassistant.base.glidewrapper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.iflytek.common.lib.utils.Logger;
import com.iflytek.common.lib.utils.file.StorageUtils;

/**
 * Glide配置
 */
public class SimpleGlideModule implements GlideModule {
    private static final String TAG = "SimpleGlideModule";

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        Logger.d(TAG, "defaultMemoryCacheSize= " + calculator.getMemoryCacheSize()
            + " defaultBitmapoolSize= " + calculator.getBitmapPoolSize());

        // 设置切磁盘缓存大小以及路径
        final int DISK_CACHE_SIZE = 80 * 1024 * 1024;// 缓存大小
        String cache_path = StorageUtils.getCacheDir(context).getAbsolutePath();
        // The cap is passed in bytes: 80 * 1024 * 1024 = 83,886,080, which fits in an int.
        builder.setDiskCache(new DiskLruCacheFactory(cache_path, DISK_CACHE_SIZE));
        Logger.d(TAG, "set disk cache path to: " + cache_path);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // nothing to do here.
    }

}
