/*
 * Handles the copy-read dialog. Plain copied text is saved straight into the document list for
 * playback. A link is parsed asynchronously through WebAnalysisWrapper, and the parsed article is
 * saved. analyzeContent can start the parse early so that a later readContent reuses the cached
 * parseResult. If readContent arrives while a parse is running, the read is parked in playPending
 * and limitDialogShown, and WebParseResultCallback.onResult completes it. State shared between the
 * request methods and the parser callbacks is volatile and goes through synchronized getters and
 * setters. View updates go through PresenterHandler messages, which are dropped after
 * setDestroyed(true), and through PlayCallback after each save.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SourceIdUtils;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint.CopyReadSourceHintActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint.CopyReadSourceHintManager;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.readassistant.dependency.lifecycle.monitor.ActivityLifecycle;
import com.iflytek.readassistant.dependency.lifecycle.monitor.ActivityMonitor;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.lang.ref.WeakReference;

/**
 *  复制朗读接口Presenter
 *
 */
class CopyReadDialogPresenter {
    private static final String LOG_TAG = "CopyReadDialogPresenter";

    /**
     * Message codes handled by PresenterHandler. SHOW_ERROR and SHOW_NET expect a String in obj;
     * FINISH_DIALOG and SHOW_LIMIT_DIALOG ignore obj.
     */
    private static final int MSG_SHOW_ERROR = 0x01;
    private static final int MSG_FINISH_DIALOG = 0x02;
    private static final int MSG_SHOW_NET = 0x03;
    private static final int MSG_SHOW_LIMIT_DIALOG = 0x04;

    /**
     * Once true, PresenterHandler drops every message it receives, so the view is no longer
     * touched after teardown.
     */
    private volatile boolean destroyed = false;

    private CopyReadView view;
    private PresenterHandler handler;
    private WebAnalysisWrapper webParser;

    /**
     * True from parseWebPage until the parser calls back. While it is true, readWebPage defers the
     * read instead of saving.
     */
    private volatile boolean analyzing = false;
    /**
     * The last parsed or cached page. readWebPage reuses it when its URL equals the requested one,
     * and parseWebPage clears it at the start of each new parse.
     */
    private WebAnalysisInfo parseResult;
    // 是否有待处理的朗读请求
    private volatile boolean playPending = false;
    /**
     * Set by readWebPage while a parse runs, to whether the deferred read was a background one.
     * onResult negates it to choose foreground or background handling.
     */
    private volatile boolean limitDialogShown = false;

    // 当前是否在首页
    private boolean isHomePage;

    /**
     * isHomePage is decided once, here. It is true only when ActivityMonitor reports Home in the
     * onPause state at construction. It is not refreshed later, and it gates playForeground for
     * foreground reads.
     */
    CopyReadDialogPresenter(CopyReadView view) {
        this.view = view;
        // PresenterHandler is built through Handler's no-argument constructor, so its messages run
        // on the looper of the thread that creates this presenter.
        handler = new PresenterHandler(this);
        webParser = new WebAnalysisWrapper();
        ActivityLifecycle state = ActivityMonitor.getInstance().getActivityState(Home.class.getName());
        if (ActivityLifecycle.onPause == state) {
            isHomePage = true;
        } else {
            isHomePage = false;
        }
    }

