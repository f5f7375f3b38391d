/*
 * Receives the sensitive-word check result for one article share and hands it to the presenter
 * along with the chosen channel.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class SensitiveCheckCallback implements ResultCallback2<Integer> {
    final ArticleSharePresenter presenter;
    final ShareChannel shareItem;

    SensitiveCheckCallback(ArticleSharePresenter presenter, ShareChannel shareItem) {
        this.presenter = presenter;
        this.shareItem = shareItem;
    }

    @Override
    public void onResult(Integer result, long requestId) {
        SdkLog.debug("ArticleSharePresenter", "onResult() sensitive check result = " + result);
        // Loading is hidden before handling, because a result of 1 makes handleSensitiveResult
        // show loading again for the share-data request.
        presenter.hideLoading();
        presenter.handleSensitiveResult(result, shareItem);
    }

    /**
     * On failure the listener gets sensitive check result -1, apart from the 0 to 3 results, and the user sees a
     * toast.
     */
    @Override
    public void onError(String errorCode, String errorDetail, long requestId) {
        presenter.hideLoading();
        SdkLog.debug("ArticleSharePresenter", "onError() sensitive check fail, errorCode = " + errorCode + ", errorDetail = "
                + errorDetail);
        ShareListeners.notifySensitiveCheckFinish(presenter.shareListener, -1);
        ToastUtils.showToast(presenter.context, "分享失败");
    }

    @Override
    public void onCancel(long requestId) {

    }
}
