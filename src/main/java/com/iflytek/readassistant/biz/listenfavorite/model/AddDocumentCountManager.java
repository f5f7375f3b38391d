/*
 * Tracks which documents were added to the reading list, plus a separate stored count of them, as
 * a singleton created on first use. The id list is read from the key-value store as a JSON array
 * on first use and then held in memory. On each change the memory copy is replaced at once, and a
 * background task writes the JSON. Adding raises the reading-list and "my document list" red dots
 * through RedDotManager, and deleting clears them once the list becomes empty. A user state change
 * drops both the memory copy and the stored list.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.settings.KeyValueStore;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * 加入阅读列表的文档id列表及听单数量管理
 */
public class AddDocumentCountManager {

	/**
	 * Volatile so the double-checked locking in getInstance() never hands out a partly built
	 * instance.
	 */
	private static volatile AddDocumentCountManager INSTANCE;

	private static final String TAG = "AddDocumentCountManager";
	
	// 添加到阅读列表中的文档id列表的缓存
	private static final String ID_LIST_KEY = "KEY_ADD_DOCUMENT_ID_LIST";
	public static final String DOCUMENT_SIZE_KEY = "KEY_FAV_DOCUMENT_SIZE";

	// 添加到阅读列表中的文档id列表
	private List<String> documentIdList;
	
	private KeyValueStore preferences;

	/**
	 * Registers for USER events, which reach onEventMainThread and clear the cache.
	 */
	private AddDocumentCountManager() {
		preferences = FlySettings.getSettings();
		// 监听用户状态变化
		EventBusManager.register(this, new EventBusType[]{EventBusType.USER});
	}

