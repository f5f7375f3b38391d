/*
 * Extracts a downloaded archive beside itself, then copies the archive's first entry into the
 * resource root directory. The zip is unpacked into a folder named after the archive without its
 * extension. The first entry's path in that folder is copied to the same name under
 * XttsResourcePaths.getRootDir(). An empty entry list, or a path leaving either directory, reports
 * -2 through the installer; otherwise success is posted.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.file.FileUtils;
import com.iflytek.ys.core.file.ZipUtils;
import com.iflytek.ys.core.util.CollectionUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;

/**
 * 离线资源文件解压任务
 *
 */
class UnzipTask implements Runnable {

    final ResourceInstaller installer;

    final String zipPath;

    final ResultCallback callback;

    UnzipTask(ResourceInstaller installer, String zipPath, ResultCallback callback) {
        this.installer = installer;
        this.zipPath = zipPath;
        this.callback = callback;
    }

    @Override
    public void run() {

        List<ZipEntry> entries = ZipUtils.getEntries(zipPath);
        if (CollectionUtils.isEmpty(entries)) {

            installer.notifyError(callback, "-2");
            return;
        }

        ZipEntry first = entries.get(0);
        String filePath = FileUtils.getDirWithoutExtension(zipPath);
        String rootDir = XttsResourcePaths.getRootDir();
        String sourcePath = filePath + File.separator + first.getName();
        String targetPath = rootDir + first.getName();
        if (!isInside(filePath, sourcePath) || !isInside(rootDir, targetPath)) {
            installer.notifyError(callback, "-2");
            return;
        }
        ZipUtils.unzip(zipPath, filePath);
        FileUtils.copyFile(sourcePath, targetPath, false);

        installer.notifySuccess(callback);
    }

    private static boolean isInside(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // Canonical paths resolve .. and links. Appending the separator keeps /a/bc from
            // passing as inside /a/b, and the base itself does not count as inside. Any
            // IOException counts as outside.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
