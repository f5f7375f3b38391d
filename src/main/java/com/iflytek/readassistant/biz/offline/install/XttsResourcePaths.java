/*
 * Builds the file locations for offline synthesis resources: a root directory under the app's
 * files directory, and inside it one .jet file per speaker, whose existence counts as installed.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.file.FileUtils;

/*****************
 * 语音合成离线资源文件路径
 *
 */
public class XttsResourcePaths {
    private static XttsResourcePaths instance;

    private XttsResourcePaths() {
    }

    public static XttsResourcePaths getInstance() {
        if (instance == null)
            synchronized (XttsResourcePaths.class) {
                if (instance == null)
                    instance = new XttsResourcePaths();
            }

        return instance;
    }

    public static String getRootDir() {
        StringBuilder path = new StringBuilder(EnvironmentInfo.getFilesDir());
        // A slash is added only when missing, so the root always ends with one; callers append
        // names to it directly.
        if (!path.toString().endsWith("/")) {
            path.append('/');
        }

        path.append("off_res/purextts/").append("5ef02a7c").append("/");

        return path.toString();
    }

    public static String getXttsFilePath(String speaker) {
        String dir = getRootDir();
        // For speaker x this gives the root followed by pureXtts_x.jet.
        return dir + "pureXtts_" + speaker + ".jet";
    }

    public static boolean isXttsInstalled(String speaker) {
        return FileUtils.exists(getXttsFilePath(speaker));
    }
}
