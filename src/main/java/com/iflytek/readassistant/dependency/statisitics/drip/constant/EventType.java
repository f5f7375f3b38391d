/*
 * Lists the event types used by the statistics code; each constant stores a string from the nested
 * EventTypeNames holder, and getValue returns it.
 */
package com.iflytek.readassistant.dependency.statisitics.drip.constant;

/**
 * 事件类型
 *
 */
public enum EventType { 
	
	/** 广播事件 */
	broacast(EventTypeNames.BROADCAST),
	
	/** 复制、粘贴 */
	copy_read(EventTypeNames.COPY_READ),
	
	/** 通知栏点击事件 */
	notifybar_click(EventTypeNames.NOTIFYBAR_CLICK),
	
	/** 通知栏播放/暂停操作 */
	notifybar_play_pause(EventTypeNames.NOTIFYBAR_PLAY_PAUSE),
	
	/** 通知栏下一篇点击 */
	notifybar_next(EventTypeNames.NOTIFYBAR_NEXT),
	
	/** 通知栏完结 */
	notifybar_finish(EventTypeNames.NOTIFYBAR_FINISH),
	
	/** Activity重启事件 */
	activity_resume(EventTypeNames.ACTIVITY_RESUME),
	
	;
	
	private static class EventTypeNames{
		public static final String BROADCAST = "broacast";
		public static final String COPY_READ = "copy_read";
		public static final String NOTIFYBAR_PLAY_PAUSE = "notifybar_play_pause";
		public static final String NOTIFYBAR_NEXT = "notifybar_next";
		public static final String NOTIFYBAR_FINISH = "notifybar_finish";
		public static final String ACTIVITY_RESUME = "activity_resume";
		public static final String NOTIFYBAR_CLICK = "notifybar_click";
	}
	
	/**
	 * Set once by the constructor and never changed afterwards.
	 */
	private final String value;

	EventType(String type) {
		this.value = type;
	}

	/**
	 * For every constant declared here the stored string matches the constant's own name, so this
	 * returns the same text as name().
	 */
	public String getValue() {
		return value;
	}
	
}
