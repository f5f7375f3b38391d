/*
 * Unzips a downloaded resource package on a BoundedExecutor thread and copies the file named by
 * its first entry into the offline resource directory. Before unzipping, every entry is checked to
 * resolve inside the unzip directory, and the copy target is checked against the resource
 * directory. A failed check reports code "-2" and stops. Results reach the listener on the UI
 * thread.
 */
package com.iflytek.readassistant.biz.offline.model;

import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.file.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;

/**
 * 离线发音人发音资源安装工具类——在后台线程解压资源包并复制到资源目录，结果在 UI 线程回调 {@link #install(String, IActionResultListener)} 传入的监听器。
 */
class OfflineSpeakerResInstallUtils {

    void install(String resFilePath, IActionResultListener<?> listener){
        BoundedExecutor.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                List<ZipEntry> entries = ZipUtils.getEntries(resFilePath);
                if(ArrayUtils.isEmpty(entries)){
                    notifyError(listener,"-2");
                    return;
                }

                // The first entry names the file to install. Example: with first entry "x.jet",
                // the file is copied from unzipDir/x.jet to resDir + "x.jet".
                ZipEntry entry = entries.get(0);
                String zipUnzipPath = FileUtils.getFilePathFromUri(resFilePath);
                // Every entry is checked before unzipping, so one name that resolves outside, such
                // as "../x", rejects the whole package before anything is written.
                for (ZipEntry zipEntry : entries) {
                    if (zipEntry == null
                            || !isInsideDir(zipUnzipPath, zipUnzipPath + File.separator + zipEntry.getName())) {
                        notifyError(listener,"-2");
                        return;
                    }
                }
                ZipUtils.unZip(resFilePath,zipUnzipPath);

                String resPath = zipUnzipPath + File.separator + entry.getName();
                String resDirPath = OfflineSpeakerResManager.getOfflineResourceDirPath();
                // getOfflineResourceDirPath ends with "/", so plain concatenation forms the target
                // path.
                String targetResPath = resDirPath + entry.getName();
                if (!isInsideDir(resDirPath, targetResPath)) {
                    notifyError(listener,"-2");
                    return;
                }
                FileUtils.copyFile(resPath, targetResPath, false);
                notifySuccess(listener);
            }
        });
    }

    public void destroy() {

    }

    /**
     * Canonical paths resolve "..", and adding the separator stops "/data/res2" from counting as
     * inside "/data/res". If either path cannot be resolved, the result is false.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Posting to the UI handler makes the listener run on the main thread; a null listener is
     * skipped.
     */
    final void notifySuccess(final IActionResultListener<?>listener){
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if(null != listener){
                    listener.onResult(null);
                }
            }
        });
    }

    final void notifyError(final IActionResultListener<?>listener,final String errorCode){
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if(null != listener){
                    // Every error carries the same install-failure description; only the code
                    // varies.
                    listener.onError(errorCode,"安装失败");
                }
            }
        });
    }
}
