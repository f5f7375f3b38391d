/*
 * A settings row that, when tapped, gets the share module from ModuleFactory and asks it to share
 * the app. It then records the click in both Umeng and the in-app statistics. Its title is
 * ShareText's recommend-friend text, it shows a share icon and it asks for a gap above itself.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.share.text.ShareText;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 分享应用
 */

public class ShareAppSettingView extends CommonSettingView {

    public ShareAppSettingView(Context context) {
        super(context);
    }

    @Override
    protected String getTitle() {
        return ShareText.SHARE_TEXT_RECOMMEND_FRIEND;
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.SHARE_APP;
    }

    @Override
    protected void onClick() {
        // 分享 APP 功能
        ((ShareRoute) ModuleFactory.getModule(ShareRoute.class)).shareApp(context, null, null);
        UmengEventHelper.recordEvent("homeMore_share_click");

        DataStatisticsHelper.recordOpEvent("FT09002");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public int getItemPadding() {
        // 10 dp in pixels, about 30 px at 3x density. SettingsFragment uses it as this row's top
        // margin and hides the divider of the row above.
        return DisplayUtils.dpToPx(context, 10.0);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_share;
    }
}
