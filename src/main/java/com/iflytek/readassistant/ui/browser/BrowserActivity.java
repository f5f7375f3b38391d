/*
 * Screen that shows an article page in a WebViewEx, driven by the BrowserData in the intent. It
 * finishes when that extra is missing and loads a bundled asset page when no URL is given. The
 * title-bar buttons lead to playback, playlist, share and back-navigation flows. The current
 * document and its list are read once from PlaybackQueue and decide the play and collect icons.
 * ArticleDetailJsInterface is exposed to page script as "ArticleDetailUtils" so the page can call
 * back into subscribe, image preview and share. onCreate also reports browse and share statistics,
 * and back presses walk the web history before the screen closes.
 */
package com.iflytek.readassistant.ui.browser;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.browser.WebViewBuilder;
import com.iflytek.common.browser.WebViewEx;
import com.iflytek.lib.base.util.CharSequenceUtils;
import com.iflytek.lib.base.util.JsonUtils;
import com.iflytek.lib.base.util.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.business.collection.CategoryManager;
import com.iflytek.readassistant.business.collection.loader.share.ShareLoader;
import com.iflytek.readassistant.business.data.model.ArticleData;
import com.iflytek.readassistant.business.data.model.ArticleItem;
import com.iflytek.readassistant.business.data.model.Document;
import com.iflytek.readassistant.business.data.model.SpeakerInfo;
import com.iflytek.readassistant.business.data.model.type.ArticleSourceType;
import com.iflytek.readassistant.business.data.util.ArticleSourceUtils;
import com.iflytek.readassistant.business.image.LargeImageData;
import com.iflytek.readassistant.business.playlist.PlaylistManager;
import com.iflytek.readassistant.business.playlist.PlaylistTask;
import com.iflytek.readassistant.business.share.ShareArticleInfo;
import com.iflytek.readassistant.business.speech.document.PlaybackController;
import com.iflytek.readassistant.business.speech.document.playable.ArticleDocument;
import com.iflytek.readassistant.business.speech.document.playable.PlayableDocument;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.business.statisitics.StatisticsReporter;
import com.iflytek.readassistant.business.subscribe.ArticleInfo;
import com.iflytek.readassistant.business.subscribe.ShareArticleUploader;
import com.iflytek.readassistant.business.track.action.ActionTracker;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.dialog.ShareDialog;
import com.iflytek.readassistant.ui.document.helper.DocumentPlayHelper;
import com.iflytek.readassistant.ui.main.article.ArticlePresenter;
import com.iflytek.readassistant.ui.main.article.ArticleView;
import com.iflytek.readassistant.ui.main.explore.hot.HintMode;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeHintView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 公共浏览界面。
 */
public final class BrowserActivity extends BaseActivity implements View.OnClickListener, ArticleView {

    /** 返回按钮 **/
    private ImageView backButton;
    /** 关闭按钮 **/
    ImageView closeButton;
    /** 分享标志 **/
    private View shareButton;
    /** 标题 **/
    TextView titleView;
    /** 浏览器实体 */
    WebViewEx webView;
    /** 错误展示区 */
    private WebErrorView errorView;
    /** 加载进度展示区 */
    private WebProgressView progressView;

    /** 收藏标志 */
    private ImageView collectButton;
    /** 播放标志 */
    private ImageView playButton;
    /** 订阅view */
    private SubscribeHintView subscribeHintView;

    /**
     * Set only when the intent carries EXTRA_BROWSER_DATA. Otherwise it stays null and onCreate
     * calls finish.
     */
    BrowserData browserData;
    /** 大图列表 */
    private List<LargeImageData> largeImageList;
    /** 标题 */
    String title;
    private ArticlePresenter presenter;

    /**
     * This field and the two below are read from PlaybackQueue once in onCreate; nothing shown
     * here refreshes them afterwards.
     */
    private int playIndex; // 当前文档在所属文档列表的位置
    private PlayableDocument currentDocument; // 当前Playable
    private List<PlayableDocument> documentList; // 当前文档所属文档列表
    private LoadingDialog loadingDialog;
    /** 分享 */
    String shareTitle = null;
    String shareContent = null;
    String shareSubTitle = null;
    boolean shareUnlock = false;
    /**
     * Only replaced when a non-empty speaker list is parsed, so it keeps its earlier value
     * otherwise.
     */
    List<String> speakerNames;
    boolean hasShareInfo = false;
    /** 分享文章加载器 */
    private ShareLoader shareLoader;
    /**
     * Handed to the JS bridge, which calls share() on it when the page runs startShare.
     */
    private ArticleDetailListener jsListener = new DetailListener(this);
    private PlaylistTask addToPlaylistTask;

