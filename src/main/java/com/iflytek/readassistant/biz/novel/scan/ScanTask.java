/*
 * Runs a scan on the executor thread. It reports the start, then either walks the whole external
 * storage, or runs the media-index query and walks each existing app folder. Finally it posts
 * ScanDoneTask to the activity's UI thread.
 */
package com.iflytek.readassistant.biz.novel.scan;

import android.app.Activity;
import android.os.Environment;

import com.iflytek.ys.core.util.StringUtils2;

import java.io.File;

class ScanTask implements Runnable {

    final DocFileScanner scanner;
    final Activity activity;

    ScanTask(DocFileScanner scanner, Activity activity) {
        this.scanner = scanner;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (scanner.listener != null) {
            // notify scan start
            scanner.listener.onScanStart(scanner.wholeStorage);
        }
        if (scanner.wholeStorage) {
            // start directory scan from root path
            scanner.scanDirectory(Environment.getExternalStorageDirectory());
        } else {
            // search file from MediaStore.Files
            scanner.scanMediaStore(scanner.extensions);
            // start directory scan from specific path
            for (String path : DocFileScanner.SCAN_DIRS) {
                // Folders that do not exist on this device are skipped instead of walked.
                if (!StringUtils2.isEmpty(path) && new File(path).exists()) {
                    scanner.scanDirectory(new File(path));
                }
            }
        }
        // activity is null
        if (activity == null) {
            // Returning here skips ScanDoneTask, so scanning is not cleared and onScanEnd is not
            // called.
            return;
        }
        activity.runOnUiThread(new ScanDoneTask(this));
    }
}
