/*
 * Scan filter for local document scanning that hands both the per-item and the per-file skip
 * decisions to DocScanHelper, adding no rules of its own.
 */
package com.iflytek.readassistant.biz.novel.ui;

import java.io.File;

import com.iflytek.readassistant.biz.novel.entity.DocumentScanItem;
import com.iflytek.readassistant.biz.novel.scan.DocFileScanner;
import com.iflytek.readassistant.biz.novel.scan.DocScanHelper;

/**
 * 电子书砍扫描评估器
 */
class NovelEvaluatorListener implements DocFileScanner.ScanFilter {
    final LocalDocumentScanFragment owner;

    NovelEvaluatorListener(LocalDocumentScanFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean skipItem(DocumentScanItem item) {
        return DocScanHelper.shouldSkipItem(item);
    }

    @Override
    public boolean skipFile(File file, boolean isFolder) {
        // isFolder is passed through unchanged, so files and folders go through the same helper.
        return DocScanHelper.shouldSkipFile(file, isFolder);
    }
}
