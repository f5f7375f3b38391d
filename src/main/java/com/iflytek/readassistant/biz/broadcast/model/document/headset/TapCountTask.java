/*
 * Publishes the manager's current tap count as a HeadsetTapEvent on the external bus, then resets
 * the count to zero so the next burst starts fresh.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class TapCountTask implements Runnable{
		HeadsetControlManager manager;
		
		TapCountTask(HeadsetControlManager owner) {
			this.manager = owner;
		}

		public void run() {
			EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HeadsetTapEvent(
					 manager.tapCount));
			manager.tapCount = 0;
		}
	}
