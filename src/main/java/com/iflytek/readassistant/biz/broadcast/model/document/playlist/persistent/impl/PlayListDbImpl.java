/*
 * Keeps the broadcast play list in an in-memory list that mirrors a database table. Reads come
 * from the cache. Each write changes the cache at once and posts the matching database change to
 * the background handler. The cache is filled from the database by init, or by a read that finds
 * the cache empty. mClearPending links clearPlayList to getPlayList, so a clear that has not yet
 * reached the database is not undone by a reload.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist.persistent.impl;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.persistent.abs.IPlayList;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.data.impl.sync.PlayListDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class PlayListDbImpl implements IPlayList {

	private static final String TAG = "PlayListDbImpl";

	/**
	 * Copy-on-write, so a caller iterating the list returned by getPlayList works on a snapshot
	 * while writes replace the backing array.
	 */
	private List<PlayListItem> mCache = new CopyOnWriteArrayList<>();

	/**
	 * Set while a posted database clear has not yet run, so the empty cache is not reloaded from
	 * rows that are about to be removed.
	 */
	private volatile boolean mClearPending = false;

	PlayListDbHelper mDbHelper = SyncDbHelperFactory.getPlayListHelper(ReadAssistantApp.getAppContext());

	public PlayListDbImpl(){
	}

	@Override
	public void init(){
		mCache.clear();
		List<PlayListItem> playList = getAllPlaylist();
		if(playList != null){
			mCache.addAll(playList);
		}
	}

	@Override
	public void update(PlayListItem playListItem){
		Logging.d(TAG, "update() playListItem = " + playListItem);
		if(playListItem == null){
			Logging.d(TAG, "update() playListItem is empty");
			return;
		}

		if(TextUtils.isEmpty(playListItem.getOriginId())){
			Logging.d(TAG, "update() playListItem is illegal");
			return;
		}

		// An update time of zero or below is replaced with the current time, written into the
		// caller's own object.
		if(playListItem.getUpdateTime() <= 0){
			playListItem.setUpdateTime(System.currentTimeMillis());
		}

		// 条目在当前缓存列表中的位置
		int index = mCache.indexOf(playListItem);
		// The match uses PlayListItem.equals. An item that is not already cached is dropped rather
		// than inserted, and nothing is written to the database.
		if(index < 0){
			Logging.d(TAG, "update() playListItem not exist");
			return ;
		}

		final List<PlayListItem> list = new ArrayList<PlayListItem>();
		list.add(playListItem);
		// The cache changes now, and the database row changes later on the background handler, so
		// a read in between already sees the new item.
		mCache.set(index, playListItem);

		TaskRunner.getBackHandler().post(new Runnable() {
			@Override
			public void run() {
				mDbHelper.updateList(list);
			}
		});

	}

	@Override
	public void savePlayList(List<PlayListItem> playListItemList){
		Logging.d(TAG, "savePlayList() playListItemList size = " + (playListItemList == null ? 0 : playListItemList.size()));

		// The clear is posted before the insert, so a handler that runs tasks in posting order
		// removes the old rows before writing the new ones. Passing null therefore just empties
		// both the cache and the database.
		mCache.clear();

		TaskRunner.getBackHandler().post(new Runnable() {
			@Override
			public void run() {
				mDbHelper.clear();
			}
		});
		Logging.d(TAG, "savePlayList() playlist db cleared");

		if(playListItemList != null){

			final List<PlayListItem> list = new ArrayList<PlayListItem>();

			// 遍历传入的列表
			for(PlayListItem i : playListItemList){
				// Null entries are skipped; the filtered list is what goes to both the cache and
				// the database.
				if(i == null){
					continue;
				}
				if(i.getUpdateTime() <= 0){
					i.setUpdateTime(System.currentTimeMillis());
				}
				list.add(i);
			}

			Logging.d(TAG, "savePlayList() add " + list.size() + " item to playlist");
			mCache.addAll(list);

			TaskRunner.getBackHandler().post(new Runnable() {
				@Override
				public void run() {
					mDbHelper.insertList(list);
				}
			});

		}
	}

	@Override
	public List<PlayListItem> getPlayList() {
		// An empty cache is treated as not loaded, so an empty play list queries the database on
		// every call, unless a clear is still waiting to reach the database.
		if(mCache.isEmpty() && !mClearPending){
			init();
		}
		// Returns the live cache itself, not a copy.
		return mCache;
	}

	private List<PlayListItem> getAllPlaylist(){

		List<PlayListItem> playList = mDbHelper.queryList(0, null);

		if(playList != null && !playList.isEmpty()){
			Logging.d(TAG, "getPlayList() " + playList.size() + " item");
			return playList;
		} else {
			Logging.d(TAG, "getPlayList() 0 item");
			return new ArrayList<>();
		}
	}

	@Override
	public void clearPlayList(){
		Logging.d(TAG, "clearPlayList()");
		// The flag is raised before the cache is emptied, so a getPlayList call in between does
		// not reload the rows about to be deleted. It drops only after the database clear has run.
		mClearPending = true;
		mCache.clear();
		TaskRunner.getBackHandler().post(new Runnable() {
			@Override
			public void run() {
				mDbHelper.clear();
				mClearPending = false;
			}
		});
	}

}
