package com.iflytek.readassistant.biz.userprofile.utils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.file.FileUtils;

/**
 * Files used while the head picture is edited, beside the saved head picture in the app's files
 * directory: the camera output and the cropped picture before it is uploaded.
 */
public class ProfilePathHelper {

    public static String getPhotoCapturePath() {
        return FileUtils.getFilesDirStr(ReadAssistantApp.getAppContext()) + "/head_picture_capture.jpg";
    }

    public static String getTempHeadPicturePath() {
        return FileUtils.getFilesDirStr(ReadAssistantApp.getAppContext()) + "/head_picture_temp.jpg";
    }
}
