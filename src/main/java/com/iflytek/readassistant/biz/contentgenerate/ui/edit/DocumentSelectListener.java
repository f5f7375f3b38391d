/*
 * Receives the result of saving an edited article from ArticleEditActivity.doPlay. Both outcomes
 * add the returned item to the edit history. Success also shows the added-to-list toast and closes
 * the editor; failure stays on screen and opens the item's page in the browser only for a parsed
 * URL while nothing was playing.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

class DocumentSelectListener implements DocumentHandler.SaveCallback {
	
	final ArticleEditActivity activity;
	final ArticleSource sourceType;

	DocumentSelectListener(ArticleEditActivity activity, ArticleSource type) {
		this.activity = activity;
		sourceType = type;
	}

	@Override
	public void onSuccess(DocumentItem result) {
		SubscribeUtils.showAddToListToast(activity);
		activity.historyManager.addEditHistory(result);
		activity.finish();
	}

	@Override
	public void onFailure(DocumentItem result) {
		activity.historyManager.addEditHistory(result);

		// playing is read when the callback runs, not when the save started.
		if (!ArticleEditActivity.playing && ArticleSource.url_parse == sourceType) {
			activity.startBrowserActivity(result);
		}
	}
}
