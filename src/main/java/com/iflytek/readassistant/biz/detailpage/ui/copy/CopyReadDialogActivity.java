/*
 * Shows a floating copy-read dialog for text that arrives either from a clipboard intent or from a
 * share intent, and hands that text to CopyReadDialogPresenter. onCreate builds the views, creates
 * the presenter, parses the intent into clipboardContent and isSendIntent, and then asks the
 * presenter to analyze the text. The play and next-read paths later pass the same two values back
 * to the presenter. Through CopyReadView the presenter can switch the dialog to an error state,
 * show a limit dialog or close it. The activity finishes itself in onStop and marks the presenter
 * destroyed there and again in onDestroy.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandlerFactory;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.helper.ReadContentHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.constant.EventType;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.HashMap;

/**
 * 复制朗读浮动 Dialog
 */
public class CopyReadDialogActivity extends BaseActivity implements CopyReadView {
    private static final String LOG_TAG = "CopyReadDialogActivity";
    /**
     * Same string as Intent.ACTION_SEND; parseIntent compares the incoming action against it.
     */
    private static final String ACTION_SEND = "android.intent.action.SEND";
    private static final String EXTRA_CONTENT = "copyread_content";
    /**
     * 统计时剪贴板内容截取的最大长度
     */
    private static final int MAX_CONTENT_LENGTH = 256;
    private LinearLayout rootPart;
    // 中间部分，播放模块
    LinearLayout mainPart;
    // 播放部分 UI
    private LinearLayout playPart;
    // 出错状态UI
    private LinearLayout errorPart;
    // 关闭按钮
    private ImageView closeButton;
    // 播放按钮
    private LinearLayout playButton;
    // 下一篇按钮
    private LinearLayout playNextButton;
    // 设置按钮
    private ImageView setButton;
    // 出错显示的文字
    private TextView errorText;
    private TextView playContent;
    private TextView copyContent;
    private CopyReadDialogPresenter presenter;
    // 从分享过来的
    private volatile boolean isSendIntent = false;
    // 剪贴板内容
    String clipboardContent;

