/*
 * Swaps the selected-state icon of an IconStateButton for the skin's drawable while keeping a
 * frame animation's run state. When the button is selected and its current icon is an
 * AnimationDrawable, the running flag is read before the swap and applied to the new drawable
 * afterwards. A playing animation keeps playing and a stopped one stays stopped.
 */
package com.iflytek.readassistant.dependency.skin.attr;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.view.IconStateButton;
import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.attr.SkinDrawables;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * IconStateButton 选中时, 图标
 *
 */
public class SelectedIconAttr implements SkinAttrApplier {

	public static final String ATTR_NAME = "selectedIcon";
	
	@Override
	public void apply(View view, SkinAttr attr, SkinResourceProvider resourceProvider) {
		if( null != view && null != attr && ATTR_NAME.equals(attr.attrName)){
			//IconStateButton
			if(!(view instanceof IconStateButton)){
				return;
            }
			// needRester becomes true only when the button is selected and its current icon is an
			// AnimationDrawable.
			boolean needRester = false;
			boolean isAnimRunning = false;
			// 如果View选中
			if(view.isSelected()){
				final Drawable drawable = ((IconStateButton)view).getIconView().getDrawable();
				if(drawable instanceof AnimationDrawable){
					needRester = true;
					isAnimRunning = ((AnimationDrawable)drawable).isRunning();
				}
			}
			
			final Drawable loadDrawable = SkinDrawables.loadDrawable(resourceProvider, attr.resId, attr.resType, attr.resName);
			// A null load leaves the current icon in place.
			if(null !=loadDrawable){
				((IconStateButton)view).setSelectedIcon(loadDrawable);
				// 选中状态下恢复帧动画的运行状态
				if(view.isSelected() && needRester ){  // 选中
					if(loadDrawable instanceof AnimationDrawable){ // 帧动画
						if(isAnimRunning){
							((AnimationDrawable)loadDrawable).start();
						}else{
							((AnimationDrawable)loadDrawable).stop();
						}
					}
				}
			}
		}
	}
}