	public static AddDocumentCountManager getInstance() {
		if (INSTANCE == null) {
			synchronized (AddDocumentCountManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new AddDocumentCountManager();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * 初始化
	 */
	public void init() {
		SdkLog.debug(TAG, "init()");
	}

	/**
	 * 获取已加入阅读列表的文档数量
	 * 
	 * @return 文档数量
	 */
	public int getDocumentCount() {
		// Counts the cached id list, not the stored counter under DOCUMENT_SIZE_KEY; a list that
		// was never saved or was cleared gives 0.
		List<String> documentIdList = getDocumentIdList();
		return CollectionUtils.isEmpty(documentIdList) ? 0 : documentIdList
				.size();
	}

	/**
	 * 将文档加入到阅读列表中，同时将文档id列表保存至本地
	 * 
	 * @param documentId
	 */
	public void addDocumentId(String documentId) {
		SdkLog.debug(TAG, "addDocumentIdCache() | documentId = " + documentId);
		if (StringUtils2.isEmpty(documentId)) {
			return;
		}
		List<String> idList = getDocumentIdList();
		if (idList == null) {
			idList = new ArrayList<String>();
		}
		// Ids are appended without a duplicate check, so adding the same id twice stores it twice.
		idList.add(documentId);

		saveDocumentIdList(idList);

		// 显示"我的听单"红点和"阅读列表"红点
		RedDotManager.getInstance().setFavoriteRedDot(true);
		RedDotManager.getInstance().setMyDocumentRedDot(true);
		RedDotManager.getInstance().notifyRedDotChanged();
		
		// 添加听单数量
		int documentSize = preferences.getInt(DOCUMENT_SIZE_KEY, 0);
		// The counter is kept apart from the list and rises by one per call, e.g. 4 becomes 5,
		// even when the id was already listed.
		preferences.setInt(DOCUMENT_SIZE_KEY, documentSize + 1);
		SdkLog.debug(TAG, "+++  听单数量 " + preferences.getInt(DOCUMENT_SIZE_KEY, 0));
	}

	/**
	 * 将文档从阅读列表中删除，同时从文档id列表中删除，并将删除后的文档id列表保存至本地
	 * 
	 * @param documentId
	 */
	public void deleteDocumentId(String documentId) {
		SdkLog.debug(TAG, "deleteDocumentIdCache() | documentId = " + documentId);
		if (StringUtils2.isEmpty(documentId)) {
			return;
		}
		deleteDocumentIds(Arrays.asList(documentId));
	}

	/**
	 * 将文档从阅读列表中删除，同时从文档id列表中删除，并将删除后的文档id列表保存至本地
	 * 
	 * @param documentIdList
	 */
	public void deleteDocumentIds(List<String> documentIdList) {
		SdkLog.debug(TAG, "deleteDocumentIdCache() | documentIdList = "
				+ documentIdList);
		if (CollectionUtils.isEmpty(documentIdList)) {
			return;
		}
		
		// 减少听单数量
		int documentSize = preferences.getInt(DOCUMENT_SIZE_KEY, 0);
		// The counter drops by the number of ids passed, floored at zero: 5 with 2 ids gives 3,
		// while 2 with 3 ids would give -1 and is stored as 0.
		if (documentSize - documentIdList.size() > 0) {
			preferences.setInt(DOCUMENT_SIZE_KEY, documentSize - documentIdList.size());
		} else {
			preferences.setInt(DOCUMENT_SIZE_KEY, 0);
		}
		SdkLog.debug(TAG, "---- 听单数量 " + preferences.getInt(DOCUMENT_SIZE_KEY, 0));
		
		List<String> idList = getDocumentIdList();
		// With no cached list nothing is removed, so neither the red dots nor the stored list
		// change; the counter has already been lowered.
		if (CollectionUtils.isEmpty(idList)) {
			return;
		}
		// removeAll drops every occurrence of each given id, including duplicates from repeated
		// adds.
		idList.removeAll(documentIdList);

		// 若阅读列表中文档为空，则隐藏"阅读列表"红点
		if (CollectionUtils.isEmpty(idList)) {
			RedDotManager.getInstance().setFavoriteRedDot(false);
			// 若没有分享红点，则清除"我的听单"红点
			if (!RedDotManager.getInstance().hasShareRedDot()) {
				// The "my document list" dot stays on while a share dot is pending, because the
				// share path also raises it.
				RedDotManager.getInstance().setMyDocumentRedDot(false);
			}
			RedDotManager.getInstance().notifyRedDotChanged();
		}

		saveDocumentIdList(idList);
	}

	/**
	 * 清除文档id列表
	 */
	public void clearDocumentIdCache() {
		SdkLog.debug(TAG, "cleanAddDocumentIdCache()");
		// Nulling the cache makes the next getDocumentIdList() reload from the store.
		documentIdList = null;
		FlySettings.getSettings().remove(ID_LIST_KEY);
	}

	/**
	 * 获取文档id列表
	 */
	private List<String> getDocumentIdList() {
		if (documentIdList == null) {
			// If the stored data is missing or unreadable the field stays null, so every later
			// call tries to load again.
			loadDocumentIdList();
		}
		return documentIdList;
	}

	/**
	 * 将新增文档id列表存入本地
	 * 
	 * @param addDocumentIdList
	 */
	private synchronized void saveDocumentIdList(List<String> addDocumentIdList) {
		SdkLog.debug(TAG, "setAddDocumentIdListCache() | addDocumentIdList = "
				+ addDocumentIdList);
		// 缓存到内存
		this.documentIdList = addDocumentIdList;
		// 缓存到本地
		try {
			// 将id列表转化为 json 数组
			JSONArray array = new JSONArray();
			for (String id : addDocumentIdList) {
				if (id != null) {
					array.put(id);
				} else {
					array.put(null);
				}
			}
			// The write happens later on the background handler, so the stored value can trail the
			// in-memory list.
			TaskRunner.getBackgroundHandler().post(new SaveDocumentIdListTask(this, array));
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "setAddDocumentIdListCache()", e);
		}
	}

	/**
	 * 读取本地的 新增文档id列表
	 */
	private void loadDocumentIdList() {
		String data = FlySettings.getSettings().getString(ID_LIST_KEY);
		SdkLog.debug(TAG, "loadAddDocumentIdList() | data = " + data);
		if (TextUtils.isEmpty(data)) {
			documentIdList = null;
			return;
		}

		try {
			JSONArray array = new JSONArray(data);
			List<String> documentIds = new ArrayList<String>();
			int len = array.length();
			for (int i = 0; i < len; i++) {
				// Each element is turned into text with toString(), so non-string JSON values are
				// kept as their text form.
				documentIds.add(array.get(i).toString());
			}
			documentIdList = documentIds;
		} catch (Exception e) {
			// On a parse failure the field is left as it was, which is null when reached from
			// getDocumentIdList().
			SdkLog.debugWithThrowable(TAG, "loadAddDocumentIdList()", e);
		}
	}

	/**
	 * 用户状态变化事件
	 * 
	 * @param event
	 *            事件
	 */
	public void onEventMainThread(UserSessionApi.UserStateChangeEvent event) {
		// Any non-null user state event clears the cache, whatever the new state is.
		if (event == null)
			return;

		// 用户状态变化时，清除本地缓存
		clearDocumentIdCache();
	}

}
