package com.iflytek.readassistant.route.share;

import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * 分享结果的回调适配器。
 *
 */
public abstract class ShareListenerAdapter implements ShareListener{

    /**
     * Every callback in this adapter is an empty no-op. Subclasses override only the events they
     * care about; the class is abstract, so it must be subclassed.
     */
    @Override
    public void onDismiss(){

    }

    /**
     * 通知分享开始
     */
    @Override
    public void onShareStart(){

    }

    @Override
    public void onShareFinish() {

    }

    @Override
    public void onShareCancel() {

    }

    @Override
    public void onShareSuccess(ShareChannel shareChannel) {

    }

    @Override
    public void onShareAction(ShareChannel shareChannel, String action, String object) {

    }

    @Override
    public void onShareFailed(int code) {

    }

    @Override
    public void onShareCustomAction(ShareChannel shareChannel, String action, String object) {

    }
}
