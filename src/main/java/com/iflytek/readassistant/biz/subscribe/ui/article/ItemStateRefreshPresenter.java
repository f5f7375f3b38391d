/*
 * Answers per-article questions for list items (play status, favorite and read flag) by looking up
 * a server id built from the article, and reacts to read-bus events. The id is the server TTS id
 * unless the article source is a column, in which case it is the server audio id; the ById
 * variants take an id that is already built. Read events and sharing routes all lead to
 * controller.stopLoading(), and a read beginning first notifies the RefreshListener. It registers
 * for the READ bus type on construction and unregisters in clearController.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.SourceIdUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.event.ReadableChangedEvent;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.sharing.param.FallbackSharingRoute;
import com.iflytek.readassistant.route.sharing.param.PrimarySharingRoute;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 列表刷新presenter, 在朗读状态等变化时刷新itemView
 */
public class ItemStateRefreshPresenter extends
        ControllerHolder<ItemStateRefreshPresenter.ItemStateRefreshView> {
    private static final String TAG = "ItemStateRefreshPresenter";
    private Context context = ReadAssistantApp.getAppContext();

    public interface ItemStateRefreshView extends ViewCallback {
        void stopLoading();
    }

    public interface RefreshListener {
        void onReadBegin();
    }

    private RefreshListener listener;

    public ItemStateRefreshPresenter() {
        // Registration lasts until clearController, and nothing here registers again afterwards.
        EventBusManager.register(this, new EventBusType[]{EventBusType.READ});
    }

    /**
     * For a column source, the TTS id built first is replaced by the audio id, and DocumentUtil
     * looks up the play status by that id.
     */
    public int getPlayStatus(ArticleInfo info, ArticleSource articleSource) {
        String ttsId = SourceIdUtils.buildServerTtsId(info);
        if (ContentTypeUtils.isColumn(articleSource)) {
            ttsId = SourceIdUtils.buildServerAudioId(info);
        }
        return DocumentUtil.getPlayStatusById(ttsId);
    }

    /**
     * Uses the same id rule as getPlayStatus, so favorite state and play status are read for the
     * same id.
     */
    public boolean isFavorite(ArticleInfo info, ArticleSource articleSource) {
        String ttsId = SourceIdUtils.buildServerTtsId(info);
        if (ContentTypeUtils.isColumn(articleSource)) {
            ttsId = SourceIdUtils.buildServerAudioId(info);
        }
        return MetaDataUpdateHelper.getInstance().isFavorite(ttsId);
    }

    /**
     * Takes an id that is already built and skips the column check; the caller must pass the id
     * that matches the source type.
     */
    public boolean isFavoriteById(String ttsId) {
        return MetaDataUpdateHelper.getInstance().isFavorite(ttsId);
    }

    /**
     * Same id rule as getPlayStatus.
     */
    public boolean isReadFlagged(ArticleInfo info, ArticleSource articleSource) {
        String ttsId = SourceIdUtils.buildServerTtsId(info);
        if (ContentTypeUtils.isColumn(articleSource)) {
            ttsId = SourceIdUtils.buildServerAudioId(info);
        }
        return MetaDataUpdateHelper.getInstance().isReadFlagged(ttsId);
    }

    public boolean isReadFlaggedById(String ttsId) {
        return MetaDataUpdateHelper.getInstance().isReadFlagged(ttsId);
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null removes it.
     */
    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void onEventMainThread(EventBaseParam event) {
        SdkLog.debug(TAG, "onEventMainThread()| event= " + event);
        if (event instanceof ReadBeginEvent) {
            // Only ReadBeginEvent notifies the listener, and it does so before the item refresh.
            notifyRefreshListener();
            refreshItemStates();
        } else if (event instanceof ReadPauseEvent) {
            refreshItemStates();
        } else if (event instanceof ReadResumeEvent) {
            refreshItemStates();
        } else if (event instanceof ReadFinishEvent) {
            refreshItemStates();
        } else if (event instanceof ReadProgressUpdateEvent) {
            refreshItemStates();
        } else if (event instanceof ReadableChangedEvent) {
            refreshItemStates();
        } else if (event instanceof PrimarySharingRoute) {
            refreshItemStates();
        } else if (event instanceof FallbackSharingRoute) {
            refreshItemStates();
        }
    }

    /**
     * The only effect is controller.stopLoading(), and nothing happens when no controller is set.
     */
    private void refreshItemStates() {
        if (controller != null) {
            controller.stopLoading();
        }
    }

    private void notifyRefreshListener() {
        if (listener != null) {
            listener.onReadBegin();
        }
    }

    @Override
    public void clearController() {
        // The controller is released before the READ registration is dropped.
        super.clearController();
        EventBusManager.unregister(this, EventBusType.READ);
    }
}
