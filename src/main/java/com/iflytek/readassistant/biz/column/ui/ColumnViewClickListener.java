/*
 * Handles the play-all and history buttons of a column view, dispatching on the clicked view's id.
 * Play-all needs a column with articles; it records a Umeng event and a drip event chosen by
 * compact mode, starts reading from the column's first article and opens BroadcastActivity. The
 * history button needs column info; it records its events and opens ColumnHistoryActivity with
 * that info under EXTRA_COLUMN_INFO. Clicks from any other view are ignored.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 定义栏目视图控件中播放全部按钮和历史按钮的点击事件监听器
 */
class ColumnViewClickListener implements View.OnClickListener {

    /**
     * Column view whose column, context and compactMode are read on every click.
     */
    final ColumnView view;

    ColumnViewClickListener(ColumnView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // 播放全部
            case R.id.btn_column_play_all:
                // A missing column or an empty article list shows a toast and returns before any
                // event is recorded.
                if (view.column == null
                        || CollectionUtils.isEmpty(view.column.getArticleList())) {
                    ToastUtils.showToast(view.context, "文章列表为空");
                    return;
                }

                ColumnInfo columnInfo = view.column.getColumnInfo();
                UmengEventHelper.recordEvent("homeColumn_playall_"
                        + (columnInfo != null ? columnInfo.getColumnId() : ""));

                // Compact mode records FT03006, otherwise FT03002, each with the column title, or
                // an empty string, as d_section.
                if(view.compactMode){
                    DataStatisticsHelper.recordOpEventWithBuilder(
                            "FT03006",
                            EventExtraBuilder.create()
                                    .setExtra("d_section",
                                            columnInfo != null ? columnInfo.getTitle() : ""));

                } else {
                    DataStatisticsHelper.recordOpEventWithBuilder(
                            "FT03002",
                            EventExtraBuilder.create()
                                    .setExtra("d_section",
                                            columnInfo != null ? columnInfo.getTitle() : ""));
                }

                // Playback is requested first, with true where a single-article play passes false,
                // and only then is BroadcastActivity opened.
                view.readArticles(true, view.column.getFirstArticle());
                AndroidUtil.startActivitySafely(view.getContext(),new Intent(view.getContext(),BroadcastActivity.class));
                break;

            // 进行历史管理
            case R.id.btn_column_go_to_history:
                // The history path needs column info as well, because its id names the Umeng event
                // and the info is passed to the history page.
                if (view.column == null || view.column.getColumnInfo() == null) {
                    ToastUtils.showToast(view.context, "栏目信息为空");
                    return;
                }

                ColumnInfo columnInfo1 = view.column.getColumnInfo();
                UmengEventHelper.recordEvent("homeColumn_go_history_"
                        + view.column.getColumnInfo().getColumnId());

                DataStatisticsHelper.recordOpEventWithBuilder(
                        "FT03003",
                        EventExtraBuilder.create()
                                .setExtra("d_section",
                                        columnInfo1 != null ? columnInfo1.getTitle() : ""));
                // 进入历史管理页面
                if (view.column.getColumnInfo() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_COLUMN_INFO", view.column.getColumnInfo());
                    // ColumnHistoryActivity receives the ColumnInfo as a Serializable extra under
                    // EXTRA_COLUMN_INFO.
                    AndroidUtil.gotoActivity(view.context, ColumnHistoryActivity.class, bundle);
                } else {
                    SdkLog.debug("ColumnView", "onFunctionItemClick()| column info is null");
                }
                break;

            default:
                break;
        }
    }
}
