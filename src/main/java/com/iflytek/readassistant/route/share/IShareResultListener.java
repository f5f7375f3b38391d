/*
 * Callbacks that a share flow reports to: dialog shown, item clicked, content preparing, sensitive
 * check start and finish, share URL request, then success or error.
 */
package com.iflytek.readassistant.route.share;

import com.iflytek.ys.common.share.content.ShareChannel;

public interface IShareResultListener {
	void onShareSuccess(ShareChannel shareChannel, String shareId, String shareShortUrl);
	void onShareError(ShareChannel channel, String errCode, String message);
	void onShowShareDialog();
	void onClickShareItem(ShareChannel shareChannel);

	void onPreparingContent();
	void onStartSensitiveCheck();
	void onSensitiveCheckFinish(int check);
	void onRequestingShareUrl();
}
