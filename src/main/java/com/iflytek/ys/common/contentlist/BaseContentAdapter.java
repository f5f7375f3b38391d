/*
 * Abstract base that joins Android's BaseAdapter with the content list adapter contract and adds
 * no members of its own.
 */
package com.iflytek.ys.common.contentlist;

import android.widget.BaseAdapter;

import com.iflytek.ys.common.contentlist.interfaces.IContentListAdapter;

public abstract class BaseContentAdapter<CATEGORY, CONTENT> extends BaseAdapter implements IContentListAdapter<CATEGORY,
        CONTENT> {

}
