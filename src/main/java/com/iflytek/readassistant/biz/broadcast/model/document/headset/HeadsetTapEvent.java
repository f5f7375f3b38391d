/*
 * Carries the number of merged headset taps; TapCountTask publishes it on the external bus, and
 * counts 2 and 3 also come from the next and previous keys.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 线控点击事件
 */
public class HeadsetTapEvent extends EventBase{
	
	// 点击次数
	private int mTapCount;
	
	public HeadsetTapEvent( int mTapCount) {
		super(null, null);
		this.mTapCount =mTapCount ;
	}

	public int getTapCount() {
		return mTapCount;
	}

	public void setTapCount(int tapCount) {
		this.mTapCount = tapCount;
	}
	
	@Override
	public String toString() {
		return "HeadsetTapEvent{" +
				"mTapCount=" + mTapCount +
				'}';
	}
}
