/*
 * Starts a drag-to-reorder on a document row as soon as the finger goes down, and records a
 * statistics event for it.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.util.common.StringUtils;

class DocumentItemTouchListener implements View.OnTouchListener {

    final DocumentItemManagerActivity.DocumentItemAdapter adapter;
    final RecyclerView.ViewHolder holder;

    DocumentItemTouchListener(DocumentItemManagerActivity.DocumentItemAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // startDrag receives the holder this listener was built with, so each row needs its
            // own listener instance.
            adapter.activity.dragHelper.startDrag(holder);
            // 统计：拖动排序
            if (adapter.activity.documentSet != null && !StringUtils.isEmpty(adapter.activity.documentSet.getId())) {
                // Which of the two events is recorded depends only on whether the current set's id
                // equals this fixed id. A null or empty id records nothing, although the drag has
                // already started.
                if (adapter.activity.documentSet.getId().equals("1620F99D1181B863141EAC3B13FFC464")) {
                    DataStatisticsHelper.recordOpEvent("FT01034");
                } else {
                    DataStatisticsHelper.recordOpEvent("FT01023");
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own handling, including
        // clicks, still runs.
        return false;
    }

}
