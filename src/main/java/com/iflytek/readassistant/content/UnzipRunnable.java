/*
 * Runs on the executor to install a downloaded archive, treating only the first zip entry as the
 * library file. It refuses that entry when its name would place the copy outside soDir. Otherwise
 * it unzips the whole archive into the directory FileUtils derives from the zip path and copies
 * that file into soDir. It then reports to the callback, which for downloads is LoadCallback.
 */
package com.iflytek.readassistant.content;

import com.iflytek.ys.core.callback.AsyncCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.file.ZipUtils;
import com.iflytek.ys.core.util.CollectionUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;

class UnzipRunnable implements Runnable {
    private static final String TAG = "NovelLibraryDownloadManager";
    final NovelLibraryManager owner;
    final String zipPath;
    final AsyncCallback callback;

    UnzipRunnable(NovelLibraryManager owner, String path, AsyncCallback callback) {
        this.owner = owner;
        this.zipPath = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<ZipEntry> zipEntryList = ZipUtils.getZipEntries(zipPath);
        // An unreadable or empty archive reports error code -2 and stops, so nothing is copied.
        if (CollectionUtils.isEmpty(zipEntryList)) {
            if (callback != null) {
                callback.onError("-2", "解压失败");
            }
            SdkLog.debug(TAG, "loadNovelLibrary zipEntryList is empty");
            return;
        }
        ZipEntry file = zipEntryList.get(0);

        String libDir = FileUtils.getUnzipDirectory(zipPath);

        // 拷贝目标须在so目录内（如"../x"则失败）
        if (!isInsideDir(owner.soDir, owner.soDir + file.getName())) {
            if (callback != null) {
                callback.onError("-2", "解压失败");
            }
            return;
        }

        ZipUtils.unzip(zipPath, libDir);

        // 拷贝到新的目录，更新lib库
        FileUtils.copyFile(libDir + File.separator + file.getName(),
                owner.soDir + file.getName(), false);

        if (callback != null) {
            callback.onSuccess(null);
        }

    }

    /**
     * 比较规范路径，".."和链接均被解析；目录本身不算在内
     */
    private static boolean isInsideDir(String dir, String path) {
        // Appending the separator keeps a sibling such as so_res2 from passing as inside so_res;
        // an IOException counts as outside.
        try {
            return new File(path).getCanonicalPath().startsWith(new File(dir).getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
