/*
 * Keeps the anonymous user id and new-user flag in memory, loaded from FlySettings when
 * constructed and written back on each change; every accessor is synchronized on the instance.
 */
package com.iflytek.readassistant.dependency.uid;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.StringUtils2;

class UidCache {
    private static final String KEY_UID = "UidCacheUtil.UID_KEY";
    private static final String KEY_IS_NEW = "UidCacheUtil.IS_NEW";

    private String uid;
    private boolean isNewUser;

    public UidCache() {
        this.uid = FlySettings.getSettings().getString(KEY_UID);
        // Defaults to true when nothing has been stored.
        this.isNewUser = FlySettings.getSettings().getBoolean(KEY_IS_NEW, true);
    }

    synchronized String getUid() {
    	// A missing stored id reads as the empty string rather than null.
    	if(uid == null){
    		return "";
    	}
        return uid;
    }

    synchronized void setUid(String uid) {
        // Empty ids are ignored, so this method never clears a stored id.
        if (!StringUtils2.isEmpty(uid)) {
            this.uid = uid;
            FlySettings.getSettings().setString(KEY_UID, uid);
        }
    }

    synchronized void setNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
        FlySettings.getSettings().setBoolean(KEY_IS_NEW, isNewUser);
    }

    synchronized boolean isNewUser() {
        return isNewUser;
    }
}