    /**
     * 解析内容
     * @param isUrl 是否强制按网页解析
     * @param word 文字/网址
     */
    void analyzeContent(boolean isUrl, String word) {
        // Empty or null input posts an error message and starts nothing.
        if (TextUtils.isEmpty(word)) {
            SdkLog.debug(LOG_TAG, "handleAnalysis CONTENT is empty");
            sendPresenterMessage(MSG_SHOW_ERROR, "暂不支持该内容的朗读");
            return;
        }

        // isUrl forces a parse without testing the pattern. Otherwise the pattern accepts an
        // optional http, ftp or https scheme, dotted word segments and an optional path, e.g.
        // "a.b/c". Text that fails the pattern needs no parse, and the method then does nothing.
        if (isUrl) {
            SdkLog.debug(LOG_TAG, "handleAnalysis forceAnalysis is true");
            parseWebPage(word);
        } else if (StringUtils2.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?", word)) {
            // The document list is checked first, under the id SourceIdUtils builds from the text.
            // A hit fills parseResult from the stored entry with no network request and without
            // setting analyzing. readWebPage can then use it at once, provided its URL equals the
            // entry's content URL.
            String sourceId = SourceIdUtils.buildUserEditId(word);
            // 查看列表中是否有该网页信息
            DocumentItem entry = DocumentListController.getInstance().getEntry(sourceId);
            if (entry != null) {
                SdkLog.debug(LOG_TAG, "handleAnaysis already has document info");
                parseResult = new WebAnalysisInfo();
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setTitle(entry.getMetaData().getTitle());
                articleInfo.setContent(MetaDataUtils.getContentUrl(entry));
                articleInfo.setSourceUrl(entry.getMetaData().getContentUrl());
                articleInfo.setHasServerContent(false);
                parseResult.setUrl(entry.getMetaData().getContentUrl());
                parseResult.setArticleInfo(articleInfo);
            } else {
                SdkLog.debug(LOG_TAG, "handleAnalysis webanalysis");
                parseWebPage(word);
            }
        }
    }

    /**
     * 朗读内容
     * @param foreground 是否前台朗读
     * @param isUrl 是否强制按网页解析
     * @param word 文字/网址
     */
    void readContent(final boolean foreground, boolean isUrl, final String word) {
        // Empty input reports an error before playPending is set.
        if (TextUtils.isEmpty(word)) {
            SdkLog.debug(LOG_TAG, "handleRead CONTENT is empty");
            sendPresenterMessage(MSG_SHOW_ERROR, "暂不支持该内容的朗读");
            return;
        }
        // 设置请求标记
        setPlayPending(true);

        // playPending is set before branching so that a parse that is already running can finish
        // this read in onResult.
        if (isUrl) {
            SdkLog.debug(LOG_TAG, "handleRead forceAnalysis is true");
            readWebPage(foreground, word);
        } else if (StringUtils2.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?", word)) {
            readWebPage(foreground, word);
        } else {
            // Plain-text path: the title is extracted from the text itself.
            String title = IflyHelper.extractTitle(word);
            // Foreground playback is chosen only when the caller asks for foreground and
            // isHomePage was true at construction; otherwise playBackground is used.
            PlayMode playMode = isHomePage && foreground
                    ? PlayMode.playForeground : PlayMode.playBackground;

            String content  = word;
            boolean limitDialog = false;
            // Only background reads are truncated. With a limit of N, a text of N+1 chars keeps
            // its first N chars and sets limitDialog, so PlayCallback shows the limit dialog
            // instead of the added-to-list toast. Foreground text is saved whole.
            if (!foreground && (word.length() > ArticleEditActivity.MAX_INPUT_LENGTH)) {
                content = word.substring(0, ArticleEditActivity.MAX_INPUT_LENGTH);
                limitDialog = true;
            }

            MetaData metaData = MetaDataUtils.createLocalMetaData(title, content, 0.0, false);
            // The two booleans after the source are foreground and its negation. PlayCallback
            // receives the same foreground flag, so it stays silent for foreground saves.
            DocumentHandler.getInstance().saveArticleDocument(metaData, playMode, ArticleSource.copy_read,
                    foreground, !foreground, false, new PlayCallback(foreground, limitDialog));

            // Only foreground text reads close the dialog on this path.
            if (foreground) {
                // 播放时关闭弹框
                sendPresenterMessage(MSG_FINISH_DIALOG, null);
            }
        }
    }

