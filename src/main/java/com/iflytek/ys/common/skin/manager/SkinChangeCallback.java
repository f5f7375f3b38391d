/*
 * Start and end hooks that SkinDrawables.applySkin calls on views implementing this interface.
 */
package com.iflytek.ys.common.skin.manager;

public interface SkinChangeCallback {
    void onSkinChangeStart();

    void onSkinChangeEnd();
}
