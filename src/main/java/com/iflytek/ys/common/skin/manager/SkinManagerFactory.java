/*
 * Static entry points to the skin system: getSkinManager and getViewRegistry return what
 * SkinManagerImpl.getInstance and ViewTrackerImpl.getInstance give, while createSkinAttrBuilder
 * and createSkinLoaderConfig build a new SkinViewBuilder or SkinDelegate on every call. The
 * remaining methods are aliases of these four.
 */
package com.iflytek.ys.common.skin.manager;

import android.view.View;

import com.iflytek.ys.common.skin.manager.impl.SkinDelegate;
import com.iflytek.ys.common.skin.manager.impl.SkinManagerImpl;
import com.iflytek.ys.common.skin.manager.impl.SkinViewBuilder;
import com.iflytek.ys.common.skin.manager.impl.ViewTrackerImpl;

public class SkinManagerFactory {

    public static SkinManager getSkinManager() {
        return SkinManagerImpl.getInstance();
    }

    public static SkinAttrBuilder createSkinAttrBuilder(View view) {
        // Each call wraps the view in a fresh SkinViewBuilder.
        return new SkinViewBuilder(view);
    }

    // The names other callers use for the methods of this class.
    public static SkinManager getInstance() {
        return getSkinManager();
    }

    public static SkinAttrBuilder with(View view) {
        return createSkinAttrBuilder(view);
    }

    public static SkinAttrBuilder create(View view) {
        return createSkinAttrBuilder(view);
    }

    public static SkinAttrBuilder of(View view) {
        return createSkinAttrBuilder(view);
    }

    public static SkinLoaderConfig newConfigBuilder() {
        return createSkinLoaderConfig();
    }

    public static SkinViewRegistry getViewRegistry() {
        return ViewTrackerImpl.getInstance();
    }

    public static SkinLoaderConfig createSkinLoaderConfig() {
        return new SkinDelegate();
    }
}
