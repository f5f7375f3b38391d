/*
 * Opens the share management screen from the fragment's manage button. It first records a
 * statistics event and places the presenter's current share list in ShareCardHolder for that
 * screen. It then starts the activity for a result with request code 0, and
 * UserShareFragment.onActivityResult reads that result for the deleted flag.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.userprofile.avatar.ShareCardHolder;
import com.iflytek.readassistant.biz.userprofile.ui.share.UserShareManageActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class UserShareManageClickListener implements View.OnClickListener {
    final UserShareFragment fragment;

    UserShareManageClickListener(UserShareFragment userShareFragment) {
        this.fragment = userShareFragment;
    }

    @Override
    public void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT01084");
        Intent intent = new Intent(fragment.getContext(), UserShareManageActivity.class);
        // Stored before startActivityForResult, so the list is in place when the screen opens.
        ShareCardHolder.setProfiles(fragment.presenter.getShareList());
        fragment.startActivityForResult(intent, 0);
    }
}
