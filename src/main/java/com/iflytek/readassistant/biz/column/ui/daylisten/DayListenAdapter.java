/*
 * Adapts the day-listen list model to rows, one DayListenView per entry. getView reuses a recycled
 * row or builds a new one, binds the entry and the adapter's single click listener, and applies
 * the current skin each time.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.column.model.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.listview2.BaseContentAdapter;
import com.iflytek.ys.common.store.value.IndexedValue;

public class DayListenAdapter
        extends BaseContentAdapter<ColumnPageType, DayListenInfo> {

    private static final String TAG = "DayListenAdapter";

    /**
     * Package-private so DayListenItemClickListener can start the article page with it.
     */
    Context context3;

    /**
     * One listener instance is shared by every row.
     */
    private DayListenView.OnItemClickListener itemClickListener
            = new DayListenItemClickListener(DayListenAdapter.this);

    public DayListenAdapter(Context context) {
        super(context);
        this.context3 = context;
    }

    @Override
    protected long getItemIdAt(int position, IndexedValue<DayListenInfo> dayListenIndexedValue) {
        // A null entry or null content gives -1; otherwise the id is the content's hashCode.
        if (dayListenIndexedValue == null) {
            return -1;
        }
        DayListenInfo info = dayListenIndexedValue.content;
        return info == null ? -1 : info.hashCode();
    }


    @Override
    public int getItemViewType(int position) {
        return contentModel.get(position).index;
    }


    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IndexedValue<DayListenInfo> itemInfo = contentModel.get(position);
        if (itemInfo == null) {
            return null;
        }

        View result = convertView;

        if (convertView == null) {
            result = new DayListenView(context3);
        }

        if (result instanceof DayListenView) {
            ((DayListenView) result).setData(itemInfo.content);
            ((DayListenView) result).setListener(itemClickListener);
        }
        // The skin is applied on every bind, recycled rows included.
        SkinManagerFactory.getSkinManager().applySkin(result, true);
        return result;
    }
}
