/*
 * Keeps one EventBus per EventBusType, created the first time that type is asked for and keyed by
 * the enum's ordinal. Registration and unregistration of subscribers are routed to those buses.
 * Every method obtains its bus through getEventBus, so any call naming a type creates that bus. A
 * subscriber registered under several types is a separate subscriber on each bus and only receives
 * events posted to those buses.
 */
package com.iflytek.readassistant.dependency.eventbus;

import android.util.SparseArray;

import de.greenrobot.event.EventBus;

/**
 * 通过EventBus注册中使用事件管理
 * <EventBusType用来区分业务模型> 父子类直接的注册应该需继承，防止跨模块获取父EventType,导致逻辑混乱
 *
 */

public class EventBusManager {

	private static final String TAG = "EventBusManager";
	
	/**
	 * Entries are added but never removed, so each bus lives as long as the class.
	 */
	private static SparseArray<EventBus> busses = new SparseArray<EventBus>();
	
	private static byte[] lock = new byte[0];
	
	/**
	 * 通过eventBusType EventBus事件
	 * @param eventBusType 事件类型
	 * @return
	 */
	public static EventBus getEventBus(EventBusType eventBusType) {	
		// Lookup and creation happen under one lock so two threads asking for the same type end up
		// with the same bus instance.
		synchronized (lock) {
			int type = eventBusType.ordinal();
			EventBus eventBus = busses.get(type);
			if (null == eventBus) {
				eventBus = new EventBus();
				busses.put(type, eventBus);
			}
			return  eventBus;
		}		
	}
	
	/**
	 * 注册事件
	 * @param c 注册事件的Objec
	 * @param eventBusTypes 需要注册的事件
	 */
	public static void register(Object c, EventBusType... eventBusTypes) {
		// 允许注册多个事件
		for (EventBusType eventBusType : eventBusTypes) {
			// Skipping already-registered subscribers avoids EventBus rejecting a duplicate
			// registration.
			if (getEventBus(eventBusType).isRegistered(c)){
				continue;
			}else {
				getEventBus(eventBusType).register(c);
			}			
		}		
	}
	
	public static void registerSticky(Object object, EventBusType... eventBusTypes){

		for (EventBusType eventBusType : eventBusTypes){
			if (!isRegistered(object, eventBusType)){
				// Sticky registration also delivers the latest sticky event of each subscribed
				// event class to the object right away.
				getEventBus(eventBusType).registerSticky(object);
			}
		}
	}
	
	
	public static void registerIfNotRegistered(Object c, EventBusType... types) {
		for (EventBusType type : types) {
			if (!isRegistered(c, type)) {
				register(c, type);
			}
		}
	}
	
	/**
	 * 取消注册
	 * @param c
	 * @param eventBusTypes
	 */
	public static void unregister(Object c, EventBusType... eventBusTypes) {
		// 允许取消注册多个事件
		for (EventBusType eventBusType : eventBusTypes) {
			// Unregisters without checking first; unregisterIfRegistered is the variant that skips
			// objects not registered on a type.
			getEventBus(eventBusType).unregister(c);
		}		
	}
	
	/**
	 * 如果注册了的话就取消注册
	 * @param object 注册体
	 * @param eventBusTypes 需取消注册事件实体
	 */
	public static void unregisterIfRegistered(Object object, EventBusType... eventBusTypes){
		
		for (EventBusType eventBusType : eventBusTypes){
			
			if (isRegistered(object, eventBusType)){
				unregister(object, eventBusType);
			}
		}
	}
	
	/**
	 * 安全注册：已注册过的事件不再重复注册
	 */
	public static void registerSafe(Object object, EventBusType... eventBusTypes) {
		registerIfNotRegistered(object, eventBusTypes);
	}

	/**
	 * 安全取消注册：只取消已注册的事件
	 */
	public static void unregisterSafe(Object object, EventBusType... eventBusTypes) {
		unregisterIfRegistered(object, eventBusTypes);
	}

	/**
	 * 判断是否注册
	 * @param object
	 * @param eventBusType
	 * @return
	 */
	public static boolean isRegistered(Object object, EventBusType eventBusType){
		
		// Asking about a type with no bus yet creates that bus, which then reports false.
		return getEventBus(eventBusType).isRegistered(object);
	}
}
