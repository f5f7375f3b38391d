/*
 * Routes a tap on a column entry to the page for that column's type. After checking that the
 * column has an id and a type, it records the click with UserActionManager and then branches on
 * the type. History, rank, day-listen and weibo columns each record their own drip event and start
 * their activity, passing the ColumnInfo in a Bundle under EXTRA_COLUMN_INFO. History columns go
 * on only for two listed ids; unknown ids or types are only logged.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.actionprotocol.util.ActionConstants;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenActivity;
import com.iflytek.readassistant.biz.column.ui.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.biz.column.ui.weibo.WeiboArticleActivity;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 定义栏目功能入口控件中栏目点击事件的监听器
 */
class ColumnEntryItemListener implements ColumnEntryItemView.EntryItemListener {

    /**
     * Entry view whose context starts the target activities.
     */
    final ColumnEntryView view;

    ColumnEntryItemListener(ColumnEntryView view) {
        this.view = view;
    }

    @Override
    public void onEntryClicked(ColumnInfo columnInfo) {
        // A null column or an empty id or type is only logged; no action is recorded and nothing
        // opens.
        if (null == columnInfo || StringUtils2.isEmpty(columnInfo.getColumnId())
                || StringUtils2.isEmpty(columnInfo.getType())) {
            SdkLog.debug("ColumnEntryView", "onCheckItem() | columnInfo is null ");
        } else {
            String columnId = columnInfo.getColumnId();
            String columnType=columnInfo.getType();
            // Recorded before the type is matched, so a column with an unknown type or history id
            // still counts as clicked.
            UserActionManager.getInstance().recordClickColumnAction(columnId, null);

            if(columnType.equals(ActionConstants.COLUMN_TYPE_HISTORY)){
                // Both listed history ids open ColumnHistoryActivity with the same Bundle; only
                // the drip event code, FT03009 or FT03010, differs.
                if (columnId.equals("200001")) {

                    DataStatisticsHelper.recordOpEvent("FT03009");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
                    AndroidUtil.gotoActivity(view.getContext(), ColumnHistoryActivity.class,
                            bundle);
                } else if (columnId.equals("200002")) {

                    DataStatisticsHelper.recordOpEvent("FT03010");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
                    AndroidUtil.gotoActivity(view.getContext(), ColumnHistoryActivity.class,
                            bundle);
                } else {
                    SdkLog.debug("ColumnEntryView", "onCheckItem() | columnId is not found ");
                }
            }
            else if(columnType.equals(ActionConstants.COLUMN_TYPE_RANK)){
                DataStatisticsHelper.recordOpEvent("FT03011");
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
                AndroidUtil.gotoActivity(view.getContext(), RankArticleActivity.class,
                        bundle);

            }
            else if(columnType.equals(ActionConstants.COLUMN_TYPE_DAY_LISTEN)){
                DataStatisticsHelper.recordOpEvent("FT12001");
                Bundle bundle=new Bundle();
                // DayListenActivity reads this same EXTRA_COLUMN_INFO key and finishes at once if
                // the id is empty, which the check above already excludes.
                bundle.putSerializable("EXTRA_COLUMN_INFO",columnInfo);
                AndroidUtil.gotoActivity(view.getContext(), DayListenActivity.class,bundle);

            }
            else if(columnType.equals(ActionConstants.COLUMN_TYPE_WEIBO)){
                DataStatisticsHelper.recordOpEvent("FT12004");
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_COLUMN_INFO", columnInfo);
                AndroidUtil.gotoActivity(view.getContext(), WeiboArticleActivity.class,
                        bundle);
            }
            else {
                SdkLog.debug("ColumnEntryView", "onCheckItem() | columnType is not found ");
            }
        }
    }
}
