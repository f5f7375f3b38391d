/*
 * Runs the full-screen playback page. It shows the current item's title, subtitle and chapter
 * text, highlights the sentence being read, and offers previous, next, toggle, timer, voice, list,
 * article and original controls. DocumentPresenter, built with this activity as its
 * DocumentListener, pushes text, highlight ranges, button states and timer text into the views.
 * The shared PlaybackController reports play status through PlayerStateObserver and receives the
 * button actions. The article and original buttons either open the browser for the current item or
 * start a ContentLoader request behind a loading dialog, and a callback object handles the result.
 * The presenter and observer are released on finish and again on destroy.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.common.base.util.CharSequenceUtils;
import com.iflytek.common.base.util.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.PageNavigator;
import com.iflytek.readassistant.business.category.CategoryManager;
import com.iflytek.readassistant.business.category.net.request.ContentLoader;
import com.iflytek.readassistant.business.data.entity.ArticleData;
import com.iflytek.readassistant.business.data.entity.ArticleInfo;
import com.iflytek.readassistant.business.data.entity.ArticleItem;
import com.iflytek.readassistant.business.data.entity.Document;
import com.iflytek.readassistant.business.data.entity.type.ArticleSourceType;
import com.iflytek.readassistant.business.data.helper.ArticleDataUtils;
import com.iflytek.readassistant.business.data.helper.ArticleSourceUtils;
import com.iflytek.readassistant.business.data.helper.DocumentContentManager;
import com.iflytek.readassistant.business.data.helper.LocalDocumentUtils;
import com.iflytek.readassistant.business.data.helper.PlayProgressManager;
import com.iflytek.readassistant.business.record.ReadRecordManager;
import com.iflytek.readassistant.business.speech.document.PlaybackController;
import com.iflytek.readassistant.business.speech.document.PlayerStateObserver;
import com.iflytek.readassistant.business.speech.document.item.ChapterPlayItem;
import com.iflytek.readassistant.business.speech.document.item.LocalPlayItem;
import com.iflytek.readassistant.business.speech.document.item.PlayItem;
import com.iflytek.readassistant.business.speech.document.presenter.DocumentListener;
import com.iflytek.readassistant.business.speech.document.presenter.DocumentPresenter;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.business.trace.PageTraceLogger;
import com.iflytek.readassistant.ui.browser.BrowserFlag;
import com.iflytek.readassistant.ui.browser.BrowserManager;
import com.iflytek.readassistant.ui.browser.BrowserParams;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.dialog.DialogType;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.dialog.TipDialog;
import com.iflytek.readassistant.ui.main.article.util.ArticleCoverUtils;
import com.iflytek.readassistant.ui.main.explore.hot.HotHintMode;
import com.iflytek.readassistant.ui.main.explore.hot.SubscribeHintView;

import java.util.HashMap;

public class NewBroadcastActivity extends BaseActivity implements View.OnClickListener, DocumentListener, PlayerStateObserver {
    private static final String TAG = "NewBroadcastActivity";
    private ChapterView chapterView;
    private View btnPrevious;
    private View btnOpenList;
    private View btnNext;
    private View btnPlay;
    private View btnToggleState;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView btnClose;
    private ImageView btnOriginal;
    private TextView timerText;
    private View btnTimer;
    private View btnVoice;
    private ImageView btnArticle;
    private ImageView loadingIndicator;
    private ImageView coverImage;
    private SubscribeHintView subscribeHint;
    private View emptyView;
    private DocumentPresenter documentPresenter;
    /**
     * Process-wide controller from getInstance. This activity registers as its observer in
     * onCreate and removes itself in releaseDocument.
     */
    PlaybackController playerManager = PlaybackController.getInstance();
    /**
     * Holds the latest content request; each qualifying click replaces it with a fresh loader.
     */
    private ContentLoader contentLoader;
    /**
     * At most one loading dialog is held: showProgressDialog dismisses the previous one before
     * showing another.
     */
    private LoadingDialog progressDialog;

    @Override
    protected final boolean isGestureEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_broadcast);

        chapterView = (ChapterView) findViewById(R.id.chapter_view);
        btnPrevious = (View) findViewById(R.id.btn_previous);
        btnOpenList = (View) findViewById(R.id.btn_open_list);
        btnNext = (View) findViewById(R.id.btn_next);
        btnPlay = (View) findViewById(R.id.btn_play);
        btnToggleState = (View) findViewById(R.id.btn_toggle_state);
        titleText = (TextView) findViewById(R.id.tv_title);
        subtitleText = (TextView) findViewById(R.id.tv_subtitle);
        btnClose = (ImageView) findViewById(R.id.btn_close);
        btnOriginal = (ImageView) findViewById(R.id.btn_original);
        timerText = (TextView) findViewById(R.id.tv_timer);
        btnTimer = (View) findViewById(R.id.btn_timer);
        btnVoice = (View) findViewById(R.id.btn_voice);
        btnArticle = (ImageView) findViewById(R.id.btn_article);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        emptyView = (View) findViewById(R.id.empty_view);
        subscribeHint = (SubscribeHintView) findViewById(R.id.chapter_list_subscribe_hint);
        subscribeHint.setHintMode(HotHintMode.MODE_DEFAULT);
        loadingIndicator = (ImageView) findViewById(R.id.iv_loading);
        // The highlight colour is set before any content arrives, so the first rows already use
        // it.
        chapterView.setHighlightColor(ContextCompat.getColor(this, R.color.highlight_bg_color));
        chapterView.setOnChapterListener(new ChapterClickListener(this));

        // Every button routes to onClick, which dispatches on the view id.
        btnPlay.setOnClickListener(this);
        btnPrevious.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnOpenList.setOnClickListener(this);
        btnToggleState.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnOriginal.setOnClickListener(this);
        btnTimer.setOnClickListener(this);
        btnVoice.setOnClickListener(this);
        btnArticle.setOnClickListener(this);

        // Created only after every view is bound, because the DocumentListener callbacks it drives
        // write to those views; the player observer is added after it for the same reason.
        documentPresenter = new DocumentPresenter(this);
        documentPresenter.init();
        playerManager.addObserver((PlayerStateObserver) this);

        StatisticsAgent.onEvent("FT06005");
    }

    @Override
    public void onClick(View v) {
        Activity activity = this;

        switch (v.getId()) {
            // Records the state before the toggle: d_state is 1 if playback was running and 0 if
            // it was not.
            case R.id.btn_toggle_state: {
                HashMap<String, String> logParams = new HashMap<>();
                if (playerManager.isPlaying()) {
                    logParams.put("d_state", "1");
                } else {
                    logParams.put("d_state", "0");
                }
                StatisticsAgent.onEventWithParams("FT06014", logParams);
                playerManager.togglePlay();
                break;
            }
            case R.id.btn_previous:
                StatisticsAgent.onEvent("FT06012");
                playerManager.playPrevious();
                break;
            case R.id.btn_next:
                StatisticsAgent.onEvent("FT06013");
                playerManager.playNext();
                break;
            case R.id.btn_play:
                // Play, voice and list actions are handed to the controller, with this activity as
                // the context.
                StatisticsAgent.onEvent("FT06007");
                playerManager.onPlayClick(activity);
                break;
            case R.id.btn_voice:
                playerManager.onVoiceClick(this);
                StatisticsAgent.onEvent("FT06008");
                break;
            case R.id.btn_timer:
                // Opens the timer dialog and also records a page trace for it.
                StatisticsAgent.onEvent("FT06009");
                (new TimerDialog(this)).show();
                PageTraceLogger.getInstance();
                PageTraceLogger.record(this, "broadcast_schedule_close_tab_item");
                break;
            case R.id.btn_open_list:
                StatisticsAgent.onEvent("FT06010");
                PlaybackController.openPlayList(activity);
                break;
            case R.id.btn_close:
                // finish() also releases the presenter and the player observer; see finish below.
                this.finish();
                break;
            case R.id.btn_article: {
                // Gives BrowserManager the controller's play source and list info before choosing
                // how to open the current item.
                StatisticsAgent.onEvent("FT06017");
                BrowserManager.getInstance().setPlaySource(playerManager.getPlaySource());
                BrowserManager.getInstance().setPlayListInfo(playerManager.getPlayListInfo());
                PlayItem playItem = playerManager.getCurrentItem();
                // With no current item, only a tip is shown and nothing opens.
                if (playItem == null) {
                    this.showTip("播放条目不存在");
                    break;
                }

                // A local item opens its document URL with sharing shown and subscribe and
                // original hidden, and then this page closes.
                if (playItem instanceof LocalPlayItem) {
                    BrowserParams params = BrowserParams.create()
                            .setShareFlag(BrowserFlag.FLAG_SHOW_WITH_ACTION)
                            .setSubscribeFlag(BrowserFlag.FLAG_NOT_SHOW)
                            .setOriginalFlag(BrowserFlag.FLAG_NOT_SHOW)
                            .setAutoRead(false)
                            .setTitle(playItem.getTitle())
                            .setOriginalUrl(((LocalPlayItem) playItem).getDocument().getUrl());
                    PageNavigator.openBrowser(this, params);
                    StatisticsAgent.onEvent("FT14008");
                    this.finish();
                    break;
                }

                // For an article item, its id is looked up in CategoryManager. The branches below
                // build parameters from ArticleInfo, open the stored document directly, or fetch
                // its body first.
                ArticleItem articleItem = playItem.getArticleItem();
                if (articleItem != null) {
                    String docId = articleItem.getId();
                    ArticleSourceType sourceType = articleItem.getSourceType();
                    Document document = CategoryManager.getInstance().getDocument(docId);
                    if (document == null) {
                        // not in the local library, open it from the article info
                        ArticleInfo tmpInfo = articleItem.getArticleInfo();
                        // articleData may be null, so each field drawn from it falls back to null.
                        // Sharing and subscribe are shown only when ArticleDataUtils.isValid
                        // accepts the data, and the original link is actionable only with a
                        // non-empty URL. The saved play progress for the article id is passed
                        // along.
                        ArticleData articleData = DocumentContentManager.getArticleData(tmpInfo);
                        BrowserParams params = BrowserParams.create()
                                .setContentUrl(articleData != null ? articleData.getContentUrl() : null)
                                .setShareFlag(ArticleDataUtils.isValid(DocumentContentManager.getArticleData(tmpInfo))
                                        ? BrowserFlag.FLAG_SHOW_WITH_ACTION : BrowserFlag.FLAG_NOT_SHOW)
                                .setSubscribeFlag(ArticleDataUtils.isValid(DocumentContentManager.getArticleData(tmpInfo))
                                        ? BrowserFlag.FLAG_SHOW_WITH_ACTION : BrowserFlag.FLAG_NOT_SHOW)
                                .setOriginalFlag(!TextUtils.isEmpty(tmpInfo.getUrl())
                                        ? BrowserFlag.FLAG_SHOW_WITH_ACTION : BrowserFlag.FLAG_SHOW_WITHOUT_ACTION)
                                .setProgress(PlayProgressManager.getInstance().getProgress(tmpInfo.getId()))
                                .setAutoRead(false)
                                .setSourceType(sourceType)
                                .setSubscribeId(articleData != null ? articleData.getSubscribeId() : null)
                                .setSubscribeName(articleData != null ? articleData.getSubscribeName() : null)
                                .setTitle(tmpInfo.getTitle())
                                .setOriginalUrl(tmpInfo.getUrl())
                                .setCoverUrl(ArticleCoverUtils.getCoverUrl(articleData))
                                .setImageList(articleData != null ? articleData.getImageList() : null);
                        PageNavigator.openBrowser(this, params);
                        this.finish();
                        break;
                    }

                    // A document with neither server id goes straight to the browser; its original
                    // flag is actionable only when contentUrl is not blank.
                    if (TextUtils.isEmpty(document.getServerId()) && TextUtils.isEmpty(document.getExtraServerId())) {
                        Logger.debug(TAG, "handleItemClick() no serverId or extraServerId, go on");
                        PageNavigator.openBrowser(this, BrowserParams.fromDocument(document,
                                CharSequenceUtils.isBlank((CharSequence) document.getContentUrl())
                                        ? BrowserFlag.FLAG_SHOW_WITHOUT_ACTION : BrowserFlag.FLAG_SHOW_WITH_ACTION));
                        this.finish();
                        break;
                    }

                    // A document with a server id but no content URL and no stored body is fetched
                    // by serverId, or by extraServerId when serverId is empty. The page stays open
                    // and PlayContentCallback receives the result.
                    if (TextUtils.isEmpty(document.getContentUrl()) && TextUtils.isEmpty(document.getContent())) {
                        String id = document.getServerId();

                        id = TextUtils.isEmpty(id) ? document.getExtraServerId() : id;
                        Logger.debug(TAG, "handleItemClick() have serverId, but don't have contentUrl, request content now");
                        this.showProgressDialog(this.getString(R.string.toast_on_load_content));
                        this.contentLoader = new ContentLoader();
                        this.contentLoader.setListener(new PlayContentCallback(this, document));
                        this.contentLoader.request(id);
                        break;
                    }

                    // The document has an id and a body source, so it opens as stored and this
                    // page closes.
                    Logger.debug(TAG, "handleItemClick() have serverId and contentUrl, go on");
                    PageNavigator.openBrowser(this, BrowserParams.fromDocument(document,
                            CharSequenceUtils.isBlank((CharSequence) document.getContentUrl())
                                    ? BrowserFlag.FLAG_SHOW_WITHOUT_ACTION : BrowserFlag.FLAG_SHOW_WITH_ACTION));
                    this.finish();
                    break;
                }

                // Reached only when the current item carries no ArticleItem.
                this.showTip("暂无原文");
                break;
            }
            // Unlike btn_article, this branch never opens the browser directly. Local items get a
            // resource hint, and restricted sources or items with a source hint get a NO_ORIGINAL
            // TipDialog. Any other item has its stored document's content requested.
            case R.id.btn_original: {
                StatisticsAgent.onEvent("FT06018");
                PlayItem playItem = playerManager.getCurrentItem();
                if (playItem == null) {
                    this.showTip("播放条目不存在");
                    break;
                }

                if (playItem instanceof LocalPlayItem) {
                    this.showTipRes(R.string.local_doc_original_no_source_hint);
                    break;
                }

                ArticleItem articleItem = playItem.getArticleItem();
                if (articleItem != null) {
                    String docId = articleItem.getId();
                    DialogType type;
                    TipDialog dialog;
                    Document doc;
                    if (ArticleSourceUtils.isRestricted(articleItem.getSourceType())) {
                        dialog = new TipDialog(this);
                        type = DialogType.NO_ORIGINAL;
                        dialog.setType(type);
                        dialog.show();
                    } else if (!TextUtils.isEmpty(playItem.getSourceHint())) {
                        dialog = new TipDialog(this);
                        type = DialogType.NO_ORIGINAL;
                        dialog.setType(type);
                        dialog.show();
                    } else {
                        doc = CategoryManager.getInstance().getDocument(docId);
                        // No stored document, or one with neither server id, ends the click with
                        // no feedback.
                        if (doc != null) {
                            String requestArticleId = doc.getServerId();
                            requestArticleId = TextUtils.isEmpty(requestArticleId) ? doc.getExtraServerId() : requestArticleId;
                            if (!TextUtils.isEmpty(requestArticleId)) {
                                this.showProgressDialog(this.getString(R.string.toast_on_load_content));
                                this.contentLoader = new ContentLoader();
                                // This request reports to ContentRequestCallback, not
                                // PlayContentCallback.
                                this.contentLoader.setListener(new ContentRequestCallback(this, doc));
                                this.contentLoader.request(requestArticleId);
                            }
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onTitleChanged(String title) {
        // A title change resets the header for the new item: the subscribe hint and cover are
        // hidden and the original button is shown.
        this.titleText.setText(title);
        this.subscribeHint.setVisibility(View.GONE);
        PlayItem item = this.playerManager.getCurrentItem();
        // The article button is hidden only for a local item whose file LocalDocumentUtils cannot
        // match to a document; every other item keeps it visible.
        this.btnArticle.setVisibility(item instanceof LocalPlayItem
                && LocalDocumentUtils.findDocument(((LocalPlayItem) item).getFileInfo()) == null
                ? View.INVISIBLE : View.VISIBLE);
        this.coverImage.setVisibility(View.INVISIBLE);
        this.btnOriginal.setVisibility(View.VISIBLE);
        // Only chapter items can yield a subscribe id. The hint reappears when that id is
        // non-empty and ReadRecordManager does not already contain it.
        String subscribeId = null;
        if (item instanceof ChapterPlayItem) {
            ArticleData data = DocumentContentManager.getArticleData(((ChapterPlayItem) item).getChapterItem().getArticleInfo());
            if (data != null) {
                subscribeId = data.getSubscribeId();
            }
        }

        if (!TextUtils.isEmpty(subscribeId) && !ReadRecordManager.getInstance().contains(subscribeId)) {
            this.subscribeHint.showSubscribeHint(subscribeId);
        }

    }

    @Override
    public final void onSubtitleChanged(String subtitle) {
        // A null or empty subtitle clears the text and collapses the row with GONE, so it takes no
        // space.
        if (!TextUtils.isEmpty(subtitle)) {
            this.subtitleText.setText(subtitle);
            this.subtitleText.setVisibility(View.VISIBLE);
        } else {
            this.subtitleText.setText("");
            this.subtitleText.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onContentChanged(String content) {
        // setContent drops any earlier highlight, scroll position and pending locate.
        this.chapterView.setContent(content);
    }

    @Override
    public final void onPreviousEnableChanged(boolean enable) {
        // Enable states are pushed by the presenter; this page never computes them.
        this.btnPrevious.setEnabled(enable);
    }

    @Override
    public final void onNextEnableChanged(boolean enable) {
        this.btnNext.setEnabled(enable);
    }

    @Override
    public final void onPlayStateChanged(boolean isPlaying) {
        // The selected state drives the toggle button's look. Auto-locate follows the play state,
        // so highlight updates scroll the text only while playing.
        this.btnToggleState.setSelected(isPlaying);
        if (isPlaying) {
            this.chapterView.setAutoLocate(true);
        } else {
            this.chapterView.setAutoLocate(false);
        }

    }

    @Override
    public final void onHighlightRangeChanged(int start, int end) {
        // ChapterView matches these offsets against the sentence offsets it built from the last
        // content it received.
        this.chapterView.setHighlightRange(start, end);
    }

    @Override
    public final void onTimerTextChanged(String left) {
        this.timerText.setText(left);
    }

    @Override
    public final void onTimerReset() {
        // Restores the timer's idle label once a countdown is cleared.
        this.timerText.setText("定时关闭");
    }

    @Override
    public void finish() {
        // Releasing right after super.finish detaches the presenter and player observer while the
        // page is still exiting, before onDestroy releases again.
        super.finish();
        this.releaseDocument();
    }

    @Override
    protected final void applyExitTransition() {
        // Animation pair used when the page closes.
        this.overridePendingTransition(R.anim.top_out, R.anim.bottom_in);
    }

    private void releaseDocument() {
        // Runs from finish and again from onDestroy.
        this.documentPresenter.destroy();
        PlaybackController.getInstance().removeObserver((PlayerStateObserver) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscribe hint before the shared release.
        this.subscribeHint.unregister();
        this.releaseDocument();
    }

    @Override
    public final void onPlayStatusChanged(int state) {
        // The status code is mapped through PlayStatusSwitchMap.CASES at index state - 1, so state
        // must be at least 1 and within the table's length. A mapped value outside 1 to 4 falls to
        // default and changes nothing.
        switch (PlayStatusSwitchMap.CASES[state - 1]) {
            case 1:
                // show a spinning indicator while the item is loading
                if (this.loadingIndicator != null && this.loadingIndicator.getVisibility() != View.VISIBLE) {
                    this.loadingIndicator.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(this, R.anim.loading_rotate);
                    anim.setRepeatCount(-1);
                    anim.setInterpolator(new LinearInterpolator());
                    anim.setDuration(800L);
                    this.loadingIndicator.startAnimation(anim);
                }
                break;
            case 2:
            case 3:
            case 4:
                // Cases 2, 3 and 4 all stop the animation and remove the indicator from the
                // layout.
                if (this.loadingIndicator != null) {
                    this.loadingIndicator.clearAnimation();
                    this.loadingIndicator.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public final void onPlayEnableChanged(boolean enable) {
        this.btnPlay.setEnabled(enable);
    }

    @Override
    public final void onVoiceEnableChanged(boolean enable) {
        this.btnVoice.setEnabled(enable);
    }

    @Override
    public final void onContentAvailableChanged(boolean hasData) {
        // The chapter list and the empty view are shown in turn, never both.
        if (hasData) {
            this.chapterView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.chapterView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Dismisses any dialog still showing first, so a second request does not stack dialogs or lose
     * the reference to the first.
     */
    private void showProgressDialog(String msg) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

        this.progressDialog = new LoadingDialog(this);
        this.progressDialog.setMessage(msg);
        this.progressDialog.show();
    }

    /**
     * Does nothing when no dialog is held, and clears the reference after dismissing so the next
     * showProgressDialog starts fresh.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

    }
}
