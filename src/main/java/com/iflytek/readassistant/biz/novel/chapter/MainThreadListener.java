/*
 * Wraps a DownloadStateListener so that each of its eight callbacks is posted to
 * TaskRunner.getMainHandler() instead of being called directly. Each method packs this wrapper and
 * the callback arguments into a small runnable. When the runnable runs, it calls the matching
 * method on delegate. Because delegate is read at that point, a null delegate then drops the
 * event.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.novel.download.DownloadStateListener;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * 通过 TaskRunner 投递后再转发给被包装的监听器
 */
public class MainThreadListener implements DownloadStateListener {
    /**
     * Package-visible and not final; each posted runnable reads it when it runs, not when it is
     * posted.
     */
    DownloadStateListener delegate = null;

    public MainThreadListener(DownloadStateListener listener) {
        this.delegate = listener;
    }

    @Override
    public void onDownloadStart(NovelItem book) {
        // 开始下载
        TaskRunner.getMainHandler().post(new NovelEventRunnable(this, book));
    }

    /**
     * The error and message travel as the runnable's errCode and errDesc and come back out in the same
     * order.
     */
    @Override
    public void onDownloadError(NovelItem book, String error, String message) {
        // 失败
        TaskRunner.getMainHandler().post(new NovelProgressRunnable(this, book, error, message));
    }

    @Override
    public void onDownloadPause(NovelItem book) {
        // 暂停下载
        TaskRunner.getMainHandler().post(new NovelStateRunnable(this, book));
    }

    @Override
    public void onDownloadProgress(NovelItem book, DownloadInfo progress) {
        // 下载进度更新
        TaskRunner.getMainHandler().post(new DownloadProgressRunnable(this, book, progress));
    }

    /**
     * A resume is posted as NovelCompleteRunnable, which calls the delegate's onDownloadResume.
     */
    @Override
    public void onDownloadResume(NovelItem book) {
        // 恢复下载
        TaskRunner.getMainHandler().post(new NovelCompleteRunnable(this, book));
    }

    /**
     * Completion goes through NovelResumeRunnable, which calls onDownloadComplete.
     */
    @Override
    public void onDownloadComplete(NovelItem book) {
        // 下载完成
        TaskRunner.getMainHandler().post(new NovelResumeRunnable(this, book));
    }

    /**
     * Cancellation goes through NovelFailedRunnable, which calls onDownloadCancel.
     */
    @Override
    public void onDownloadCancel(NovelItem book) {
        // 下载取消
        TaskRunner.getMainHandler().post(new NovelFailedRunnable(this, book));
    }

    @Override
    public void onDownloadDelete(NovelItem book) {
        // 删除下载任务
        TaskRunner.getMainHandler().post(new NovelRemoveRunnable(this, book));
    }
}
