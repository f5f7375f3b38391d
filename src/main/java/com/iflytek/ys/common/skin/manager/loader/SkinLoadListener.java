package com.iflytek.ys.common.skin.manager.loader;

import com.iflytek.ys.common.skin.manager.SkinResourceProvider;

/**
 * Progress of a skin load. On success, resources are those of the skin, or null when the skin
 * comes from the app's own resources.
 */
public interface SkinLoadListener {

    void onLoadStart(String identifier);

    void onLoadSuccess(String identifier, SkinResourceProvider resources);

    void onLoadFailed(String identifier, int errorCode);
}