    /**
     * 朗读网页接口
     * @param foreground 是否前台朗读
     * @param url 网址
     */
    private void readWebPage(final boolean foreground, String url) {
        // 优先使用已经解析的结果进行开始朗读
        if (!EnvironmentInfo.isNetworkAvailable() && getParseResult() == null) {
            // Being offline is tolerated when a parse result already exists, because that result
            // is saved without a request. Otherwise the view gets a network error, and background
            // reads also get a toast.
            SdkLog.debug(LOG_TAG, "handleRead network not available");
            sendPresenterMessage(MSG_SHOW_NET, "网络未连接，请检查网络");
            if (!foreground) {
                showNetworkError("网络未连接，请稍后加入列表");
            }
            return;
        }

        // 正在解析中，先不加入请求列表
        if (isAnalyzing()) {
            // The read is deferred. onResult saves it because playPending is set, and
            // limitDialogShown records whether this read was a background one.
            SdkLog.debug(LOG_TAG, "handleRead analysis is running");
            setLimitDialogShown(!foreground);
            return;
        }

        // Reuse needs an exact URL match and an ArticleInfo. Anything else, including a parse that
        // failed, ends in the unsupported-page error.
        if (getParseResult() != null && url.equals(getParseResult().getUrl()) &&
                getParseResult().getArticleInfo() != null/*查找已经解析的结果*/) {
            SdkLog.debug(LOG_TAG, "handleRead analysis get result");
            PlayMode playMode = isHomePage && foreground
                    ? PlayMode.playForeground : PlayMode.playBackground;
            ArticleInfo articleInfo = getParseResult().getArticleInfo();
            // A content URL selects server-parsed metadata with the URL_PARSE id prefix and the
            // url_parse source. Without one, the title and content are saved as local copy_read
            // metadata.
            boolean hasContentUrl = !StringUtils2.isEmpty(articleInfo.getContentUrl());
            MetaData metaData = hasContentUrl ? MetaDataUtils.buildMetaData(articleInfo, IdPrefixType.URL_PARSE) :
                    MetaDataUtils.createLocalMetaData(articleInfo.getTitle(), articleInfo.getContent(), 0.0, false);
            // 保存到列表，前台播放/后台下载
            DocumentHandler.getInstance().saveArticleDocument(metaData, playMode,
                    hasContentUrl ? ArticleSource.url_parse : ArticleSource.copy_read,
                    foreground, !foreground, false, new PlayCallback(foreground, false));

            // 播放时关闭弹框
            sendPresenterMessage(MSG_FINISH_DIALOG, null);

            // 按需显示来源指引页
            if (CopyReadSourceHintManager.getInstance().isNeedShowHint()) {
                // Unlike the plain-text path, this path closes the dialog for background reads
                // too. The hint also needs the per-site check made inside startSourceHintActivity.
                startSourceHintActivity(getParseResult());
            }
        } else {
            sendPresenterMessage(MSG_SHOW_ERROR, "暂不支持该网页的朗读");
        }
    }

    /**
     * 显示指引页
     */
    private void startSourceHintActivity(WebAnalysisInfo webAnalysisInfo) {
        // Only the first guide site is considered. The hint opens only if that site has a URL and
        // CopyReadSourceHintManager allows it for its id.
        if (webAnalysisInfo == null) {
            return;
        }

        // 没有引导站点，不显示指引页
        if (CollectionUtils.isEmpty(getParseResult().getGuideSiteInfoList())) {
            return;
        }

        // The emptiness check above reads getParseResult(), while the site here comes from the
        // argument. Both callers pass the object just stored as the parse result.
        GuideSiteInfo guideSiteInfo = webAnalysisInfo.getGuideSiteInfoList().get(0);
        SdkLog.debug(LOG_TAG, "startSourceHintActivity() | guideSiteInfo = " + guideSiteInfo);
        if (guideSiteInfo == null || StringUtils2.isEmpty(guideSiteInfo.getUrl())) {
            return;
        }

        // The guide site is passed whole as a Serializable extra, and the activity is started from
        // the application context.
        if (CopyReadSourceHintManager.getInstance().isNeedShowHintToSite(guideSiteInfo.getId())) {
            Bundle data = new Bundle();
            data.putSerializable("EXTRA_GUIDE_SITE_INFO", guideSiteInfo);
            AndroidUtil.gotoActivity(ReadAssistantApp.getAppContext(),
                    CopyReadSourceHintActivity.class, data);
        }
    }

