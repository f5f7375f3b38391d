/*
 * Replaces an IconStateButton's unselected-state icon with the drawable the current skin resolves
 * for the unselectedIcon attribute. This mirrors the selected-icon handler with the selection test
 * inverted. When the button is not selected and shows an AnimationDrawable, its running state is
 * captured before the swap and reapplied to the new drawable afterwards.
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
 * 换肤时设置图标按钮的未选中时的图标
 *
 */
public class IconStateButtonUnSelectedIconAttrHandler implements ISkinAttrHandler {
    public static final String UNSELECTED_ICON = "unselectedIcon";

    @SuppressWarnings("deprecation")
    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        if (view == null || attr == null || !UNSELECTED_ICON.equals(attr.mAttrName)) {
            return;
        }

        if (!(view instanceof IconStateButton)) {
            return;
        }

        // State is sampled only for an unselected button, and before setUnselectedIcon, while the
        // icon view still holds the old drawable.
        boolean isUnselected = !view.isSelected();
        boolean isPreviousAnimation = false;
        boolean isRunning = false;
        if (isUnselected) {
            // 加载保存状态
            Drawable previousDrawable = ((IconStateButton) view).getIconView().getDrawable();
            if (previousDrawable instanceof AnimationDrawable) {
                isPreviousAnimation = true;
                isRunning = ((AnimationDrawable) previousDrawable).isRunning();
            }
        }

        // 设置图标资源
        Drawable unselectedDrawable = SkinAttrUtils.getDrawable(resourceManager, attr.mAttrValueRefId,
                attr.mAttrValueTypeName, attr.mAttrValueRefName);
        // A missing drawable leaves the existing icon in place and skips the animation restore.
        if (unselectedDrawable == null) {
            return;
        }
        ((IconStateButton) view).setUnselectedIcon(unselectedDrawable);

        // 根据保存的状态恢复动画
        if (isUnselected && isPreviousAnimation && unselectedDrawable instanceof AnimationDrawable) {
            // For example, an unselected button with a running animation gets start() on the new
            // drawable, and a stopped one gets stop(); a non-animated replacement is left as it
            // is.
            if (isRunning) {
                ((AnimationDrawable) unselectedDrawable).start();
            } else {
                ((AnimationDrawable) unselectedDrawable).stop();
            }
        }
    }
}
