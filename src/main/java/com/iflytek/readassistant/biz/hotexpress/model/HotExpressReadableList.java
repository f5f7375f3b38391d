/*
 * Holds the hot-express articles behind the whole-list play queue and turns them into Readable
 * entries for DocumentManager. On creation it seeds itself from the cached cards. The refresh
 * callback replaces its contents, and the load-more callback appends to them. When asked to
 * refresh while hot express is the current broadcast, it rebuilds the readables and hands them to
 * DocumentManager with the current index and playing state.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName:  HotExpressReadableList 
 * @Description: 热点伪播放列表助手类
 *  
 */
public class HotExpressReadableList {
	private static final String TAG = "HotExpressReadableListHelper";
	
	private static HotExpressReadableList instance;
	/**
	 * Articles in arrival order: the cached or refreshed page first, then each loaded page
	 * appended after it.
	 */
	private List<ArticleInfo> articleList = new ArrayList<ArticleInfo>();

	public static final HotExpressReadableList getInstance() {
		if (instance == null) {
			synchronized (HotExpressReadableList.class) {
				if (instance == null) {
					instance = new HotExpressReadableList();
				}
			}
		}
		return instance;
	}

	/**
	 * Reads HotExpressCache while constructing, so the first getInstance call may parse stored
	 * JSON on the calling thread.
	 */
	public HotExpressReadableList() {
		loadCachedArticles();
	}
	
	/**
	 * @param  articleInfoList
	 * @param  need true：列表刷新
	 */
	public void addArticles(List<ArticleInfo> articleInfoList, boolean need) {
		SdkLog.debug(TAG, "addArticleInfoList() | articleInfoList = " + articleInfoList);
		
		if (CollectionUtils.isEmpty(articleInfoList)) {
			return;
		}
		
		// Articles are appended without checking for duplicates; one already present is added
		// again.
		articleList.addAll(articleInfoList);
		// The refresh callback passes false after clearing, so a new page does not replace the
		// playing queue; load-more passes true to extend it.
		if (need) {
			refreshPlayList();
		}
	}
	
	public void clearArticles() {
		SdkLog.debug(TAG, "clearArticleInfoList()");
		articleList.clear();
	}
	
	/**
	 * @param  withProgress
	 */
	public List<Readable> getReadableList(boolean withProgress) {
		// Every call builds new CommonReadable objects from articleList, skipping null articles,
		// so the result can be shorter than articleList.
		List<Readable> list = new ArrayList<Readable>();
		for (ArticleInfo articleInfo : articleList) {
			if (articleInfo == null) continue;
			IdPrefixType idPrefixType = IdPrefixType.SERVER_TTS;
			ArticleSource articleSource = ArticleSource.hot_express;
            PlayListItem playListItem = SubscribeUtils.createSubscribeRecord(MetaDataUtils.buildMetaData(articleInfo, idPrefixType), articleSource);
			CommonReadable commonReadable = new CommonReadable(playListItem);
			// withProgress sets each entry's progress to 0 of 1 before it is added.
			if (withProgress) {
				commonReadable.updateProgress(0, 1);
			}
			list.add(commonReadable);
		}
		return list;
	}
	
	private void refreshPlayList() {
		SdkLog.debug(TAG, "tryRefreshHotExpressPlayList()");
		if (DocumentManager.getInstance().getCurrentBroadcastType() != DocumentType.HOT_EXPRESS_ALL) {
			SdkLog.debug(TAG, "tryRefreshHotExpressPlayList() | currentBroadcastType is not hot express, do nothing");
			return;
		}
		
		List<Readable> readableList = getReadableList(false);
		// An empty list is never pushed, so the player keeps its old queue when no articles are
		// held.
		if (readableList == null || readableList.isEmpty()) {
			SdkLog.debug(TAG, "tryRefreshHotExpressPlayList() | readableList is null");
			return;
		}
		boolean isPlay = DocumentManager.getInstance().isPlaying();
		// Index and playing state are read just before the swap and passed back unchanged;
		// appended articles go at the end, so earlier positions keep their indexes.
		int currentIndex = DocumentManager.getInstance().getCurrentIndex();
		DocumentManager.getInstance().setReadableList(readableList, currentIndex, DocumentType.HOT_EXPRESS_ALL, isPlay, true);
	}
	
	/**
	 * Copies the cached card's articles in; no cache or no articles leaves the list empty.
	 */
	private void loadCachedArticles() {
		CardsInfo cardsInfo = HotExpressCache.getInstance().getCache();
		if (cardsInfo == null) {
			return;
		}
		
		List<ArticleInfo> articleInfoList = cardsInfo.getArticleList();
		if (CollectionUtils.isEmpty(articleInfoList)) {
			return;
		}
		
		articleList.addAll(articleInfoList);
	}
}
