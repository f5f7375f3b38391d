/*
 * Implements UserRoute by opening UserProfileActivity with no extra data and by delegating logout
 * to a ProfileSyncImpl created once per instance.
 */
package com.iflytek.readassistant.biz.userprofile;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.userprofile.sync.ProfileSyncImpl;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileActivity;
import com.iflytek.readassistant.route.user.UserRoute;

public class UserProfileModuleImpl implements UserRoute {

    private ProfileSyncImpl model;

    public UserProfileModuleImpl() {
        this.model = new ProfileSyncImpl();
    }

    @Override
    public void startUserProfileActivity(Context context) {
        AndroidUtil.gotoActivity(context, UserProfileActivity.class, null);
    }

    @Override
    public void logout() {
        // The constructor always sets model, so this check only matters if that assignment is ever
        // removed.
        if (model != null) {
            model.logout();
        }
    }
}
