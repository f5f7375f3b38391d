/*
 * Click handler on the VIP center row of LoginSettingView. It builds an explicit Intent for
 * VipCenterActivity from the view's context, starts it directly rather than through
 * AndroidUtil.gotoActivity, then records one statistics event.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.vip.VipCenterActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

 class VipCenterClickListener implements View.OnClickListener {
        final LoginSettingView settingView;

        VipCenterClickListener(LoginSettingView settingView) {
            this.settingView = settingView;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(settingView.getContext(), VipCenterActivity.class);
            settingView.getContext().startActivity(intent);
            DataStatisticsHelper.recordOpEvent("FT31016");
        }
 }
