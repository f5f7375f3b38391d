package com.iflytek.crashcollect.dump;

/**
 * Zips the dump files that are not zipped yet, then lets the manager hand out its entities.
 */
class DumpCompressTask implements Runnable {
    final DumpDataManagerImpl manager;

    DumpCompressTask(DumpDataManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            manager.checkAndCompressDumpImpl();
        } finally {
            manager.initialized = true;
        }
    }
}
