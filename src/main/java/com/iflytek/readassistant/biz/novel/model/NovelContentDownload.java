/*
 * Downloads the chapter files for a batch of chapter parse items and fills each item's content
 * from the saved chapter. startParse copies the list, registers for download events and starts one
 * download task per item. onEventBackgroundThread matches each status event back to an item by
 * resource URL and counts each finished item once through sendResult. When the count reaches the
 * list size, the requesting flag is cleared, the bus is left and the whole list goes to the
 * listener. Only one batch may run at a time.
 */
package com.iflytek.readassistant.biz.novel.model;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParser;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.biz.novel.model.urlparse.NovelChapterParseItem;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量下载小说<br>
 * 管理{@link DownloadController}，监听EventBus下载状态
 */
public class NovelContentDownload implements ContentParser<NovelChapterParseItem, NovelChapterParseItem> {

	private static final String TAG = "NovelContentDownload";

	/**
	 * Set by startParse and cleared only in sendResult once every item is counted; it rejects a
	 * second batch while one is running.
	 */
	private boolean mIsRequesting = false;

	/**
	 * Items finished so far in the current batch; sendResult compares it with the size of
	 * mParseItemListResult.
	 */
	private int mResultBackCount;  //下载任务的回调总数
	/**
	 * 下载结果回调
	 */
	private ResultCallback2<List<NovelChapterParseItem>> mListener;

	/**
	 * Holds the current batch; every lookup by URL searches it, and this same list is handed back
	 * to the listener.
	 */
	private ArrayList<NovelChapterParseItem> mParseItemListResult = new ArrayList<NovelChapterParseItem>();

	@Override
	public void startParse(List<NovelChapterParseItem> modelList, ResultCallback2<List<NovelChapterParseItem>> listener) {
		Logging.d(TAG,"downloadContent()| init");

		// With no listener there is nowhere to report to, so nothing starts and no error is sent.
		if (listener == null) {
			return;
		}

		if(ArrayUtils.isEmpty(modelList)){
			listener.onError("300006","param is null",0);
			return;
		}

		// A batch is in progress; the new caller gets an error and the running batch's state is
		// left untouched.
		if(mIsRequesting){
			Logging.d(TAG, "parseContent()| is requesting return");
			listener.onError("100002","",0);
			return;
		}

		mIsRequesting = true;
		mResultBackCount = 0;
		mListener = listener;
		// A copy, so the size that sendResult counts against is fixed for this batch even if the
		// caller's list changes.
		mParseItemListResult = new ArrayList<NovelChapterParseItem>(modelList);

		for(NovelChapterParseItem chapterParseItem : mParseItemListResult){
			Logging.d(TAG, "parseContent()| parse item for: " + chapterParseItem);
			String url;
			String  chapterId;
			// An item without chapter info throws here; it is counted as finished at once so the
			// batch can still reach its total.
			try{
				url = chapterParseItem.getChapterInfo().getResUrl();
				chapterId = chapterParseItem.getChapterInfo().getId();
			}catch (Exception e){
				sendResult();
				continue;
			}
			Logging.d(TAG, "handleQueryUrlResult()| begin download chapter: " + url);

			// Registration comes before the first startDownload, so status events for this batch's
			// tasks can be received.
			EventBusManager.registerSafe(this, EventBusType.DOWNLOAD);

			Logging.d(TAG, "sendResult()| EventBusManager registerSafe");

			// Each chapter is its own task, and its URL is the key used later to match status
			// events back to items.
			DownloadInfo info = DownloadInfo.newInstance().setUrl(url)
					.setTitle("小说章节内容文件_" + chapterId )
					.setVisibility(0)
					.setType(3);

			DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(info);
		}
	}

	@Override
	public boolean isRequesting() {
		return mIsRequesting;
	}

	/**
	 * Receives status changes for every download while registered, not only this batch's; events
	 * whose URL is not in the current list are dropped.
	 */
	public void onEventBackgroundThread(EventDownloadStatusChanged event){

		final DownloadStatus downloadStatus = event.getStatus();
		DownloadInfo downloadInfo = event.getDownloadInfo();
		String errorCode = event.getErrorCode();
		Logging.d(TAG, "onEventMainThread()| downloadStatus = "+downloadStatus + "errorCode = "+ errorCode);
		if(downloadStatus == null || downloadInfo == null){
			Logging.d(TAG, "onEventMainThread()| event not legal");
			return;
		}

		String fileUrl = downloadInfo.getUrl();
		if(!isExistDownloadUrl(fileUrl)){
			Logging.d(TAG, "onEventMainThread()| downloadUrl not exist");
			return;
		}

		// Each final status calls sendResult once for its item; started does not count.
		switch (downloadStatus) {
			case started://开始下载
				break;
			case success://下载成功
				processChapterFile(fileUrl, downloadInfo.getFilePath());
				sendResult();
				break;
			case stopped://下载停止
				sendResult();
				break;
			case removed://下载任务被移除
				sendResult();
				break;
			case error://下载错误
				// Error code 907 is treated like success and the file is still processed; 901
				// resumes the same task without counting it, so the batch waits for that task's
				// next status; any other error counts the item with no content set.
				if("907".equals(errorCode)){
					processChapterFile(fileUrl, downloadInfo.getFilePath());
					sendResult();
				}else if("901".equals(errorCode)){
					// just retry
					DownloadController.getInstance(ReadAssistantApp.getAppContext()).resumeTask(downloadInfo.getUrl());
				}else{
					sendResult();
				}
				break;
		}
	}

