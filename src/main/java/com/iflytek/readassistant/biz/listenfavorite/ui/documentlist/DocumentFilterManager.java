/*
 * Singleton that holds the document list's selected category and the hide-read filter flag,
 * loading both from settings when it is first created. setSelectedCategory checks the id against
 * the document controller and updates memory at once. It then saves the id on a background handler
 * through SaveCategoryTask and posts DocumentChangedEvent on the DOCUMENT bus so lists can reload.
 * After registerEventBus, a document change that leaves the selected category missing, or a user
 * change to an anonymous session, resets the selection to CATEGORY_ALL.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.constant.DocumentCategoryConstants;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.thread.TaskRunner;

public class DocumentFilterManager {

    /**
     * Posted on the DOCUMENT bus after each accepted category change; it carries no payload.
     */
    public static class DocumentChangedEvent extends EventBaseParam {
        public DocumentChangedEvent() {
            super(null, null);
        }
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile DocumentFilterManager instance = null;

    private String selectedCategory;

    private boolean filterReaded;

    public static DocumentFilterManager getInstance() {
        if (instance == null) {
            synchronized (DocumentFilterManager.class) {
                if (instance == null) {
                    instance = new DocumentFilterManager();
                }
            }
        }
        return instance;
    }

    private DocumentFilterManager() {
        loadPreferences();
    }

    public void registerEventBus() {
        EventBusManager.registerIfNotRegistered(this, EventBusType.DOCUMENT, EventBusType.USER);
    }

    /**
     * Bus callback; event types other than the two handled below are ignored.
     */
    public void onEventMainThread(EventBaseParam e) {
        if (e instanceof DocumentChangeEvent) {
            // If the selected category no longer exists after a document change, fall back to all
            // articles.
            if (SubscribeUtils.findCategory(selectedCategory) == null) {
                setSelectedCategory(DocumentCategoryConstants.CATEGORY_ALL);
            }
        } else if (e instanceof UserSessionApi.UserStateChangeEvent) {
            if (UserSessionProvider.getUserSession().isAnonymous()) {
                setSelectedCategory(DocumentCategoryConstants.CATEGORY_ALL);
            }
        }
    }

    public void setFilterReaded(boolean filterReaded) {
        this.filterReaded = filterReaded;
        FlySettings.getSettings()
                .setBoolean("com.iflytek.readassistant.KEY_ARTICLE_FILTER_READED", filterReaded);
    }

    public boolean isFilterReaded() {
        return this.filterReaded;
    }

    public void setSelectedCategory(String selectedCategory) {
        // Null or empty ids are ignored, leaving the current selection unchanged.
        if (TextUtils.isEmpty(selectedCategory)) {
            return;
        }

        // The same id causes no save and no event, so listeners are not reloaded for nothing.
        if (selectedCategory.equals(this.selectedCategory)) {
            return;
        }

        // The two pseudo-categories are accepted without a lookup; any other id the controller
        // does not know is replaced by CATEGORY_ALL, so a deleted category's id ends up as
        // category_all.
        if (!(DocumentCategoryConstants.CATEGORY_ALL.equals(selectedCategory)
                || DocumentCategoryConstants.CATEGORY_NONE.equals(selectedCategory))) {
            if (DocumentListController.getInstance().getCategoryById(selectedCategory) == null) {
                selectedCategory = DocumentCategoryConstants.CATEGORY_ALL;
            }
        }
        this.selectedCategory = selectedCategory;
        // The save runs off the calling thread, while the field above is already set, so
        // getSelectedCategory reflects the change at once.
        TaskRunner.getBackgroundHandler().post(new SaveCategoryTask(this, selectedCategory));
        EventBusManager.getEventBus(EventBusType.DOCUMENT).post(new DocumentChangedEvent());
    }

    public String getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * Missing keys give all articles and an unfiltered list.
     */
    private void loadPreferences() {
        selectedCategory = FlySettings.getSettings().getStringWithDefault(
                "com.iflytek.readassistant.KEY_USER_SELECTED_CATEGORY", DocumentCategoryConstants.CATEGORY_ALL);
        filterReaded = FlySettings.getSettings()
                .getBoolean("com.iflytek.readassistant.KEY_ARTICLE_FILTER_READED", false);
    }

}
