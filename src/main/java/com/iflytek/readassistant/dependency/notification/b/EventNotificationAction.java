/*
 * Plain value object that carries a notification's business data and its identifier, together with
 * the action code, click or clear, that the user performed on it.
 */
package com.iflytek.readassistant.dependency.notification.b;

/**
 * 事件通知-按钮动作
 * 按钮的动作数据，插入的是自定义的数据
 */
public class EventNotificationAction {

    /** 动作一 **/
	public final static int ACTION_CLICK = 1;
	
	/** 动作二 **/
	public final static int ACTION_CLEAR = 2;
	
	/** 标识业务数据的字段 **/
	public String businessDataIdentifier;
	
	/** 业务数据 **/
	public Object businessData;
	
	/** 具体的动作 **/
	public int action;

	/**
	 * action holds ACTION_CLICK or ACTION_CLEAR.
	 */
	@Override
	public String toString() {
		return "EventNotificationAction{" +
				"businessDataIdentifier='" + businessDataIdentifier + '\'' +
				", businessData=" + businessData +
				", action=" + action +
				'}';
	}
}
