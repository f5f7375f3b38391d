/*
 * Forwards each share stage to an optional IShareResultListener: every static method checks the
 * listener for null and, if it is present, calls the matching callback with the arguments
 * unchanged, so callers can pass a null listener at any stage without guarding. The class holds no
 * state and enforces no order between stages.
 */
package com.iflytek.readassistant.biz.share.utils;

import com.iflytek.readassistant.route.share.IShareResultListener;
import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * 分享结果返回
 *
 */

public class ShareResultNotifier {

    public static void notifyShowShareDialog(IShareResultListener shareResultListener){
        if (shareResultListener != null) {
            shareResultListener.onShowShareDialog();
        }
    }

    public static void notifyClickShareItem(IShareResultListener shareResultListener, ShareChannel activityInfo){
        if (shareResultListener != null) {
            shareResultListener.onClickShareItem(activityInfo);
        }
    }

    public static void notifyPreparingContent(IShareResultListener shareResultListener){
        if (shareResultListener != null) {
            shareResultListener.onPreparingContent();
        }
    }

    public static void notifyRequestingShareUrl(IShareResultListener shareResultListener){
        if (shareResultListener != null) {
            shareResultListener.onRequestingShareUrl();
        }
    }

    public static void notifySensitiveCheckStart(IShareResultListener shareResultListener){
        if (shareResultListener != null) {
            shareResultListener.onStartSensitiveCheck();
        }
    }

    /**
     * The result int is passed through as is; its values are defined by the caller and the
     * listener, not here.
     */
    public static void notifySensitiveCheckFinish(IShareResultListener shareResultListener, int result){
        if (shareResultListener != null) {
            shareResultListener.onSensitiveCheckFinish(result);
        }
    }

    /**
     * Success and error take the same arguments, so the same shareId and content can be reported
     * on either path.
     */
    public static void notifyShareSuccess(IShareResultListener shareResultListener, ShareChannel activityInfo, String shareId, String content){
        if (shareResultListener != null) {
            shareResultListener.onShareSuccess(activityInfo,shareId, content);
        }
    }

    public static void notifyShareError(IShareResultListener shareResultListener, ShareChannel activityInfo, String shareId, String content){
        if (shareResultListener != null) {
            shareResultListener.onShareError(activityInfo,shareId, content);
        }
    }
}
