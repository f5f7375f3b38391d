/*
 * Installs an offline voice resource from a zip archive on a BoundedExecutor thread, so install
 * returns before any work is done. It lists the archive entries and rejects the install if there
 * are none, if an entry is null, or if an entry name would resolve outside the extraction
 * directory. It then unzips the archive and copies the first entry into the offline resource
 * directory. Each outcome is reported by posting to the UI handler.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.readassistant.biz.offline.model.OfflineSpeakerResManager;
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
 * 离线语音资源安装辅助类
 */
class OfflineResInstallUtils {
    /**
     * 安装
     *
     * @param filePath 源文件路径
     */
    void install(final String filePath, final IActionResultListener<?> listener) {
        BoundedExecutor.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // 获取压缩包里的文件路径
                List<ZipEntry> entryList = ZipUtils.getEntries(filePath);
                // An empty or unreadable archive stops the install before anything is extracted.
                if (ArrayUtils.isEmpty(entryList)) {
                    notifyError(listener, "-2");
                    return;
                }
                // Only this first entry is copied into the resource directory later.
                ZipEntry zipEntry = entryList.get(0);
                String destPath = FileUtils.getFilePathFromUri(filePath);
                // All entries are checked before unzipping. One name such as "../x" aborts the
                // whole install, so no file is written.
                for (ZipEntry entry : entryList) {
                    if (entry == null || !isInsideDir(destPath,
                            destPath + File.separator + entry.getName())) {
                        notifyError(listener, "-2");
                        return;
                    }
                }
                String resDirPath = OfflineSpeakerResManager.getOfflineResourceDirPath();
                // The resource path is built by plain concatenation, with no separator added.
                if (!isInsideDir(resDirPath, resDirPath + zipEntry.getName())) {
                    notifyError(listener, "-2");
                    return;
                }

                //解压
                ZipUtils.unZip(filePath, destPath);

                FileUtils.copyFile(
                        destPath + File.separator + zipEntry.getName(),
                        resDirPath + zipEntry.getName(), false);
                notifySuccess(listener);
            }
        });

    }

    /**
     * Compares canonical paths and requires the base to end with a separator. For example, base
     * "/a/b" accepts "/a/b/c" but rejects "/a/bc" and "/a/b" itself.
     */
    private static boolean isInsideDir(String baseDir, String targetPath) {
        try {
            String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
            String target = new File(targetPath).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside.
            return false;
        }
    }

    /**
     * 发送安装成功
     */
    final void notifySuccess(final IActionResultListener<?> listener) {
        // The result is delivered on the UI thread as onResult(null). A null listener is silently
        // ignored.
        TaskRunner.getUIHandler().post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (listener != null) {
                    ((IActionResultListener<String>) listener).onResult(null);
                }
            }
        });

    }

    /**
     * 发送安装时出现的异常
     */
    final void notifyError(final IActionResultListener<?> listener, final String errCode) {
        // Every failure in install uses code "-2" with the same message.
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(errCode, "安装失败");
                }
            }
        });

    }

    public void destroy() {
    }
}
