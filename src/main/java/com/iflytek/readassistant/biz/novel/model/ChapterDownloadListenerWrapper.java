/*
 * Forwards each chapter-download callback to a wrapped listener, but never calls it on the
 * caller's thread. Every method captures its arguments in a Runnable and posts it to the handler
 * from TaskRunner.getUIHandler(). The real listener is therefore invoked later, on that handler's
 * thread, so the download code can report from any thread while the receiver runs its UI work
 * safely. The wrapper holds only the listener reference and no state of its own.
 */
package com.iflytek.readassistant.biz.novel.model;

import com.iflytek.readassistant.biz.novel.model.interfaces.INovelChapterDownloadListener;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.thread.TaskRunner;

/**
 * 章节下载监听包装类
 */
public class ChapterDownloadListenerWrapper implements INovelChapterDownloadListener {
    //真实监听
    INovelChapterDownloadListener mListener;

    /**
     * A null listener is accepted, and every callback then becomes a no-op.
     */
    public ChapterDownloadListenerWrapper(INovelChapterDownloadListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onSuccess(final NovelItem data) {
        // Parameters are final because the anonymous Runnable captures them. The null check sits
        // inside run() so that a listener cleared between posting and running is skipped rather
        // than called.
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mListener) {
                    mListener.onSuccess(data);
                }
            }
        });
    }

    @Override
    public void onError(final NovelItem data, final String errorId, final String errorMsg) {
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mListener) {
                    mListener.onError(data, errorId, errorMsg);
                }
            }
        });
    }

    @Override
    public void onDownloadStart(final NovelItem data) {
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mListener) {
                    mListener.onDownloadStart(data);
                }
            }
        });
    }

    @Override
    public void onDownloadRunning(final NovelItem data, final DownloadInfo downloadInfo) {
        // The same DownloadInfo reference is handed over. A caller that mutates it after this call
        // may be seen by the listener with the later values.
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mListener) {
                    mListener.onDownloadRunning(data, downloadInfo);
                }
            }
        });
    }

    @Override
    public void onDownloadStop(final NovelItem data) {
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mListener) {
                    mListener.onDownloadStop(data);
                }
            }
        });
    }

    @Override
    public void onDownloadRemoved(final NovelItem data) {
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mListener) {
                    mListener.onDownloadRemoved(data);
                }
            }
        });
    }

    @Override
    public void onDownloadSuccess(final NovelItem data) {
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mListener) {
                    mListener.onDownloadSuccess(data);
                }
            }
        });
    }

    @Override
    public void onDownloadError(final NovelItem data) {
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (null != mListener) {
                    mListener.onDownloadError(data);
                }
            }
        });
    }
}
