/*
 * Extracts a downloaded resource archive into its unzip directory, then copies the first entry
 * into the XTTS resource root. Each entry name is checked first: an archive with no entries, a
 * null entry, or a name that resolves outside the target fails with code "-2", and nothing is
 * extracted. The outcome is posted back through InstallTaskNotifier.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.readassistant.biz.offline.install.XttsResourcePaths;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.file.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;

class UnzipRunnable implements Runnable {

    final InstallTaskNotifier outer;
    final String zipPath;
    final ResultCallback callback;

    UnzipRunnable(InstallTaskNotifier outer, String zipPath, ResultCallback callback) {
        this.outer = outer;
        this.zipPath = zipPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<ZipEntry> entryList = ZipUtils.getZipEntries(zipPath);
        if (CollectionUtils.isEmpty(entryList)) {
            outer.postFailure(callback, "-2");
            return;
        }
        // Only this first entry is installed; other entries are extracted but not copied.
        ZipEntry unzipFile = entryList.get(0);
        String unzipDir = FileUtils.getUnzipDirectory(zipPath);
        for (ZipEntry entry : entryList) {
            if (entry == null || !isInsideDir(unzipDir, unzipDir + File.separator + entry.getName())) {
                outer.postFailure(callback, "-2");
                return;
            }
        }
        String rootDir = XttsResourcePaths.getRootDir();
        // The copy target is checked the same way against the resource root.
        if (!isInsideDir(rootDir, rootDir + unzipFile.getName())) {
            outer.postFailure(callback, "-2");
            return;
        }
        ZipUtils.unzip(zipPath, unzipDir);
        FileUtils.copyFile(unzipDir + File.separator + unzipFile.getName(),
                rootDir + unzipFile.getName(),
                false);
        outer.postSuccess(callback);
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved. For example, base
     * "/data/res" gives the prefix "/data/res/", so "/data/res/a/../b" passes while "/data/res2/b"
     * and "/data/res/../x" fail. A null base becomes the empty path, and an IOException counts as
     * outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
