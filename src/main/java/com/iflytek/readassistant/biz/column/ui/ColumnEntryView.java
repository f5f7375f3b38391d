/*
 * Lays out up to eight column entries in two rows from the cached column list. populateEntries
 * clears both rows and rebuilds them, giving each item a fifth of the screen width. Indexes 0 to 4
 * go in the first row and 5 to 7 in the second, which is shown only when there are more than five
 * columns. It runs once when the view is built, and again on each ColumnsUpdatedEvent while the
 * view is registered between attach and detach.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.column.request.ColumnsCacheHelper;
import com.iflytek.readassistant.biz.column.request.ColumnsUpdatedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.util.List;

/**
 * Column entry
 */
public class ColumnEntryView extends FrameLayout {
	private static final String TAG = "ColumnEntryView";

	private static final int FIRST_ROW_COUNT = 5;

	private static final int MAX_ITEMS = 8;

	private LinearLayout firstRow;

	private LinearLayout secondRow;

	/**
	 * One listener is created in the constructor and shared by every entry item.
	 */
	private ColumnEntryItemView.EntryItemListener itemListener;

	public ColumnEntryView(Context context) {
		this(context, null, 0);
	}

	public ColumnEntryView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnEntryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Created before initViews, because populateEntries hands it to each item it builds.
		itemListener = new ColumnEntryItemListener(this);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_column_entry, this);

		firstRow = (LinearLayout) findViewById(R.id.column_entry_first_row);

		secondRow = (LinearLayout) findViewById(R.id.column_entry_second_row);

		populateEntries();
	}

	/**
	 * 填充栏目入口
	 *
	 */
	private void populateEntries() {
		// Both rows are cleared before the cache check, so an empty cache leaves both rows empty.
		firstRow.removeAllViews();

		secondRow.removeAllViews();

		final List<ColumnInfo> entries = ColumnsCacheHelper.getInstance().getColumns();
		if (CollectionUtils.isEmpty(entries)) {
			return;
		}

		// 栏目入口个数
		final int columnCount = entries.size();

		// 栏目入口数量大于 FIRST_ROW_COUNT个时，才显示第二行
		secondRow.setVisibility(columnCount > FIRST_ROW_COUNT ? View.VISIBLE : View.GONE);

		// 每一个入口的宽度
		final int iconWidth = EnvironmentInfo.getScreenWidth() / FIRST_ROW_COUNT;
		LinearLayout.LayoutParams params;

		// Null entries are skipped but still use up their index, so row placement and the
		// eight-item limit follow each entry's position in the cache list.
		for (int i = 0; i < columnCount; i++) {
			final ColumnInfo entry = entries.get(i);
			if(entry == null) {
				continue;
			}

			if(i >= MAX_ITEMS) {
				break;
			}

			final ColumnEntryItemView view = new ColumnEntryItemView(getContext());

			view.bind(entry);

			view.setListener(itemListener);

			// For example, a 1080-pixel screen gives 216 pixels per item, so five items fill the
			// first row.
			params = new LinearLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

			if (i < FIRST_ROW_COUNT) {

				firstRow.addView(view, params);
			} else {

				secondRow.addView(view, params);
			}
		}

		// The skin is reapplied to the whole view after rebuilding, so the new items pick up the
		// current skin.
		SkinManagerFactory.getSkinManager().applySkin(this, true);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onAttachedToWindow()
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Registration lasts only while the view is attached, paired with the unregister in
		// onDetachedFromWindow.
		EventBusManager.register(this, EventBusType.COLUMN);
	}

	/* (non-Javadoc)
	 * @see android.view.View#onDetachedFromWindow()
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		EventBusManager.unregister(this, EventBusType.COLUMN);
	}

	/**
	 * receive column update events
	 * @param event
     */
	public void onEventMainThread(ColumnsUpdatedEvent event) {
		// Each update event rebuilds every item from the cache.
		populateEntries();
	}
}
