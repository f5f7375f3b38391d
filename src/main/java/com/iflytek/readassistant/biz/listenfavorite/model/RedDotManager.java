/*
 * Keeps the red-dot flags for the reading list, "my document list", shared documents and
 * subscription updates. It also keeps the set of document ids whose share status changed. The
 * flags live only in the key-value store, so each set or has call goes straight to it. The id set
 * is held in shareStatusMap, which is loaded from the store when the singleton is built and
 * written back by PersistShareStatusTask. Network checks hand their results to ShareStatusCallback
 * and SubUpdateCallback. Callers change flags and then call notifyRedDotChanged(); user state
 * events either reset everything or start a new share-status request.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import android.text.TextUtils;
import android.util.Log;

import com.iflytek.readassistant.biz.listenfavorite.entities.FavoriteRouteEntity;
import com.iflytek.readassistant.biz.listenfavorite.model.document.UserShareStatusRequestHelper;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.subscribe.article.CheckSubscribeUpdateHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 维护阅读列表和"我的听单"需要显示的红点
 * 
 * 1. 维护分享状态变化的文档ID的列表。 2. 根据文档ID，来判断是否需要显示红点。
 * 
 */
public class RedDotManager {

	private static volatile RedDotManager INSTANCE;

	private static final String TAG = "RedDotManager";

	// "我的听单"的红点标记
	private static final String MY_DOCUMENT_RED_DOT_KEY = "com.iflytek.readassistant.KEY_NEED_SHOW_MY_DOCUMENT_RED_DOT";
	// "阅读列表"的红点标记
	private static final String FAVORITE_RED_DOT_KEY = "com.iflytek.readassistant.KEY_NEED_SHOW_FAVORITE_RED_DOT";
	// "分享听单"的红点标记
	private static final String SHARE_RED_DOT_KEY = "com.iflytek.readassistant.KEY_NEED_SHOW_SHARE_RED_DOT";
	// "订阅文章有更新"的红点标记
	private static final String SUB_RED_DOT_KEY = "com.iflytek.readassistant.KEY_NEED_SHOW_SUB_RED_DOT";

	// 上次获取分享状态变化的时间的缓存
	private static final String LAST_RED_DOT_TIME_KEY = "com.iflytek.readassistant.KEY_LAST_GET_RED_DOT_TIME";

	// 分享状态变化的文档id列表的缓存
	private static final String SHARE_CHANGED_ARTICLES_KEY = "com.iflytek.readassistant.KEY_SHARE_STATUS_CHANGED_ARTICLES";

	// 上次检查订阅文章更新的时间的缓存
	private static final String LAST_SUB_UPDATE_TIME_KEY = "com.iflytek.readassistant.KEY_LAST_GET_CHECK_SUB_UPDATE_TIME";

	// 分享状态变化过的文档Id map
	final Map<String, String> shareStatusMap = new HashMap<String, String>();

	/**
	 * Loads the stored id set before registering for USER events.
	 */
	private RedDotManager() {
		loadShareStatusMap();
		// 监听用户状态变化
		EventBusManager.register(this, new EventBusType[]{EventBusType.USER});
	}
	
	/**
	 * 用户状态变化事件
	 * @param eventType 事件类型
	 */
	public void onEventMainThread(EventBaseParam eventType) {
		// 当事件类型为用户状态变化事件时
		if (eventType instanceof UserSessionApi.UserStateChangeEvent) {
			// An anonymous session drops all dot state; any other session asks the server for
			// share changes since the last fetch time.
			if (UserSessionProvider.getUserSession().isAnonymous()) {
			    // 清除所有的红点状态
			    resetRedDots();
			} else {
				// 获取分享状态变化的文档
				requestShareRedDot();
			}
		}
	}

	/**
	 * Clears the three list dots, resets the fetch time to 0 so the next request asks from the
	 * start, empties the id set in memory and in the store, then notifies once.
	 */
	private void resetRedDots() {
        // 清除"我的听单"的红点标记
	    clearMyDocumentRedDot();

	    // 清除"分享听单"的红点标记
        clearShareRedDot();

        // 清除"阅读列表"的红点标记
        clearFavoriteRedDot();

        // 清除"上次拉取的获取红点事件的时间"。
        FlySettings.getSettings().setLong(LAST_RED_DOT_TIME_KEY, 0L);

        // 清除"分享状态改变的文档ID"
        synchronized (shareStatusMap) {
            // Cleared under the map's lock, the same one the persist task and the share callback
            // take.
            shareStatusMap.clear();
        }
        FlySettings.getSettings().setString(SHARE_CHANGED_ARTICLES_KEY, null);

        // 通知红点状态更新了
        notifyRedDotChanged();
    }

