package com.iflytek.ys.common.download;

import com.iflytek.ys.common.download.model.DownloadInfo;

import java.util.Collection;

/**
 * Operations on the download notifications: add tasks to them, remove one by its task ID, and
 * cancel them all.
 */
public interface DownloadController2 {


    /**
     * 添加一个下载任务
     *
     * @param task 下载任务对象
     */
    void addTask(DownloadInfo task);

    /**
     * 批量添加下载任务
     *
     * @param tasks 下载任务列表
     */
    void addTasks(Collection<DownloadInfo> tasks);

    /**
     * 移除一个下载任务
     *
     * @param taskId 任务ID
     */
    void removeTask(long taskId);

    /**
     * 取消所有下载通知
     */
    void cancelAll();

}
