/*
 * Runnable that AddDocumentCountManager posts to the background handler to store a prepared JSON
 * array of document ids under the key its loader reads.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import com.iflytek.ys.common.util.FlySettings;

import org.json.JSONArray;

/**
 * 保存文档ID到本地
 *
 */
class SaveDocumentIdListTask implements Runnable {
	final AddDocumentCountManager manager;
	final JSONArray documentIds;

	SaveDocumentIdListTask(AddDocumentCountManager manager, JSONArray documentIds) {
		this.manager = manager;
		this.documentIds = documentIds;
	}

	@Override
	public void run() {
		FlySettings.getSettings().setString("KEY_ADD_DOCUMENT_ID_LIST", documentIds.toString());
	}
}
