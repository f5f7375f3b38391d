/*
 * Keeps recently played items in memory, backed by a database table, newest first and capped at
 * MAX_SIZE. Each change updates the list at once on the calling thread. It then posts a Runnable
 * to the TaskRunner background handler to mirror the change in the database, so for a moment the
 * list can be ahead of storage. load and getAll read rows through the helper's queryPage, sorted
 * by HistoryQueryCallback in descending update time. Items are matched by PlayListItem.equals and
 * need a non-empty origin id, which the delete tasks use as their key.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history.impl;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.history.api.HistoryList;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.PlayHistoryListDbHelper;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 数据库历史实现类
 */
class HistoryListDbImpl implements HistoryList {

    private static final String TAG = "HistoryListDbImpl";
    /**
     * Package-private so the background tasks in this package can reach the database helper.
     */
    PlayHistoryListDbHelper historyDao;
    /**
     * Index 0 holds the most recent item; getAll hands out this list itself, not a copy.
     */
    private List<PlayListItem> histories = new ArrayList<>();
    public static final int MAX_SIZE = 20;//播放历史最大20条

    public HistoryListDbImpl() {
        historyDao = DbHelperFactory.getPlayHistoryHelper(ReadAssistantApp.getAppContext());
    }

    @Override
    public void load() {
        // Clearing first makes load a full replacement rather than a merge, so calling it twice
        // never duplicates entries.
        histories.clear();

        // This local shadows the field; queryHistories returns null, not an empty list, when
        // storage has no rows.
        List<PlayListItem> histories = queryHistories();
        if (histories != null) {
            this.histories.addAll(histories);
        }

        SdkLog.debug(TAG, "init() history size = " + this.histories.size());

    }

    @Override
    public void add(PlayListItem playListItem) {
        SdkLog.debug(TAG, "addToHistory()");
        if (playListItem == null) {
            SdkLog.debug(TAG, "addToHistory() playListItem is empty");
            return;
        }
        if (TextUtils.isEmpty(playListItem.getOriginId())) {
            SdkLog.debug(TAG, "addToHistory() playListItem is illegal");
            return;
        }

        // Items with no timestamp get the current time, so the descending sort on reload places
        // them at the top.
        if (playListItem.getUpdateTime() <= 0) {
            playListItem.setUpdateTime(System.currentTimeMillis());
        }

        // Dropping an equal older copy keeps one entry per item. The matching database row is
        // deleted by origin id on the background handler, and that delete is queued ahead of the
        // insert below.
        for (Iterator<PlayListItem> iterator = histories.iterator(); iterator.hasNext(); ) {
            PlayListItem item = iterator.next();
            if (item.equals(playListItem)) {
                iterator.remove();
                //删除数据库中同一条存储的数据
                TaskRunner.getBackgroundHandler().post(new RemoveHistoryTask(HistoryListDbImpl.this,item));
                break;
            }
        }

        //若历史记录已经超过20条了,则删除第20条,使总数为19条
        int size = histories.size();
        // With 20 cached items the loop runs once (i from 0 to 0) and drops the oldest, leaving
        // 19, so the new item brings the total back to 20. With 19 items it does not run. A list
        // of 22 loses three.
        for (int i = 0; i <= size - MAX_SIZE; i++) {
            PlayListItem item = histories.remove(histories.size() - 1);
            //删除数据库中最后一条数据
            TaskRunner.getBackgroundHandler().post(new TrimHistoryTask(HistoryListDbImpl.this,item));
        }

        // The save task takes a list, so the single item is wrapped.
        List<PlayListItem> playListItems = new ArrayList<>();
        playListItems.add(playListItem);
        // Inserted at the head to keep the newest-first order that the database sort also
        // produces.
        histories.add(0, playListItem);

        TaskRunner.getBackgroundHandler().post(new SaveHistoryTask(HistoryListDbImpl.this,playListItems));
        SdkLog.debug(TAG, "addToHistory() history '"
                + playListItem +"' inserted");
    }

    @Override
    public void update(PlayListItem updateItem) {
        SdkLog.debug(TAG, "updateHistory()");
        if (updateItem == null) {
            SdkLog.debug(TAG, "updateHistory() playListItem is empty");
            return;
        }
        if (TextUtils.isEmpty(updateItem.getOriginId())) {
            SdkLog.debug(TAG, "updateHistory() playListItem is illegal");
            return;
        }

        if (updateItem.getUpdateTime() <= 0) {
            updateItem.setUpdateTime(System.currentTimeMillis());
        }
        // Only an item already in the cache, found by equals, is replaced, and it keeps its
        // current position; if it is absent, nothing is written to memory or storage.
        int i = histories.indexOf(updateItem);
        if (i < 0) {
            SdkLog.debug(TAG, "updateHistory() history not exist");
            return;
        }

        List<PlayListItem> playListItems = new ArrayList<>();
        playListItems.add(updateItem);
        histories.set(i, updateItem);
        // This task writes through saveAll rather than insertAll.
        TaskRunner.getBackgroundHandler().post(new UpdateHistoryTask(HistoryListDbImpl.this,playListItems));
    }

    @Override
    public List<PlayListItem> getAll() {
        // An empty cache is treated as not yet loaded, so each call on a truly empty history
        // queries the database again.
        if(histories.isEmpty()){
            load();
        }

        SdkLog.debug(TAG, "listAllHistories() cache size = " + histories.size());
        return histories;
    }

    /**
     * 内部使用,查询数据库内所有数据
     */
    private List<PlayListItem> queryHistories() {
        SdkLog.debug(TAG, "getAllHistories()");
        // Asks the helper for page 0, with HistoryQueryCallback adding the descending update-time
        // order.
        List<PlayListItem> playListItems = this.historyDao.queryPage(0, new HistoryQueryCallback(HistoryListDbImpl.this));

        if(playListItems != null && !playListItems.isEmpty()){
            SdkLog.debug(TAG,
                    "getAllHistories() history size = " + playListItems.size());
            return playListItems;
        }

        SdkLog.debug(TAG, "getAllHistories() history is empty");
        return null;
    }

    @Override
    public void clear() {
        // The cache empties at once; the table is cleared later on the background handler.
        histories.clear();
        TaskRunner.getBackgroundHandler().post(new ClearHistoryTask(HistoryListDbImpl.this));
    }
}
