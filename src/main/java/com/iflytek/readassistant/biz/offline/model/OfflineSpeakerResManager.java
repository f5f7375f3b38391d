/*
 * Builds the install paths of offline voice resources under the app data path and checks whether a
 * resource file exists there. All of this work is done by static methods, and the singleton holds
 * no state.
 */
package com.iflytek.readassistant.biz.offline.model;

import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.system.IflyEnviroment;

/**
 * DESC：离线发音人资源的路径与安装状态查询
 */
public class OfflineSpeakerResManager {
    //单例模式
    private static OfflineSpeakerResManager mInstance;

    private OfflineSpeakerResManager() {
    }

    public static OfflineSpeakerResManager getInstance() {
        // The second check, inside the lock, keeps two threads that both saw null from creating
        // two instances.
        if (null == mInstance) {
            synchronized (OfflineSpeakerResManager.class) {
                if (null == mInstance) {
                    mInstance = new OfflineSpeakerResManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取离线合成资源路径文件夹
     *
     * @return 资源安装路径
     */
    public static String getOfflineResourceDirPath() {
        String resourcePath = IflyEnviroment.getDataPath();
        // A "/" is added only when missing, so the result always ends with one. Example:
        // "/data/app" becomes "/data/app/off_res/purextts/5ef02a7c/".
        if (!resourcePath.endsWith("/")) {
            resourcePath += "/";
        }
        resourcePath += "off_res/purextts/5ef02a7c/";
        return resourcePath;
    }

    /**
     * 获取离线合成语音资源路径
     *
     * @param resName RES NAME
     * @return 资源安装路径
     */
    public static String getOfflineResourcePath(String resName) {
        // Example: resName "abc" gives the directory path + "pureXtts_abc.jet".
        return getOfflineResourceDirPath() + "pureXtts_" + resName + RES_NAME_SUFFIX;
    }

    /**
     * 判断离线合成语音资源是否已经安装
     *
     * @param resName RES NAME
     * @return true/false
     */
    public static boolean isOfflineResourceInstalled(String resName) {
        String offlinePureXttsPath = getOfflineResourcePath(resName);
        // Installed means only that this file exists; its content is not checked.
        return FileUtils.isExist(offlinePureXttsPath);
    }

    /**
     * Speaker res name suffix
     */
    private static final String RES_NAME_SUFFIX = ".jet";
}
