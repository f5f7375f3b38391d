/*
 * Event carrying a single isInit flag, which stays false until setIsInit is called; the
 * constructor always passes the same fixed values to EventBase.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 整体文章列表更新时发出的event
 */
public class EventDocumentChange extends EventBase {
	
	private boolean isInit;
	
	public EventDocumentChange() {
		super("000000", "");
	}
	
	public void setIsInit(boolean isInit) {
		this.isInit = isInit;
	}
	
	public boolean isInit() {
		return isInit;
	}
	
	@Override
	public String toString() {
		return "EventDocumentChange{" +
				"isInit=" + isInit +
				'}';
	}
}
