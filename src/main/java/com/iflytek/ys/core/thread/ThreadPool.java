/*
 * Lazily creates two shared executors and keeps HandlerThreads keyed by int id. The default
 * executor is bounded. Tasks that find its threads and queue full go through
 * FallbackRejectedHandler to the cached executor, which has no core threads, no practical thread
 * limit and a SynchronousQueue, so each task it accepts starts at once on an idle or new thread.
 * All synchronized methods here lock the same class monitor. Both executors share one
 * THREAD_FACTORY, so their thread names share one counter.
 */
package com.iflytek.ys.core.thread;

import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工具类。
 * <p>
 * 该类目前分为两块内容：
 * <li> 一般线程池
 * <li> HandlerThread 管理
 */
public final class ThreadPool {

    private static final String TAG = "ThreadPool";

    /** 线程池核心线程大小 */
    private static final int CORE_POOL_SIZE = 4;

    /** 线程池最大线程数(空闲线程+忙线程) */
    private static final int MAX_POOL_SIZE = 8;

    /** 任务队列大小 */
    private static final int QUEUE_SIZE = 8;

    /** 超出核心线程数的空闲线程存活时间，超时则回收 */
    private static final long CORE_KEEP_ALIVE_MS = 5000;

    /** 缓存线程池存活时间 */
    private static final long CACHED_KEEP_ALIVE_MS = 10000;

    /** 线程工厂 */
    private static final ThreadFactory THREAD_FACTORY = new NamedThreadFactory();

    /** 拒绝执行抉择 */
    private static final RejectedExecutionHandler REJECTED_HANDLER = new FallbackRejectedHandler();

    /** handler线程列表 */
    private static SparseArray<HandlerThread> handlerThreads;

    /** 一般线程池 */
    private static Executor defaultExecutor;

    /** 无界缓存线程池 */
    private static Executor cachedExecutor;

    /**
     * 获取一个默认的有界线程池.(返回同一个实例)
     * <p>
     * 线程和任务队列都已满时，任务交由缓存线程池执行。
     * @return 一般线程池
     */
    public synchronized static Executor getDefaultExecutor() {
        if (defaultExecutor == null) {
            // Core size is the CPU count capped at 4: 2 CPUs give 2 core threads, 8 CPUs give 4.
            int cpuNum = Math.min(Runtime.getRuntime().availableProcessors(), CORE_POOL_SIZE);
            // With 4 core threads, tasks 1–4 start threads, 5–12 wait in the queue, and 13–16
            // start threads 5–8. The 17th concurrent task is rejected and runs on the cached
            // executor.
            defaultExecutor = new ThreadPoolExecutor(cpuNum, MAX_POOL_SIZE,
                    CORE_KEEP_ALIVE_MS, TimeUnit.MILLISECONDS,
                    new ArrayBlockingQueue<Runnable>(QUEUE_SIZE), THREAD_FACTORY, REJECTED_HANDLER);
        }
        return defaultExecutor;
    }

    /**
     * 获取一个无界缓存线程池，适合执行大量的执行时间很短的异步任务
     * @return 缓存线程池
     */
    public synchronized static Executor getCachedExecutor() {
        if (cachedExecutor == null) {
            // No core threads are kept: idle threads end after 10 seconds, and each task is handed
            // directly to a thread rather than queued.
            cachedExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                    CACHED_KEEP_ALIVE_MS, TimeUnit.MILLISECONDS,
                    new SynchronousQueue<Runnable>(), THREAD_FACTORY);
        }
        return cachedExecutor;
    }

    /**
     * 根据不同的线程id获取对应的HandlerThread。
     * <p/>
     * 若线程还未创建或已结束，则以给定的名称和优先级创建一个，反之则返回该线程。
     * @param threadId 线程id
     * @param name 线程名称
     * @param priority 线程优先级
     * @return HandlerThread实例
     */
    public static HandlerThread obtainHandlerThread(int threadId, String name, int priority) {
        return getOrCreateHandlerThread(threadId, name, priority);
    }

    /**
     * 关闭所有业务HandlerThread
     */
    @Deprecated
    public static synchronized void shutdownHandlerThreads() {
        if (handlerThreads != null) {
            int size = handlerThreads.size();
            for (int i = 0; i < size; i++) {
                // getLooper returns null for a thread that is no longer alive, so dead threads are
                // skipped.
                Looper lp = handlerThreads.valueAt(i).getLooper();
                if (lp != null) {
                    lp.quit();
                }
            }
            handlerThreads.clear();
            // Nulling the map lets the next getOrCreateHandlerThread build a fresh one.
            handlerThreads = null;
        }
    }

    /**
     * 根据类型id获取HandlerThread对象。若handlerThreads中缺少，则根据name和priority创建一个。
     *
     * @param id 线程类型id
     * @param name 线程名
     * @param priority 线程优先级
     * @return 给定id的HandlerThread
     */
    private static synchronized HandlerThread getOrCreateHandlerThread(int id, String name, int priority) {
        // The map is created lazily, and again after shutdownHandlerThreads has cleared it.
        if (handlerThreads == null) {
            handlerThreads = new SparseArray<HandlerThread>();
        }
        HandlerThread ht = handlerThreads.get(id);
        // A missing or dead thread, e.g. one whose looper was quit, is replaced. The name and
        // priority apply only on creation, so a later call for a live id gets the existing thread
        // whatever name it passes.
        if (ht == null || !ht.isAlive()) {
            ht = new HandlerThread(name, priority);
            ht.start();
            handlerThreads.put(id, ht);
        }
        return ht;
    }

}
