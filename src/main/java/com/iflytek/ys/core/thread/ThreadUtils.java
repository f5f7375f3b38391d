package com.iflytek.ys.core.thread;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * 线程工具类
 */
public class ThreadUtils {

    /**
     * 根据线程ID和名称创建并获取一个{@link HandlerThread}。如果已经存在使用相同ID的线程，则直接返回之。
     *
     * @param threadId 线程ID
     * @param name     名字
     * @param priority 优先级
     * @return 指定的{@link HandlerThread}
     * @see HandlerThread
     */
    public static HandlerThread obtainHandlerThread(int threadId, String name, int priority) {
        // The same threadId returns the same live thread; name and priority apply only when it is
        // created.
        return ThreadPool.obtainHandlerThread(threadId, name, priority);
    }

    /**
     * 在线程池中执行一个任务，使用默认的线程池。
     *
     * @param command the runnable task
     * @throws RejectedExecutionException at discretion of {@code RejectedExecutionHandler}, if task
     *                                    cannot be accepted for execution
     * @throws NullPointerException       if command is null
     */
    public static void execute(Runnable command) {
        // Default pool is bounded; when full, the task goes to the cached pool rather than being
        // rejected.
        executeOn(command, false);
    }

    /**
     * 在线程池中执行一个任务。
     *
     * @param command the runnable task
     * @param cached  使用无界的缓存线程池
     * @throws RejectedExecutionException at discretion of {@code RejectedExecutionHandler}, if task
     *                                    cannot be accepted for execution
     * @throws NullPointerException       if command is null
     */
    public static void execute(Runnable command, boolean cached) {
        executeOn(command, cached);
    }

    /**
     * 在线程池中执行一个任务
     *
     * @param command 可运行的对象
     * @param cached  使用缓存线程池
     */
    private static void executeOn(Runnable command, boolean cached) {
        // Each flag value maps to one shared pool created on first use.
        getExecutor(cached).execute(command);
    }

    /**
     * 获取一个线程池。默认的获取{@link ThreadPool#getDefaultExecutor() 默认的有界线程池}
     * @param cached 如为真，则获取{@link ThreadPool#getCachedExecutor() 缓存线程池}, 否则获取默认的有界线程池
     * @return 线程池{@link Executor}实例
     */
    public static Executor getExecutor(boolean cached) {
        return cached ? ThreadPool.getCachedExecutor() : ThreadPool.getDefaultExecutor();
    }

}
