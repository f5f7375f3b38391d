/*
 * Locates and installs the shared resource that offline synthesis uses, a single
 * pureXtts_common.jet file under the app data path. The resource counts as installed when that
 * file exists. install reads a zip archive on a pool thread, extracts it, and copies its first
 * entry onto the fixed resource path. It then reports the outcome to the listener on the UI thread
 * through notifySuccess or notifyError.
 */
package com.iflytek.readassistant.biz.offline.utils;

import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.thread.ThreadPoolManager;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.file.ZipUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.io.File;
import java.util.List;
import java.util.zip.ZipEntry;

/**
 * 离线合成基础资源安装工具类
 */

public class OfflineCommonResUtils {
    private static final String TAG = "OfflineCommonResUtils";

    /**
     * 是否通用的离线资源文件已安装
     */
    public static boolean isOfflineCommonResourceInstalled() {
        // Only the file's existence is checked, not its size or content.
        return FileUtils.isExist(getOfflineCommonResourcePath());
    }

    public static String getOfflineCommonResourceDirPath() {
        String DIR_PATH = IflyEnviroment.getDataPath();
        // Ensures a separator before the fixed subpath, so a data path of /data/app becomes
        // /data/app/off_res/purextts/5ef02a7c/.
        if (!DIR_PATH.endsWith("/")) {
            DIR_PATH += "/";
        }
        DIR_PATH += "off_res/purextts/5ef02a7c/";
        return DIR_PATH;
    }


    public static String getOfflineCommonResourcePath() {
        Logging.d(TAG, "getOfflineCommonResourcePath()" + "| path = " + getOfflineCommonResourceDirPath());
        String COMMON_RESOURCE_NAME = "pureXtts_common.jet";
        return getOfflineCommonResourceDirPath() + COMMON_RESOURCE_NAME;
    }

    public void destroy() {
    }

    public void install(final String filePath, final IActionResultListener<?> listener) {
        ThreadPoolManager.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                //1. 读取压缩包中的条目
                List<ZipEntry> entries = ZipUtils.getEntries(filePath);
                //2. 解压并安装
                if (ArrayUtils.isEmpty(entries) ) {
                    notifyError(listener, "-2");
                    return;
                }
                // Only the first entry is copied to the resource path; any further entries are not
                // copied.
                ZipEntry entry = entries.get(0);
                String unzipPath = FileUtils.getFilePathFromUri(filePath);
                ZipUtils.unZip(filePath, unzipPath);
                FileUtils.copyFile(unzipPath + File.separator + entry.getName(),
                        getOfflineCommonResourcePath(),false);
                notifySuccess(listener);
            }
        });
    }

    final void notifySuccess(final IActionResultListener<?> listener) {
        // Posting to the UI handler lets the listener touch views even though install runs on a
        // pool thread; with a null listener the posted task does nothing.
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(null);
                }
            }
        });
    }

    final void notifyError(final IActionResultListener<?> listener, final String errorCode) {
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(errorCode, "安装失败");
                }
            }
        });
    }
}
