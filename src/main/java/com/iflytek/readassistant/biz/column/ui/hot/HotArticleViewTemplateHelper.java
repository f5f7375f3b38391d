/*
 * Inflates the empty-state item layout for the hot column without a parent view and returns it
 * unattached.
 */
package com.iflytek.readassistant.biz.column.ui.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.readassistant.R;

public class HotArticleViewTemplateHelper {

	public static View createEmptyView(final Context context) {

		View emptyView = LayoutInflater.from(context).inflate(
				R.layout.ra_view_home_column_hot_empty_item, null);

		return emptyView;
	}
}
