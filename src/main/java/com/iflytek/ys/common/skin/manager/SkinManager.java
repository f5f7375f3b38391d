package com.iflytek.ys.common.skin.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.ys.common.skin.manager.base.observer.SkinObservable;

/**
 * Obtained through SkinManagerFactory.getSkinManager. Observers are SkinLoaderConfig instances.
 */
public interface SkinManager extends SkinObservable<SkinLoaderConfig> {

    /**
     * 初始化 SkinManager
     *
     * @param context context: 上下文
     */
    void init(Context context);

    /**
     * @return Skin Resources
     */
    SkinResourceProvider getSkinResources();

    /**
     * 设置 LayoutInflater
     */
    void setLayoutInflater(LayoutInflater layoutInflater);

    /**
     * The callback receives the skin package name at start, and again on success or on failure.
     */
    void loadSkinAsync(String skinPkg, SkinLoadCallback callback);

    /**
     * Removes the applier registered for an attribute name
     *
     * @param attrName attribute name whose applier is removed
     */
    void unregisterAttrApplier(String attrName);

    void loadSkin(String skinPkg, SkinLoadCallback callback);

    void loadSkin(String skinPkg, SkinLoader skinLoader, SkinLoadCallback callback);

    /**
     * Apply the skin of the specified View and its sub-views
     */
    void applySkin(View forView, boolean recursive);

    void setSkinResources(SkinResourceProvider resources);

    /**
     * Register self-defined SkinAttrHandler
     */
    void registerAttrApplier(String attrName, SkinAttrApplier attrApplier);

    // The names other callers use for the methods above.
    default void apply(View forView, boolean recursive) {
        applySkin(forView, recursive);
    }

    default SkinResourceProvider getResourceManager() {
        return getSkinResources();
    }

    default SkinResourceProvider getResources() {
        return getSkinResources();
    }

    default void registerSkinAttr(String attrName, SkinAttrApplier attrApplier) {
        registerAttrApplier(attrName, attrApplier);
    }

    /**
     * The skin attribute builder of a view (same as SkinManagerFactory.createSkinAttrBuilder).
     */
    static SkinAttrBuilder with(View view) {
        return SkinManagerFactory.createSkinAttrBuilder(view);
    }

    /**
     * The one skin manager (same as SkinManagerFactory.getSkinManager).
     */
    static SkinManager getInstance() {
        return SkinManagerFactory.getSkinManager();
    }

    /**
     * Applies the current skin to the view now; same as {@link #applySkin(View, boolean)}.
     */
    default void register(View view, boolean recursive) {
        applySkin(view, recursive);
    }

    default void registerView(View view, boolean recursive) {
        applySkin(view, recursive);
    }

    /**
     * Package name of the current skin (the app's own for the built-in skin).
     */
    default String getCurrentSkin() {
        SkinResourceProvider resources = getSkinResources();
        return resources == null ? null : resources.getSkinPackageName();
    }

    default SkinResourceProvider getSkinLoader() {
        return getSkinResources();
    }

    /**
     * Applies the current skin to the view (and its children when recursive).
     */
    default void attach(View view, boolean recursive) {
        applySkin(view, recursive);
    }

    /**
     * Goes back to the skin built into the app.
     */
    default void loadBuiltInSkin(String skinName, SkinLoadCallback callback) {
        loadSkin(skinName, callback);
    }

    /**
     * Loads a skin package from a file path, off the calling thread.
     */
    default void loadSkinFromFile(String skinPath, SkinLoadCallback callback) {
        loadSkinAsync(skinPath, callback);
    }

    /**
     * As loadBuiltInSkin, telling an ILoadSkinListener.
     */
    default void restoreDefault(String skinName, ILoadSkinListener listener) {
        loadBuiltInSkin(skinName, new SkinLoadListenerAdapter(listener));
    }

    /**
     * As loadSkinFromFile (the skin package at skinPath), telling an ILoadSkinListener.
     */
    default void loadAPKSkin(String skinPath, ILoadSkinListener listener) {
        loadSkinFromFile(skinPath, new SkinLoadListenerAdapter(listener));
    }

    /**
     * Registers a handler written against the IResourceManager API for an attribute name.
     */
    default void registerSkinAttrHandler(String attrName, final ISkinAttrHandler handler) {
        if (handler == null) {
            return;
        }
        registerAttrApplier(attrName, new SkinAttrHandlerApplier(handler));
    }
}
