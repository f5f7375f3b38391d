/*
 * View contract for the training result page, driven by VoiceMakeResultPresenter: it hands out the
 * hosting WebView, closes the page, and starts another page for a result.
 */
package com.iflytek.readassistant.biz.voicemake.ui.usertrain;

import android.content.Intent;
import android.webkit.WebView;

import com.iflytek.readassistant.biz.voicemake.contract.VoiceMakeResultPresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

/**
 * 录音列表和详情的view的接口
 *
 */

public interface UserTrainWebView extends MvpView<VoiceMakeResultPresenter, Void> {
    /**
     * 训练页面的WebView
     * @return
     */
    WebView getWebView();

    /**
     * 关闭页面
     */
    void finishPage();

    void startPageForResult(Intent intent, int requestCode);
}
