package com.iflytek.ys.common.skin.manager;

import com.iflytek.ys.common.skin.manager.resourceloader.ILoadResourceCallback;

/**
 * Skin resource loader.
 *
 */
public interface IResourceLoader {
    
    /**
     * Load skin pack.
     * @param path
     * @param callback
     */
    void loadResource(String path, ILoadResourceCallback callback);

}
