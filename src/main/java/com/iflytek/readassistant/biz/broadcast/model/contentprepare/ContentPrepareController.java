/*
 * Decides which content helper fetches text for the items around the current play position. Each
 * ReadableChangedEvent or ReadPrepareEvent on the READ bus triggers prepareData. prepareData takes
 * the current item plus REQUEST_COUNT neighbours on each side and groups those whose content is
 * not yet prepared by the tag getTag picks. It then hands each group to the helper registered
 * under that tag. The helpers are built once in the constructor and keyed by the TAG_ constants;
 * destroy unregisters from the bus and destroys them.
 */
package com.iflytek.readassistant.biz.broadcast.model.contentprepare;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.ArticleContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.DocumentContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.EmptyContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.NovelChapterContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.ShareArticleContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.impl.UrlParseContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces.IContentPrepareHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.ChapterReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.utils.ArticleUtils;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.dependency.base.event.ReadPrepareEvent;
import com.iflytek.readassistant.dependency.base.event.ReadableChangedEvent;
import com.iflytek.readassistant.dependency.base.utils.DocumentSourceUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 内容准备控制器
 * 
 *
 */
public class ContentPrepareController {
	
	/**
	 * 每次的请求数量
	 */
	private static final int REQUEST_COUNT = 1;
	
	/**
	 * 文稿播放控制器
	 */
	protected DocumentBroadcastControllerImpl mBroadcastController;
	
	/**
	 * Maps to EmptyContentPrepareHelper, and getTag falls back to it whenever no other rule fits.
	 */
	private static final String TAG_DEFAULT = "default";
	
	/**
	 * 文稿的正文准备
	 */
	private static final String TAG_DOCUMENT = "document";
	
	/**
	 * 小说章节正文准备
	 */
	private static final String TAG_NOVEL = "novel";
	
	/**
	 * 听过订阅号文章正文准备
	 */
	private static final String TAG_SERVER_ARTICLE = "server_article";
	
	/**
	 * 听过分享文章正文准备
	 */
	private static final String TAG_SHARE_ARTICLE = "share_article";
	
	/**
	 * 通过URL解析获取的文章
	 */
	private static final String TAG_URL_PARSE = "url_parse";
	
	
	/**
	 * 保存内容准备新包装
	 */
	private HashMap<String, IContentPrepareHelper> mPrepareHelperMap = 
			new HashMap<String, IContentPrepareHelper>();
	
	private static final String TAG = "ContentPrepareController";
	public ContentPrepareController(){
		// One helper per tag constant, so every tag getTag can return has a helper until destroy
		// clears the map.
		mPrepareHelperMap.put(TAG_DEFAULT, new EmptyContentPrepareHelper());
		mPrepareHelperMap.put(TAG_SERVER_ARTICLE, new ArticleContentPrepareHelper());
		mPrepareHelperMap.put(TAG_DOCUMENT, new DocumentContentPrepareHelper());
		mPrepareHelperMap.put(TAG_NOVEL, new NovelChapterContentPrepareHelper());
		mPrepareHelperMap.put(TAG_URL_PARSE, new UrlParseContentPrepareHelper());
		mPrepareHelperMap.put(TAG_SHARE_ARTICLE, new ShareArticleContentPrepareHelper());
		// Bus registration comes after the map and controller are set, so no event is handled
		// before they exist.
		mBroadcastController = DocumentBroadcastControllerImpl.getInstance();
		//注册事件监听
		EventBusManager.register(this, EventBusType.READ);
	}
	
	/**
	 * 事件监听
	 * @param event
	 */
	public void onEventBackgroundThread(EventBase event){
		Logging.d(TAG, "onEventBackgroundThread()| event= " + event);
		// Both event types run the same preparation over the window around the current item.
		if (event instanceof ReadableChangedEvent) {
			prepareData();
		}else if(event instanceof ReadPrepareEvent){
			prepareData();
		}
	}
	
