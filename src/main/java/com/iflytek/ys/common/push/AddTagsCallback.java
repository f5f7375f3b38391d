/*
 * Adapts the Umeng add-tags result to a TagCallback. Success calls onSuccess, failure passes the
 * result's status and errors to onFailure, and a null callback drops the result.
 */
package com.iflytek.ys.common.push;

import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

class AddTagsCallback implements TagManager.TCallBack {

    final UmengTagManager owner;

    final TagCallback callback;

    AddTagsCallback(UmengTagManager owner, TagCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onMessage(boolean b, ITagManager.Result result) {
        if (callback == null) {
            return;
        }

        if (b) {
            callback.onSuccess();
        } else {
            // A null result still reports failure, with both values null.
            String status = result == null ? null : result.status;
            String errors = result == null ? null : result.errors;
            callback.onFailure(status, errors);
        }
    }

}
