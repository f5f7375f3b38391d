/*
 * Presenter for the playlist dialog. It reads the playlist, current index and play mode from
 * DocumentManager and BroadcastModeManager and drives a PlaylistView. For online public books it
 * requests more chapters through NovelChapterListManager. Event bus READ events refresh the list
 * or the mode title. When no view is attached, every view call goes to a no-op view, so callbacks
 * that arrive after the dialog closes do nothing.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.ModeChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.PlayListSortManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.novel.chapter.NovelChapterListManager;
import com.iflytek.readassistant.dependency.base.event.ReadableChangedEvent;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class PlaylistDialogPresenter extends ControllerHolder<PlaylistDialogPresenter.PlaylistView>
        implements NovelChapterListManager.ChapterListListener {
    private static final String logTag = "PlaylistDialogPresenter";
    private DocumentManager playbackManager;
    private List<Readable> chapters;
    private NovelItem currentBook;
    private String modeName;

    public PlaylistDialogPresenter() {
        this.playbackManager = DocumentManager.getInstance();
        // The presenter registers for READ events so that onEventMainThread receives readable and
        // mode changes while the dialog is open.
        EventBusManager.register(this, new EventBusType[] { EventBusType.READ });
    }

    /**
     * Fills the view from the manager's current playlist and scrolls near the playing item. The
     * current readable's type picks the layout: a non-article shows the sort control, while an
     * article hides it, keeps the mode at ORDER or SINGE_RECYCLE and may enable load-more. The
     * sort label is refreshed at the end in both cases.
     */
    public void loadChapters() {
        chapters = playbackManager.getPlaylist();
        PlaylistView view = getView();
        view.setChapters(chapters);
        scrollToCurrent();
        if (!(playbackManager.getCurrentReadable() instanceof ArticleReadable)) {
            view.setModeFlagVisible(true);
            updatePlayMode();
            view.setSortVisibility(View.VISIBLE);
        } else {
            BroadcastMode preMode = BroadcastModeManager.getInstance().getMode();
            // An article only keeps ORDER or SINGE_RECYCLE; any other mode is reset to ORDER
            // before the title and icon are refreshed.
            if (BroadcastMode.ORDER != preMode && BroadcastMode.SINGE_RECYCLE != preMode) {
                BroadcastModeManager.getInstance().setMode(BroadcastMode.ORDER);
            }
            view.setModeFlagVisible(true);
            updatePlayMode();
            // currentBook is assigned only on the article path; elsewhere it stays null, and that
            // makes loadMoreChapters return early.
            currentBook = ((ArticleReadable) playbackManager.getCurrentReadable()).getDocument();
            if (currentBook.getSource() == StorageType.online_public) {
                view.setLoadMoreEnabled(true);
            }
            view.setSortVisibility(View.GONE);
        }
        view.setSortOrder(PlayListSortManager.getInstance().isOrder());
    }

    /**
     * Load-more runs only for an online public book with network access and more chapters left.
     * With no network it just stops the indicator; when no chapters are left it shows "没有更多了" and
     * stops the indicator; otherwise the result arrives through onChaptersLoaded or onError.
     */
    public void loadMoreChapters() {
        if (currentBook == null) {
            return;
        }
        if (currentBook.getSource() != StorageType.online_public) {
            return;
        }
        if (!EnvironmentInfo.isNetworkAvailable()) {
            getView().refreshList();
            return;
        }

        if (!NovelChapterListManager.getInstance().hasMoreChapters(currentBook)) {
            getView().showErrorMessage("没有更多了");
            getView().refreshList();
            return;
        }

        // The presenter registers as a listener before the request so it gets the callback;
        // clearController removes it again.
        NovelChapterListManager.getInstance().addListener(this);
        NovelChapterListManager.getInstance().requestChapterList(currentBook);
    }


    /**
     * An empty or null playlist returns before anything changes, so the sort order is only flipped
     * when there is something to reorder. Otherwise the order is toggled first, then the list is
     * passed to the manager's clearPlaylist, and the label and scroll position are refreshed to
     * match the new order.
     */
    public void clearPlaylist() {
        chapters = playbackManager.getPlaylist();
        if (CollectionUtils.isEmpty(chapters)) {
            return;
        }

        PlayListSortManager.getInstance().toggleOrder();
        playbackManager.clearPlaylist(chapters);
        getView().setSortOrder(PlayListSortManager.getInstance().isOrder());
        scrollToCurrent();
        DataStatisticsHelper.recordOpEvent("FT06054");
    }

    /**
     * A readable change re-reads the whole playlist and rebinds it. A mode change refreshes the
     * title and icon, then reports the new mode name, which updatePlayMode has just stored in
     * modeName.
     */
    public void onEventMainThread(EventBaseParam eventBaseParam) {
        if (eventBaseParam instanceof ReadableChangedEvent) {
            chapters = playbackManager.getPlaylist();
            getView().setChapters(chapters);
        } else if (eventBaseParam instanceof ModeChangedEvent) {
            updatePlayMode();
            getView().showErrorMessage("播放模式改为" + modeName);
        }

    }

    /**
     * Falls back to a fresh no-op view when no controller is attached, so callers never need a
     * null check.
     */
    private PlaylistView getView() {
        if(controller != null) {
            return controller;
        }
        return new EmptyPlaylistView();
    }

    /**
     * Scrolls to two rows above the current item so the playing chapter is not pinned to the top.
     * For example, index 5 scrolls to row 3, and index 1 gives -1, which is clamped to 0. An empty
     * list skips scrolling.
     */
    private void scrollToCurrent() {
        if (!CollectionUtils.isEmpty(chapters)) {
            int current = playbackManager.getCurrentIndex();
            current -= 2;
            current = current < 0 ? 0 : current;
            getView().scrollToPosition(current);
        }
    }

    private void updatePlayMode() {
        BroadcastMode mode = BroadcastModeManager.getInstance().getMode();
        modeName = BroadcastModeManager.getInstance().getModeName();

        getView().setTitle(modeName);
        // The ordinal is used as the image level, so reordering BroadcastMode constants changes the
        // icon shown.
        getView().setModeFlagLevel(mode.ordinal());
    }

    /**
     * The manager's index is changed only when a different row is tapped; the dialog closes in
     * every case.
     */
    public void selectChapter(int position) {
        if(playbackManager.getCurrentIndex() != position) {
            playbackManager.setCurrentIndex(position);
        } 

        getView().dismiss();
    }

    public void togglePlayMode() {
        BroadcastModeManager.getInstance().switchToNextMode();
    }

    /**
     * Besides detaching the view, this stops chapter-list callbacks reaching this presenter once
     * the dialog is gone.
     */
    @Override
    public void clearController() {
        super.clearController();
        NovelChapterListManager.getInstance().removeListener(this);
    }


    /**
     * Results for any other book are ignored, because the manager's listeners may receive loads
     * started elsewhere. The loaded chapters are only logged; the view just stops its load-more
     * indicator.
     */
    @Override
    public void onChaptersLoaded(NovelItem novel, List<ChapterInfo> chapters) {
        if (!currentBook.equals(novel)) {
            return;
        }
        SdkLog.debug(logTag, "onSuccess() chapterInfoList = " + chapters);
        getView().refreshList();
    }

    @Override
    public void onError(NovelItem novel, String errorCode, String errorDetail) {
        if (!currentBook.equals(novel)) {
            return;
        }
        SdkLog.debug(logTag, "onError() errorCode = " + errorCode + ", errorDetail = " + errorDetail);
        getView().showErrorMessage("获取章节列表失败");
        getView().refreshList();
    }

    /**
     * The operations the presenter drives on its dialog; dismiss and refreshList are included so
     * selectChapter and load-more can close the dialog or stop its indicator.
     */
    public interface PlaylistView extends ViewCallback {
        void setChapters(List<Readable> chapters);

        void setModeFlagVisible(boolean bool);

        void setLoadMoreEnabled(boolean bool);

        void scrollToPosition(int position);

        void setTitle(String title);

        void setSortOrder(boolean order);

        void setModeFlagLevel(int level);

        void setSortVisibility(int visibility);

        void dismiss();

        void refreshList();
    }

    /**
     * A null-object view whose methods all do nothing; getView returns it when no dialog is
     * attached.
     */
    private static class EmptyPlaylistView implements PlaylistView {

        @Override
        public void showTextRes(int resId) {
        }

        @Override
        public void showErrorMessage(String errorStr) {
        }

        @Override
        public void showLoadingHint(String subTitle) {
        }

        @Override
        public void setChapters(List<Readable> chapters) {
        }

        @Override
        public void setModeFlagVisible(boolean bool) {
        }

        @Override
        public void setLoadMoreEnabled(boolean bool) {
        }

        @Override
        public void scrollToPosition(int position) {
        }

        @Override
        public void setSortOrder(boolean order) {
        }

        @Override
        public void setModeFlagLevel(int level) {
        }

        @Override
        public void setTitle(String title) {
        }

        @Override
        public void setSortVisibility(int visibility) {
        }

        @Override
        public void dismiss() {
        }

        @Override
        public void refreshList() {
        }

        @Override
        public void hideLoadingHint() {
        }
    }
}
