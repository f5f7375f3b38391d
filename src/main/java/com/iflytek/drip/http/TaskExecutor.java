/*
 * Holds one process-wide thread pool that runs FutureTask instances. The pool's size follows the
 * CPU count, and idle threads, core ones included, exit after the keep-alive period.
 */
package com.iflytek.drip.http;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	/**
	 * CPU count plus one, clamped to the range 2 to 6; e.g. 4 CPUs give 5 and 8 CPUs give 6.
	 */
	private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT + 1, 6));
	private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
	private static final int KEEP_ALIVE_SECONDS = 30;

	private static final ThreadFactory threadFactory = new TaskThreadFactory();
	/**
	 * With an unbounded queue, tasks beyond the core threads wait in the queue instead of starting
	 * extra threads.
	 */
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
	public static final ThreadPoolExecutor executor;
	private static final TaskExecutor instance = new TaskExecutor();

	public static TaskExecutor getInstance() {
		return instance;
	}
	
	private TaskExecutor() {
		
	}

	static {
		ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, workQueue, threadFactory);
		// Lets core threads end after 30 idle seconds, so an idle pool holds no threads.
		threadPoolExecutor.allowCoreThreadTimeOut(true);
		executor = threadPoolExecutor;
	}

	public <T> void execute(FutureTask<T> futureTask) throws InterruptedException {
		executor.execute(futureTask);
	}
}
