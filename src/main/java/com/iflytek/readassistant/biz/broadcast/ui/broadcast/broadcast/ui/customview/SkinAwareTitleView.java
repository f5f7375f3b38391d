/*
 * A CircleNavigator that remembers the color resource ids last given for the normal circle and the
 * selected circle. When a skin change ends, it resolves both ids again through the skin resources
 * so the circles take the new skin's colors. Call both apply methods before a skin change, because
 * onSkinChangeEnd reapplies whatever ids are stored.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;

import com.iflytek.ys.common.skin.manager.SkinChangeCallback;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * Title view in tab page indicator
 */
public class SkinAwareTitleView extends net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator implements SkinChangeCallback {
    /**
     * Holds the default value until applyNormalColor stores an id.
     */
    private int normalColorRes;
    private int selectedColorRes;

    public SkinAwareTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSkinChangeEnd() {
        applyNormalColor(normalColorRes);
        applySelectedColor(selectedColorRes);
    }

    /**
     * The id is stored so onSkinChangeEnd can resolve it again later.
     */
    public void applyNormalColor(int colorRes) {
        this.normalColorRes = colorRes;
        int color = SkinManagerFactory.getInstance().getSkinResources().getColor(colorRes);
        setCircleColor(color);
    }

    /**
     * Same pattern as applyNormalColor, but for the circle background. The id is kept for reuse
     * after a skin change.
     */
    public void applySelectedColor(int colorRes) {
        this.selectedColorRes = colorRes;
        int color = SkinManagerFactory.getInstance().getSkinResources().getColor(colorRes);
        setCircleBackgroundColor(color);
    }

    /**
     * Nothing is done at start; colors are only re-resolved once the new skin is in place.
     */
    @Override
    public void onSkinChangeStart() {
    }
}
