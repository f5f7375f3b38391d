/*
 * Base for document sync tasks: subclasses implement sync() and getName() and report outcomes
 * through a TaskExecuteListener. When no listener has been set, getTaskExecuteListener supplies an
 * adapter that forwards each callback to the matching static SyncHelper notify method. cancel()
 * only raises a flag that sync() implementations must check.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;

import java.util.List;

abstract public class AbsDocumentSyncTask{
    /**
     * 数据同步执行过程中的回调接口，方便数据同步执行的主体对同步结果进行统一处理
     */
    public interface TaskExecuteListener {
        void onUploadSuccess(List<ReqListenEventInfo> listenEventList, long version);

        /**
         * Unlike onUploadError, this failure hands back the event list itself rather than error
         * strings.
         */
        void onUploadVitalError(List<ReqListenEventInfo> listenEventInfoList);

        /**
         * Implementations receive these two strings as an error code and its detail.
         */
        void onUploadError(String event, String error);

        void onIncrementalUpdateSuccess();

        void onIncrementalUpdateError(String event, String error);

        void onFullUpdateError(String event, String error);

        void onFullUpdateSuccess();
    }

    /**
     * 数据同步执行过程中的回调接口
     */
    private TaskExecuteListener mTaskExecuteListener;

    public void setTaskExecuteListener(TaskExecuteListener taskExecuteListener) {
        mTaskExecuteListener = taskExecuteListener;
    }

    /**
     * 用以获取数据同步任务执行过程中的回调接口，未设置时交由SyncHelper处理
     */
    public TaskExecuteListener getTaskExecuteListener() {
        // A listener set earlier always takes precedence over the SyncHelper fallback.
        if (mTaskExecuteListener != null) {
            return mTaskExecuteListener;
        } else {
            // A fresh stateless adapter is built on every call while none is set, so two returned
            // listeners are never the same object.
            return new TaskExecuteListener() {
                @Override
                public void onUploadSuccess(List<ReqListenEventInfo> listenEventList, long version) {
                    SyncHelper.notifyUploadSuccess(listenEventList, version);
                }

                @Override
                public void onUploadVitalError(List<ReqListenEventInfo> listenEventInfoList) {
                    SyncHelper.notifyUploadVitalError(listenEventInfoList);
                }

                @Override
                public void onUploadError(String errorCode, String errorDetail) {
                    SyncHelper.notifyUploadError(errorCode, errorDetail);
                }

                @Override
                public void onIncrementalUpdateSuccess() {
                    SyncHelper.notifyIncrementalUpdateSuccess();
                }

                @Override
                public void onIncrementalUpdateError(String errorCode, String errorDetail) {
                    SyncHelper.notifyIncrementalUpdateError(errorCode, errorDetail);
                }

                @Override
                public void onFullUpdateError(String errorCode, String errorDetail) {
                    SyncHelper.notifyFullUpdateError(errorCode, errorDetail);
                }

                @Override
                public void onFullUpdateSuccess() {
                    SyncHelper.notifyFullUpdateSuccess();
                }
            };
        }
    }

    /**
     * Volatile so a cancel() from another thread becomes visible to the thread running sync().
     */
    protected volatile boolean mCanceled;

    /**
     * 执行数据同步
     */
    public abstract void sync();

    /**
     * 取消数据同步任务
     */
    public void cancel() {
        // Nothing here stops sync() directly or clears the flag again, so a cancelled task stays
        // cancelled.
        mCanceled = true;
    }

    /**
     * 获取当前任务的名称
     */
    public abstract String getName();

}