	/**
	 * 加载改变分享文档的id列表
	 */
	private void loadShareStatusMap() {
		// Missing data defaults to "[]", giving an empty set.
		String data = FlySettings.getSettings().getString(
				SHARE_CHANGED_ARTICLES_KEY, "[]");
		try {
			synchronized (shareStatusMap) {
				shareStatusMap.clear();
				// The map is cleared first, so if the JSON is malformed the constructor throws and
				// the map stays empty.
				JSONArray array = new JSONArray(data);
				for (int i = 0; i < array.length(); i++) {
					String articleId = array.optString(i);
					if (!TextUtils.isEmpty(articleId)) {
						// Keys map to themselves, because only membership matters; empty ids are
						// skipped.
						shareStatusMap.put(articleId, articleId);
					}
				}
			}

		} catch (JSONException e) {
			SdkLog.debugWithThrowable(TAG, "loadArticleShareStatusMap()", e);
		}
	}

	/**
	 * 删除分享变化的id列表
	 * 
	 * @param articleId
	 *            文章Id
	 */
	public void removeShareStatus(String ...articleId) {
		SdkLog.debug(TAG, "removeShareStatus() articleIds = " + articleId);
		if (articleId == null) {
			return;
		}

		// Ids not in the map are ignored, and the store is written once only if at least one id
		// was removed, e.g. two ids with one present gives one write.
		boolean changed = false;
		synchronized (shareStatusMap) {
			for (String id : articleId) {
				if (shareStatusMap.containsKey(id)) {
					shareStatusMap.remove(id);
					changed = true;
				}
			}
			
			// 有变化时只持久化一次
			if (changed) {
				persistShareStatus();
			}
		}
	}

	/**
	 * 判断文档是否需要显示分享红点
	 * 
	 * @param articleId
	 *            分享的文档Id
	 * @return 是否需要显示红点
	 */
	public boolean needShowRedDot(String articleId) {
		SdkLog.debug(TAG, "needShowRedDot() articleId = " + articleId);
		if (TextUtils.isEmpty(articleId)) {
			return false;
		}
		synchronized (shareStatusMap) {
			// A document shows a share dot exactly while its id is in the map.
			return shareStatusMap.get(articleId) != null;
		}
	}

	final void persistShareStatus() {
		// Only posts the task; the write happens later on the background handler and reads the map
		// as it is then.
		TaskRunner.getBackgroundHandler().post(new PersistShareStatusTask(this));
	}

