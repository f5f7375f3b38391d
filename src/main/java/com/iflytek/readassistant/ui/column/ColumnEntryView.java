/*
 * A horizontal strip of column entries built from ColumnInfoManager's current column list.
 * refreshEntries clears the container and adds a ColumnEntryItemView for each non-null ColumnInfo,
 * all sharing one ColumnEntryHandler listener. The strip is built once in the constructor and
 * rebuilt on each ColumnListChangedEvent. Those events arrive only between attach and detach,
 * because the view registers for them in onAttachedToWindow and unregisters in
 * onDetachedFromWindow.
 */
package com.iflytek.readassistant.ui.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.business.column.ColumnInfoManager;
import com.iflytek.readassistant.business.column.ColumnListChangedEvent;
import com.iflytek.readassistant.business.column.model.ColumnInfo;
import com.iflytek.readassistant.business.event.EventBus;
import com.iflytek.readassistant.business.event.EventBusKeys;

import java.util.List;

/**
 * 栏目入口视图
 * 每个子元素都是一个栏目入口，栏目列表变化时重新生成
 */
public class ColumnEntryView extends FrameLayout {
    private LinearLayout container;

    public ColumnEntryView(Context context) {
        this(context, null, 0);
    }

    public ColumnEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_column_entry, this);
        container = (LinearLayout) findViewById(R.id.view_column_container);

        // Building here means the entries appear before any list-change event arrives.
        refreshEntries();
    }

    /**
     * This initializer runs before the constructor body, so itemListener is already set when the
     * constructor calls refreshEntries.
     */
    private ColumnEntryListener itemListener = new ColumnEntryHandler(this);

    private void refreshEntries() {
        // Removing the old views first makes a refresh replace the entries rather than append to
        // them.
        container.removeAllViews();
        List<ColumnInfo> columns = ColumnInfoManager.getInstance().getColumnList();
        if (!StringUtils.isEmpty(columns)) {
            for (int i = 0; i < columns.size(); i++) {
                ColumnInfo columnInfo = columns.get(i);
                // A skipped null entry still counts in i for the margin choice. For example, if
                // the last element is null, the entry before it gets a 6dp right margin, not 11dp.
                if (columnInfo == null) {
                    continue;
                }
                ColumnEntryItemView entryItemView = new ColumnEntryItemView(getContext());
                entryItemView.setColumnInfo(columnInfo);
                entryItemView.setListener(itemListener);

                float width = DensityUtils.dip2px(getContext(), 120.0d); // 每个ColumnEntryItemView宽度: 120dp, 每个ColumnEntryItemView高度: 55dp
                float height = DensityUtils.dip2px(getContext(), 55.0d);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) width, (int) height);
                // The outer edges get 11dp and the inner sides 6dp, so neighbours sit 12dp apart.
                // With three columns the margins are 11/6, 6/6 and 6/11, and a single column gets
                // 11dp on both sides.
                int start = i == 0 ? 11 : 6;
                int end = i == columns.size() - 1 ? 11 : 6;
                // The dp margins are converted to pixels because LayoutParams margins are in px.
                layoutParams.leftMargin = DensityUtils.dip2px(getContext(), start);
                layoutParams.rightMargin = DensityUtils.dip2px(getContext(), end);
                container.addView(entryItemView, layoutParams);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this, EventBusKeys.COLUMN);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this, EventBusKeys.COLUMN);
    }

    /**
     * The event's contents are not used; the list is reread from ColumnInfoManager and the whole
     * strip is rebuilt.
     */
    public void onEventMainThread(ColumnListChangedEvent newColumnList) {
        refreshEntries();
    }
}
