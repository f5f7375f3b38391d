/*
 * Shows the text being read aloud as a scrolling lyric view, with a rotating hint image as the
 * other display. It registers itself with the DocumentManager singleton as a document view, so the
 * manager pushes title, content, playing state and highlight positions into it. It also listens on
 * the READ event bus to start or stop the hint rotation as playback begins, pauses, resumes,
 * finishes or seeks. The builder-style setters must be called before the content view is bound,
 * since bottomPadding is read there. onDestroy undoes the registration with both the manager and
 * the event bus.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentState;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentView;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastGuidePrefs;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.ChapterView;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.event.ReadSeekEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.broadcast.BroadcastRoute;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.common.font.util.FontLog;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 聆听模式全屏歌词view
 */
public class BroadcastLyricFragment extends VisibleHintFragment implements DocumentView {

    private static final String TAG = "BroadcastLyricFragment";
    private ChapterView chapterView;
    private View chapterRootView;
    private View hintView;
    /**
     * Singleton manager that feeds this view; held so the view can be added and later removed.
     */
    private DocumentManager documentManager = DocumentManager.getInstance();
    /**
     * Package-visible so LyricChapterListener can choose which statistics event to record on a
     * seek.
     */
    boolean listenMode;
    /**
     * When false, titles pushed by the manager are ignored.
     */
    private boolean lyricEnabled;
    /**
     * Bottom padding in pixels, applied to the chapter root once the view is bound.
     */
    private int bottomPadding;
    /**
     * Created in bindContentView; stopRotation checks for null before using it.
     */
    private ObjectAnimator rotateAnimator;