	/**
	 * Counts one finished item. When the count equals the list size, state is reset, the bus is
	 * left and the list is delivered.
	 */
	private synchronized void sendResult(){
		mResultBackCount++;
		// Example: with 3 items the first two calls only count; the third makes 3 == 3, resets the
		// state and delivers. Failed items stay in the list without content.
		if(mResultBackCount == mParseItemListResult.size()){
			Logging.d(TAG, "sendResult()| onResult");
			mResultBackCount = 0;
			mIsRequesting = false;
			Logging.d(TAG, "sendResult()| EventBusManager unregisterSafe");
			EventBusManager.unregisterSafe(this, EventBusType.DOWNLOAD);// 所有任务都已回调后再取消注册
			if (mListener != null) {
				mListener.onResult(mParseItemListResult, 0);
			}
		}
	}

	/**
	 * Finds the novel and chapter for the URL, copies the downloaded file into chapter storage,
	 * then reads the text back and stores it on the matching item.
	 */
	private void processChapterFile(String url, String filePath){
		NovelItem novelItem = getNovelItemByUrl(url);
		NovelSourceSite novelSourceSite = NovelUtils.createDefaultType();
		ChapterInfo chapterInfo = getChapterInfoByUrl(url);

		boolean saveSuccess = NovelChapterStorage.copyChapterFile(novelItem, chapterInfo, filePath);
		if(saveSuccess){
			String content = NovelChapterStorage.readChapterText(novelItem, novelSourceSite, chapterInfo);
			NovelChapterParseItem parseItem = getNovelChapterParseItemByUrl(url);
			if(parseItem != null) {
				parseItem.setContent(content);
			}
		}

		//删除临时文件
		FileUtils.deleteFileFromPath(filePath);
	}

	/**
	 * True only if some item in the current batch has a chapter resource URL equal to this one;
	 * null items and items without chapter info are skipped.
	 */
	private boolean isExistDownloadUrl(String downloadUrl){
		if(StringUtils.isEmpty(downloadUrl)){
			return false;
		}

		if(ArrayUtils.isEmpty(mParseItemListResult)){
			return false;
		}

		for(NovelChapterParseItem parseItem : mParseItemListResult){
			if(parseItem == null){
				continue;
			}

			ChapterInfo chapterInfo = parseItem.getChapterInfo();
			if(chapterInfo == null){
				continue;
			}

			if(downloadUrl.equals(chapterInfo.getResUrl())){
				return true;
			}
		}

		return false;
	}

	/**
	 * Same linear search by URL as isExistDownloadUrl; returns the first matching item, or null if
	 * none matches.
	 */
	private NovelChapterParseItem getNovelChapterParseItemByUrl(String url){
		if(StringUtils.isEmpty(url)){
			return null;
		}

		if(ArrayUtils.isEmpty(mParseItemListResult)){
			return null;
		}

		for(NovelChapterParseItem parseItem : mParseItemListResult){
			if(parseItem == null){
				continue;
			}

			ChapterInfo chapterInfo = parseItem.getChapterInfo();
			if(chapterInfo == null){
				continue;
			}

			if(url.equals(chapterInfo.getResUrl())){
				return parseItem;
			}
		}
		return null;
	}

	/**
	 * Same search by URL; returns the first matching item's novel, or null.
	 */
	private NovelItem getNovelItemByUrl(String url){
		if(StringUtils.isEmpty(url)){
			return null;
		}

		if(ArrayUtils.isEmpty(mParseItemListResult)){
			return null;
		}

		for(NovelChapterParseItem parseItem : mParseItemListResult) {
			if(parseItem == null){
				continue;
			}

			ChapterInfo chapterInfo = parseItem.getChapterInfo();
			if(chapterInfo == null){
				continue;
			}

			if(url.equals(chapterInfo.getResUrl())){
				return parseItem.getNovelItem();
			}
		}

		return null;
	}

	/**
	 * Same search by URL; returns the first matching item's chapter info, or null.
	 */
	private ChapterInfo getChapterInfoByUrl(String url){
		if(StringUtils.isEmpty(url)){
			return null;
		}

		if(ArrayUtils.isEmpty(mParseItemListResult)){
			return null;
		}

		for(NovelChapterParseItem parseItem : mParseItemListResult){
			if(parseItem == null){
				continue;
			}

			ChapterInfo chapterInfo = parseItem.getChapterInfo();
			if(chapterInfo == null){
				continue;
			}

			if(url.equals(chapterInfo.getResUrl())){
				return chapterInfo;
			}
		}
		return null;
	}

}
