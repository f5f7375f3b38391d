/*
 * Event that carries one flag telling whether the favorite data has been initialized; its base is
 * built with a fixed code string and an empty message.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 收藏数据变更事件<br>
 */
public class DocumentChangeEvent extends EventBaseParam {

	/**
	 * 收藏数据是否初始化
	 */
	private boolean isInitialized;

	public DocumentChangeEvent() {
		super("000000", "");
	}

	public void setInitialized(boolean isInit) {
		this.isInitialized = isInit;
	}

	public boolean isInitialized() {
		return this.isInitialized;
	}

	@Override
	public String toString() {
		return "EventDocumentChange{" + "isInit=" + isInitialized + '}';
	}

}
