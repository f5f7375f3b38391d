/*
 * Click handler used with a SensitiveCheckDialog. A click records an op event, shows loading,
 * tells the share listener that a share URL is being requested, asks the model for share data and
 * then dismisses the dialog. The reply goes to a ShareCallback that reads presenter and shareData
 * from this listener.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.view.View;

import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.readassistant.biz.share.ui.SensitiveCheckDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * 分享的点击响应listener
 */
class ShareClickListener implements View.OnClickListener {
    final ArticleSharePresenter presenter;
    /**
     * The chosen channel, distinct from presenter.shareData, which holds the article data sent in
     * the request.
     */
    final ShareChannel shareData;
    private final SensitiveCheckDialog dialog;

    ShareClickListener(ArticleSharePresenter presenter, ShareChannel shareData, SensitiveCheckDialog dialog) {
        this.presenter = presenter;
        this.shareData = shareData;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT09012");

        presenter.showLoading();
        ShareListeners.notifyRequestingShareUrl(presenter.shareListener);
        presenter.model.requestShareData(presenter.shareData.getMetaData(),
                presenter.shareData.getDocumentSource(),
                presenter.shareData.getShareSourceType(),
                null, new ShareCallback(this));
        dialog.dismiss();
    }
}
