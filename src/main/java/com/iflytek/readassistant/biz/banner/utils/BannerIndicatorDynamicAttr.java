/*
 * Holds the two drawable ids for the banner indicator skin attribute, focused first and normal
 * second, under the attribute name that the handler checks.
 */
package com.iflytek.readassistant.biz.banner.utils;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.entity.DynamicAttr;
import com.iflytek.ys.core.util.common.ArrayUtils;

public class BannerIndicatorDynamicAttr extends DynamicAttr {

    public static final String BANNER_INDICATOR_COLOR = "bannerIndicatorColor";

    public int[] mAttrValueRefIds = new int[2];

    public BannerIndicatorDynamicAttr(int[] attrValueRefIds) {
        super(BANNER_INDICATOR_COLOR);
        // With one id, both slots get it, e.g. {5} gives [5, 5]; with two or more, {5, 7, 9} gives
        // [5, 7]; an empty input uses the white indicator drawable for both.
        if (!ArrayUtils.isEmpty(attrValueRefIds)) {
            mAttrValueRefIds[0] = attrValueRefIds[0];
            mAttrValueRefIds[1] = attrValueRefIds[0];
            if (attrValueRefIds.length > 1) {
                mAttrValueRefIds[1] = attrValueRefIds[1];
            }
        } else {
            mAttrValueRefIds[0] = mAttrValueRefIds[1] = R.drawable.ra_bg_column_banner_indicator_white;
        }
    }

    @Override
    public String toString() {
        String comp = super.toString();
        comp += " mAttrValueRefIds[0] = " + mAttrValueRefIds[0] + " mAttrValueRefIds[1]= " + mAttrValueRefIds[1];
        return comp;
    }

}
