package com.iflytek.readassistant.biz.broadcast.model.document.playlist.impl;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.PlayListManager;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.PlayListDbHelper;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 基于数据库的播放队列实现
 */
class PlayListDbImpl implements PlayListManager{

	/**
	 * In-memory mirror of the db table. It is copy-on-write, so callers iterating the list from
	 * getPlayList are not disturbed by later writes.
	 */
	private static final String TAG = "PlayListDbImpl";
	private List<PlayListItem> playList;
	PlayListDbHelper db;
	/**
	 * Set while a queued db clear has not yet run, so the empty list is not refilled from rows
	 * that are about to be removed.
	 */
	volatile boolean clearPending;
	
	public PlayListDbImpl() {
		playList = new CopyOnWriteArrayList<PlayListItem>();
		db = DbHelperFactory.getPlayListHelper(ReadAssistantApp.getAppContext());
	}
	
	@Override
	public void reload() {
		// 重新加载播放列表
		playList.clear();
		// Queries the db on the calling thread. An empty table leaves the list empty.
		List<PlayListItem> playListItemList = queryPlayList();
		if (playListItemList != null) {
			playList.addAll(playListItemList);
		}
	}

	@Override
	public void updateItem(PlayListItem playListItem) {
		SdkLog.debug(TAG, "update() playListItem = " + playListItem);
		if (null == playListItem) {
			SdkLog.debug(TAG, "update() playListItem is empty");
			return;
		}
		
		if (TextUtils.isEmpty(playListItem.getOriginId())) {
			SdkLog.debug(TAG, "update() playListItem is illegal");
			return;
		}
		
		// Items without a positive update time are stamped with the current time before being
		// stored.
		if (playListItem.getUpdateTime() <= 0L) {
			playListItem.setUpdateTime(System.currentTimeMillis());
		}

		// The lookup relies on PlayListItem.equals. An item not already in the list is neither
		// replaced nor written to the db.
		int index = playList.indexOf(playListItem);
		if (index < 0) {
			SdkLog.debug(TAG, "update() playListItem not exist");
			return;
		}
		List<PlayListItem> tmpList = new ArrayList<PlayListItem>();
		tmpList.add(playListItem);
		playList.set(index, playListItem);
		TaskRunner.getBackgroundHandler().post(new UpdateItemTask(this,
				tmpList));
	}

	@Override
	public void savePlayList(List<PlayListItem> playListItemList) {
		SdkLog.debug(TAG, "savePlayList() playListItemList size = " + (playListItemList == null ? 0 : playListItemList.size()));
		// 先清空播放队列
		playList.clear();

		// 再清空数据库
		TaskRunner.getBackgroundHandler().post(new ClearDbTask(this));
		SdkLog.debug(TAG, "savePlayList() playlist db cleared");

		// The db clear above is queued before the insert below, so the insert lands in an emptied
		// table. A null list only clears; null entries are skipped.
		if (playListItemList != null) {
			List<PlayListItem> tmpList = new ArrayList<PlayListItem>();
			for (PlayListItem item : playListItemList) {
				if (item == null) {
					continue;
				}
				if (item.getUpdateTime() <= 0L) {
					item.setUpdateTime(System.currentTimeMillis());
				}
				tmpList.add(item);
			}
			SdkLog.debug(TAG, "savePlayList() add " + tmpList.size() + " item to playlist");
			playList.addAll(tmpList);
			TaskRunner.getBackgroundHandler().post(
					new SavePlayListTask(this, tmpList));
		}
	}

	@Override
	public List<PlayListItem> getPlayList() {
		// An empty list is refilled from the db on the calling thread, unless a clear is still
		// waiting to reach the db.
		if (playList.isEmpty() && !clearPending) {
			reload();
		}
		// Returns the live list, not a copy, so later saves and clears show through it.
		return playList;
	}

	/**
	 * Never returns null: a null or empty query result gives a new empty list.
	 */
	private List<PlayListItem> queryPlayList() {
		List<PlayListItem> dataList = db.queryPage(0, null);
		if (dataList != null && !dataList.isEmpty()) {
			SdkLog.debug(TAG, "getPlayList() " + dataList.size() + " item");
			return dataList;
		} else {
			SdkLog.debug(TAG, "getPlayList() 0 item");
			return new ArrayList<PlayListItem>();
		}
	}

	@Override
	public void clearPlayList() {
		SdkLog.debug(TAG, "clearPlayList()");
		clearPending = true;
		playList.clear();
		TaskRunner.getBackgroundHandler().post(new ClearPlayListTask(this));
	}

}
