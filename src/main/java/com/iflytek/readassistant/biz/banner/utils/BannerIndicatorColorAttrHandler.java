/*
 * Skin handler that, for the banner indicator attribute, resolves the two indicator drawables
 * through the skin resource manager and sets them as a ConvenientBanner's page indicator; other
 * attributes and views are left unchanged.
 */
package com.iflytek.readassistant.biz.banner.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.ys.common.skin.manager.IResourceManager;
import com.iflytek.ys.common.skin.manager.ISkinAttrHandler;
import com.iflytek.ys.common.skin.manager.entity.SkinAttr;

public class BannerIndicatorColorAttrHandler implements ISkinAttrHandler {

	@Override
	public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
		// A missing view, attribute or dynamic value makes the call a no-op.
		if (view == null || attr == null || attr.mDynamicAttr == null) {
			return;
		}
		if (BannerIndicatorDynamicAttr.BANNER_INDICATOR_COLOR.equals(attr.mAttrName)) {
			if (!(view instanceof ConvenientBanner)) {
				return;
			}
			Resources resources = view.getResources();
			// The cast relies on this attribute name being carried by a
			// BannerIndicatorDynamicAttr.
			BannerIndicatorDynamicAttr dynamicAttr =(BannerIndicatorDynamicAttr)attr.mDynamicAttr;

			// Index 0 is the focused dot and index 1 the normal one, matching the order passed to
			// setPageIndicator.
			int indicatorFocusedId = dynamicAttr.mAttrValueRefIds[0];
			int indicatorNormalId = dynamicAttr.mAttrValueRefIds[1];

			String focusedResName = resources.getResourceEntryName(indicatorFocusedId);
			String normalResName = resources.getResourceEntryName(indicatorNormalId);
			Drawable focusedDrawable = resourceManager.getDrawable(indicatorFocusedId, focusedResName);
			Drawable nomalDrawable  = resourceManager.getDrawable(indicatorNormalId, normalResName);

			((ConvenientBanner)view).setPageIndicator(new Drawable[]{focusedDrawable, nomalDrawable});
		} else {
			return;
		}
		
	}

}
