/*
 * Wraps CircleNavigator so its circle and background colors follow the active skin: each setter
 * stores its color resource id and resolves it through SkinManager's resource manager, and
 * onSkinApplied resolves the stored ids again after a skin change.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;

import com.iflytek.ys.common.skin.manager.IChangeSkinObserver;
import com.iflytek.ys.common.skin.manager.SkinManager;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class SkinCircleNavigator extends CircleNavigator implements IChangeSkinObserver {

    private int mCircleColorResId;
    private int mBackgroundColorResId;

    public SkinCircleNavigator(Context context) {
        super(context);
    }

    /**
     * Nothing to prepare before a skin change; colors are refreshed in onSkinApplied.
     */
    @Override
    public void onSkinPreApply() {

    }

    @Override
    public void onSkinApplied() {
        setCircleColorResId(mCircleColorResId);
        setBackgroundColorResId(mBackgroundColorResId);
    }

    public void setCircleColorResId(int resId) {
        mCircleColorResId = resId;
        int circleColor = SkinManager.getInstance().getResourceManager().getColor(resId);
        setCircleColor(circleColor);
    }

    public void setBackgroundColorResId(int resId) {
        mBackgroundColorResId = resId;
        int backgroundColor = SkinManager.getInstance().getResourceManager().getColor(resId);
        setCircleBackgroundColor(backgroundColor);
    }

}
