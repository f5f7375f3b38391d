/*
 * One executor, built when the class loads, runs every submitted FutureTask on threads named
 * "DripLiteHttp #1", "DripLiteHttp #2" and so on.
 */
package com.iflytek.drip.driphttpsdk.core;

import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The pool that runs asynchronous requests: CPU count + 1 threads (2 to 6) that end after 30 s
 * idle; further tasks wait in an unbounded queue.
 */
public class ThreadPoolManager {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 4 CPUs give min(5, 6) = 5 threads, 1 CPU gives max(2, 2) = 2, and 8 CPUs are capped
     * at 6.
     */
    private static final int POOL_SIZE = Math.max(2, Math.min(CPU_COUNT + 1, 6));
    private static final ThreadPoolManager instance = new ThreadPoolManager();

    private final ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        // Core and maximum size are equal and the queue has no bound, so the pool never grows past
        // POOL_SIZE and extra tasks wait in order.
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    private final AtomicInteger count = new AtomicInteger(1);

                    @Override
                    public Thread newThread(Runnable runnable) {
                        return new Thread(runnable, "DripLiteHttp #" + count.getAndIncrement());
                    }
                });
        // Every thread here is a core thread, so without this call the 30 s keep-alive would apply
        // to none of them and none would ever end.
        executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public <T> void execte(FutureTask<T> futureTask) throws InterruptedException {
        executor.execute(futureTask);
    }
}
