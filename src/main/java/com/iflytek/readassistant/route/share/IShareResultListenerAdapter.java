/*
 * Gives every IShareResultListener callback an empty body, so a caller can extend this class and
 * override only the events it needs.
 */
package com.iflytek.readassistant.route.share;

import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * Declared abstract even though it has no abstract method, so it cannot be instantiated directly
 * and must be subclassed, for example as an anonymous class.
 */
public abstract class IShareResultListenerAdapter implements IShareResultListener {
    @Override
    public void onShareSuccess(ShareChannel shareChannel, String shareId, String shareShortUrl) {
    }

    @Override
    public void onShareError(ShareChannel channel, String errCode, String message) {
    }

    @Override
    public void onShowShareDialog() {
    }

    @Override
    public void onClickShareItem(ShareChannel shareChannel) {
    }

    @Override
    public void onPreparingContent() {
    }

    @Override
    public void onStartSensitiveCheck() {
    }

    @Override
    public void onSensitiveCheckFinish(int state) {
    }

    @Override
    public void onRequestingShareUrl() {
    }
}
