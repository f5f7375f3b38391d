package com.iflytek.readassistant.biz.column.ui.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.readassistant.R;

/**
 * Inflates the empty item of the home hot column list
 */
public class EmptyViewFactory {
    /**
     * Inflated without a parent, so the root's layout_ attributes are dropped. The caller supplies
     * layout params when attaching.
     */
    public static View inflateEmptyView(Context context) {
        return LayoutInflater.from(context)
                .inflate(R.layout.ra_view_home_column_hot_empty_item, null);
    }
}
