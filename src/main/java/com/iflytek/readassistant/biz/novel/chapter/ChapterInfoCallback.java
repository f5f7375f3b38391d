/*
 * Receives the catalogue query result for one downloadChapter call and forwards it. A non-null
 * ChapterFileInfo goes to handleQueryUrlResult, while errors, cancellation and null results remove
 * the novel's context and report an error to the listener. The manager, item and listener are
 * fixed at construction.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.data.voice.ChapterFileInfo;
import com.iflytek.readassistant.biz.novel.download.DownloadStateListener;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 章节文件下载信息请求回调
 */
class ChapterInfoCallback implements ResultCallback<ChapterFileInfo> {
	final NovelItem novelItem;
	final DownloadStateListener callback;
	final ChapterDownloadManager manager;

	ChapterInfoCallback(ChapterDownloadManager manager,
			NovelItem novelItem, DownloadStateListener callback) {
		this.manager = manager;
		this.novelItem = novelItem;
		this.callback = callback;
	}

	@Override
	public void onResult(ChapterFileInfo chapterInfo, long timeStampMills) {
		// A null result goes through onError with 801706, so the context is cleared the same
		// way as for a server error.
		if (null == chapterInfo) {
			onError("801706", "chapter info is null", timeStampMills);
			return;
		}
		manager.handleQueryUrlResult(novelItem, chapterInfo, callback);
	}

	@Override
	public void onError(String errorCode, String errorDesc,
			long timeStampMills) {
		// Removing the context before notifying means a downloadChapter call for the same novel
		// made after the error is reported is not rejected with 100002.
		manager.removeDownloadContext(novelItem);
		if (callback != null) {
			callback.onDownloadError(novelItem, errorCode, "query link error "
					+ errorDesc);
		}
	}

	@Override
	public void onCancel(long timeStampMills) {
		// Cancellation is reported to the listener as an error with code 800002 and the "query
		// link error cancel" message.
		onError("800002", "cancel", timeStampMills);
	}
}
