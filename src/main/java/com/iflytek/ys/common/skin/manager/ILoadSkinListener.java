package com.iflytek.ys.common.skin.manager;

/**
 * Skin load listener.
 *
 */
public interface ILoadSkinListener {

    /**
     * Call back on starting loading skin pack.
     * @param skinName
     */
    void onLoadStart(String skinName);
    
    /**
     * Call back on loading skin pack failed.
     * @param skinName
     */
    void onLoadFail(String skinName);
    
    /**
     * Call back on loading skin pack success.
     * @param skinName
     */
    void onLoadSuccess(String skinName);

}
