/*
 * An event with no data whose toString prints only the class name.
 */
package com.iflytek.readassistant.dependency.download.event;

/**
 * 下载已全部删除的通知事件
 * 
 */
public class EventDownloadAllRemoved extends EventDownloadBase {

	@Override
	public String toString() {

		return "EventDownloadAllRemoved{" + "}";
	}

}
