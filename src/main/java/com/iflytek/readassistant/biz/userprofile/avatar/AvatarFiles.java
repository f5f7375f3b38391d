/*
 * Builds fixed file paths in the app's files directory for the local head picture and a profile
 * cache picture. It also checks whether the head picture file exists and deletes it, and callers
 * rely on these paths never changing between calls.
 */
package com.iflytek.readassistant.biz.userprofile.avatar;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;

public class AvatarFiles {

    public static String getHeadPicturePath(){
        return FileUtils.getFilesDirStr(ReadAssistantApp.getAppContext()) + "/head_picture.jpg";
    }

    /**
     * Any exception while checking is reported as false, the same as a missing file.
     */
    public static boolean hasHeadPicture() {
        try {
            File file = new File(getHeadPicturePath());
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletion is best effort: a failed delete or any exception is ignored.
     */
    public static void deleteHeadPicture() {
        try {
            File file = new File(getHeadPicturePath());
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    public static String getCachePicturePath(){
        return FileUtils.getFilesDirStr(ReadAssistantApp.getAppContext()) + "/user_profile_cache.jpg";
    }
}
