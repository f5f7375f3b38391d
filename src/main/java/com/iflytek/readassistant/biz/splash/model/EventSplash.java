/*
 * Holds one finish flag on an event, false until setFinishFlag changes it, with the base built
 * from two empty strings.
 */
package com.iflytek.readassistant.biz.splash.model;

import com.iflytek.readassistant.route.common.EventBase;

public class EventSplash extends EventBase {

	public EventSplash() {
		super("","");
	}

	private boolean mFinishFlag = false;

	public boolean isFinishFlag() {
		return mFinishFlag;
	}

	public void setFinishFlag(boolean mFinishFlag) {
		this.mFinishFlag = mFinishFlag;
	}

}
