/*
 * Click handler for the guide's experience button. It shows the host's privacy layout and logs the
 * click to two statistics services, but does not end the guide.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;

class UserGuideExperienceListener implements View.OnClickListener {
    /**
     * Same-package access lets this listener reach privacyLayout directly.
     */
    final UserGuideHelper host;
    UserGuideExperienceListener(UserGuideHelper host){
        this.host = host;
    }
    @Override
    public void onClick(View v) {
        // 第一步先显示协议内容
        host.privacyLayout.setVisibility(View.VISIBLE);
        UMengStatsHelper.getInstance().recordEvent(host.getAppContext(), "userGuide_experience_click");
        DataStatisticsHelper.recordOpEvent("FT15004");
    }
}
