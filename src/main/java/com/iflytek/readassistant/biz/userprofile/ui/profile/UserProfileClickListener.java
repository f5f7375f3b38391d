/*
 * Routes clicks on the profile screen by view id: the logout button, nickname row and picture row
 * each call their presenter method and then record a statistics event; other ids are ignored.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class UserProfileClickListener implements View.OnClickListener {
    final UserProfileActivity activity;

    UserProfileClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Ids are tested in turn and each matching branch returns, so one click triggers at most
        // one action.
        int i = view.getId();

        if (i == R.id.btn_logout) {
            activity.presenter.onLogoutClick();
            DataStatisticsHelper.recordOpEvent("FT04024");
            return;
        }
        if (i == R.id.layout_nick_name) {
            activity.presenter.onNickNameClick(activity);
            DataStatisticsHelper.recordOpEvent("FT04023");
            return;
        }
        if (i == R.id.layout_user_profile_pic) {
            activity.presenter.showPhotoChooser(activity);
            DataStatisticsHelper.recordOpEvent("FT04022");
        }
    }
}
