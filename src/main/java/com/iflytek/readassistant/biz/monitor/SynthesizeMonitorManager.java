/*
 * Keeps one SynthesizeMonitor per user id in a static map and routes records to it, creating the
 * monitor the first time a user id appears; flushAll asks every monitor created so far to save its
 * cache.
 */
package com.iflytek.readassistant.biz.monitor;

import java.util.HashMap;
import java.util.Map;

public class SynthesizeMonitorManager {

	private static SynthesizeMonitorManager INSTANCE;
	private static Map<String, SynthesizeMonitor> monitors = new HashMap<>(2);

	private SynthesizeMonitorManager() {
	}

	public static SynthesizeMonitorManager getInstance() {
		if (INSTANCE == null) {
			synchronized (SynthesizeMonitorManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new SynthesizeMonitorManager();
				}
			}
		}
		return INSTANCE;
	}

	/**
	 * The map is checked again inside the lock, so two callers cannot both create a monitor for
	 * the same user id.
	 */
	private static SynthesizeMonitor getOrCreateMonitor(String userId) {
		SynthesizeMonitor monitor = monitors.get(userId);
		if (monitor == null) {
			synchronized (SynthesizeMonitor.class) {
				monitor = monitors.get(userId);
				if (monitor == null) {
					monitor = new SynthesizeMonitor(userId);
					monitors.put(userId, monitor);
				}
			}
		}
		return monitor;
	}

	public void addMonitorInfo(String userId, MonitorInfo info) {
		SynthesizeMonitor monitor = getOrCreateMonitor(userId);
		monitor.addToMemoryCache(info);
	}

	public void flushAll() {
		// A user that never sent a record has no monitor and is skipped.
		for (SynthesizeMonitor monitor : monitors.values()) {
			monitor.flushMemoryCache();
		}
	}
}
