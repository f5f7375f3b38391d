/*
 * Logs the tag list that Umeng returns and forwards the success flag and list unchanged to the
 * TagListCallback, if one was given.
 */
package com.iflytek.ys.common.push;

import com.iflytek.ys.core.log.SdkLog;
import com.umeng.message.tag.TagManager;

import java.util.List;

class ListTagsCallback implements TagManager.TagListCallBack {

    final UmengTagManager owner;
    final TagListCallback callback;

    ListTagsCallback(UmengTagManager owner, TagListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onMessage(boolean success, List<String> list) {
        SdkLog.debug("UmengTagManagerImpl", "onMessage() tags = " + list);
        if (callback != null) {
            callback.onResult(success, list);
        }
    }

}
