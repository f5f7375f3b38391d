/*
 * Click handler for the message entry of LoginSettingView. It opens NewMessageActivity from the
 * setting view's context with a null Bundle, then records one statistics event. Of the view, it
 * reads only the context field.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.message.ui.NewMessageActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

   class NewMessageClickListener implements View.OnClickListener {
        final LoginSettingView settingView;

        NewMessageClickListener(LoginSettingView settingView) {
            this.settingView = settingView;
        }

        @Override
        public void onClick(View v) {
            AndroidUtil.gotoActivity(settingView.context, NewMessageActivity.class, null);
            DataStatisticsHelper.recordOpEvent("FT30003");
        }
    }
