package com.iflytek.ys.common.skin.manager;

import com.iflytek.ys.common.skin.manager.loader.SkinLoadListener;

/**
 * Loads the skin of an identifier and reports to the listener.
 */
public interface SkinLoader {

    void load(String identifier, SkinLoadListener listener);
}
