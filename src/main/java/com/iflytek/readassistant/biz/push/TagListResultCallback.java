/*
 * Adapts the push library's tag-list reply to a ResultCallback, passing the list to onResult with
 * zero cost.
 */
package com.iflytek.readassistant.biz.push;

import java.util.List;

import com.iflytek.ys.common.push.TagListCallback;
import com.iflytek.ys.core.callback.ResultCallback;

class TagListResultCallback implements TagListCallback {

    final PushController controller;
    final ResultCallback callback;

    TagListResultCallback(PushController controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, List<String> list) {
        if (callback != null) {
            callback.onResult(list, 0L);
        }
    }
}
