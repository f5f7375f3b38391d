/*
 * Setting row that opens the offline voice list. It supplies a resource title, icon resource 0,
 * the OFFLINE_MODE type and 10 dp of item padding. A click records a statistics event, then asks
 * the OfflineVoiceRoute module from ModuleFactory to start its list activity with the view's
 * context.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceRoute;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class OfflineModeSettingView extends CommonSettingView {
    public OfflineModeSettingView(Context context) {
        super(context);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.offline_read);
    }

    @Override
    protected int getIconRes() {
        return 0;
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.OFFLINE_MODE;
    }

    @Override
    protected void onClick() {
        DataStatisticsHelper.recordOpEvent("FT04016");
        ((OfflineVoiceRoute) ModuleFactory
                .getModule(OfflineVoiceRoute.class)).startOfflineVoiceListActivity(
                getContext());
    }

    @Override
    public int getItemPadding() {
        return DisplayUtils.dpToPx(context, 10.0);
    }
}
