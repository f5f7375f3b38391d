package com.iflytek.crashcollect.collectcontrol;

/**
 * Posted after the report delay when uploading is off; asks the handler for one upload round.
 */
class TriggerUploadTask implements Runnable {
    final CrashHandler crashHandler;

    TriggerUploadTask(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        crashHandler.triggerUpload();
    }
}
