package com.iflytek.ys.common.skin.manager;

/**
 * Implement this interface to add new activity 
 * which supports dynamic skin change.  
 *
 */
public interface ISkinActivity {
    
    /**
     * Is support skin change.
     */
    boolean isSupportSkinChange();
    
    /**
     * Is change skin at once or wait till activity resume(use when switch skin in preference activity).
     */
    boolean isSwitchSkinImmediately();
    
    /**
     * Handle skin change.
     */
    void handleSkinChange();

}
