/*
 * Runs a batch removal of favorite documents away from the caller's thread;
 * DocumentListController.deleteItems submits it to the controller's single-thread executor. It
 * first walks the items to collect origin ids for the add-count manager and server ids for one
 * sync delete event, recording a statistics event per item. Then it deletes the whole list through
 * the controller's store, posts a refresh, queues the sync event, reports the batch as
 * cancelfavorite and requests the user index data.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.AddDocumentCountManager;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.session.request.UserIndexDataManager;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

// 批量删除任务，将工作集合放置在异步 线程中执行.
class DeleteItemsTask implements Runnable {
	final DocumentListController controller;
	/**
	 * Raw list, cast to DocumentItem in run; null entries are skipped by the collecting loop.
	 */
	final List items;

	DeleteItemsTask(DocumentListController controller, List items) {
		this.controller = controller;
		this.items = items;
	}

	@Override
	public void run() {

		// Origin ids go to the add-count manager; server ids feed the single sync delete event.
		final List<String> loadingList = new ArrayList<String>();
		final List<String> eventList = new ArrayList<String>();
		RecommendStatisticsHelper statisticsHelper = RecommendStatisticsHelper.getInstance();
		System.out.println("删除========start time:"+System.currentTimeMillis());
		int i =0;
		// 收集项目
		for(final DocumentItem item : (List<DocumentItem>) items) {
			i++;
			System.out.println("删除========进行中:"+i);
			// Items without an id are left out of counting and sync, but stay in the list passed
			// to deleteItems and reportItems.
			if(item == null || StringUtils2.isEmpty(item.getOriginId())) {
				continue;
			}

			loadingList.add(item.getOriginId());
			if(!TextUtils.isEmpty(item.getServerId())) {
				eventList.add(item.getServerId());
			}

			statisticsHelper.recordAddToListEvent(false, item);
		}
		System.out.println("删除========end time:"+System.currentTimeMillis());
		AddDocumentCountManager.getInstance().deleteDocumentIds(loadingList);

		controller.store.deleteItems(items);

		controller.postRefresh(false);

		// 同步事件
		SyncEventItem event = SyncHelper.deleteArticles(eventList.toArray(new
				String[]{}));
		// Queued even when no item had a server id, in which case deleteArticles receives an empty
		// array.
		SyncHelper.handleEventItems(new SyncEventItem[]{event});

		controller.reportItems("cancelfavorite", items);
		// order index.
		UserIndexDataManager.getInstance()
				.requestUserIndexData();
	}
}
