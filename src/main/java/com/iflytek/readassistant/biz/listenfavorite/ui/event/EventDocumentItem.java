/*
 * Event carrying one DocumentItem, with both base fields null. setArticle can replace the item
 * after the event is created.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

public class EventDocumentItem extends EventBaseParam {

	private DocumentItem article;

	public EventDocumentItem(DocumentItem article) {
		super(null, null);
		this.article = article;
	}

	public DocumentItem getArticle() {
		return article;
	}

	public void setArticle(DocumentItem article) {
		this.article = article;
	}
}
