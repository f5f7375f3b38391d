package com.iflytek.ys.common.skin.manager;

import android.view.View;

import java.util.List;

/**
 * This manages views which could gettings rid of skin change.
 * 
 *
 */
public interface IWindowViewManager {
    
    /**
     * Add a view which doesn't need skin change.
     * @param view
     * @return Itself itself, Fluent API 
     */
    IWindowViewManager addWindowView(View view);
    
    /**
     * Remove a view which doesn't need skin change.
     * @param view
     * @return Itself itself, Fluent API 
     */
    IWindowViewManager removeWindowView(View view);
    
    /**
     * Get the checking list of views which don't have skin applied.
     * @return
     */
    List<View> getWindowViewList();

}
