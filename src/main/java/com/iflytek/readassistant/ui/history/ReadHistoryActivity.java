/*
 * Shows the recently read documents from DocumentDataHolder's history, or an empty message when
 * there are none. onCreate sets up the title bar, gives a HistoryListAdapter to the list as its
 * load-more listener, loads the data once and then registers on the DOCUMENT_LIST event bus. After
 * that, each added, removed, changed, updated or history-cleared event reloads the whole list from
 * the holder on the main thread. onDestroy unregisters with the same bus key, so events are
 * received from creation until destruction.
 */
package com.iflytek.readassistant.ui.history;

import android.os.Bundle;
import android.view.View;

import com.iflytek.common.lib.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.data.model.DocumentItem;
import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.business.eventbus.EventBus;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.speech.document.event.DocumentAddedEvent;
import com.iflytek.readassistant.business.speech.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.business.speech.document.event.DocumentRemovedEvent;
import com.iflytek.readassistant.business.speech.document.event.DocumentUpdatedEvent;
import com.iflytek.readassistant.business.speech.document.event.HistoryClearedEvent;
import com.iflytek.readassistant.business.speech.document.manager.DocumentDataHolder;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.ptr.CommonListView;

import java.util.List;

/**
 * 模块名称: 最近播报界面
 *
 */
public class ReadHistoryActivity extends BaseActivity {

    private static final String TAG = "ReadHistoryActivity";

    private PageTitleView titleView;

    private CommonListView listView;

    private ErrorView errorView;

    private HistoryListAdapter historyAdapter;

    /**
     * Returns true so the base activity's gesture handling is on for this screen; Home returns
     * false from the same final hook.
     */
    @Override
    protected final boolean isGestureEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        titleView = (PageTitleView) findViewById(R.id.titleview);
        // Both left-icon paddings are 15dp converted to pixels for the device density; the
        // subtitle is shown as a blue clickable action whose clicks go to a TitleBarActionListener
        // bound to this activity.
        titleView.setLeftIconPadding(DensityUtils.dip2px(this, 15.0),
                DensityUtils.dip2px(this, 15.0))
                .setDetailTextSize(17.0F)
                .setRootBackgroundColor(getResources().getColor(R.color.background_color_white))
                .setDetailText("最近播报")
                .setSubtitleText("清空")
                .setSubtitleSize(16.0F)
                .setSubtitleVisible(true)
                .setSubtitleColor(getResources().getColor(R.color.color_3366FF))
                .setSubtitleClickListener(new TitleBarActionListener(this));

        listView = (CommonListView) findViewById(R.id.listview_history);
        errorView = (ErrorView) findViewById(R.id.error_view);

        // The footer is hidden both when no more data is reported and when a load finishes.
        listView.disableFooterOnNoMore();
        listView.disableFooterOnLoadFinish();
        listView.setPullLoadOnly(false);
        historyAdapter = new HistoryListAdapter(this);
        listView.setLoadMoreListener(historyAdapter);
        // Data is loaded before registering on the bus, so the first fill comes from this call and
        // every later refresh comes from events.
        loadHistoryData();
        EventBus.register(this, EventBusKeys.DOCUMENT_LIST);
    }

    /**
     * Reads the current history from the holder on each call and puts it into the adapter. A null
     * or empty list hides the list and shows the empty message. A non-empty list reverses both
     * visibilities, so the screen leaves the empty state once a document appears.
     */
    private void loadHistoryData() {
        List<DocumentItem> historyDocumentList = DocumentDataHolder.getInstance().getHistoryDocuments();
        if (null == historyDocumentList || historyDocumentList.isEmpty()) {
            Logger.d(TAG, "initData() | historyDocumentList is null");
            showEmptyView();
        } else {
            historyAdapter.setDocumentList(historyDocumentList);
            historyAdapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }

    }

    final void showEmptyView() {
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setMessage("暂无最近播报记录");
        // A null click listener is passed, so the empty message has no retry action.
        errorView.showError((View.OnClickListener) null);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        Logger.d(TAG, "onEventMainThread()| event= " + event);
        // All five document event types trigger the same full reload; any other event on this bus
        // is only logged.
        if (event instanceof DocumentChangedEvent) {
            loadHistoryData();
        } else if (event instanceof DocumentAddedEvent) {
            loadHistoryData();
        } else if (event instanceof DocumentRemovedEvent) {
            loadHistoryData();
        } else if (event instanceof HistoryClearedEvent) {
            loadHistoryData();
        } else if (event instanceof DocumentUpdatedEvent) {
            loadHistoryData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same key used in onCreate, so later DOCUMENT_LIST events are not
        // delivered to this destroyed activity.
        EventBus.unregister(this, EventBusKeys.DOCUMENT_LIST);
    }

}
