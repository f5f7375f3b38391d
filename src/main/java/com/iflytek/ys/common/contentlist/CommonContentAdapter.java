/*
 * Base list adapter that reads its rows from a BaseCacheListManager of ContentListData and holds
 * the category and callbacks the list uses. init supplies the category and the cache, then
 * refreshes the list. reset drops both, after which getCount reports 0 rows, and destroy also
 * drops the action listener. Subclasses supply the row views and a row id for each cached item.
 */
package com.iflytek.ys.common.contentlist;

import android.content.Context;

import com.iflytek.ys.common.contentlist.datacache.BaseCacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.common.contentlist.interfaces.IListActionListener;
import com.iflytek.ys.common.contentlist.interfaces.IListViewAbility;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 通用列表数据适配器
 */
public abstract class CommonContentAdapter<CATEGORY, CONTENT> extends BaseContentAdapter<CATEGORY, CONTENT> {

    private static final String TAG = "BaseContentAdapter";
    public final Context mContext;
    protected IListActionListener<CATEGORY> mListActionListener;
    protected IListViewAbility mListViewAbility;
    protected CATEGORY mCategory;
    public BaseCacheListManager<ContentListData<CONTENT>> mDataManager;

    /**
     * 构造函数
     *
     * @param context context
     */
    public CommonContentAdapter(Context context) {
        // 初始化mContext
        mContext = context;
    }

    @Override
    public void setActionListener(IListActionListener<CATEGORY> listener) {
        mListActionListener = listener;
    }

    @Override
    public void setListAbility(IListViewAbility listViewAbility) {
        mListViewAbility = listViewAbility;
    }

    @Override
    public void init(CATEGORY category, BaseCacheListManager<ContentListData<CONTENT>> dataManager) {
        mCategory = category;
        mDataManager = dataManager;
        notifyDataSetChanged();
    }

    @Override
    public void reset() {
        mDataManager = null;
        mCategory = null;
        notifyDataSetChanged();
    }

    @Override
    public void destroy() {
        Logging.d(TAG, "destroy()");
        reset();
        mListActionListener = null;
    }

    @Override
    public int getCount() {
        // With no cache, before init or after reset, the list has no rows.
        if (mDataManager == null) {
            return 0;
        }
        return mDataManager.getCacheSize();
    }

    @Override
    public Object getItem(int position) {
        return mDataManager.getCache(position);
    }

    @Override
    public long getItemId(int position) {
        return getItemId(position, mDataManager.getCache(position));
    }

    @Override
    public void refreshItemState() {

    }

    /**
     * Subclasses derive the row id from the cached item at that position.
     */
    protected abstract long getItemId(int position, ContentListData<CONTENT> item);

}
