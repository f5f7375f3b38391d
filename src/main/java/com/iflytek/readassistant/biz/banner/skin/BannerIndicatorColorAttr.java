/*
 * Skin attribute group that holds two drawable resource ids for the banner page indicator, one
 * selected and one unselected, under the attribute name that BannerIndicatorSkinHandler checks
 * for.
 */
package com.iflytek.readassistant.biz.banner.skin;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.util.CollectionUtils;

/**
 * 轮播指示器皮肤属性
 */

public class BannerIndicatorColorAttr extends SkinAttrGroup{
    public static final String ATTR_NAME = "bannerIndicatorColor";
    /***
     * 资源 id 数组，[0]: 指示器选中颜色, [1]: 指示器非选中颜色
     */
    public int[] refIds ;
    /**
     * A null or empty array falls back to the white indicator for both entries. One element is
     * used for both, so {a} gives {a, a}, and extra elements are dropped, so {a, b, c} gives {a,
     * b}.
     */
    public BannerIndicatorColorAttr(int[] resIds){
        super(ATTR_NAME);
        refIds = new int[2];
        if(CollectionUtils.isEmpty( resIds)){
            refIds[0] = refIds[1] = R.drawable.ra_bg_column_banner_indicator_white;
        }else{
            refIds[0] = refIds[1] = resIds[0];
            if(resIds.length > 1){
                refIds[1] = resIds[1];
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(super.toString());
        sb.append(" mAttrValueRefIds[0] = ");
        sb.append(refIds[0]);
        sb.append(" mAttrValueRefIds[1]= ");
        sb.append(refIds[1]);
        return sb.toString();
    }
}