    /**
     * 发起解析请求
     */
    private void parseWebPage(String url) {
        // analyzing is raised and the old result cleared before the request. A readWebPage call
        // during the request therefore defers instead of reusing a stale result.
        setAnalyzing(true);
        setParseResult(null);
        // Each request gets its own callback tagged with its URL, so results for other URLs are
        // ignored.
        webParser.getWebAnalysisResult(url, new WebParseResultCallback(url));
    }


    /**
     * 是否已释放。
     *
     * @return 是否已停止
     */
    synchronized boolean isDestroyed() {
        return destroyed;
    }

    /**
     * 设置销毁状态
     *
     * @param destroyed 是否销毁
     */
    synchronized void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    /**
     * 获取解析网页状态
     */
    private synchronized boolean isAnalyzing() {
        return analyzing;
    }

    /**
     * 设置网页解析状态
     */
    private synchronized void setAnalyzing(boolean analyzing) {
        this.analyzing = analyzing;
    }

    private synchronized WebAnalysisInfo getParseResult() {
        return parseResult;
    }

    /**
     * 设置解析结果
     *
     * @param parseResult 解析结果
     */
    private synchronized void setParseResult(WebAnalysisInfo parseResult) {
        this.parseResult = parseResult;
    }

    /**
     * 获取播放请求标记
     */
    private synchronized boolean isPlayPending() {
        return playPending;
    }

    /**
     * 设置当前播放请求标记
     */
    private synchronized void setPlayPending(boolean playPending) {
        this.playPending = playPending;
    }

    private synchronized boolean isLimitDialogShown() {
        return  limitDialogShown;
    }

    private synchronized void setLimitDialogShown(boolean shown) {
        limitDialogShown = shown;
    }

