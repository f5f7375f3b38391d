/*
 * Lets the user type text or paste a link and have it read aloud. onCreate sets up the title bar,
 * input, buttons, loading view and a hint panel, and can take an existing Document from the intent
 * to edit. analysisInputContent decides between a link and plain text. A link is sent to
 * WebAnalyzer with a callback built from this activity, and handleWebAnalysis and
 * onWebAnalysisFailed turn results into playback or a tip. Plain text goes straight to
 * playArticle. Pressing back with non-empty input asks for confirmation before leaving.
 */
package com.iflytek.readassistant.ui.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.base.settings.SettingsManager;
import com.iflytek.common.base.utils.Logging;
import com.iflytek.common.base.utils.TextHelper;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.base.utils.UiHandler;
import com.iflytek.readassistant.business.data.entity.Article;
import com.iflytek.readassistant.business.data.entity.ContentSource;
import com.iflytek.readassistant.business.data.entity.Document;
import com.iflytek.readassistant.business.data.entity.WebArticle;
import com.iflytek.readassistant.business.data.entity.origin.ArticleSourceType;
import com.iflytek.readassistant.business.data.utils.ArticleFactory;
import com.iflytek.readassistant.business.speech.document.PlaybackController;
import com.iflytek.readassistant.business.statistics.StatisticsHelper;
import com.iflytek.readassistant.business.webanalysis.WebAnalysisResult;
import com.iflytek.readassistant.business.webanalysis.WebAnalyzer;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.common.SmallLoadingView;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.document.play.ArticlePlayHelper;
import com.iflytek.readassistant.ui.document.play.PlayMode;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 全能输入界面
 */
public class ArticleEditActivity extends BaseActivity {
    EditText contentInput;

    private TextView submitButton;

    private TextView secondaryButton;

    private SmallLoadingView loadingView;

    LinearLayout hintLayout;

    private ImageView hintIcon;

    private PageTitleView titleView;

    Document editItem;

    private String documentSetId;

    WebAnalyzer webAnalyzer;

    ArticlePlayHelper articlePlayer;

    private boolean hasEditItem = false;

