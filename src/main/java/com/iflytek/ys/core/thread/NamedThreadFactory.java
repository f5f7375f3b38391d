/*
 * Creates threads named with one prefix and a counter starting at 1, e.g. "iFlyIME #1", "iFlyIME
 * #2"; each factory instance counts on its own.
 */
package com.iflytek.ys.core.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/***
 * 线程工厂，生成命名线程。
 */
final class NamedThreadFactory implements ThreadFactory {

    /**
     * 线程名计数
     */
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "iFlyIME #" + threadCounter.getAndIncrement());
    }
}
