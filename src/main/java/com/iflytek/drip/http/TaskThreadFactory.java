package com.iflytek.drip.http;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the executor's threads "DripHttp #n" and runs them at background priority.
 */
public class TaskThreadFactory implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = new Thread(runnable, "DripHttp #" + count.getAndIncrement());
		thread.setPriority(Thread.MIN_PRIORITY);
		return thread;
	}
}
