/*
 * Finds document files on external storage and reports each one to a listener as a
 * DocumentScanItem. startScan marks the scanner busy and hands a ScanTask to a shared executor.
 * That task either walks the whole storage tree breadth-first, or queries the media index once per
 * extension and then walks a fixed list of app download folders. Both paths build items with the
 * same fields and ask DocScanHelper whether the path is already in the library. The listener,
 * filter and wholeStorage values are read by the worker tasks, so set them before startScan;
 * cancelled is polled only by the directory walk.
 */
package com.iflytek.readassistant.biz.novel.scan;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.novel.entity.DocumentScanItem;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.log.TimeTracker;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.thread.BoundedExecutor;

import java.io.File;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;

public class DocFileScanner {

    public static final String TXT_EXT = ".txt";
    public static final String EPUB_EXT = ".epub";
    public static final String MOBI_EXT = ".mobi";
    public static final String PDF_EXT = ".pdf";

    private static final String TAG = "DocFileScanner";

    /**
     * Resolved once when the class loads; every entry of SCAN_DIRS is built from it.
     */
    private static final String STORAGE_ROOT = Environment.getExternalStorageDirectory().getPath();
    /**
     * Folders where messaging and cloud-storage apps save received files; in a partial scan
     * ScanTask walks each one that exists, after the media-index query.
     */
    static final String[] SCAN_DIRS = new String[]{
            STORAGE_ROOT + "/tencent/QQfile_recv",
            STORAGE_ROOT + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
            STORAGE_ROOT + "/tencent/MicroMsg/Download",
            STORAGE_ROOT + "/tencent/TIMfile_recv",
            STORAGE_ROOT + "/DingTalk",
            STORAGE_ROOT + "/BaiduNetdisk",
    };

    public interface ScanListener {
        void onScanStart(boolean wholeStorage);
        /**
         * total is the running count of files visited by the directory walk, or -1 for media-index
         * items; item is null when a visited file was filtered out.
         */
        void onItemFound(DocumentScanItem item, int total, boolean wholeStorage);
        void onScanEnd(boolean wholeStorage);
    }

    public interface ScanFilter {
        boolean skipItem(DocumentScanItem item);
        /**
         * fromMediaStore is true for paths returned by the media index and false during the
         * directory walk, which also passes directories in.
         */
        boolean skipFile(File file, boolean fromMediaStore);
    }

    /**
     * Application context, so the scanner keeps no activity alive; MediaStoreQueryTask uses it for
     * the content resolver.
     */
    Context context;

    /**
     * Also used as the suffixes of the media-index query, one query thread per entry.
     */
    public String[] extensions = new String[]{
            TXT_EXT,
            EPUB_EXT,
            MOBI_EXT,
            PDF_EXT,
    };

    public DocFileScanner setExtensions(String[] extensions) {
        this.extensions = extensions;
        return this;
    }

    /**
     * Set true by startScan on the calling thread and back to false by ScanDoneTask on the UI
     * thread.
     */
    boolean scanning;

    /**
     * 是否正在扫描
     */
    public boolean isScanning() {
        return scanning;
    }

    boolean wholeStorage;

    /**
     * 是否是全盘搜索
     */
    public boolean isWholeStorage() {
        return wholeStorage;
    }

    /**
     * 设置全盘搜索(根目录搜索)
     * @param wholeStorage true则是全盘搜索，否则不是
     */
    public DocFileScanner setWholeStorage(boolean wholeStorage) {
        this.wholeStorage = wholeStorage;
        return this;
    }

    ScanListener listener;
    ScanFilter filter;

    /**
     * Volatile because cancel runs on a different thread from the walk that polls it.
     */
    volatile boolean cancelled;

    // count scanned file items
    private int scannedCount;

    public DocFileScanner() {
        context = ReadAssistantApp.getAppContext();
    }

    /**
     * The activity is used only to post the end callback to its UI thread; with null, no end
     * callback is delivered.
     */
    public void startScan(Activity activity) {
        scanning = true;
        BoundedExecutor.EXECUTOR.execute(new ScanTask(this, activity));
    }

    public void scanMediaStore(String[] extensions) {
        TimeTracker.begin("scanMediaFile");
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] projection = new String[] {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATE_MODIFIED};
        // One count per extension, so await returns only after every query thread has finished; an
        // empty array gives count zero and returns at once.
        CountDownLatch latch = new CountDownLatch(extensions.length);
        for (int i = 0; i < extensions.length; i++) {
            new Thread(new MediaStoreQueryTask(this, contentUri, projection, extensions, i, latch)).start();
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupted wait returns here while query threads may still be delivering items.
            SdkLog.debugWithThrowable(TAG, "scanMediaStoreFiles()", e);
        }
        TimeTracker.end();
    }

    /**
     * iterate directory with BFS
     */
    public void scanDirectory(File pathFile) {
        if (pathFile == null) {
            return;
        }
        // The FIFO queue gives breadth-first order: the files of a directory are reported before
        // any of its subfolders is entered.
        LinkedList<File> queue = new LinkedList<>();
        queue.add(pathFile);
        while (!queue.isEmpty()) {
            File file = queue.removeFirst();
            // The start path itself may be a plain file, which is handled directly.
            if (!file.isDirectory()) {
                handleFile(file);
            } else if (filter == null || !filter.skipFile(file, false)) {
                File[] files = file.listFiles();
                if (cancelled) {
                    // return immediately if cancelled
                    return;
                }
                // listFiles returns null for an unreadable directory, which is then skipped.
                if (files != null) {
                    for (File sub : files) {
                        // break leaves only this directory; the next dequeued directory reaches
                        // the check after listFiles and returns.
                        if (cancelled) {
                            // check canceled signal
                            break;
                        }
                        if (sub.isDirectory()) {
                            queue.add(sub);
                        } else {
                            handleFile(sub);
                        }
                    }
                }
            }
        }
    }

    private void handleFile(File file) {
        String path = file.getPath();
        // Counted before filtering, so total tracks every visited file and the listener can show
        // progress even for rejected ones.
        scannedCount++;
        if (filter != null && filter.skipFile(file, false)) {
            if (listener != null) {
                listener.onItemFound(null, scannedCount, wholeStorage);
            }
            return;
        }
        DocumentScanItem scanItem = new DocumentScanItem();
        scanItem.setPath(path);
        // get file name & path & size
        scanItem.setTitle(path.substring(path.lastIndexOf("/") + 1));
        scanItem.setSize(file.length());
        scanItem.setDate(file.lastModified());
        String suffix = FileUtils.getFileSuffix(path);
        scanItem.setSuffix(suffix);
        scanItem.setAdded(DocScanHelper.isKnownPath(path));
        if (listener != null) {
            listener.onItemFound(scanItem, scannedCount, wholeStorage);
        }
    }

    /**
     * 取消扫描
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * 设置文件扫描监听器
     */
    public DocFileScanner setListener(ScanListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置文件扫描过滤器
     */
    public DocFileScanner setFilter(ScanFilter filter) {
        this.filter = filter;
        return this;
    }
}
