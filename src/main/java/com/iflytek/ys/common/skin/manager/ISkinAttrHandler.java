package com.iflytek.ys.common.skin.manager;

import android.view.View;

import com.iflytek.ys.common.skin.manager.entity.SkinAttr;

/**
 * Skin  attribute handler.
 *
 */
public interface ISkinAttrHandler {
    
    /**
     * Apply skin change to view.
     * @param view
     * @param skinAttr
     * @param resourceManager
     */
    void apply(View view, SkinAttr skinAttr, IResourceManager resourceManager);

}