	/**
	 * 准备数据
	 */
	private void prepareData(){
		
		//获取当前阅读项的序号
		int currentIndex = mBroadcastController.getCurrentIndex();
		Logging.d(TAG, "prepareData()| currentIndex= " + currentIndex);
		List<AbsReadable> playList = mBroadcastController.getPlayList();
		// With no play list there is nothing to group, and no helper is called.
		if (ArrayUtils.isEmpty(playList)) {
			Logging.d(TAG, "prepareData()| list is empty");
			return;
		}
		
		// 保存某个Tag相关的阅读项，用于批量请求
		HashMap<String, ArrayList<AbsReadable>> readableMap = new HashMap<String, ArrayList<AbsReadable>>();
		AbsReadable currentReadable = mBroadcastController.getCurrentReadable();
		boolean isChapter = currentReadable instanceof ChapterReadable;
		// 列表序号
		int beginIndex = Math.max(currentIndex - REQUEST_COUNT,0);
		int endIndex = Math.min(currentIndex + REQUEST_COUNT,playList.size()-1);
		
		for(int index = beginIndex;index <= endIndex;index++){
			AbsReadable readable = playList.get(index);
			
			// Prepared items are skipped. If all items in the window are prepared, the map stays
			// empty and no helper runs.
			if(!readable.isReadContentPrepared()){
				// 按tag对阅读项分组，逐个列表请求
				String tag = getTag(readable);
				ArrayList<AbsReadable> list = readableMap.get(tag);
				if(list == null){
					list = new ArrayList<AbsReadable>();
					readableMap.put(tag, list);
				}
				list.add(readable);
			}
		}
		
		// 批量准备数据
		Set<Map.Entry<String,ArrayList<AbsReadable>>> entrySetMap = readableMap.entrySet();
		for(Map.Entry<String,ArrayList<AbsReadable>> entry : entrySetMap){
			String tag = entry.getKey();
			// After destroy has cleared the map, every lookup misses and nothing is requested.
			IContentPrepareHelper helper = mPrepareHelperMap.get(tag);
			if(helper != null){
				// Each helper receives only its own group but the same currentIndex. A helper keys
				// its duplicate check on that index, so different helpers do not block one
				// another.
				helper.prepareData(currentIndex, entry.getValue(), currentReadable);
			}
		}
	}
	
	/**
	 * 判断readable项的种类，简单起见，直接返回tag
	 * @param readable
	 * @return
	 */
	private String getTag(AbsReadable readable) {
		// Order matters. Chapters are checked first, then non-common readables fall to default,
		// then a share type beats every other check.
		// the novel part hands the player its chapters as ArticleReadable
		if(readable instanceof ChapterReadable || readable instanceof ArticleReadable){
			// ChapterReadable and ArticleReadable items go to the novel helper without any
			// inspection of metadata or source.
			return TAG_NOVEL;
		}
		if(!(readable instanceof CommonReadable)){
			return TAG_DEFAULT;
		}
		
		CommonReadable commonReadable = (CommonReadable) readable;
		PlayListItem item = commonReadable.getPlayListItem();
		// A non-empty share type decides the tag before metadata parsing or the source checks.
		String shareType = item.getShareType();
		// shareType为空字符串表示不是分享类型
		if(!TextUtils.isEmpty(shareType)){
			return TAG_SHARE_ARTICLE;
		}
		// 将MetaData转化成article_info对象
		ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(item.getMetaData());
		ArticleSource source = item.getSource();
		// get detail page url
		String detailPageUrl = DetailPageUtils.getDetailUrl(articleInfo);
		// 若是听过订阅号的结果
		if(DocumentSourceUtils.isServerArticle(source)){
			boolean isSynthetic = ArticleUtils.isSynthetic(articleInfo);
			if(!isSynthetic){
				return TAG_DEFAULT;
			}
			
			if(articleInfo != null){
				// 有服务端正文
				if(articleInfo.isHasServerContent()){
					if(!TextUtils.isEmpty(articleInfo.getArticleId())){
						return TAG_SERVER_ARTICLE;
					}
				}else if(!TextUtils.isEmpty(detailPageUrl)){
					return TAG_URL_PARSE;
				}
			}
		
		}else if(source == ArticleSource.unknown){
			if(articleInfo != null){
				// 不是以上两种听过订阅号文稿，但是拥有文稿id，当成听过订阅号准备
				if(articleInfo.isHasServerContent()){
					if(!TextUtils.isEmpty(articleInfo.getArticleId())){
						return TAG_SERVER_ARTICLE;
					}
					// 此时判断该文稿是否是文稿列表项
					DocumentItem documentItem = DocumentListController.getInstance()
							.getEntry(item.getOriginId());
					if(documentItem != null && !TextUtils.isEmpty(documentItem.getServerId())){
						return TAG_DOCUMENT;
					}
					if(!TextUtils.isEmpty(detailPageUrl)){
						return TAG_URL_PARSE;
					}
				// 若是不含有服务端内容但含有链接，当成url解析准备
				}else if(!TextUtils.isEmpty(detailPageUrl)){
					return TAG_URL_PARSE;
				}
			}
		}else{
			// Any other source goes to the document helper when its origin id maps to a list entry
			// with a server id. Failing that, it is URL-parsed only when the source is url_parse.
			DocumentItem documentItem = DocumentListController.getInstance()
					.getEntry(item.getOriginId());
			if(documentItem != null && !TextUtils.isEmpty(documentItem.getServerId())){
				return TAG_DOCUMENT;
			}
			if(source == ArticleSource.url_parse){
				return TAG_URL_PARSE;
			}
		}
		
		return TAG_DEFAULT;
	}

	/**
	 * 销毁
	 */
	public void destroy(){
		// Unregistering first stops new events from starting preparation while the helpers are
		// torn down.
		EventBusManager.unregister(this, EventBusType.READ);
		
		// destroy all the helper
		Collection<IContentPrepareHelper> helpers = mPrepareHelperMap.values();
		for(IContentPrepareHelper helper : helpers){
			helper.destroy();
		}
		
		// Emptying the map makes any later prepareData find no helper.
		mPrepareHelperMap.clear();
	}
}
