package com.iflytek.ys.common.skin.manager.resourceloader;

/**
 * Outcome of loading the resources at a path.
 */
public interface ILoadResourceCallback {

    void onLoadSuccess(String path);

    void onLoadFailed(String path, int errorCode);
}
