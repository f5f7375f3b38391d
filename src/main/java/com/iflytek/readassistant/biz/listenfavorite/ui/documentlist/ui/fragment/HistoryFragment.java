/*
 * Shows the stored read history as a list, with a title that counts the items and a button that
 * clears them. When the content view is inflated, the fragment wires the clear button, sets up the
 * list without pull gestures, loads the data and registers for READ and HISTORY bus events.
 * onDestroy unregisters those events and resets the adapter. refreshData is the one path that
 * reads ReadHistoryManager, writes the count title and switches between the list and the empty
 * ErrorView, so every handled event ends in it. Clearing asks for confirmation first and then
 * shows the empty state directly.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.broadcast.ui.history.ReadHistoryContentAdapter;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHistoryChanged;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.dialog.CommonDialogHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

public class HistoryFragment extends BaseFragment {
  private static final String TAG = "ReadHistoryActivity";
  TextView mTitle;
  private View mClearBtn;
  private CommonListView mCommonListView;
  private ReadHistoryContentAdapter mReadHistoryContentAdapter;
  private ErrorView mErrorView;

  @Override
  public int getContentLayoutId() {
    return R.layout.ra_activity_read_history;
  }

  @Override
  public void onContentViewInflated(View contentView) {
    mClearBtn = contentView.findViewById(R.id.btn_clear_recent);
    mTitle = (TextView) contentView.findViewById(R.id.history_title);
    // Each tap records FT01085 first and FT01006 last, whether or not the dialog opens.
    mClearBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT01085");
        // With an empty history no dialog is shown, and the tap only records the two statistics
        // events.
        if (!ReadHistoryManager.getInstance().isHistoryEmpty()) {
          CommonDialogHelper.newInstance()
                  .setTipText("确定要清空最近播放的内容吗？")
                  .setCancelText("取消")
                  .setConfirmText("清空")
                  .setOutTouchCancelable(false)
                  .setActionListener(new CommonDialogHelper.ActionListener() {
                    @Override
                    public boolean onConfirmed() {
                      // 清除历史
                      ReadHistoryManager.getInstance().clearHistories();
                      // After clearing, the empty view and a zero title are set here directly
                      // instead of re-reading the history through refreshData.
                      showErrorView();
                      mTitle.setText("我的历史: 0篇");
                      return super.onConfirmed();
                    }
                  })
                  .show(getActivity());
        }
        DataStatisticsHelper.recordOpEvent("FT01006");
      }
    });
    mCommonListView = (CommonListView) contentView.findViewById(R.id.read_history_list_view);
    mErrorView = (ErrorView) contentView.findViewById(R.id.sread_history_list_error_view);

    // The list is never paged, so the footer is hidden in both the no-more state and the success
    // state.
    mCommonListView.setFooterShownOnNoMore(false);
    mCommonListView.setFooterShownOnSuccess(false);
    // 历史列表不需要下拉、上拉功能
    mCommonListView.setPullEnabled(false, false);
    // The adapter must be attached before refreshData runs, because refreshData writes into it and
    // into mTitle, which is bound above.
    mReadHistoryContentAdapter = new ReadHistoryContentAdapter(getContext());

    mCommonListView.setAdapter(mReadHistoryContentAdapter);
    refreshData();

    // Registered after the first load; the same two bus types are unregistered in onDestroy.
    EventBusManager.register(this, EventBusType.READ, EventBusType.HISTORY);

    SkinManager.with(contentView).applySkin(true);
  }

  private void refreshData() {
    // A null result is treated like an empty one. For example, three items give the title "我的历史:
    // 3篇" and show the list, while null gives "我的历史: 0篇" and shows the error view.
    List<PlayListItem> historyDocumentList = ReadHistoryManager.getInstance().getAllHistories();
    mTitle.setText("我的历史: " + (historyDocumentList == null ? 0 : historyDocumentList.size())
            + "篇");
    if (historyDocumentList == null || historyDocumentList.isEmpty()) {
      Logging.d(TAG, "initData() | historyDocumentList is null");
      showErrorView();
      return;
    }
    mReadHistoryContentAdapter.setHistoryList(historyDocumentList);
    mReadHistoryContentAdapter.notifyDataSetChanged();
    showHistoryList();
  }

  private void showHistoryList() {
    mCommonListView.setVisibility(View.VISIBLE);
    mErrorView.setVisibility(View.GONE);
  }

    /* 显示无数据界面 */

  final void showErrorView() {
    mCommonListView.setVisibility(View.GONE);
    mErrorView.setVisibility(View.VISIBLE);
    mErrorView.setErrorText("暂无最近播报记录");
    // Passes null where ShareListFragment passes its retry listener, so the empty state offers no
    // reload action.
    mErrorView.showError(null);
  }

  /**
   * Every playback event rebuilds the list, so each item's play state follows the reader.
   * EventHistoryChanged reloads the list from the stored history.
   */
  public void onEventMainThread(EventBase event) {
    // Events of any other type from the registered modules are only logged and otherwise ignored.
    Logging.d(TAG, "onEventMainThread()| event= " + event);
    if (event instanceof ReadBeginEvent) {
      refreshItemState();

    } else if (event instanceof ReadPauseEvent) {
      refreshItemState();

    } else if (event instanceof ReadResumeEvent) {
      refreshItemState();

    } else if (event instanceof ReadFinishEvent) {
      refreshItemState();

    } else if (event instanceof ReadProgressUpdateEvent) {
      refreshItemState();
    } else if (event instanceof EventHistoryChanged) {
      refreshItemState();
    }
  }

  /**
   * Reloads the whole list from ReadHistoryManager rather than only item state, so every progress
   * update re-queries the history and re-notifies the adapter.
   */
  private void refreshItemState() {
    refreshData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The adapter exists only once onContentViewInflated has run, hence the null check.
    if (mReadHistoryContentAdapter != null) {
      mReadHistoryContentAdapter.onReset();
    }
    EventBusManager.unregister(this, EventBusType.READ, EventBusType.HISTORY);
  }
}
