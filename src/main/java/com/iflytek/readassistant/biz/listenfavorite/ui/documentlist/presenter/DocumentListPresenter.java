/*
 * Loads the favorite documents for the category currently selected in the shared
 * DocumentFilterManager and hands them to the attached DocumentListView, either as a list or as an
 * empty state. start registers on the DOCUMENT event bus and does the first load. After that,
 * every reload comes from a bus event: a filter change, or a document change that succeeded.
 * clearController unregisters from the bus, so start and clearController mark the span in which
 * events can reach the view.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.presenter;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.readassistant.dependency.base.ui.view.ControllerHolder;
import com.iflytek.readassistant.dependency.base.ui.view.ViewCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 内容页面逻辑
 */
public class DocumentListPresenter extends ControllerHolder<DocumentListPresenter.DocumentListView> {
    private static final String TAG = "DocumentListPresenter";

    /**
     * Replaced as a whole on every load.
     */
    private List<DocumentItem> documents;

    /**
     * 选中显示的类别
     */
    private DocumentFilterManager model = DocumentFilterManager
            .getInstance();

    /**
     * 启动
     */
    public void start() {
        // Uses the if-not-registered variant, so calling start more than once does not register
        // twice.
        EventBusManager.registerIfNotRegistered(this, EventBusType.DOCUMENT);

        loadDocuments();
    }

    /**
     * 内容页面view
     */
    public interface DocumentListView extends ViewCallback {

        /**
         * 刷新列表
         *
         * @param categoryName 内容类别名称
         * @param newsItemList 文档内容列表
         */
        public void showDocuments(String categoryName, List<DocumentItem> newsItemList);

        /**
         * 无内容
         */
        public void showEmptyState();
    }

    public void onEventMainThread(EventBaseParam event) {
        // A filter change means another category may be selected, so the list is reloaded without
        // further checks.
        if (event instanceof DocumentFilterManager.DocumentChangedEvent) {
            loadDocuments();
        } else if (event instanceof DocumentChangeEvent) {
            handleListEvent((DocumentChangeEvent) event);
        }
    }

    /**
     * 处理内容改变的event
     */
    private void handleListEvent(DocumentChangeEvent event) {
        SdkLog.debug(TAG, "handleEventNewsList()| event= " + event);

        // Only the code "000000" counts as success; any other code, null included, leaves the
        // shown list as it is, because the literal is on the left of equals.
        if (!"000000".equals(event.getCode())) {
            SdkLog.debug(TAG, "handleEventDocumentList()| not success, return");
            return;
        }

        loadDocuments();
    }

    private void loadDocuments() {
        String categoryName = model
                .getSelectedCategory();
        documents = SubscribeUtils.getFavoriteItems(categoryName);
        // An empty result shows the empty state, so showDocuments is only reached with items to
        // show.
        if (CollectionUtils.isEmpty(documents)) {
            controller.showEmptyState();
        } else {
            controller.showDocuments(categoryName, documents);
        }
    }

    @Override
    public void clearController() {
        super.clearController();
        // Done after the base cleanup, so later bus events no longer trigger loadDocuments.
        EventBusManager.unregisterIfRegistered(this, EventBusType.DOCUMENT);
    }
}
