package com.iflytek.ys.common.skin.manager.loader.local;

import android.content.Context;

import com.iflytek.ys.common.skin.manager.SkinLoader;
import com.iflytek.ys.common.skin.manager.loader.SkinLoadListener;

/**
 * Loads a skin built into the app: its resources are the app's own, named with the skin
 * identifier as suffix (see SkinResourcesImpl), so loading only switches to the identifier.
 */
public class LocalSkinLoader implements SkinLoader {

    private final Context context;

    public LocalSkinLoader(Context context) {
        this.context = context;
    }

    @Override
    public void load(String identifier, SkinLoadListener listener) {
        if (listener == null) {
            return;
        }
        listener.onLoadStart(identifier);
        listener.onLoadSuccess(identifier, null);
    }
}
