/*
 * Handles clicks on the achievement layout of LoginSettingView. Its body matches
 * ListenCardClickListener: it builds the same title and page-address Bundle, opens
 * H5CommonActivity from the setting view's context and records the same event code. So the
 * achievement text and the achievement layout both lead to one page.
 */
package com.iflytek.readassistant.biz.settings;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.listencard.H5CommonActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ListenCardSecondClickListener implements View.OnClickListener{
    final LoginSettingView settingView;

    ListenCardSecondClickListener(LoginSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_H5_ACTIVITY_TITLE", settingView.context.getString(R.string.listen_card_name));
        bundle.putString("EXTRA_H5_ACTIVITY_URL","http://h5.example/card/index.html#/");
        AndroidUtil.gotoActivity(settingView.getContext(), H5CommonActivity.class, bundle);
        DataStatisticsHelper.recordOpEvent("FT31017");
    }
}
