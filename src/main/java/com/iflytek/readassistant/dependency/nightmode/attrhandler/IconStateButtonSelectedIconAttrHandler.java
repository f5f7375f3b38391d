/*
 * Replaces an IconStateButton's selected-state icon with the drawable the current skin resolves
 * for the selectedIcon attribute. When the button is selected and shows an AnimationDrawable,
 * whether that animation is running is captured first and then applied to the new drawable. A skin
 * change therefore neither freezes a playing animation nor starts a stopped one.
 */
package com.iflytek.readassistant.dependency.nightmode.attrhandler;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.view.IconStateButton;
import com.iflytek.ys.common.skin.manager.IResourceManager;
import com.iflytek.ys.common.skin.manager.ISkinAttrHandler;
import com.iflytek.ys.common.skin.manager.impl.SkinAttrUtils;
import com.iflytek.ys.common.skin.manager.entity.SkinAttr;

/**
 * 换肤时设置图标按钮的选中时的图标
 *
 */
public class IconStateButtonSelectedIconAttrHandler implements ISkinAttrHandler {
    public static final String SELECTED_ICON = "selectedIcon";

    @SuppressWarnings("deprecation")
    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        if (view == null || attr == null || !SELECTED_ICON.equals(attr.mAttrName)) {
            return;
        }

        if (!(view instanceof IconStateButton)) {
            return;
        }

        // The old state is read before setSelectedIcon runs, while the icon view still holds the
        // previous drawable, and it is sampled only for a selected button.
        boolean isSelected = view.isSelected();
        boolean isPreviousAnimation = false;
        boolean isRunning = false;
        if (isSelected) {
            // 加载保存状态
            Drawable previousDrawable = ((IconStateButton) view).getIconView().getDrawable();
            if (previousDrawable instanceof AnimationDrawable) {
                isPreviousAnimation = true;
                isRunning = ((AnimationDrawable) previousDrawable).isRunning();
            }
        }

        // 设置图标资源
        Drawable selectedDrawable = SkinAttrUtils.getDrawable(resourceManager, attr.mAttrValueRefId,
                attr.mAttrValueTypeName, attr.mAttrValueRefName);
        // If the skin yields no drawable, the current icon is kept and no animation state is
        // touched.
        if (selectedDrawable == null) {
            return;
        }
        ((IconStateButton) view).setSelectedIcon(selectedDrawable);

        // 根据保存的状态恢复动画
        if (isSelected && isPreviousAnimation && selectedDrawable instanceof AnimationDrawable) {
            // For example, a selected button playing an animation gets start() on the new
            // drawable, and a paused one gets stop(); a non-animated new drawable skips this step.
            if (isRunning) {
                ((AnimationDrawable) selectedDrawable).start();
            } else {
                ((AnimationDrawable) selectedDrawable).stop();
            }
        }
    }
}
