/*
 * Runs one media-index query for a single extension and reports each matching file to the
 * scanner's listener. The paths array holds the extensions, and index picks the one this thread
 * matches as a path suffix. Each row goes through the scanner's filter, becomes a DocumentScanItem
 * built from the indexed size and date, and is sent with total -1. The latch is counted down after
 * the cursor is closed, which releases scanMediaStore once all sibling tasks finish.
 */
package com.iflytek.readassistant.biz.novel.scan;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.iflytek.readassistant.biz.novel.entity.DocumentScanItem;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;
import java.util.concurrent.CountDownLatch;

class MediaStoreQueryTask implements Runnable {

    final DocFileScanner scanner;
    final Uri uri;
    final String[] projection;
    final String[] paths;
    final int index;
    final CountDownLatch latch;

    MediaStoreQueryTask(DocFileScanner scanner, Uri uri, String[] projection, String[] paths,
                        int index, CountDownLatch latch) {
        this.scanner = scanner;
        this.uri = uri;
        this.projection = projection;
        this.paths = paths;
        this.index = index;
        this.latch = latch;
    }

    @Override
    public void run() {
        long time = System.currentTimeMillis();
        Cursor cursor = scanner.context.getContentResolver().query(uri, projection,
                MediaStore.Files.FileColumns.DATA + " like ?", new String[]{"%" + paths[index]}, null);
        // moveToFirst is false for an empty result, so the loop runs only when at least one row
        // exists.
        if (cursor != null && cursor.moveToFirst()) {
            int data = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int size = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            int date = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
            do {
                String path = cursor.getString(data);
                if (scanner.filter != null && scanner.filter.skipFile(new File(path), true)) {
                    // continue in a do-while jumps to the moveToNext condition, so a filtered row
                    // still advances the cursor.
                    continue;
                }
                String title = path.substring(path.lastIndexOf("/") + 1);
                DocumentScanItem item = new DocumentScanItem();
                item.setTitle(title);
                item.setPath(path);
                // convert seconds to milliseconds
                item.setDate(cursor.getLong(date) * 1000L);
                item.setSize(cursor.getLong(size));
                String suffix = FileUtils.getFileSuffix(path);
                item.setSuffix(suffix);
                item.setAdded(DocScanHelper.isKnownPath(path));
                // Called on this query thread, not the UI thread, and possibly at the same time as
                // other extension threads.
                if (scanner.listener != null) {
                    // display scanned file in real-time
                    scanner.listener.onItemFound(item, -1, scanner.wholeStorage);
                }
            } while (cursor.moveToNext());
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        SdkLog.debug("DocFileScanner", "scanMediaStoreFiles() time usage = " + (System.currentTimeMillis() - time));
        // Reached after both branches, including a null cursor, so a query that returned nothing
        // still releases the waiting scanner.
        latch.countDown();
    }
}
