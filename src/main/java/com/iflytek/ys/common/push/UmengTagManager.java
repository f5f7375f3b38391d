/*
 * Implements PushTagManager by delegating each call to the tag manager of the given PushAgent.
 * Results arrive later through AddTagsCallback, DeleteTagsCallback and ListTagsCallback, which
 * adapt Umeng's callbacks to the caller's TagCallback or TagListCallback and ignore a null
 * callback.
 */
package com.iflytek.ys.common.push;

import com.iflytek.ys.core.log.SdkLog;
import com.umeng.message.PushAgent;

/**
 * 友盟tag管理器
 */
public class UmengTagManager implements PushTagManager {

    private static final String TAG = "UmengTagManagerImpl";

    private PushAgent pushAgent;

    public UmengTagManager(PushAgent pushAgent) {
        this.pushAgent = pushAgent;
    }

    @Override
    public void addTags(final TagCallback callback, final String... tags) {
        SdkLog.debug(TAG, "addTags() tags = " + tags);
        pushAgent.getTagManager().addTags(new AddTagsCallback(this, callback),
                tags);
    }

    @Override
    public void deleteTags(final TagCallback callback, final String... tags) {
        SdkLog.debug(TAG, "deleteTags() tags = " + tags);
        pushAgent.getTagManager().deleteTags(new DeleteTagsCallback(this, callback),
                tags);
    }

    @Override
    public void listTags(final TagListCallback callback) {
        SdkLog.debug(TAG, "listTags()");
        pushAgent.getTagManager().getTags(new ListTagsCallback(this, callback));
    }

}
