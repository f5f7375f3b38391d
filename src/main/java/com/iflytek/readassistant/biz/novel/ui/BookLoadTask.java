/*
 * Wraps one sort request as a Runnable so a LocalDocumentScanFragment applies the captured sort
 * type only when some queue or thread runs it.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.novel.sort.FileComparator;

class BookLoadTask implements Runnable {
    final LocalDocumentScanFragment owner;
    final FileComparator.SortType item;

    BookLoadTask(LocalDocumentScanFragment scanFragment, FileComparator.SortType sortType) {
        owner = scanFragment;
        item = sortType;
    }

    @Override
    public void run() {
        owner.applySort(item);
    }
}
