/*
 * Receives the result of the store's initial load started by DocumentListController.init; it
 * ignores the loaded list, seeds default data through DefaultDataInitializer, then posts the
 * refresh event flagged as initial.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import com.iflytek.readassistant.biz.data.store.ListCallback;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DefaultDataInitializer;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class DocumentListInitCallback implements ListCallback<DocumentItem> {

	final DocumentListController controller;

	DocumentListInitCallback(DocumentListController controller) {
		this.controller = controller;
	}

	@Override
	public void onResult(List<DocumentItem> items)  {
		SdkLog.debug("DocumentListController", "onInitFinish");
		// 初始化默认文章
		DefaultDataInitializer.initDefaultData();

		// 触发刷新事件
		controller.postRefresh(true);
	}
}
