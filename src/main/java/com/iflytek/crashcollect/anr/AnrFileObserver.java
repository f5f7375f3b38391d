/*
 * Forwards each file event from the watched directory, with its path relative to that directory,
 * to the owning AnrCrashHandler.
 */
package com.iflytek.crashcollect.anr;

import android.os.FileObserver;

/**
 * anr 文件监听
 */
class AnrFileObserver extends FileObserver {

    final AnrCrashHandler owner;
    AnrFileObserver(AnrCrashHandler owner,String path, int mask) {
        super(path, mask);
        this.owner = owner;
    }

    @Override
    public void onEvent(int event, String path) {
        owner.handleTraceFileEvent(event, path);
    }

}