    public BroadcastLyricFragment setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
        return this;
    }

    public BroadcastLyricFragment setLyricEnabled(boolean lyricEnabled) {
        this.lyricEnabled = lyricEnabled;
        return this;
    }

    public BroadcastLyricFragment setListenMode(boolean listenMode) {
        this.listenMode = listenMode;
        return this;
    }

    @Override
    public void bindContentView(View contentView) {
        chapterRootView = findViewIn(contentView, R.id.chapter_view_root);
        chapterView = findViewIn(contentView, R.id.chapter_view);
        // 34 dp converted to pixels is used as both scroll margins of the chapter view.
        int paddingHeight = DisplayUtils.dpToPx(getContext(), 34.0);
        chapterView.setScrollMargins(paddingHeight, paddingHeight);
        hintView = findViewIn(contentView, R.id.read_audio_hint);
        // The highlight colour comes from the current skin.
        chapterView.setChapterIndex(SkinManagerFactory.getSkinManager().getSkinLoader()
                        .getColor(R.color.broadcast_lyric_highlight));
        chapterView.setPositionListener(new LyricChapterListener(this));
        // From here on the manager pushes state into this fragment until onDestroy removes it.
        documentManager.addView(this);
        chapterRootView.setPadding(chapterRootView.getPaddingLeft(), chapterRootView.getPaddingTop(), chapterRootView.getPaddingRight(),
                bottomPadding);
        // One full turn every 20000 ms, repeated without end at a constant speed; only
        // updatePlayState starts it.
        rotateAnimator = ObjectAnimator.ofFloat(hintView, "rotation", 0f, 360f);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(20000);
        SkinManagerFactory.getSkinManager().applySkin(contentView, true);
        EventBusManager.registerIfNotRegistered(this, EventBusType.READ);
        // Sets the initial rotation state to match whatever is already playing.
        updatePlayState();
    }

    private void addScrollListener() {
        // A scroll listener is added only until the click-read guide has been shown.
        if (BroadcastGuidePrefs.isClickReadGuideShown()) {
            return;
        }
        chapterView.addOnScrollListener(new LyricScrollListener(this));
    }

    private void updatePlayState() {
        // Rotation stops when the broadcast module is idle or not playing, and runs otherwise.
        // Both module lookups go through ModuleFactory on each call.
        if (((BroadcastRoute) ModuleFactory.getModule(BroadcastRoute.class)).isIdle()
                || !((BroadcastRoute) ModuleFactory.getModule(BroadcastRoute.class)).isPlaying()) {
            stopRotation();
        } else {
            startRotation();
        }
    }

    /**
     * Each of the five read events re-evaluates the play state; other event types are ignored.
     */
    public void onEventMainThread(EventBaseParam eventBaseParam) {
        if (eventBaseParam instanceof ReadBeginEvent) {
            updatePlayState();
        } else if (eventBaseParam instanceof ReadResumeEvent) {
            updatePlayState();
        } else if (eventBaseParam instanceof ReadPauseEvent) {
            updatePlayState();
        } else if (eventBaseParam instanceof ReadFinishEvent) {
            updatePlayState();
        } else if (eventBaseParam instanceof ReadSeekEvent) {
            updatePlayState();
        }
    }

    private void startRotation() {
        // Guarded so a repeated begin or resume event does not restart the rotation from zero.
        if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    private void stopRotation() {
        if (rotateAnimator != null) {
            // end() moves the rotation to its final value of 360 degrees, which looks the same as
            // 0.
            rotateAnimator.end();
        }
    }

    @Override
    public void setSubtitle(String subtitle) {

    }

    @Override
    public void setTitle(String title) {
        if (lyricEnabled) {
            chapterView.setHeaderTitle(title);
        }
    }

    @Override
    public void setBufferProgress(int idx) {

    }

    @Override
    public void setPlaying(boolean playing) {
        // Auto locate follows the playing flag: on while playing, off otherwise.
        if (playing) {
            chapterView.setAutoLocateEnabled(true);
        } else {
            chapterView.setAutoLocateEnabled(false);
        }
    }

    @Override
    public void setContentText(String text) {

        // When the current source is supported, the hint image is shown and the chapter text
        // hidden; otherwise the reverse. The text is set either way.
        boolean canShowLyric = hasSupportedSource();
        hintView.setVisibility(canShowLyric ? View.VISIBLE : View.GONE);
        chapterRootView.setVisibility(!canShowLyric ? View.VISIBLE : View.GONE);
        chapterView.setChapterContent(text);
    }

    /**
     * Returns true only for a CommonReadable whose source is not embed, user_edit or copy_read. A
     * null item gives a null source, which differs from all three, so it counts as supported. Any
     * other readable type, or no readable, gives false.
     */
    public boolean hasSupportedSource() {
        Readable readable = documentManager.getCurrentReadable();
        if (readable instanceof CommonReadable) {
            PlayListItem item = ((CommonReadable) readable).getItem();
            ArticleSource source = item == null ? null : item.getSource();
            FontLog.debug(TAG, "===文章来源:" + source);
            return source != ArticleSource.embed && source != ArticleSource.user_edit && source != ArticleSource.copy_read;
        }
        return false;
    }

    @Override
    public void setProgressWithDuration(int progress, int seekProgress, boolean seek) {

    }

    @Override
    public void setHighlight(int progress, int newOffset) {
        chapterView.setHighlightWithScroll(progress, newOffset);
    }

    @Override
    public void setDuration(int duration, boolean seek) {

    }

    @Override
    public void setNextEnabled(boolean enabled) {

    }

    @Override
    public void showError2(String errorMsg) {

    }

    @Override
    public void setState(DocumentState state) {

    }

    @Override
    public void setVisible(boolean visible) {

    }

    @Override
    public void setPaused(boolean paused) {

    }

    @Override
    public void setPreparing(boolean preparing) {

    }

    @Override
    public void setBgMusicEnabled(boolean enabled) {
        // The chapter text is shown only when background music is enabled and the source is
        // unsupported; every other case shows the hint image instead.
        if (enabled && !hasSupportedSource()) {
            chapterRootView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.GONE);
        } else {
            chapterRootView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_broadcast_lyric;
    }

    @Override
    public void onDestroy() {
        // Detaching from the manager and the event bus here stops later callbacks from touching
        // this fragment's views.
        super.onDestroy();
        documentManager.removeView(this);
        stopRotation();
        EventBusManager.unregisterIfRegistered(this, EventBusType.READ);
    }

}
