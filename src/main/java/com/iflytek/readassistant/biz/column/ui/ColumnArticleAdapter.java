/*
 * Binds cached CardsInfo entries to list rows, building one of three views from each entry's type
 * and reusing recycled views of the same type. In the constructor the adapter registers itself as
 * the view of an ItemStateRefreshPresenter, and it serves that presenter through refreshItemState
 * and the toast methods. destroy releases the presenter. Every bound view gets the current skin
 * applied.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.CommonContentAdapter;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.ToastUtils;

/**
 * 专栏文章列表的适配器
 */
public class ColumnArticleAdapter
        extends CommonContentAdapter<ColumnPosition, CardsInfo>
        implements ItemStateRefreshPresenter.IPlayableView {

    /**
     * 判断是否是历史item
     */
    private boolean mIsHistoryItem;
    /**
     * Created with the adapter and released in destroy. After destroy it is null.
     */
    private ItemStateRefreshPresenter mPresenter = new ItemStateRefreshPresenter();



    public ColumnArticleAdapter(Context context) {
        super(context);
        mPresenter.setView(this);
    }

    /**
     * The flag is read at bind time in getView, so each ColumnView picks it up the next time it is
     * bound, not while it stays on screen unbound.
     */
    public void setIsHistoryItem(boolean flag) {
        this.mIsHistoryItem = flag;
    }

    @Override
    protected long getItemId(int position, ContentListData<CardsInfo> dataCache) {
        // A missing cache or card gives -1. Otherwise the card's hashCode is the id, so two cards
        // with equal hashes share an id.
        if (dataCache == null) {
            return -1;
        }

        CardsInfo cardsInfo = dataCache.content;
        if (cardsInfo == null) {
            return -1;
        }

        return cardsInfo.hashCode();
    }

    @Override
    public int getViewTypeCount() {
        // COUNT is 3, so getItemViewType must return 0, 1 or 2.
        return ColumnItemType.COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // 为不同的item创建不同的view缓存池
        return mDataManager.getCache(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentListData<CardsInfo> dataCache = mDataManager.getCache(position);
        // Only a fresh row is built here. A recycled convertView comes from the same view-type
        // pool, so it already matches dataCache.type.
        if (convertView == null) {
            switch (dataCache.type) {
                case 0:
                    convertView = new ColumnView(mContext);
                    break;
                case ColumnItemType.TYPE_EMPTY:
                    convertView = createEmptyView(mContext);
                    break;
                case ColumnItemType.TYPE_COLUMN_INFO:
                    convertView = new ColumnInfoView(mContext);
                    break;
            }
        }

        if (convertView instanceof ColumnView) {
            ColumnView columnView = (ColumnView) convertView;
            columnView.setIsHistoryItem(mIsHistoryItem);
            columnView.refreshData(dataCache.content);
        } else if (convertView instanceof ColumnInfoView) {
            ColumnInfoView columnInfoView = (ColumnInfoView) convertView;
            columnInfoView.refreshData(dataCache.content.getColumnInfo());
        }
        SkinManager.getInstance().applySkin(convertView, true);
        return convertView;
    }

    /**
     * 为item刷新状态
     */
    @Override
    public void refreshItemState() {
        // With no list attached there are no rows to refresh.
        if (mListViewAbility == null) {
            return;
        }

        int start = mListViewAbility.getFirstVisiblePosition();
        int end = mListViewAbility.getLastVisiblePosition();

        for (int position = start; position <= end; position++) {
            // getItemView takes an index relative to the first visible row: with rows 10 to 13
            // visible, indexes 0 to 3 are read. Only ColumnView rows refresh; empty and info rows
            // are skipped.
            int index = position - start;
            View view = mListViewAbility.getItemView(index);

            if (view instanceof ColumnView) {
                ColumnView columnView = (ColumnView) view;
                columnView.refreshItemState();
            }
        }
    }

    private static View createEmptyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_view_home_column_empty_item, null);
    }

    @Override
    public void showLoading(String msg) {
        // Do nothing here
    }

    @Override
    public void hideLoading() {
        // Do nothing here
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.toast(mContext, msg);
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.toast(mContext, resId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check lets destroy run twice without touching a released presenter.
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }
}
