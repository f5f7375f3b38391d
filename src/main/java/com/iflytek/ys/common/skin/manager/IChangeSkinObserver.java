package com.iflytek.ys.common.skin.manager;

/**
 * Skin change event observer. 
 *
 */
public interface IChangeSkinObserver {

    /**
     * Prior to Skin Change.
     */
    void onSkinPreApply();
    
    /**
     * After Skin Change.
     */
    void onSkinApplied();

}
