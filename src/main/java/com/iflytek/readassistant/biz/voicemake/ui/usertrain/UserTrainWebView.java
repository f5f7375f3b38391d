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
     * 打开超限提示页面
     * @return
     */
    WebView showLimitDialog();

    /**
     * Unlike showLimitDialog, which returns the WebView it opens, this returns nothing.
     */
    void finishDialog();

    void startPageForResult(Intent intent, int requestCode);
}
