/*
 * Holds one shared executor with 10 core threads, at most 15 threads and a 15-slot queue; threads
 * above the core count end after 10 idle seconds.
 */
package com.iflytek.ys.core.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 有界线程池
 *
 */
public final class BoundedExecutor {

	 private static final int CORE_SIZE = 10;
	 private static final int MAX_SIZE = 15;
	 private static final int KEEP_ALIVE_SECONDS = 10;
	 
	 private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(MAX_SIZE);
	 private static final ThreadFactory threadFactory = new NamedThreadFactory();
	 
	 /**
	  * Extra threads start only once the queue is full. So 10 threads run, 15 tasks wait, 5 more
	  * threads start, and the 31st concurrent task is silently dropped by DiscardPolicy.
	  */
	 public static final ExecutorService EXECUTOR = new ThreadPoolExecutor(CORE_SIZE, MAX_SIZE,
	            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
	            workQueue, threadFactory,
	            new ThreadPoolExecutor.DiscardPolicy());
}
