/*
 * Turns a web page URL into an article through WebAnalysisHelper and saves it as a document
 * through DocumentManager, showing progress and results as toasts and a loading indicator. Only
 * one parse runs at a time. mIsAnalysis is set before the request and cleared in both callbacks.
 * getView substitutes a do-nothing view when mView is null, so the callbacks can call the view
 * unconditionally.
 */
package com.iflytek.readassistant.ui.browser;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logger;
import com.iflytek.lib.base.util.net.NetworkUtils;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.base.view.BaseView;
import com.iflytek.readassistant.business.article.ArticleInfo;
import com.iflytek.readassistant.business.document.model.DocumentInfo;
import com.iflytek.readassistant.business.document.model.DocumentSource;
import com.iflytek.readassistant.business.speech.document.SpeechDocumentManager;
import com.iflytek.readassistant.business.web.WebAnalysisHelper;
import com.iflytek.readassistant.business.web.WebAnalysisInfo;
import com.iflytek.readassistant.business.web.WebAnalysisListener;
import com.iflytek.readassistant.ui.document.helper.DocumentManager;
import com.iflytek.readassistant.ui.document.helper.DocumentSaveListener;
import com.iflytek.readassistant.ui.document.helper.PlayMode;

/**
 * 网页阅读 Presenter
 */

public class ReadWebPresenter extends BasePresenter<BaseView> {

    private static final String TAG = "ReadWebPresenter";

    private WebAnalysisHelper mWebAnalysisWrapper = new WebAnalysisHelper();

    /**
     * Being volatile, a write from a listener callback is visible to later analysis calls on other
     * threads. While this is true, new requests only get a toast.
     */
    volatile boolean mIsAnalysis;

    private String mCurrentUrl;

    /**
     * Checks run in order: empty URL, then no network, then a parse already running. Each failure
     * shows a toast and returns with no state changed.
     */
    public void analysis(String url, final boolean readNow) {
        Logger.debug(TAG, "analysis() url = " + url + ", readNow = " + readNow);
        if (TextUtils.isEmpty(url)) {
            getView().showToast("网址为空");
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            getView().showToast("网络未连接");
            return;
        }

        if (mIsAnalysis) {
            getView().showToast("正在解析中...");
            return;
        }

        // The flag and URL are set only after every check passes, right before the asynchronous
        // request starts.
        getView().showLoading("正在合成内容");
        mIsAnalysis = true;
        mCurrentUrl = url;

        mWebAnalysisWrapper.analyze(mCurrentUrl, new WebAnalysisListener() {
            @Override
            public void onResult(WebAnalysisInfo webAnalysisInfo) {
                Logger.debug(TAG, "onResult() webAnalysisInfo = " + webAnalysisInfo);
                mIsAnalysis = false;
                if (webAnalysisInfo == null || webAnalysisInfo.getArticleInfo() == null) {
                    getView().showToast("解析播报失败");
                } else {
                    // readNow picks the foreground or background play mode and is also passed on
                    // to addDocument itself.
                    final PlayMode playMode = readNow ? PlayMode.playForeground : PlayMode.playBackground;
                    ArticleInfo articleInfo = webAnalysisInfo.getArticleInfo();
                    DocumentManager.getInstance().addDocument(articleInfo.getTitle(), articleInfo.getContent(),
                            articleInfo.getUrl(), playMode, "article", articleInfo,
                            DocumentSource.url_parse, readNow, true, false, new DocumentSaveListener() {
                                @Override
                                public void onSaved(DocumentInfo documentInfo) {
                                    //如果不是立即播报
                                    if (!readNow) {
                                        // The toast wording depends on whether speech is playing
                                        // at the moment the document is saved.
                                        if (SpeechDocumentManager.getInstance().isPlaying()) {
                                            getView().showToast("已添加到下一篇朗读");
                                        } else {
                                            getView().showToast("已添加到列表");
                                        }
                                    }
                                }
                            });
                }
                // Runs at the end of onResult on both the failure path and the success path,
                // without waiting for onSaved.
                getView().hideLoading();
            }

            @Override
            public void onError(String errorCode, String errorDesc) {
                // Error codes are not told apart. Every error clears the flag, hides the loading
                // indicator and shows the same message as an empty result.
                mIsAnalysis = false;
                getView().hideLoading();
                getView().showToast("解析播报失败");
            }
        });
    }

    /**
     * The stub is stored in mView, so later calls reuse the same stub instead of creating a new
     * one.
     */
    final BaseView getView() {
        if (mView == null) {
            mView = new BaseView() {
                @Override
                public void showToast(String message) {
                }

                @Override
                public void showToast(int resId) {
                }

                @Override
                public void showLoading(String message) {
                }

                @Override
                public void hideLoading() {
                }
            };
        }
        return mView;
    }
}
