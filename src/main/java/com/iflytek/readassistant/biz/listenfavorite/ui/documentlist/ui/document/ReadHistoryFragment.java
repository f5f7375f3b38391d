/*
 * Shows the playback history as a list inside the document tabs, with a title counting the entries
 * and a clear button. bindContentView binds the views, loads the list once through refreshHistory,
 * and then subscribes to the read and history buses. Every handled playback event runs
 * refreshHistory again, as does a home refresh after wiping the histories. Whether the list or the
 * empty view shows depends only on what ReadHistoryManager returns at each refresh.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.broadcast.ui.history.ReadHistoryContentAdapter;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeRefresh;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 收藏页中显示播报历史
 */
public class ReadHistoryFragment extends VisibleHintFragment {

    /**
     * 历史标题
     */
    TextView titleView;

    /**
     * 头部清空最近播放按钮
     */
    private View clearButton;

    /**
     * 播报历史列表
     */
    private CommonListView listView;

    /**
     * 失败页面
     */
    private ErrorView errorView;

    /**
     * 列表适配器
     */
    private ReadHistoryContentAdapter adapter;

    //日志标识
    private static final String TAG = "ReadHistoryActivity";

    @Override
    public void bindContentView(View view) {
        clearButton = view.findViewById(R.id.btn_clear_recent);

        titleView = (TextView) view.findViewById(R.id.history_title);
        //清空历史列表
        clearButton.setOnClickListener(new ClearHistoryClickListener(this));

        listView = (CommonListView) view.findViewById(R.id.read_history_list_view);
        errorView = (ErrorView) view.findViewById(R.id.sread_history_list_error_view);

        // The list has no paging or pull-to-refresh; it is always replaced as a whole from
        // ReadHistoryManager.
        listView.setFooterShownOnNoMore(false);
        listView.setFooterShownOnSuccess(false);
        listView.setPullEnabled(false, false);

        adapter = new ReadHistoryContentAdapter(getContext());
        listView.setAdapter(adapter);

        // Runs after the title, adapter and both views exist, since refreshHistory uses all four.
        // Subscription comes next, so no event reaches a half-bound fragment.
        refreshHistory();

        EventBusManager.register(this, EventBusType.READ, EventBusType.HISTORY);
        SkinManagerFactory.createSkinAttrBuilder(view).apply(true);
    }

    /**
     * Reads the whole history and renders it. A null or empty list counts as zero and switches to
     * the empty view; otherwise the adapter gets the list and the list view is shown. For example,
     * five entries give the title 我的历史: 5篇 and a visible list.
     */
    void refreshHistory() {
        List<PlayListItem> historyDocumentList = ReadHistoryManager.getInstance().getAllHistories();
        titleView.setText("我的历史: " + (historyDocumentList == null ? 0 : historyDocumentList.size()) + "篇");
        if (null == historyDocumentList || historyDocumentList.isEmpty()) {
            SdkLog.debug(TAG, "initData() | historyDocumentList is null");
            showEmpty();
        } else {
            adapter.setHistoryList(historyDocumentList);
            adapter.notifyDataSetChanged();
            showList();
        }
    }

    /**
     * 显示列表
     */
    private void showList() {
        listView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * 显示错误页面
     */
    final void showEmpty() {
        // Hides the list and shows the error view with the no-records text. The cast picks the
        // View.OnClickListener overload of showError, passing no click handler.
        listView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText("暂无最近播报记录");
        errorView.showError((View.OnClickListener) null);
    }

    /**
     * Begin, pause, resume, finish and progress events all rebuild the list from
     * ReadHistoryManager, so every progress update redraws the whole history. EventHomeRefresh
     * first clears all stored histories, so the list then shows as empty. Any other event is only
     * logged.
     */
    public void onEventMainThread(EventBaseParam eventBaseParam) {
        SdkLog.debug(TAG, "onEventMainThread()| event= " + eventBaseParam);
        if (eventBaseParam instanceof ReadBeginEvent) {
            reloadHistory();
        } else if (eventBaseParam instanceof ReadPauseEvent) {
            reloadHistory();
        } else if (eventBaseParam instanceof ReadResumeEvent) {
            reloadHistory();
        } else if (eventBaseParam instanceof ReadFinishEvent) {
            reloadHistory();
        } else if (eventBaseParam instanceof ReadProgressUpdateEvent) {
            reloadHistory();
        } else if (eventBaseParam instanceof EventHomeRefresh) {
            ReadHistoryManager.getInstance().clearHistories();
            reloadHistory();
        }
    }

    // 重新调整播报历史记录
    private void reloadHistory() {
        refreshHistory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if the view was never bound, hence the check.
        if (adapter != null) {
            adapter.onReset();
        }
        EventBusManager.unregister(this, EventBusType.READ, EventBusType.HISTORY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_activity_read_history;
    }
}
