package com.iflytek.readassistant.biz.share.helper;

import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * 分享监听回调工具类
 */
public class ShareListeners {

	/**
	 * 分享完成回调
	 */
	public static void notifyFinish(ShareListener shareListener) {
		// Every helper here ignores a null listener, so callers need not check first.
		if (shareListener != null) {
			shareListener.onShareFinish();
		}
	}

	/**
	 * 分享渠道回调
	 */
	public static void notifyShareTarget(ShareListener listener, ShareChannel shareChannel) {
		if (listener != null) {
			listener.onShareSuccess(shareChannel);
		}
	}

	/**
	 * 分享开始回调
	 */
	public static void notifyStart(ShareListener shareListener) {
		if (shareListener != null) {
			shareListener.onShareStart();
		}
	}

	/**
	 * 通知分享取消
	 */
	public static void notifyResume(ShareListener shareListener) {
		if (shareListener != null) {
			shareListener.onShareCancel();
		}
	}

	/**
	 * 通知分享对话框消失
	 */
	public static void notifyPause(ShareListener shareListener) {
		if (shareListener != null) {
			shareListener.onDismiss();
		}
	}

	/**
	 * 通知分享失败
	 */
	public static void notifyProgress(ShareListener shareListener, int progress) {
		// The int is passed straight through as the onShareFailed argument.
		if (shareListener != null) {
			shareListener.onShareFailed(progress);
		}
	}

	/**
	 * 分享回调
	 *
	 */
	public static void notifyFailure(ShareListener shareListener, ShareChannel shareContent, String failCode,
			String failMsg) {
		if (shareListener != null) {
			shareListener.onShareAction(shareContent, failCode, failMsg);
		}
	}

	/**
	 * 分享出错回调，带错误码和错误信息；与notifySuccess相同
	 */
	public static void notifyError(ShareListener shareListener, ShareChannel shareContent, String errorCode,
			String errorMsg) {
		notifySuccess(shareListener, shareContent, errorCode, errorMsg);
	}

	/**
	 * 带错误码和错误信息的分享回调
	 *
	 */
	public static void notifySuccess(ShareListener shareListener, ShareChannel shareContent, String errorCode,
			String errorMsg) {
		// The presenters report errors with a code and message through this method, e.g. "-1" with
		// "SD卡不可用" or "801706" with "".
		if (shareListener != null) {
			shareListener.onShareCustomAction(shareContent, errorCode, errorMsg);
		}
	}
}
