package com.iflytek.ys.common.listview2;

import android.widget.BaseAdapter;

import com.iflytek.ys.common.listview.CategoryLoader;

/**
 * 内容显示适配器，用于Layout控件显示
 * @see CategoryLoader
 * @see BaseContentAdapter
 * @see android.widget.BaseAdapter
 *
 * @param <CATEGORY>
 * @param <CONTENT>
 */
public abstract class ContentAdapter<CATEGORY, CONTENT> extends BaseAdapter implements
        CategoryLoader<CATEGORY, CONTENT> {
}
