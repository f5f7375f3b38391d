/*
 * Fetches chapter text for novel playlist items. addPrepareItem turns each unprepared chapter into
 * a NovelChapterParseItem and queues it, including an ArticleReadable converted by asChapter.
 * sendRequest hands the queue to a lazily created parse dispatcher backed by NovelContentDownload
 * and then clears it. MyResultListener filters the parsed items and reports them to the caller,
 * while isPreparing matches chapters by resource URL as long as they wait in the queue.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.request;

import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentRequestResultListener;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.ChapterReadable;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseDispatcher;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseListener;
import com.iflytek.readassistant.biz.novel.model.NovelContentDownload;
import com.iflytek.readassistant.biz.novel.model.urlparse.NovelChapterParseItem;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 准备小说内容的请求帮助类
 * 
 */
public class NovelContentRequestHelper implements IContentRequestHelper<NovelChapterParseItem> {
	
	private static final String TAG = "NovelContentRequestHelper";
	
	/**
	 * 待请求的参数项列表
	 */
	private ArrayList<NovelChapterParseItem> mParseParamList;

	/**
	 * 内容解析调度器
	 */
	private ContentParseDispatcher<NovelChapterParseItem, NovelChapterParseItem> mParseDispatcher;

	public NovelContentRequestHelper() {
		mParseParamList = new ArrayList<NovelChapterParseItem>();
	}

	@Override
	public void addPrepareItem(AbsReadable item) {
		// The conversion comes first so that chapters handed over as ArticleReadable pass the
		// ChapterReadable check; the prepared flag is then read from the converted object.
		item = asChapter(item);
		if(!(item instanceof ChapterReadable)
				|| item.isReadContentPrepared()) {
			return;
		}
		ChapterReadable chapterItem = (ChapterReadable) item;
		NovelItem novelItem = chapterItem.getNovelItem();
		ChapterInfo chapterInfo = chapterItem.getChapterInfo();
		// A chapter without its novel or its chapter info cannot be parsed, so it is not queued.
		if(novelItem == null || chapterInfo == null) {
			return;
		}
		
		NovelChapterParseItem param = new NovelChapterParseItem(novelItem, chapterInfo);
		mParseParamList.add(param);
	}
	
	@Override
	public boolean hasPrepareItem() {
		return !ArrayUtils.isEmpty(mParseParamList);
	}

	@Override
	public boolean isPreparing(AbsReadable item) {
		// The item is converted the same way as in addPrepareItem, so both methods see the same
		// item type.
		item = asChapter(item);
		if(!(item instanceof ChapterReadable)) {
			return false;
		}
		ChapterReadable chapterItem = (ChapterReadable) item;
		NovelItem novelItem = chapterItem.getNovelItem();
		ChapterInfo chapterInfo = chapterItem.getChapterInfo();
		if(novelItem == null || chapterInfo == null) {
			return false;
		}
		
		// The queue holds NovelChapterParseItem wrappers, so the check compares resource URLs; two
		// chapters with the same resUrl both count as preparing.
		for(NovelChapterParseItem parseItem :mParseParamList) {
			ChapterInfo preparingChapterInfo = parseItem.getChapterInfo();
			if(StringUtils.isEqual(preparingChapterInfo.getResUrl(), chapterInfo.getResUrl())) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * The novel part hands the player its chapters as ArticleReadable: the same novel and chapter
	 * (the very ChapterInfo) as a ChapterReadable, so that they are prepared as chapters.
	 */
	private static AbsReadable asChapter(AbsReadable item) {
		if (!(item instanceof ArticleReadable)) {
			return item;
		}
		ChapterReadable chapter = new ChapterReadable(((ArticleReadable) item).getDocument());
		chapter.setChapterInfo(((ArticleReadable) item).getChapter());
		return chapter;
	}

	/**
	 * 发送准备请求
	 */
	@Override
	public void sendRequest(
			IContentRequestResultListener<List<NovelChapterParseItem>> resultListener) {
		// The dispatcher is built on the first send and reused for later batches.
		if (mParseDispatcher == null) {
			mParseDispatcher = new ContentParseDispatcher<NovelChapterParseItem, NovelChapterParseItem>(
					new NovelContentDownload());
		}

		Logging.d(TAG, "sendRequest()| parse content param= " + mParseParamList);
		mParseDispatcher.parseContent(mParseParamList, new MyResultListener(resultListener));
		// Clearing after the hand-off starts a new batch, so isPreparing returns false for these
		// chapters from now on.
		mParseParamList.clear();
	}

	/**
	 * 小说内容解析结果监听器
	 * 
	 */
	private class MyResultListener implements ContentParseListener<List<NovelChapterParseItem>> {
		
		private final IActionResultListener<List<NovelChapterParseItem>> mResultListener;

		MyResultListener(IActionResultListener<List<NovelChapterParseItem>> listener) {
			mResultListener = listener;
		}

		@Override
		public void onResult(List<NovelChapterParseItem> paramItemList,
				long id) {
			Logging.d(TAG, "onResult()| paramItemList= " + paramItemList);
			// An empty result is an error, but a result whose items are all filtered out below is
			// delivered as an empty list.
			if (ArrayUtils.isEmpty(paramItemList)) {
				Logging.d(TAG, "onResult()| param is null");
				onError("801706", "list is empty", id);
				return;
			}

			ArrayList<NovelChapterParseItem> validParseItemList = new ArrayList<NovelChapterParseItem>();
			// Items missing the novel, the chapter info or the content are dropped; for example,
			// three parsed chapters with one empty body give the caller two.
			for(NovelChapterParseItem parseItem : paramItemList) {
				if(parseItem == null 
						|| parseItem.getNovelItem() == null
						|| parseItem.getChapterInfo() == null
						|| StringUtils.isEmpty(parseItem.getContent())) {
					continue;
				}
				validParseItemList.add(parseItem);
			}
			
			Logging.d(TAG, "onResult()| send result to " + mResultListener
					+ " result= " + validParseItemList);
			if (mResultListener != null) {
				mResultListener.onResult(validParseItemList);
			}
		}

		@Override
		public void onError(String errorCode, String errorDesc, long id) {
			Logging.d(TAG, "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
			Logging.d(TAG, "onError()| send result to " + mResultListener);
			if (mResultListener != null) {
				mResultListener.onError(errorCode, errorDesc);
			}
		}

		@Override
		public void onCancel(long id) {
			Logging.d(TAG, "onCancel()| ");
			Logging.d(TAG, "onCancel()| send result to " + mResultListener);
			if (mResultListener != null) {
				mResultListener.onCancel();
			}
		}

		/**
		 * Nothing is done here; parsed chapters reach the caller only through onResult.
		 */
		@Override
		public void onSuccess(List<NovelChapterParseItem> result, long id) {
			
		}
	}
}
