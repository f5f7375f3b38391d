package com.iflytek.ys.common.skin.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View create listener. 
 *
 */
public interface IViewCreateListener {

    /**
     * Call back before a view being created.
     * @param name
     * @param context
     * @param attrs
     * @return
     */
    View beforeCreate(String name, Context context, AttributeSet attrs);
    
    /**
     * Call back after a view being created.
     * @param view
     * @param name
     * @param context
     * @param attrs
     */
    void afterCreated(View view, String name, Context context, AttributeSet attrs);

}
