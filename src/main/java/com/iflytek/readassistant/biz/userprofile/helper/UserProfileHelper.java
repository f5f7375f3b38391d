package com.iflytek.readassistant.biz.userprofile.helper;

import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFiles;

/**
 * Profile housekeeping tied to the login session.
 */
public class UserProfileHelper {

    /**
     * Called once the session is anonymous: the head picture kept on disk belonged to the user who
     * just logged out, so it is removed.
     */
    public static void onLogout() {
        AvatarFiles.deleteHeadPicture();
    }
}
