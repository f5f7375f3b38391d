/*
 * Queues novel chapters that are not readable yet, then fetches their content in one batch.
 * addDocument turns each ArticleReadable into a ChapterParseItem and appends it to pendingItems,
 * and containsDocument checks that same list. sendRequest hands the list to a
 * ContentParseDispatcher backed by NovelContentDownloader, created on first use, and then empties
 * the list. NovelResultListener filters the parsed chapters and passes results, errors and cancels
 * on to the caller's callback.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentrequest;

import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.request.callback.ContentRequestCallback;
import com.iflytek.readassistant.biz.broadcast.model.callback.ContentRequestHelper;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseDispatcher;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseListener;
import com.iflytek.readassistant.biz.novel.chapter.NovelContentDownloader;
import com.iflytek.readassistant.biz.novel.chapterparse.ChapterParseItem;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说内容请求帮助类
 * 
 */
public class NovelContentRequestHelper implements ContentRequestHelper<ChapterParseItem> {
	private static final String TAG = "NovelContentRequestHelper";

	/**
	 * Chapters waiting for the next sendRequest, filled by addDocument and emptied after each
	 * dispatch; duplicates are not filtered here.
	 */
	private ArrayList<ChapterParseItem> pendingItems = new ArrayList<ChapterParseItem>();

	private ContentParseDispatcher<ChapterParseItem, ChapterParseItem> requestManager;

	@Override
	public void addDocument(Readable readable) {
		// Only ArticleReadable documents that are not readable yet are queued; anything else is
		// ignored silently.
		if (!(readable instanceof ArticleReadable) || readable.isReadable()) {
			return;
		}
		
		ArticleReadable articleReadIable = (ArticleReadable) readable;
		NovelItem novelItem = articleReadIable.getDocument();
		ChapterInfo chapterInfo = articleReadIable.getChapter();
		// A chapter item needs both the novel and the chapter, so a readable missing either is
		// skipped rather than queued.
		if (novelItem == null || chapterInfo == null) {
			return;
		}
		pendingItems.add(new ChapterParseItem(novelItem, chapterInfo));
	}

	@Override
	public boolean hasPendingRequests() {
		return !CollectionUtils.isEmpty(pendingItems);
	}

	@Override
	public boolean containsDocument(Readable readable) {
		if (!(readable instanceof ArticleReadable)) {
			return false;
		}
		
		ArticleReadable articleReadIable = (ArticleReadable) readable;
		NovelItem novelItem = articleReadIable.getDocument();
		ChapterInfo chapterInfo = articleReadIable.getChapter();
		if (novelItem == null || chapterInfo == null) {
			return false;
		}
		
		// Matching uses only the chapter's resource URL, so two chapters with the same resUrl
		// count as the same pending document.
		for (ChapterParseItem parseItem : pendingItems) {
			if (StringUtils.isEqual( parseItem.getChapterInfo().getResUrl(), chapterInfo.getResUrl())) {
				return true;
			}
		}
		return false;	
	}

	@Override
	public void sendRequest(ContentRequestCallback<List<ChapterParseItem>> callback) {
		// The dispatcher is created on the first send and reused for later batches.
		if (requestManager == null) {
			requestManager = new ContentParseDispatcher<ChapterParseItem, ChapterParseItem>(
					new NovelContentDownloader());
		}
		SdkLog.debug(TAG, "sendRequest()| parse content param= " + pendingItems);

		requestManager.parseContent(pendingItems, new NovelResultListener(callback));
		// Emptying the queue after dispatch keeps the next sendRequest from sending these chapters
		// again.
		pendingItems.clear();
	}

	/**
	 * 查询结果监听器
	 */
	private class NovelResultListener implements ContentParseListener<List<ChapterParseItem>> {
		private final ResultCallback<List<ChapterParseItem>> listener;

		NovelResultListener(ResultCallback<List<ChapterParseItem>> listener) {
			this.listener = listener;
		}

		@Override
		public void onResult(List<ChapterParseItem> paramItemList, long expandData) {
			SdkLog.debug(TAG, "onResult()| paramItemList= " + paramItemList);

			// A null or empty list goes through the same onError path as a failure, so the caller
			// sees an error rather than an empty success.
			if (CollectionUtils.isEmpty(paramItemList)) {
				SdkLog.debug(TAG, "onResult()| param is null");
				onError("801706", "list is empty", expandData);
				return;
			}

			ArrayList<ChapterParseItem> resultItems = new ArrayList<ChapterParseItem>();
			// Chapters missing the novel, the chapter info or the content are dropped; if every
			// one is dropped the caller gets an empty list, not an error.
			for (ChapterParseItem param : paramItemList) {
				if (param == null || param.getNovelItem() == null
						|| param.getChapterInfo() == null
						|| StringUtils.isEmpty(param.getContent())) {
					continue;
				}
				resultItems.add(param);
			}
			SdkLog.debug(TAG, "onResult()| send result to " + listener + " result= "
					+ resultItems);
			if (listener != null) {
				listener.onResult(resultItems);
			}

		}

		@Override
		public void onError(String errorCode, String errorDesc, long expandData) {
			SdkLog.debug(TAG, "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
			SdkLog.debug(TAG, "onError()| send result to " + listener);
			if (listener != null) {
				listener.onError(errorCode, errorDesc);
			}
		}

		@Override
		public void onCanceledResult(List<ChapterParseItem> result, long expandData) {
		}

		@Override
		public void onCancel(long expandData) {
			SdkLog.debug(TAG, "onCancel()| ");
			SdkLog.debug(TAG, "onCancel()| send result to " + listener);
			if (listener != null) {
				listener.onCancel();
			}
		}
	}
}
