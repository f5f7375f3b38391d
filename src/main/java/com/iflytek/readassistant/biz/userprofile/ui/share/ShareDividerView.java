/*
 * Full-width divider row for the share detail list, inflated from a layout into itself, whose
 * inner divider line can be hidden.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManager;

/**
 * 分享详情列表的分隔视图
 */

public class ShareDividerView extends LinearLayout {


    public ShareDividerView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.ra_view_share_detail_divider, this);
        setOrientation(VERTICAL);
        SkinManager.with(this).setViewAttrs("background", R.color.color_white_bg).applySkin(false);

    }

    /**
     * GONE rather than INVISIBLE, so a disabled divider also gives up its space in the layout.
     */
    public void setDividerEnable(boolean enable) {
        findViewById(R.id.divider).setVisibility(enable ? VISIBLE : GONE);
    }
}
