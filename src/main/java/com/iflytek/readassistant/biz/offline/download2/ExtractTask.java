/*
 * Runs on a background thread to unpack a zip archive and copy its first entry to the shared
 * resource file path, then reports the outcome through the owner, which forwards it to the main
 * thread. An archive that lists no entries is reported as failure with code "-2" and nothing is
 * unzipped.
 */
package com.iflytek.readassistant.biz.offline.download2;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.file.FileUtils;
import com.iflytek.ys.core.file.ZipUtils;
import com.iflytek.ys.core.util.CollectionUtils;

import java.io.File;
import java.util.List;
import java.util.zip.ZipEntry;

class ExtractTask implements Runnable {

    final OfflineCommonResUtils owner;
    final String zipPath;
    final ResultCallback callback;

    ExtractTask(OfflineCommonResUtils owner, String zipPath, ResultCallback callback) {
        this.owner = owner;
        this.zipPath = zipPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<ZipEntry> entries = ZipUtils.getZipEntries(zipPath);
        if (CollectionUtils.isEmpty(entries)) {
            owner.notifyFailure(callback, "-2");
            return;
        }

        // Only the first entry is copied. Any other entries are unzipped into the same directory
        // but are not moved to the resource path.
        ZipEntry entry = entries.get(0);
        String unZipDir = FileUtils.getUnzipDir(zipPath);
        ZipUtils.unzip(zipPath, unZipDir);

        FileUtils.copyFile(unZipDir + File.separator + entry.getName(),
                OfflineCommonResUtils.getResourcePath(), false);

        // 解压成功回调
        owner.notifySuccess(callback);
    }
}
