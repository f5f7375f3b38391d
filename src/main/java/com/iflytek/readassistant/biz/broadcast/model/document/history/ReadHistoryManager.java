/*
 * Gives the app one shared entry point for reading history and favorites. History calls go
 * straight to a HistoryList made by HistoryListFactory. That list is loaded once at construction
 * and again whenever an InitCompleteEvent arrives on the external event bus. Favorite checks and
 * changes do not touch the history list. They act on DocumentListController, keyed by an item's
 * origin id.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.document.history.api.HistoryList;
import com.iflytek.readassistant.biz.broadcast.model.document.history.impl.HistoryListFactory;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.InitCompleteEvent;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler.SaveCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * Description: 阅读历史管理
 */
public class ReadHistoryManager {
    private static final String TAG = "ReadHistoryManager";

    /**
     * Loads the list before registering, so a history read right after getInstance already sees
     * stored entries. Registration lets onEventMainThread reload the list once initialization
     * completes.
     */
    private ReadHistoryManager() {
        historyList = HistoryListFactory.create();
        historyList.load();
        EventBusManager.register(this, new EventBusType[]{EventBusType.EXTERNAL});
    }

    private static volatile ReadHistoryManager instance;

    /**
     * Double-checked locking on the volatile field builds the manager at most once, even when
     * several threads make the first call at the same time.
     */
    public static ReadHistoryManager getInstance() {
        if (instance == null) {
            synchronized (ReadHistoryManager.class) {
                if (instance == null) {
                    instance = new ReadHistoryManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reloading on InitCompleteEvent replaces the cache with whatever the database holds after
     * initialization; every other event is ignored.
     */
    public void onEventMainThread(EventBaseParam param) {
        if (param instanceof InitCompleteEvent) {
            historyList.load();
        }
    }

    private HistoryList historyList;

    public void addHistory(PlayListItem playListItem) {
        historyList.add(playListItem);
    }

    public void updateHistory(PlayListItem playListItem) {
        historyList.update(playListItem);
    }

    public List<PlayListItem> getAllHistories() {
        return historyList.getAll();
    }

    public void clearHistories() {
        historyList.clear();
    }

    /**
     * An item counts as a favorite when the document list has an entry under its origin id; a null
     * item gives false without asking the controller.
     */
    public boolean isFavorite(PlayListItem item) {
        if (item == null) {
            return false;
        }
        return DocumentListController.getInstance()
                .getEntry(item.getOriginId()) != null;
    }

    public boolean isFavorite(String id) {
        if (StringUtils2.isEmpty(id)) {
            return false;
        }
        return DocumentListController.getInstance().getEntry(id) != null;
    }

    /**
     * The favorite is built from the item's metadata and source and inserted before the callback
     * fires; a null item still reports success, with null as the saved document.
     */
    public void addFavorite(PlayListItem item,
                                SaveCallback callback) {
        if (item == null) {
            callback.onSuccess(null);
            return;
        }


        DocumentItem newItem = SubscribeUtils.createSubscribeItem(item.getMetaData(),
                item.getSource());
        DocumentListController.getInstance().insertItem(newItem);
        callback.onSuccess(newItem);

    }

    /**
     * Removes by origin id; the context argument takes no part, and a null item does nothing.
     */
    public void removeFavorite(Context context, PlayListItem item) {
        if (item == null) {
            return;
        }

        DocumentListController.getInstance().removeById(item.getOriginId());

    }

    public void removeFavorite(Context context, String id) {
        if (StringUtils2.isEmpty(id)) {
            return;
        }
        DocumentListController.getInstance().removeById(id);
    }

    /**
     * Goes through getAll, so with the database list an empty cache first triggers a reload before
     * the check.
     */
    public boolean isHistoryEmpty() {
        return CollectionUtils.isEmpty(historyList.getAll());
    }

}