    /**
     * Static, so the flag is shared by every instance of this activity in the process. This class
     * only reads it.
     */
    static boolean skipPlay = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_edit);

        // 配置界面标题栏
        titleView = (PageTitleView) findViewById(R.id.article_edit_title);
        titleView.setDetailText("输入文字或复制链接即可听")
                .setDetailTextSize(17.0F)
                .setSubtitleVisible(true)
                .showTitle()
                .setLeftIconClickListener(new TitleBackClickListener(this))
                .setLeftIconPadding(DensityUtils.dip2px(this, 15.0), DensityUtils.dip2px(this, 15.0))
                .setRootBackgroundColor(getResources().getColor(R.color.title_bg_color));

        // 初始化界面
        contentInput = (EditText) findViewById(R.id.article_edit_content);
        submitButton = (TextView) findViewById(R.id.article_edit_button);
        secondaryButton = (TextView) findViewById(R.id.article_edit_secondary_button);
        submitButton.setOnClickListener(clickListener);
        secondaryButton.setOnClickListener(clickListener);
        loadingView = (SmallLoadingView) findViewById(R.id.edit_loading_view);
        loadingView.setLoadingText("正在合成内容");

        // 初始化提示界面
        hintLayout = (LinearLayout) findViewById(R.id.article_edit_hint);
        hintIcon = (ImageView) findViewById(R.id.article_edit_hint_close);
        hintLayout.setOnClickListener(clickListener);
        hintIcon.setOnClickListener(clickListener);

        // 未设置过时默认显示提示
        if (!SettingsManager.getSettings("FLYSETTING").contains("com.iflytek.readassistant.KEY_SHOW_EDIT_HINT_ITEM")) {
            SettingsManager.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.KEY_SHOW_EDIT_HINT_ITEM", true);
        }
        boolean isShowHint = SettingsManager.getSettings("FLYSETTING").getBoolean("com.iflytek.readassistant.KEY_SHOW_EDIT_HINT_ITEM");
        hintLayout.setVisibility(isShowHint ? View.VISIBLE : View.GONE);

        // This flag is false only when there is no intent. A missing edit item still counts as
        // success and simply means new-input mode.
        boolean deliverParamSuccess = false;
        Intent intent = getIntent();
        if (null != intent) {
            deliverParamSuccess = true;
            editItem = (Document) intent
                    .getSerializableExtra("EXTRA_ARTICLE_EDIT_ITEM");
            if (null == editItem) {
                contentInput.requestFocus();
            } else {
                // The document set id is read only in edit mode, together with the existing
                // document.
                documentSetId = intent.getStringExtra("EXTRA_DOCUMENT_SET_ID");
                hasEditItem = true;
                titleView.setDetailText(editItem.getTitle());
                contentInput.setText(editItem.getContent());
            }
        }
        if (!deliverParamSuccess) {
            showTip("参数错误");
            finish();
            return;
        }
        // These are created only after validation, so a screen that finishes early never creates
        // them.
        webAnalyzer = new WebAnalyzer();
        articlePlayer = ArticlePlayHelper.getInstance();

        shareText("textInput_onCreate");
    }

    private final View.OnClickListener clickListener = new ArticleEditClickListener(this);

    /**
     * The loading panel is hidden first on every path. An article with non-empty HTML content is
     * built as a URL-parse article. Otherwise one is built from its title and plain text. A null
     * result, or one without an article, only shows a tip.
     */
    void handleWebAnalysis(WebAnalysisResult result) {
        Logging.debug("ArticleEditActivity", "handleWebAnalysis() = " + result);
        showLoading(false);
        if (result != null && result.getArticle() != null) {
            WebArticle webArticle = result.getArticle();
            playArticle(!TextHelper.isEmpty(webArticle.getHtmlContent())
                            ? ArticleFactory.fromWebArticle(webArticle, ContentSource.URL_PARSE)
                            : ArticleFactory.fromText(webArticle.getTitle(), webArticle.getText(), 0.0),
                    ArticleSourceType.url_parse);
        } else {
            showTip("返回值为空");
        }
    }

    /**
     * There are two emptiness checks: the raw text first, then the trimmed text, so input such as
     * "   " passes the first check and is rejected by the second. The statistics event records the
     * trimmed text.
     */
    void analysisInputContent() {
        String content = contentInput.getText().toString();
        if (StringUtils.isEmpty(content)) {
            showTip("请输入文章内容");
        } else {
            String trimmedContent = content.trim();
            if (StringUtils.isEmpty(trimmedContent)) {
                showTip("请输入文章内容");
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("textInput_read_click", trimmedContent);
                StatisticsHelper.getInstance().onEvent(getApplicationContext(), "textInput_read_click", map);
                // Any character in this CJK range forces plain-text mode even when the link
                // pattern matches. For example, "example.com" is treated as a link, but "看
                // example.com" is read as text.
                boolean containsChinese = Pattern.compile("[\\u4E00-\\u9FBF]").matcher(trimmedContent).find();
                if (TextHelper.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?",
                        trimmedContent) && !containsChinese) {
                    Logging.debug("ArticleEditActivity", "analysisInputContent() | webanalysis");
                    String url = !trimmedContent.startsWith("http://") && !trimmedContent.startsWith("https://")
                            ? "http://" + trimmedContent : trimmedContent;
                    showLoading(true);
                    webAnalyzer.analyze(url, new WebAnalysisCallback(this));
                } else {
                    Logging.debug("ArticleEditActivity", "analysisInputContent() | is not URL");
                    // Plain text is played with a title that StringUtils.makeTitle derives from
                    // the trimmed content.
                    playArticle(ArticleFactory.fromText(StringUtils.makeTitle(trimmedContent), trimmedContent, 0.0),
                            ArticleSourceType.user_edit);
                }
            }
        }
    }

    void onWebAnalysisFailed() {
        showLoading(false);
        showTip("暂不支持该网页的朗读");
    }

    /**
     * Has two paths. When editing an existing document with skipPlay set, it posts a task to the
     * UI handler that runs 200 ms later and receives the PlaybackController instance. Otherwise it
     * plays at once through ArticlePlayHelper, using PlayMode.noPlay when skipPlay is set and
     * playForeground when it is not.
     */
    final void playArticle(final Article article, ArticleSourceType articleSourceType) {
        final EditLoadListener listener = new EditLoadListener(this);
        if (hasEditItem && skipPlay) {
            final PlaybackController mediaPlayer = PlaybackController.getInstance();
            UiHandler.getHandler().postDelayed(
                    new DelayedPlayTask(this, article, articleSourceType, listener, mediaPlayer), 200L);
        } else {
            articlePlayer.play(article, skipPlay ? PlayMode.noPlay : PlayMode.playForeground, articleSourceType,
                    true, skipPlay, true, listener);
        }
    }

    /**
     * Does nothing if the loading view has not been bound yet.
     */
    final void showLoading(boolean isShow) {
        if (loadingView == null) {
            return;
        }
        if (isShow) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showContainer();
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected final boolean isGestureEnabled() {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the screen stays open while the confirmation
        // dialog decides. Empty input falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUnsavedContent()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Besides returning the flag, this shows the exit confirmation dialog whenever the input is
     * non-empty, so calling it has a visible side effect.
     */
    final boolean hasUnsavedContent() {
        boolean hasUnsavedContent = false;
        if (!StringUtils.isEmpty(contentInput.getText().toString())) {
            new ConfirmDialogBuilder().setMessage("当前有内容正在编辑，确定退出么？")
                    .setNegativeText("取消").setPositiveText("确定").build()
                    .setOnClickListener(new ExitConfirmListener(this)).show(this);
            hasUnsavedContent = true;
        }
        return hasUnsavedContent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard attached to the input as the screen is torn down.
        DensityUtils.hideSoftInput(this, contentInput);
    }
}
