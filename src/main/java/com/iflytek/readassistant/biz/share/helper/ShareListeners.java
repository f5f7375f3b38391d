/*
 * Static helpers that pass each stage of a share to an optional ShareListener: dialog shown,
 * channel clicked, content being prepared, share link requested, sensitive-word check started and
 * finished, then success or error. Every helper checks the listener for null first. Callers can
 * pass null when nobody listens, and then no call is made.
 */
package com.iflytek.readassistant.biz.share.helper;

import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * 分享监听回调工具类
 */
public class ShareListeners {

	/**
	 * 通知分享对话框已显示
	 */
	public static void notifyShowShareDialog(ShareListener shareListener) {
		if (shareListener != null) {
			shareListener.onShowShareDialog();
		}
	}

	/**
	 * 通知用户点击了分享渠道
	 */
	public static void notifyClickShareItem(ShareListener listener, ShareChannel shareChannel) {
		if (listener != null) {
			listener.onClickShareItem(shareChannel);
		}
	}

	/**
	 * 通知正在准备分享内容
	 */
	public static void notifyPreparingContent(ShareListener shareListener) {
		if (shareListener != null) {
			shareListener.onPreparingContent();
		}
	}

	/**
	 * 通知正在请求分享链接
	 */
	public static void notifyRequestingShareUrl(ShareListener shareListener) {
		if (shareListener != null) {
			shareListener.onRequestingShareUrl();
		}
	}

	/**
	 * 通知敏感词检查开始
	 */
	public static void notifySensitiveCheckStart(ShareListener shareListener) {
		if (shareListener != null) {
			shareListener.onStartSensitiveCheck();
		}
	}

	/**
	 * 通知敏感词检查结果
	 */
	public static void notifySensitiveCheckFinish(ShareListener shareListener, int result) {
		// The int is passed straight through as the onSensitiveCheckFinish argument.
		if (shareListener != null) {
			shareListener.onSensitiveCheckFinish(result);
		}
	}

	/**
	 * 分享成功回调，带结果码和结果描述
	 *
	 */
	public static void notifyShareSuccess(ShareListener shareListener, ShareChannel shareContent, String code,
			String msg) {
		if (shareListener != null) {
			// The code and msg are forwarded unchanged; their values are not checked here.
			shareListener.onShareSuccess(shareContent, code, msg);
		}
	}

	/**
	 * 分享出错回调，带错误码和错误信息；与notifyShareError相同
	 */
	public static void notifyError(ShareListener shareListener, ShareChannel shareContent, String errorCode,
			String errorMsg) {
		// Delegates with the same arguments, so both names reach the same null check and the same
		// onShareError call.
		notifyShareError(shareListener, shareContent, errorCode, errorMsg);
	}

	/**
	 * 带错误码和错误信息的分享回调
	 *
	 */
	public static void notifyShareError(ShareListener shareListener, ShareChannel shareContent, String errorCode,
			String errorMsg) {
		if (shareListener != null) {
			shareListener.onShareError(shareContent, errorCode, errorMsg);
		}
	}
}