    /**
     * Created during field initialization with this activity, so it already exists when initViews
     * attaches it to the six views.
     */
    private View.OnClickListener clickListener = new CopyReadClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_copy_read_dialog);
        DataStatisticsHelper.recordActive(EventType.copy_read);
        DataStatisticsHelper.recordOpEvent("FT10001");
        initViews();
        this.presenter = new CopyReadDialogPresenter(this);

        // parseIntent writes into copyContent, so it has to follow initViews. It also has to
        // precede loadContent, which passes the parsed clipboardContent and isSendIntent to the
        // presenter.
        parseIntent(getIntent());
        playEntranceAnimation();

        // 统计复制朗读窗口事件
        UMengStatsHelper.getInstance().recordEvent(getApplicationContext(), "copyReadDialog_onCreate");
        // If the intent had no action or an unrecognised one, clipboardContent is still null here
        // and the presenter receives null.
        loadContent();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is off for this floating window, while the setting page turns it on.
        return false;
    }

    @Override
    protected boolean isOverlayEnabled() {
        return false;
    }

    private void initViews() {
        rootPart = (LinearLayout) findViewById(R.id.copy_read_dialog_root_part);
        mainPart = (LinearLayout) findViewById(R.id.copy_read_dialog_main_part);
        closeButton = (ImageView) findViewById(R.id.copy_read_dialog_close_btn);
        playButton = (LinearLayout) findViewById(R.id.copy_read_dialog_play_btn);
        playNextButton = (LinearLayout) findViewById(R.id.copy_read_dialog_play_next_btn);
        setButton = (ImageView) findViewById(R.id.copy_read_dialog_set_btn);
        playPart = (LinearLayout) findViewById(R.id.copy_read_dialog_play_part);
        errorPart = (LinearLayout) findViewById(R.id.copy_read_dialog_error_part);
        errorText = (TextView) findViewById(R.id.copy_read_dialog_error_textview);
        playContent = (TextView) findViewById(R.id.copy_read_dialog_play_content);
        copyContent = (TextView) findViewById(R.id.copy_read_dialog_copy_content);

        // 设立监听
        rootPart.setOnClickListener(clickListener);
        // mainPart is clickable through this listener, so on the platform touches inside the card
        // are consumed there and do not reach rootPart, whose click finishes the dialog.
        mainPart.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        playNextButton.setOnClickListener(clickListener);
        setButton.setOnClickListener(clickListener);
    }

    /**
     * 播放出现动画的效果
     */
    private void playEntranceAnimation() {
        // The background fades from half to full opacity over 300 ms, and the card fades in from
        // fully transparent over 400 ms, so the card finishes appearing 100 ms after the
        // background.
        AlphaAnimation animation = new AlphaAnimation(0.5f, 1.0f);
        animation.setDuration(300);
        rootPart.startAnimation(animation);
        AlphaAnimation mainPartAnimation = new AlphaAnimation(0.0f, 1.0f);
        mainPartAnimation.setDuration(400);
        mainPart.startAnimation(mainPartAnimation);
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // An empty or missing action leaves clipboardContent null and isSendIntent false.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            SdkLog.debug(LOG_TAG, "parseIntent action = " + action);
            if ("action_clipboard".equals(action)) {
                // A clipboard launch supplies the text and a display flag. The text is shown in
                // copyContent only when is_show_content is true, and the flag defaults to false
                // when absent.
                clipboardContent = intent.getStringExtra("clipboard_info");
                boolean showContent = intent.getBooleanExtra("is_show_content", false);
                copyContent.setText(clipboardContent);
                copyContent.setVisibility(showContent ? View.VISIBLE : View.GONE);
            } else if (ACTION_SEND.equals(action)) {
                // A share launch takes its text from EXTRA_TEXT and never fills copyContent.
                // isSendIntent tells the presenter which source the text came from.
                isSendIntent = true;
                clipboardContent = intent.getStringExtra(Intent.EXTRA_TEXT);
            }
            SdkLog.debug(LOG_TAG, "parseIntent clipboardContent = " + clipboardContent);

        }
    }

    /**
     * 交给 presenter 分析剪贴板内容
     */
    private void loadContent() {
        if (presenter != null) {
            presenter.analyzeContent(isSendIntent, clipboardContent);
        }
    }

    // 开始朗读
    final void startRead() {
        if (presenter != null) {
            // The first argument selects reading; dismissRead passes false with the same two
            // values.
            presenter.readContent(true, isSendIntent, clipboardContent);
        }
    }

    // 取消朗读
    final void dismissRead() {
        if (presenter != null) {
            presenter.readContent(false, isSendIntent, clipboardContent);
        }
    }

    // 打开复制朗读设置页面
    final void openSetting() {
        // Navigation goes through ProtocolHandlerFactory as a jump protocol keyed by location, not
        // through an explicit activity start.
        String location = "copy_read_setting";
        HashMap<String, String> args = new HashMap<>();
        args.put("location", location);
        ProtocolHandlerFactory.handle("jump", args);
    }

    @Override
    public void showError(String error) {
        // Swaps the play area for the error area; nothing in this class swaps them back.
        playPart.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        errorText.setText(error);
    }

    @Override
    public void showNetworkError(String toast) {
        // Only replaces the play text; the error area stays as it is.
        playContent.setText(toast);
    }

    @Override
    public void showLimitDialog() {
        // FinishOnDismissCallback finishes this activity when the limit dialog is dismissed.
        ReadContentHelper.showFavoriteLimitDialog(this, new FinishOnDismissCallback(this));
    }

    @Override
    public void finishDialog() {
        finish();
    }

    // 下一篇按钮点击后，开始朗读下一篇内容
    final void startNextRead() {
        // Returns early when the VIP check fails. This activity is passed in so the manager can
        // show its dialog on it.
        if (!UserActionDataManager.getInstance().checkVipAndShowDialog(this, true)) {
            return;
        }
        // 收藏排序方式
        String sortMode = DocumentSortSetting.isSortReversed() ? "1" : "0";
        UMengStatsHelper.getInstance().recordEvent(getApplicationContext(), "copyReadDialog_nextRead_click");
        // 点击复制朗读下一篇按钮
        DataStatisticsHelper.recordOpEventWithBuilder("FT10002",
                EventExtraBuilder.create().setExtra("d_sort_type", sortMode));
        // 复制朗读线上下一篇
        DataStatisticsHelper.recordHtEventWithParams("FT10009",
                EventExtraBuilder.create().setExtra("d_content",
                        StringUtils2.truncate(clipboardContent, MAX_CONTENT_LENGTH)).getExtraMap());
        // Once login is confirmed, ReadDialogCallback calls dismissRead, which passes false as the
        // first argument of the presenter's readContent.
        LoginHelper.requireLogin(new ReadDialogCallback(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 离开前台时结束自身
        finish();
        // Marks the presenter destroyed as soon as the activity stops, before onDestroy sets the
        // same flag again.
        if (presenter != null) {
            presenter.setDestroyed(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.setDestroyed(true);
        }
    }

    @Override
    public boolean isSkinEnabled() {
        // Opts this dialog out of skinning; the setting page, by contrast, applies skins to its
        // views.
        return false;
    }
}