	/**
	 * Double-checked locking on the class; INSTANCE is volatile so the built object is fully
	 * visible to other threads.
	 */
	public static RedDotManager getInstance() {
		if (INSTANCE == null) {
			synchronized (RedDotManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new RedDotManager();
				}
			}
		}
		return INSTANCE;
	}

	// /////////////////////////////////////////////////////////////
	// 监听本地缓存的红点状态变化 通知需要显示红点的界面更新 //
	// /////////////////////////////////////////////////////////////

	/**
	 * 通知红点状态已变化
	 */
	public void notifyRedDotChanged() {
		SdkLog.debug(TAG, "notifyRedDotChanged()");
		// The posted entity carries no data; it only signals that the stored flags may have
		// changed.
		EventBusManager.getEventBus(EventBusType.EXTERNAL).post(
				new FavoriteRouteEntity());
	}

	/**
	 * 是否需要显示“我的听单”旁边的红点
	 * 
	 * @return 是否需要显示
	 */
	public boolean hasMyDocumentRedDot() {
		// Flags default to false when never set, here and in the other has methods.
		return FlySettings.getSettings().getBoolean(MY_DOCUMENT_RED_DOT_KEY,
				false);
	}

	/**
	 * 阅读列表中文档是否更新
	 * 
	 * @return 是否需要显示
	 */
	public boolean hasFavoriteRedDot() {
		return FlySettings.getSettings().getBoolean(FAVORITE_RED_DOT_KEY, false);
	}

	/**
	 * 分享列表中文档是否更新
	 * @return 是否需要显示
	 */
	public boolean hasShareRedDot() {
		return FlySettings.getSettings().getBoolean(SHARE_RED_DOT_KEY, false);
	}

	/**
	 * 清除“我的听单” 红点标志
	 */
	public void clearMyDocumentRedDot() {
		SdkLog.debug(TAG, "clearMyDocumentRedDot()");
		setMyDocumentRedDot(false);
	}
	
	/**
	 * 清除“阅读列表”红点标志
	 */
	public void clearFavoriteRedDot() {
		SdkLog.debug(TAG, "clearFavoriteRedDot()");
		setFavoriteRedDot(false);
	}
	
	/**
	 * 清除“分享听单”红点标志
	 */
	public void clearShareRedDot() {
	    SdkLog.debug(TAG, "clearShareRedDot()");
	    setShareRedDot(false);
	}

	/**
	 * 设置“我的听单”缓存红点标志
	 * 
	 * @param isNeedShow
	 */
	public void setMyDocumentRedDot(boolean isNeedShow) {
		SdkLog.debug(TAG, "setNeedShowMyDocumentRedDot() is = " + isNeedShow);
		FlySettings.getSettings().setBoolean(MY_DOCUMENT_RED_DOT_KEY,
				isNeedShow);
	}

	/**
	 * 设置“阅读列表”缓存红点标志
	 * 
	 * @param isNeedShow
	 */
	public void setFavoriteRedDot(boolean isNeedShow) {
		SdkLog.debug(TAG, "setNeedShowShowFavoriteRedDot() is = " + isNeedShow);
		FlySettings.getSettings().setBoolean(FAVORITE_RED_DOT_KEY, isNeedShow);
	}

	/**
	 * 设置“分享听单”缓存红点标志
	 * 
	 * @param isNeedShow
	 */
	public void setShareRedDot(boolean isNeedShow) {
		SdkLog.debug(TAG, "setNeedShowShowShareRedDot() is = " + isNeedShow);
		FlySettings.getSettings().setBoolean(SHARE_RED_DOT_KEY, isNeedShow);
	}

	/**
	 * 发送获取分享状态改变的文档列表
	 */
	public void requestShareRedDot() {

		SdkLog.debug(TAG, "requestShareRedDot()");

		// 无网络，直接返回
		if (!EnvironmentInfo.isNetworkAvailable()) {
			SdkLog.debug(TAG, "requestShareRedDot() network is not available, return");
			return;
		}

		// This is 0 on first run or after a reset; ShareStatusCallback raises it only when a
		// non-empty result arrives.
		long lastTime = FlySettings.getSettings().getLong(LAST_RED_DOT_TIME_KEY, 0L);
		UserShareStatusRequestHelper helper = new UserShareStatusRequestHelper();
		helper.sendRequest(lastTime, new ShareStatusCallback(this));
	}

	/**
	 * 是否显示"订阅文章有更新"的三角标
	 */
	public boolean hasSubRedDot() {
		return FlySettings.getSettings().getBoolean(SUB_RED_DOT_KEY,
				false);
	}

	/**
	 * 清除“订阅文章有更新”三角标
	 */
	public void clearSubRedDot() {
		SdkLog.debug(TAG, "clearSubRedDot()");
		setSubRedDot(false);
	}

	/**
	 * 设置 "订阅文章有更新"是否显示三角标
	 * @param isNeedShow 是否要显示
	 */
	public void setSubRedDot(boolean isNeedShow) {
		SdkLog.debug(TAG, "setNeedShowShowSubRedDot() is = " + isNeedShow);
		FlySettings.getSettings().setBoolean(SUB_RED_DOT_KEY, isNeedShow);
	}

	/**
	 * 检查订阅文章是否有更新
	 */
	public void requestCheckSubUpdateRedDot() {

		SdkLog.debug(TAG, "requestCheckSubUpdateRedDot()");

		// 无网络，直接返回
		if (!EnvironmentInfo.isNetworkAvailable()) {
			SdkLog.debug(TAG, "requestCheckSubUpdateRedDot() network is not available, return");
			return;
		}

		// Only setLastCheckSubUpdateTime() writes this key here; until then it is 0.
		long lastTime = FlySettings.getSettings().getLong(LAST_SUB_UPDATE_TIME_KEY, 0L);
		Log.d(TAG, "requestCheckSubUpdateRedDot() lastTime :" + lastTime);
		CheckSubscribeUpdateHelper helper = new CheckSubscribeUpdateHelper();
		helper.checkUpdate(lastTime, new SubUpdateCallback(this));
	}

	/**
	 * 设置上次订阅文章检查更新的本地时间
	 * @param time 本地时间
	 */
	public void setLastCheckSubUpdateTime(long time) {
		FlySettings.getSettings().setLong(LAST_SUB_UPDATE_TIME_KEY, time);
	}

	/**
	 * Does nothing itself; calling it through getInstance() builds the singleton, which loads the
	 * id set and registers for events.
	 */
	public void init() {
	}

}
