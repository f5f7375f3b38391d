/*
 * Runs the banner model's startup on a background thread: it loads the stored banners into memory,
 * marks the model inited and then working, and passes a null result to the callback.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.ys.common.state.WorkState;
import com.iflytek.ys.core.callback.ResultCallback;

class InitRunnable implements Runnable {

    final MemoryBannerModel outer;
    final ResultCallback callback;

    InitRunnable(MemoryBannerModel outer, ResultCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void run() {
        outer.rebuildCache();
        // Working is set only after the cache is built, so reads and requests see either a
        // complete cache or a refusal.
        outer.state.setState(WorkState.inited);
        outer.state.setState(WorkState.working);

        if (callback != null) {
            callback.onResult(null, -1L);
        }
    }
}