    /**
     * 将标题和正文注入到网页中
     */
    static void injectContentToWebView(BrowserActivity activity, WebViewEx webView) {
        if (activity.browserData != null) {
            String title = escapeJs(activity.browserData.getTitle());
            String content = escapeJs(activity.browserData.getContent());
            Logger.d("BrowserActivity", "injectContentToWebView()| title= " + title + " content= " + content);
            // Example: a title of It's becomes It&iflyRa_apos&s inside the generated javascript:
            // URL.
            webView.loadUrl("javascript:loadContent('" + title + "', '" + content + "')");
        }
    }

    @Override
    protected final boolean isGestureEnabled() {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger.d("BrowserActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        setContentView(2130903048);

        backButton = (ImageView) findViewById(R.id.backButton);
        closeButton = (ImageView) findViewById(R.id.closeButton);
        titleView = (TextView) findViewById(R.id.title);
        webView = (WebViewEx) findViewById(R.id.browserView);
        errorView = (WebErrorView) findViewById(R.id.errorView);
        progressView = (WebProgressView) findViewById(R.id.progressView);
        subscribeHintView = (SubscribeHintView) findViewById(R.id.browser_sub_view);
        subscribeHintView.setHintMode(HintMode.SUBSCRIBE_MODE);
        playButton = (ImageView) findViewById(R.id.playButton);
        collectButton = (ImageView) findViewById(R.id.collectButton);
        shareButton = findViewById(R.id.shareButton);
        // The builder attaches the page and load listeners, the progress view and the error view
        // to webView. This must happen before the first loadUrl so those listeners see that load.
        final WebViewBuilder bizContext = new WebViewBuilder();
        bizContext.setPageListener(new WebPageListener(this)).setProgressView(progressView)
                .setLoadListener(new WebLoadListener(this)).setErrorView(errorView).build(webView);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);

        // The presenter is bound to this activity as its ArticleView and released in onDestroy.
        presenter = new ArticlePresenter();
        presenter.setView(this);

        boolean validData = false;
        BrowserData browserData = (BrowserData) getIntent().getSerializableExtra("EXTRA_BROWSER_DATA");

        if (null != browserData) {
            validData = true;
            this.browserData = browserData;
            title = this.browserData.getTitle();
            Logger.d("BrowserActivity", "loading data: " + this.browserData);

            // The title is shown only when BrowserData asks for it and it is non-empty; otherwise
            // the layout's default text stays.
            if (browserData.isShowTitle() && !TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }

            // 是否需要显示播放按钮
            playButton.setVisibility(browserData.isShowPlayButton() ? View.VISIBLE : View.GONE);
            shareButton.setVisibility(browserData.isShowShareButton() ? View.VISIBLE : View.GONE);
            collectButton.setVisibility(browserData.isShowCollectButton() ? View.VISIBLE : View.GONE);
            largeImageList = browserData.getLargeImageList();

            String url = this.browserData.getUrl();
            if (CharSequenceUtils.isEmpty(url)) {
                // 这里使用本地兜底页面
                url = "file:///android_asset/web/base_document_detail_page.html";
            }
            webView.loadUrl(url);
            // 显示订阅view
            ArticleSourceType source = this.browserData.getSourceType();
            // The subscribe hint is filled only for url_parse sources that have a non-null
            // subscribe name.
            if (ArticleSourceType.url_parse != this.browserData.getSourceType()) {
                Logger.d("BrowserActivity", "showSubscribeHintView()| source is " + source
                        + ", not need show sub hint view");
            } else {
                String subName = this.browserData.getSubscribeName();
                if (subName != null) {
                    subscribeHintView.refreshData3(subName);
                }
            }
            // 分享统计
            if (browserData.isShowShareButton()) {
                StatisticsAgent.onEvent("FT05001");
            }
            // 浏览统计上报
            ArticleData articleData = new ArticleData();
            articleData.setId(browserData.getArticleId());
            articleData.setTitle(browserData.getTitle());
            ArticleInfo articleInfo = new ArticleInfo();
            articleInfo.setName(this.browserData.getSubscribeName());
            articleData.setSubscribeInfo(articleInfo);
            articleData.setOriginalUrl(browserData.getOriginalUrl());
            StatisticsReporter.report("FT11001", articleData, this.browserData.getSourceType());
            // 分享云端统计上报
            String shareContent = null;
            ArticleSourceType sourcetype = browserData.getSourceType();
            // Share content depends on the source. Online sources use the share URL, falling back
            // to the URL when that is empty. url_parse uses the share URL only. Any other source
            // reports null.
            if (ArticleSourceUtils.isOnlineSource(sourcetype)) {
                shareContent = articleData.getShareUrl();
                if (TextUtils.isEmpty(shareContent)) {
                    shareContent = articleData.getUrl();
                }
            } else if (sourcetype == ArticleSourceType.url_parse) {
                shareContent = articleData.getShareUrl();
            }
            ShareArticleUploader.getInstance();
            ShareArticleUploader.report(articleData.getId(),
                    ArticleSourceUtils.getReportType(this.browserData.getSourceType()), shareContent);
        }

        // finish() only asks for the screen to close, so the rest of onCreate still runs. Code
        // below must therefore cope with a null browserData, as updatePlayIcon does.
        if (!validData) {
            finish();
        }
        // 获取文档列表
        playIndex = PlaybackQueue.getInstance().getCurrentIndex();
        currentDocument = PlaybackQueue.getInstance().getCurrentDocument();
        documentList = PlaybackQueue.getInstance().getDocumentList();

        // 刷新播放按钮图标
        updatePlayIcon();
        // 刷新收藏icon
        refreshCollectIcon();

        final WebSettings webSettings = webView.getSettings();
        // JavaScript must be on both for the bridge and for the javascript: URLs used by onResume
        // and injectContentToWebView. Page script reaches the bridge under the name
        // ArticleDetailUtils.
        webSettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ArticleDetailJsInterface(this, largeImageList, jsListener), "ArticleDetailUtils");
    }

    @Override
    protected final void onResume() {
        super.onResume();

        // 当本Activity有切换动作时，通知前端Document引擎也做出对应处理
        if (webView != null) {
            // This runs on every resume, including the first one right after onCreate.
            webView.loadUrl("javascript:onPageResume()");
        }
    }

    /**
     * 转义js中的特殊字符
     */
    static String escapeJs(String js) {
        if (js != null) {
            // Backslashes are handled first. No later step adds a backslash, so each original
            // backslash is doubled exactly once.
            String escapeJs = js.replace("\\", "\\\\");
            escapeJs = escapeJs.replace("'", "&iflyRa_apos&").replace("\"", "&iflyRa_quot&");
            // CRLF is replaced before a lone LF. Otherwise "a\r\nb" would keep its \r, giving
            // a\r&iflyRa_line_end&b. A lone \r is left as is.
            escapeJs = escapeJs.replace("\r\n", "&iflyRa_line_end&");
            escapeJs = escapeJs.replace("\n", "&iflyRa_line_end&");
            // U+2028 and U+2029 also end a line inside a JavaScript string literal, so they get
            // the same marker.
            escapeJs = escapeJs.replace("\u2028", "&iflyRa_line_end&");
            escapeJs = escapeJs.replace("\u2029", "&iflyRa_line_end&");
            return escapeJs;
        }
        return "";
    }

    /**
     * 根据当前播放Document刷新收藏图标显示 收藏该图标是不需要处理 播放还是暂停状态的
     */
    final void refreshCollectIcon() {
        if (currentDocument instanceof ArticleDocument) {
            ArticleItem item = ((ArticleDocument) currentDocument).getArticle();
            if (item == null) {
                return;
            }
            if (CategoryManager.getInstance()
                    .findDocument(item.getId()) == null) {
                collectButton.setImageResource(2130837673);
            } else {
                collectButton.setImageResource(2130837650);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeButton:
                // 简单粗暴退出界面即可
                finish();
                break;

            case R.id.playButton:
                ActionTracker.track("browser_play_click");
                StatisticsAgent.onEvent("FT05002"); // 统计数据
                PlayableDocument document = currentDocument;
                PlaybackController playbackController = PlaybackController.getInstance();
                // If this document is already the player's current one, the button toggles play
                // and pause. Otherwise the whole documentList is played from playIndex, with the
                // mode taken from the page's source type.
                if (DocumentPlayHelper.isCurrentDocument(document)) {
                    // 播放或者暂停
                    playbackController.togglePlay();
                } else {
                    // 开始播放
                    playbackController.play(documentList, playIndex,
                            DocumentPlayHelper.getPlayMode(browserData.getSourceType()));
                }
                break;

            case R.id.shareButton:
                share();
                break;

            case R.id.collectButton:
                // Only ArticleDocument items can be added. return and break have the same effect
                // here.
                if (!(currentDocument instanceof ArticleDocument)) {
                    showTip("不支持加入听单");
                    return;
                }

                ArticleDocument collectingDocument = (ArticleDocument) currentDocument;
                ArticleItem collectingArticleItem = collectingDocument.getArticle();
                if (null != collectingArticleItem) {
                    StatisticsAgent.onEvent("FT05004"); // 统计数据
                    addToPlaylistTask = new AddToPlaylistTask(this, collectingArticleItem);
                    PlaylistManager.getInstance().addToPlaylist(this, addToPlaylistTask, false);
                }
                break;

            case R.id.backButton:
                // Steps back through the web history first and closes the screen only when there
                // is no earlier page.
                if (!goBackInWebView()) {
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Fills the share fields, then picks a path. With no current document, the dialog uses
     * browserData. For an online source, the dialog uses browserData's content. Otherwise it uses
     * the cloud article id if there is one, or loads the document's URL through ShareLoader. A
     * current document without an article item shares nothing.
     */
    final void share() {
        StatisticsAgent.onEvent("FT05003"); // 统计数据

        if (browserData.getShareMode() == ShareMode.CUSTOM) {
            String status = browserData.getStatusJson();
            try {
                // These three are read before the full JSON parse. If the parse then throws, they
                // keep what was read, while hasShareInfo and shareUnlock are set to false.
                shareTitle = JsonUtils.getString(status, "shareTitle");
                shareSubTitle = JsonUtils.getString(status, "shareSubTitle");
                shareUnlock = JsonUtils.getBoolean(status, "isUnlock");

                JSONObject statusJson = new JSONObject(status);
                List speakerList = JsonUtils.getList(statusJson, "speakerList",
                        SpeakerInfo.class);
                if (!StringUtils.isEmptyList(speakerList)) {
                    speakerNames = new ArrayList<String>();
                    // Null entries in the speaker list are skipped, so the names list can be
                    // shorter than the parsed list.
                    for (SpeakerInfo info : (List<SpeakerInfo>) speakerList) {
                        if (info != null) {
                            speakerNames.add(info.getName());
                        }
                    }
                }
                // In CUSTOM mode the share content is the page URL.
                shareContent = browserData.getUrl();
                hasShareInfo = true;
            } catch (Exception e) {
                Logger.e("BrowserActivity", "parseContent()| error happened", e);
                hasShareInfo = false;
                shareUnlock = false;
            }
        } else {
            shareTitle = null;
            shareContent = null;
            shareSubTitle = null;
            shareUnlock = false;
            hasShareInfo = false;
        }

        if (null != currentDocument) {
            final ArticleItem shareArticleItem = currentDocument.getArticleItem();
            if (shareArticleItem != null) {
                final ArticleSourceType shareArticleSourceType = shareArticleItem.getSourceType();
                final String shareArticleId = shareArticleItem.getId();
                if (ArticleSourceUtils.isOnlineSource(shareArticleSourceType)) {
                    ShareDialog dialog = new ShareDialog(this);
                    ShareArticleInfo info = ShareArticleInfo.create()
                            .setArticleId(browserData.getArticleId())
                            .setTitle(browserData.getTitle()).setContent(browserData.getContent());
                    info.url = browserData.getUrl();
                    dialog.setShareInfo(info.setImageUrl(browserData.getImageUrl())
                            .setSourceType(browserData.getSourceType()).setSubscribeName(browserData.getSubscribeName())
                            .setOriginalUrl(browserData.getOriginalUrl())
                            .setHasShareInfo(hasShareInfo)
                            .setShareTitle(shareTitle).setShareContent(shareContent).setShareSubTitle(shareSubTitle)
                            .setUnlock(shareUnlock)
                            .setSpeakers(speakerNames));
                    dialog.show();
                } else {
                    // For sources that are not online, a non-empty cloud article id is passed as
                    // the share content in place of the article text.
                    String cloudArticleId = currentDocument.getCloudArticleId();
                    // 优先把文章信息传至分享界面，便于分享界面上传文章相关统计信息
                    if (!TextUtils.isEmpty(cloudArticleId)) {
                        ShareDialog dialog = new ShareDialog(this);
                        ShareArticleInfo info = ShareArticleInfo.create()
                                .setArticleId(browserData.getArticleId())
                                .setTitle(browserData.getTitle()).setContent(cloudArticleId);
                        info.url = browserData.getUrl();
                        dialog.setShareInfo(info.setImageUrl(browserData.getImageUrl())
                                .setSourceType(browserData.getSourceType()).setSubscribeName(browserData.getSubscribeName())
                                .setOriginalUrl(browserData.getOriginalUrl())
                                .setHasShareInfo(hasShareInfo)
                                .setShareTitle(shareTitle).setShareContent(shareContent).setShareSubTitle(shareSubTitle)
                                .setUnlock(shareUnlock)
                                .setSpeakers(speakerNames));
                        dialog.show();
                    } else {
                        // 获取文章的url，以便于分享
                        Document shareDocument = null;
                        // A collected copy of the document takes priority over the one in
                        // browserData.
                        if (CategoryManager.getInstance().findDocument(shareArticleId) != null) {
                            shareDocument = CategoryManager.getInstance().findDocument(shareArticleId);
                        } else {
                            shareDocument = browserData.getDocument();
                        }
                        if (shareDocument != null) {
                            String shareDocumentUrl = shareDocument.getUrl();
                            // Falls back to the original URL. If both URLs are empty, nothing is
                            // shown and nothing is loaded.
                            if (TextUtils.isEmpty(shareDocumentUrl)) {
                                shareDocumentUrl = shareDocument.getOriginalUrl();
                            }
                            if (!TextUtils.isEmpty(shareDocumentUrl)) {
                                showLoadingDialog(getString(2131296321));

                                // Each share builds a new loader, and its callback gets the chosen
                                // document to work with when the load finishes.
                                shareLoader = new ShareLoader();
                                shareLoader.setListener(new DocumentLoadCallback(this, shareDocument));
                                shareLoader.load(shareDocumentUrl);
                            }
                        }
                    }
                }
            }
        } else {
            // 直接跳转至分享界面
            ShareDialog dialog = new ShareDialog(this);
            ShareArticleInfo info = ShareArticleInfo.create()
                    .setArticleId(browserData.getArticleId()).setTitle(browserData.getTitle())
                    .setContent(browserData.getContent());
            info.url = browserData.getUrl();
            dialog.setShareInfo(info.setImageUrl(browserData.getImageUrl())
                    .setSourceType(browserData.getSourceType()).setSubscribeName(browserData.getSubscribeName())
                    .setOriginalUrl(browserData.getOriginalUrl())
                    .setHasShareInfo(hasShareInfo)
                    .setShareTitle(shareTitle).setShareContent(shareContent).setShareSubTitle(shareSubTitle)
                    .setUnlock(shareUnlock)
                    .setSpeakers(speakerNames));
            dialog.show();
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back is consumed only when the web view had a page to go back to. Otherwise
        // super.onKeyUp handles the key as usual.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    consumed = goBackInWebView();
                    break;

                default:
                    break;
            }
        }
        return consumed || super.onKeyUp(keyCode, event);
    }

    @Override
    protected final void onDestroy() {
        Logger.d("BrowserActivity", "onDestroy()");
        // The views are bound in onCreate before the data check, so they are non-null here even
        // after an early finish.
        webView.release();
        subscribeHintView.unregister();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * 点击“返回”按键时，如果有浏览历史，则优先返回历史中的上一页
     *
     * @return true: 表示执行了页面返回，false，表示没有执行页面返回
     */
    private boolean goBackInWebView() {
        boolean handled = false;
        if (webView.canGoBack()) {
            webView.goBack();
            handled = true;
        }
        return handled;
    }

    @Override
    public final void showLoadingDialog(String msg) {
        // Only one loading dialog exists at a time; a new message first dismisses the old dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public final void updatePlayIcon() {
        // browserData can be null after an early finish in onCreate.
        if (browserData == null) {
            return;
        }
        // When isShowPlayState is false, the icon is left as set by the layout.
        if (browserData.isShowPlayState()) {
            // Example: the player's current document is this one but paused, giving 2. Any other
            // document gives 3. Status 2 and 3 use the same image.
            int status = 0; // 1:播放中2：暂停中3：未播放
            if (DocumentPlayHelper.isCurrentDocument(currentDocument)) {
                if (PlaybackController.getInstance().isPlaying()) {
                    status = 1;
                } else {
                    status = 2;
                }
            } else {
                // 未在播
                status = 3;
            }
            switch (status) {
                case 1:
                    // The image set for status 1 must load as an AnimationDrawable, otherwise the
                    // cast below throws ClassCastException.
                    playButton.setImageResource(2130837508);
                    AnimationDrawable animationDrawable = (AnimationDrawable) playButton
                            .getDrawable();
                    animationDrawable.start();
                    break;
                case 2:
                    playButton.setImageResource(2130837658);
                    break;
                default:
                    playButton.setImageResource(2130837658);
                    break;
            }
        }
    }

}
