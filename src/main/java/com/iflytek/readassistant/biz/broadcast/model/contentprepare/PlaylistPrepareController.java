/*
 * Extends the play list of an online public novel as playback nears the end of the chapters loaded
 * so far. The single instance registers with NovelChapterListManager on creation, but it receives
 * READ-bus events only after waitEvent. On each ReadableChangedEvent it checks whether the current
 * readable is a chapter of an online_public novel with too few loaded chapters left ahead, and if
 * so requests more. onSuccess appends the returned chapters, once DocumentChapterHandler has
 * resolved them, only if the same novel is still playing.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.ChapterReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.DocumentInfoConvertHelper;
import com.iflytek.readassistant.biz.data.utils.NovelUtils;
import com.iflytek.readassistant.biz.novel.model.NovelChapterListManager;
import com.iflytek.readassistant.biz.novel.model.chapter.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.model.chapter.interfaces.IChapterResolveListener;
import com.iflytek.readassistant.dependency.base.event.ReadableChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.subentities.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSource;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 播放列表准备
 *
 */
public class PlaylistPrepareController implements NovelChapterListManager.INovelChapterRequestListener{
	
	private static final String TAG = "PlaylistPrepareController";
	
	/**
	 * 播放列表控制器
	 */
	DocumentBroadcastControllerImpl mController;
	
	/**
	 * 播放列表剩余条数不超过该值时，继续请求章节
	 */
	private static final int CHAPTER_REQUEST_REMAIN_COUNT = 10;
	/**
	 * volatile so the double-checked locking in getInstance never hands out a partly constructed
	 * instance.
	 */
	private static volatile PlaylistPrepareController sInstance = null;
	
	private PlaylistPrepareController(){
		mController = DocumentBroadcastControllerImpl.getInstance();
		// Chapter-list results reach this instance through onSuccess and onError from here on,
		// independent of the event bus.
		NovelChapterListManager.getInstance().addNovelChapterRequestListener(this);
	}
	
	/**
	 * 等待事件
	 */
	public void waitEvent(){
		// Until this is called, no ReadableChangedEvent arrives, so no chapter request is started.
		EventBusManager.registerSafe(this, EventBusType.READ);
	}
	
	/**
	 * Double-checked locking: the unsynchronized check avoids locking once the instance exists,
	 * and the second check stops two threads from each creating one.
	 */
	public static PlaylistPrepareController getInstance(){
		if(sInstance == null){
			synchronized (PlaylistPrepareController.class) {
				if(sInstance == null){
					sInstance = new PlaylistPrepareController();
				}
			}
		}
		return sInstance;
	}
	
	/**
	 * 接收文章change事件
	 * @param event
	 */
	public void onEventBackgroundThread(EventBase event){
		// Only a change of the current readable can start a chapter request.
		if(event instanceof ReadableChangedEvent){
			preparePlaylistData();
		}
	}

	/**
	 * 播放列表准备
	 */
	private void preparePlaylistData(){
		
		// judge current playing articleinfo is novel or not
		NovelItem novelItem = getCurrentServerNovelItem();
		if(novelItem == null){
			Logging.d(TAG, "preparePlaylistData() not a server novel, return");
			return;
		}
		
		// retrieve novel chapter number
		int novelSum = NovelUtils.parseServerNovelInfo(novelItem).getChapterNum();
		int playListSize = mController.getPlayListSize();
		int currentIndex = mController.getCurrentIndex();
		Logging.d(TAG, "preparePlaylistData() playlistSize = "
					+ playListSize + ", currentIndex = " + currentIndex
					+ ", chapterNum = "	+ novelSum);
		
		// Requests only while chapters are missing and at most 10 remain from the current
		// position. For example, with 100 chapters, 30 loaded and current index 22, 30-22=8
		// triggers a request; at index 15 it does not.
		if(playListSize < novelSum 
				&& (playListSize - currentIndex) <= CHAPTER_REQUEST_REMAIN_COUNT){
			Logging.d(TAG, "preparePlaylistData() request more chapter");
			NovelChapterListManager.getInstance()
				.requestNovelChapterList(novelItem);
		}
	}

	/**
	 * 获取当前在线小说对象
	 * @return 非在线小说，null
	 */
	private NovelItem getCurrentServerNovelItem() {
		
		AbsReadable currentReadable = mController.getCurrentReadable();
		// Anything other than a chapter readable is not a novel here.
		if(!(currentReadable instanceof ChapterReadable)){
			return null;
		}
		
		ChapterReadable chapterReadable = (ChapterReadable)currentReadable;
		NovelItem novelItem = chapterReadable.getNovelItem();
		
		// not a server novel
		if(novelItem.getSource() != NovelSource.online_public){
			return null;
		}
		
		return novelItem;
	}	

	@Override
	public void onSuccess(NovelItem novelItem, List<ChapterInfo> chapterInfoList) {
		Logging.d(TAG, "onSuccess() novelItem = " + novelItem
				+ ", chapterInfoList = " + chapterInfoList);
		
		// The result is dropped if playback moved to another novel, or off a server novel, while
		// the request was running.
		if(novelItem.equals(getCurrentServerNovelItem())){
			Logging.d(TAG, "onSuccess() append playlist");
			DocumentChapterHandler handler = new DocumentChapterHandler(novelItem);
			// Chapters are appended only in onChapterResolved. The start and error callbacks do
			// nothing, so a resolve error leaves the play list unchanged.
			handler.analyze(new IChapterResolveListener() {
				
				@Override
				public void onStartChapterResolved() {
					
				}
				
				@Override
				public void onError(String errorCode, String errorMessage) {
				}
				
				@Override
				public void onChapterResolved() {
					// Converts the returned chapters into readables, using the handler that has
					// just resolved them.
					List<AbsReadable> readableList = DocumentInfoConvertHelper
							.parseChapterList(novelItem, chapterInfoList, handler);
					mController.appendReadableList(readableList);
				}
			});
			
		} else {
			Logging.d(TAG, "onSuccess() novel changed, ignore");
		}
	}

	@Override
	public void onError(NovelItem novelItem, String errorCode, String errorDesc) {
		// Failures are only logged. The next ReadableChangedEvent re-checks the condition and can
		// request again.
		Logging.d(TAG, "onError() novelItem = " + novelItem
				+ ", errorCode = " + errorCode);
	}

}
