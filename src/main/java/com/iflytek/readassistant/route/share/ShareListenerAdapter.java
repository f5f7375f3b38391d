/*
 * Gives every ShareListener callback an empty body, so a subclass overrides only the events it
 * needs; the class stays abstract even though it declares no abstract method.
 */
package com.iflytek.readassistant.route.share;

import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * 分享结果的回调适配器。
 *
 */
public abstract class ShareListenerAdapter implements ShareListener{

    @Override
    public void onStartSensitiveCheck(){

    }

    /**
     * 通知正在准备分享内容
     */
    @Override
    public void onPreparingContent(){

    }

    @Override
    public void onShowShareDialog() {

    }

    @Override
    public void onRequestingShareUrl() {

    }

    @Override
    public void onClickShareItem(ShareChannel shareChannel) {

    }

    @Override
    public void onShareSuccess(ShareChannel shareChannel, String action, String object) {

    }

    @Override
    public void onSensitiveCheckFinish(int result) {

    }

    /**
     * Errors are dropped silently unless a subclass overrides this.
     */
    @Override
    public void onShareError(ShareChannel shareChannel, String errorCode, String errorMsg) {

    }
}