    /**
     * Shown directly on the calling thread rather than through the handler. It is also used for
     * the added-to-list message, and CopyReadToast shows a spinning image beside the text.
     */
    private static void showNetworkError(String message) {
        CopyReadToast.makeToast(ReadAssistantApp.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 发送消息到{@link PresenterHandler}
     *
     * @param code    消息类型码
     * @param message 消息内容
     */
    private void sendPresenterMessage(int code, Object message) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = code;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }

    /**
     * 网页解析请求回调
     */
    private class WebParseResultCallback implements WebAnalysisWrapper.WebAnalysisListener {

        /**
         * URL this request was made for. Results that report a different URL are dropped.
         */
        private String requestTag;

        WebParseResultCallback(String url) {
            this.requestTag = url;
        }


        @Override
        public void onError(String url, String errorCode) {
            // analyzing is cleared before the tag check, so an error for any URL ends the deferred
            // state. The error is shown only for the matching URL, and only when a read is
            // waiting.
            setAnalyzing(false);
            if (TextUtils.isEmpty(requestTag) || !requestTag.equals(url)) {
                return;
            }

            SdkLog.debug(LOG_TAG, "onError errorCode = " + errorCode);
            if (isPlayPending()) {
                sendPresenterMessage(MSG_SHOW_ERROR, "暂不支持该网页的朗读");
            }
        }

        @Override
        public void onResult(WebAnalysisInfo info) {
            // A null info is ignored entirely, and analyzing keeps its value.
            if (info == null) {
                return;
            }
            ArticleInfo articleInfo = info.getArticleInfo();
            // A result without ArticleInfo is handled as error code -1 for its URL, which clears
            // analyzing.
            if (articleInfo == null) {
                onError(info.getUrl(), "-1");
                return;
            }
            SdkLog.debug(LOG_TAG, "onResult");
            setAnalyzing(false);
            SdkLog.debug(LOG_TAG, "parse web info " + info.toString());
            // The result is cached only when its URL equals this request's tag.
            if (TextUtils.isEmpty(requestTag) || !requestTag.equals(info.getUrl())) {
                return;
            }
            setParseResult(info);
            // limitDialog is true unless the deferred read was a background one. Example:
            // readWebPage(false, url) during the parse sets limitDialogShown to true, so
            // limitDialog is false here. The save is then a background one, and its PlayCallback
            // shows the added-to-list toast. A deferred foreground read gives true and a silent
            // foreground save.
            boolean limitDialog = !isLimitDialogShown();
            // 朗读 （默认进入后台播放）
            if (isPlayPending()) {
                // The play mode passed below is always playBackground, whatever limitDialog is.
                // The metadata choice follows the same content-URL rule as readWebPage.
                boolean hasContentUrl = !StringUtils2.isEmpty(articleInfo.getContentUrl());
                MetaData metaData = hasContentUrl ? MetaDataUtils.buildMetaData(articleInfo, IdPrefixType.URL_PARSE) :
                        MetaDataUtils.createLocalMetaData(articleInfo.getTitle(), articleInfo.getContent(), 0.0, false);
                // 根据朗读条件保存到列表，前台播放/后台下载
                DocumentHandler.getInstance().saveArticleDocument(metaData, PlayMode.playBackground,
                        hasContentUrl ? ArticleSource.url_parse : ArticleSource.copy_read,
                        limitDialog, !limitDialog, false, new PlayCallback(limitDialog, false));

                // 播放时关闭弹框
                sendPresenterMessage(MSG_FINISH_DIALOG, null);

                // 按需显示来源指引页
                if (CopyReadSourceHintManager.getInstance().isNeedShowHint()) {
                    startSourceHintActivity(info);
                }
            }
        }

    }

    // 处理必要的Handler消息
    private static class PresenterHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep the presenter alive. Once the presenter
         * is collected, handleMessage returns without acting.
         */
        private WeakReference<CopyReadDialogPresenter> presenter;

        PresenterHandler(CopyReadDialogPresenter presenter) {
            this.presenter = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CopyReadDialogPresenter instance = presenter.get();
            if (instance == null) {
                return;
            }
            if (instance.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW_ERROR:
                    SdkLog.debug(LOG_TAG, "MSG_SHOW_ERROR");
                    if (msg.obj != null && msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        if (instance.view != null) {
                            instance.view.showError(message);
                        }
                    }
                    break;
                case MSG_FINISH_DIALOG:
                    SdkLog.debug(LOG_TAG, "MSG_FINISH_DIALOG");
                    instance.view.finishDialog();
                    break;
                case MSG_SHOW_NET:
                    SdkLog.debug(LOG_TAG, "MSG_SHOW_NET");
                    if (msg.obj != null && msg.obj instanceof String) {
                        String message = (String) msg.obj;
                        if (instance.view != null) {
                            instance.view.showNetworkError(message);
                        }
                    }
                    break;
                case MSG_SHOW_LIMIT_DIALOG:
                    SdkLog.debug(LOG_TAG, "MSG_SHOW_LIMIT_DIALOG");
                    instance.view.showLimitDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Save callback. Foreground saves produce no prompt. Background saves show either the limit
     * dialog through the handler or the added-to-list toast directly.
     */
    private class PlayCallback implements DocumentHandler.SaveCallback {
        // 用于区分前后台朗读
        private boolean foreground;
        // 是否展示超出字数限制的提示框
        private boolean showLimitDialog;

        // 每两次回调只提示一次
        private boolean handled;

        PlayCallback(boolean foreground, boolean showLimitDialog) {
            this.foreground = foreground;
            this.showLimitDialog = showLimitDialog;
        }

        @Override
        public void onSuccess(DocumentItem item) {
            if (foreground) { // 前台不做提示
                return;
            }

            // handled flips on every background onSuccess, so prompts appear on the 1st, 3rd and
            // 5th calls. Two successes for one save therefore give one prompt.
            if (!handled) {
                if (showLimitDialog) {
                    sendPresenterMessage(MSG_SHOW_LIMIT_DIALOG, null);
                } else {
                    showNetworkError(ReadAssistantApp.getAppContext().getString(R.string.already_add_to_list));
                }
            }

            handled = !handled;
        }

        /**
         * A failed save shows nothing.
         */
        @Override
        public void onFailure(DocumentItem item) {
        }
    }
}
