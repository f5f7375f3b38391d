/*
 * Contract for a push notice: the controller attaches the original message and calls
 * resolveNoticeData. It then calls notice() directly, or only after the tasks from
 * getExtraTaskList complete.
 */
package com.iflytek.readassistant.biz.push.custom.action;

import com.iflytek.readassistant.biz.push.custom.task.AbsExtraTask;

import java.util.List;

import org.json.JSONObject;

public abstract class AbsNoticeAction {
	
	protected Object mOriginMessage;
	
	public abstract void notice();
	
	public abstract void resolveNoticeData(JSONObject noticeData);
	
	public void attachOriginMessage(Object message) {
		mOriginMessage = message;
	}
	
	/**
	 * 生成额外任务的列表，如果没有额外任务，返回为空。
	 */
	public List<AbsExtraTask> getExtraTaskList() {
		return null;
	}
}
