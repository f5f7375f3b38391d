/*
 * Applies the indicator skin attribute to a ConvenientBanner. It reads the two resource ids from
 * BannerIndicatorColorAttr, looks up each entry name, and fetches each drawable from the skin
 * resource provider by id and name. It then sets the two drawables as the banner's page indicator.
 * A null argument, another attribute name or a view that is not a ConvenientBanner makes it return
 * without changes.
 */
package com.iflytek.readassistant.biz.banner.skin;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * 轮播指示器皮肤刷新处理
 */

public class BannerIndicatorSkinHandler implements SkinAttrApplier {


    @Override
    public void apply(View view, SkinAttr skinAttr, SkinResourceProvider skinResourceProvider){
        // The cast of attrGroup further down relies on this name check to know that the group is a
        // BannerIndicatorColorAttr.
        if(null == view || null == skinAttr || null == skinAttr.attrGroup ||
                !BannerIndicatorColorAttr.ATTR_NAME.equals(skinAttr.attrName)){
            return;
        }

        if(!(view instanceof ConvenientBanner)){
            return;
        }
        ConvenientBanner bannerView = (ConvenientBanner) view;
        Resources resources = view.getResources();
        String foregroundResourName = null;
        String unforegroundResourName = null;
        Drawable foregroundDrawable = null;
        Drawable unforegroundDrawable = null;

        BannerIndicatorColorAttr indicatorColorAttr = (BannerIndicatorColorAttr) skinAttr.attrGroup;

        int foregroundResId = indicatorColorAttr.refIds[0];
        int unforegroundResId = indicatorColorAttr.refIds[1];

        foregroundResourName = resources.getResourceEntryName(foregroundResId);
        unforegroundResourName = resources.getResourceEntryName(unforegroundResId);

        foregroundDrawable = skinResourceProvider.getDrawable(foregroundResId, foregroundResourName);
        unforegroundDrawable = skinResourceProvider.getDrawable(unforegroundResId, unforegroundResourName);

        // Order matters here. Index 0 is the selected indicator and index 1 the unselected one,
        // matching the order of refIds.
        bannerView.setPageIndicator(new Drawable[]{foregroundDrawable, unforegroundDrawable});

    }

}
