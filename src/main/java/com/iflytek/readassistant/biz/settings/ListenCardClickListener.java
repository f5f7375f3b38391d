/*
 * Handles clicks on the achievement text in LoginSettingView. Each click builds a Bundle holding a
 * title from the string resources and a fixed page address. It opens H5CommonActivity through
 * AndroidUtil with that Bundle, using the setting view's context, and then records one statistics
 * event.
 */
package com.iflytek.readassistant.biz.settings;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.listencard.H5CommonActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ListenCardClickListener  implements View.OnClickListener {
    final LoginSettingView settingView;

    ListenCardClickListener(LoginSettingView settingView) {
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
