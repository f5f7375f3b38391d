package com.iflytek.ys.common.skin.manager;

/**
 * Hands the SkinLoadCallback calls of a skin load on to an ILoadSkinListener (a null listener is
 * told nothing).
 */
class SkinLoadListenerAdapter implements SkinLoadCallback {

    private final ILoadSkinListener listener;

    SkinLoadListenerAdapter(ILoadSkinListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadStart(String skinPackageName) {
        if (listener != null) {
            listener.onLoadStart(skinPackageName);
        }
    }

    @Override
    public void onLoadSuccess(String skinPackageName) {
        if (listener != null) {
            listener.onLoadSuccess(skinPackageName);
        }
    }

    @Override
    public void onLoadFailed(String skinPackageName) {
        if (listener != null) {
            listener.onLoadFail(skinPackageName);
        }
    }
}
