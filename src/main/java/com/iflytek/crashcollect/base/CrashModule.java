package com.iflytek.crashcollect.base;

/**
 * A crash source (java, native, ANR); it reports what it catches to the callback given in init.
 */
public interface CrashModule {
    void init(CrashCallback crashCallback);

    void start();

    void stop();
}
