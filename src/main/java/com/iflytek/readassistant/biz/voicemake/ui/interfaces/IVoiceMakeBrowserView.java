/*
 * View contract for the browser-based voice-making page, driven by IVoiceMakeBrowserPresenter.
 */
package com.iflytek.readassistant.biz.voicemake.ui.interfaces;

import android.content.Intent;
import android.webkit.WebView;

import com.iflytek.readassistant.biz.voicemake.presenter.interfaces.IVoiceMakeBrowserPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;

public interface IVoiceMakeBrowserView extends IPresenterView<IVoiceMakeBrowserPresenter, Void> {

    /**
     * Hands the presenter the page's WebView so it can work with it directly, while picture
     * picking goes through startPictureActivity with a caller-chosen request code.
     */
    WebView getWebView();

    void trainFinish();

    void startPictureActivity(Intent intent, int requestCode);
}
