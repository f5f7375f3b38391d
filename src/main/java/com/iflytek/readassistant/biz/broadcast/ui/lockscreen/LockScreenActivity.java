/*
 * Full-screen playback controls that can appear above the lock screen. onCreate prepares an
 * immersive window with a transparent status bar, binds the views and attaches a
 * LockScreenPresenter. Between onResume and onPause the activity is registered as a DocumentView
 * on the shared DocumentManager, and the presenter is listening. Button clicks send commands to
 * that same manager. setTitle also starts a blurred background image load, which
 * LockScreenBackgroundListener applies to rootView.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.presenter.lockscreen.ILockScreenPresenter;
import com.iflytek.readassistant.biz.broadcast.presenter.lockscreen.LockScreenPresenter;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentState;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentView;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.util.device.StatusBarUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 锁屏界面
 */
public class LockScreenActivity extends BaseActivity implements View.OnClickListener,
        DocumentView, LockScreenView, com.jude.swipbackhelper.SwipeListener {
    private static final String TAG = "LockScreenActivity";

    private TextView timeText;
    private TextView dateText;
    private TextView titleText;
    private TextView speakerText;
    private View playPauseButton;
    private View prevButton;
    private View nextButton;
    private View forwardButton;
    private View backwardButton;

    private ILockScreenPresenter presenter;
    /**
     * Package-private so LockScreenBackgroundListener can set the loaded or fallback background on
     * it.
     */
    View rootView;

    /**
     * Shared DocumentManager singleton: the buttons send commands to it, the activity registers
     * with it while resumed, and setTitle and updateSpeakerText read its current readable.
     */
    private DocumentManager playController = DocumentManager.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These flags let the activity show above the keyguard and dismiss a non-secure keyguard.
        // They and the rest of the window setup are applied before super.onCreate and
        // setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setupWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_lockscreen);
        bindViews(this);
        // This local shadows the field; the presenter is wired to the view first, and the field is
        // only assigned through setPresenter2.
        ILockScreenPresenter presenter = new LockScreenPresenter();
        presenter.setView(this);
        setPresenter2(presenter);
        DataStatisticsHelper.recordOpEvent("FT20001");
    }

    /**
     * Makes the status bar transparent and lays content under it. On Lollipop and later, the
     * translucent flag is cleared and the bar colour is set directly. On KitKat only the
     * translucent flag is set, and below KitKat neither applies.
     */
    private void setupWindow(){
        applySystemUiFlags();
        int statusColor = getResources().getColor(R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        addStatusBarBackground(this.getWindow(), statusColor);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied whenever focus returns, because the system clears the hide-navigation flag
        // after user interaction.
        if (hasFocus) {
            applySystemUiFlags();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void addStatusBarBackground(Window window, @ColorInt int color){
        // The first child of the content frame is marked fitsSystemWindows, so it is padded clear
        // of the system bars. A view exactly as tall as the status bar is added to the decor view
        // in the given colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            ViewGroup parent = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
            View child = parent.getChildAt(0);
            if (child != null) {
                ViewCompat.setFitsSystemWindows(child, true);
            }
            View statusBarBackground = new View(decorView.getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(window));
            decorView.addView(statusBarBackground, params);
            statusBarBackground.setBackgroundColor(color);
            statusBarBackground.setVisibility(View.VISIBLE);
        }
    }

    private void applySystemUiFlags(){
        // Lays content out behind the status and navigation bars and hides the navigation bar.
        // Sticky immersive mode means a swipe shows the bars only briefly instead of clearing
        // these flags.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * All five control buttons share this activity as their click listener; onClick tells them
     * apart by view id.
     */
    private void bindViews(Context context) {
        playPauseButton = findView(R.id.play_or_pause_btn);
        prevButton = findView(R.id.prev_btn);
        nextButton = findView(R.id.next_btn);
        forwardButton = findView(R.id.forward_btn);
        backwardButton = findView(R.id.backward_btn);
        titleText = (TextView) findView(R.id.article_title);
        speakerText = (TextView) findView(R.id.speaker);
        rootView = findViewById(R.id.lock_screen_root);
        timeText = (TextView)findView(R.id.time_text);
        dateText = (TextView)findView(R.id.date_text);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        backwardButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        SdkLog.debug(TAG, "onKeyDown()| keyCode= " + keyCode);
        // 只响应音量键，屏蔽其他按键
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
                keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume keys keep their default handling so volume can still be changed; every other
            // key is consumed by returning true.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public boolean isFontSupported() {
        return false;
    }

    @Override
    public boolean handleBack() {
        // Closes the lock screen when back is requested, and reports it as handled.
        releaseKeyguard(this);
        finish();
        // finish() only schedules the close, so this statistics call still runs.
        DataStatisticsHelper.recordOpEvent("FT20008");
        return true;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    private static void releaseKeyguard(Context context) {
    }

    @Override
    public boolean isSkinEnabled() {
        return false;
    }

    @Override
    public boolean isOverlayEnabled() {
        return false;
    }

    @Override
    public void setPresenter2(ILockScreenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setBufferProgress(int position) {

    }

    @Override
    public void setHighlight(int position, int duration) {

    }

    @Override
    public void setProgressWithDuration(int playProgressInMills, int duration, boolean moreThanOneReadable) {

    }

    @Override
    public void setDuration(int totalDuration, boolean moreThanOneReadable) {

    }

    @Override
    public void setState(DocumentState state) {

    }

    @Override
    public void showTitledText(String title, String content) {

    }

    @Override
    public void showData(Void data) {

    }

    @Override
    public void showText(String text) {

    }

    @Override
    public void setSubtitle(String subtitle) {

    }

    @Override
    public void setTitle(String title) {
        // The title is always set. The background load is skipped once the activity is finishing,
        // or destroyed on API 17 and later where isDestroyed exists, so no load is tied to an
        // activity that is going away.
        titleText.setText(title);
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
            return;
        }
        // May be null when there is no current readable, play list item or article info.
        String url = buildBackgroundImageUrl(playController.getCurrentReadable());
        // ARGB colour: alpha 0x33 is 51 of 255, about 20% opaque black, layered over the
        // background image.
        int colorOverlay = Color.parseColor("#33000000");
        // Loads at original size with the blur applied; the image reaches the screen only through
        // LockScreenBackgroundListener setting it on rootView.
        ImageLoader.with(this)
                .load(url)
                .asBitmap()
                .transform(new BitmapTransformation[]{new BlurTransformation(this, this)})
                .listener(new LockScreenBackgroundListener(this, colorOverlay))
                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    @Override
    public void setContentText(String content) {

    }

    @Override
    public void setPaused(boolean paused) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume, since the label depends on the current readable and the recent
        // speaker.
        updateSpeakerText();
        // Registration and presenter listening last only while the activity is resumed and are
        // undone in onPause; the null check covers the time after onDestroy has cleared the
        // presenter.
        playController.registerView(this);
        if (this.presenter != null) {
            presenter.startListening();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        playController.unregisterView(this);
        if (this.presenter != null) {
            presenter.stopListening();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.presenter != null){
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void setPreparing(boolean preparing) {

    }

    @Override
    public void setBgMusicEnabled(boolean enabled) {

    }

    @Override
    public void setTimeText(String hm) {
        timeText.setText(hm);
    }

    @Override
    public void setDateText(String md) {
        dateText.setText(md);
    }

    private void updateSpeakerText(){
        // A current readable with a non-empty read URL gets a fixed label; otherwise the recent
        // speaker's nickname is shown after a fixed prefix.
        if (playController.getCurrentReadable() != null &&
                !TextUtils.isEmpty(playController.getCurrentReadable().getReadUrl())) {
            speakerText.setText("真人音频");
        } else {
            SpeakerInfo speakerInfo = SpeakerManager.getInstance().getRecentSpeaker();
            speakerText.setText("主播：" + speakerInfo.getNickName());
        }
    }

    @Override
    public void setPlaying(boolean playing) {
        // Selected means playing; the content description is switched at the same time for
        // accessibility.
        playPauseButton.setSelected(playing);
        playPauseButton.setContentDescription(playing ? "暂停" : "播放");
    }

    @Override
    public void setVisible(boolean visible) {
        prevButton.setEnabled(visible);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public void showError2(String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Returns null at the first missing step: no readable, no play list item, or metadata that
     * does not convert to an article. Otherwise it returns the article's first image URL.
     */
    private String buildBackgroundImageUrl(Readable readable){
        if (readable == null){
            return null;
        }
        PlayListItem playListItem = readable.getPlayListItem();
        if (playListItem == null){
            return null;
        }
        ArticleInfo articleInfo = MetaDataUtils.toArticle(playListItem.getMetaData());
        if (articleInfo == null){
            return null;
        }
        return TemplateViewUtils.getFirstImageUrl(articleInfo);
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Each control records its own statistics event, then sends the matching command to
        // DocumentManager.
        switch (v.getId()){
            case R.id.prev_btn:
                DataStatisticsHelper.recordOpEvent("FT20004");
                playController.previous();
                break;
            case R.id.next_btn:
                DataStatisticsHelper.recordOpEvent("FT20005");
                playController.next();
                break;
            case R.id.backward_btn:
                DataStatisticsHelper.recordOpEvent("FT20006");
                playController.backward();
                break;
            case R.id.forward_btn:
                DataStatisticsHelper.recordOpEvent("FT20007");
                playController.forward();
                break;
            case R.id.play_or_pause_btn:
                // The event is chosen from the state before the toggle. Paused and not playing
                // records FT20003; playing, or neither playing nor paused, records FT20002.
                if (!playController.isPlaying()){
                    if (playController.isPaused()){
                        DataStatisticsHelper.recordOpEvent("FT20003");
                    } else {
                        DataStatisticsHelper.recordOpEvent("FT20002");
                    }
                } else {
                    DataStatisticsHelper.recordOpEvent("FT20002");
                }
                // Toggled only after recording, so the event matches the state the user tapped
                // from.
                playController.togglePlayPause();
                break;
            default:
                break;
        }
    }
}
