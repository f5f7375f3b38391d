/*
 * Keeps one process-wide list of share card infos in a static field; getProfiles returns null
 * until setProfiles is called, and then the very reference that was set.
 */
package com.iflytek.readassistant.biz.userprofile.avatar;

import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;

import java.util.List;

public class ShareCardHolder {
    private static List<ShareCardInfo> profiles;
    
    public static void setProfiles(List<ShareCardInfo> profiles) {
        ShareCardHolder.profiles = profiles;
    }

    public static List<ShareCardInfo> getProfiles() {
        return profiles;
    }
}
