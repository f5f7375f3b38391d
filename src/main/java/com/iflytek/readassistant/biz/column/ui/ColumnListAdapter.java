/*
 * List adapter for ContentListView rows of IndexedValue<CardsInfo>, where each value's index picks
 * the row kind: a column card, an empty placeholder or a column header. It owns an
 * ItemStateRefreshPresenter and registers itself as that presenter's view. stopLoading refreshes
 * the play state of the visible cards, and clear detaches the presenter.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview2.BaseContentAdapter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ToastUtils;

public class ColumnListAdapter extends BaseContentAdapter<ColumnPageType, CardsInfo> implements ItemStateRefreshPresenter.ItemStateRefreshView{

	
	private ItemStateRefreshPresenter subscribeObserver = new ItemStateRefreshPresenter();
	/**
	 * Read on every bind, so a change only reaches rows as they are rebound.
	 */
	private boolean compactMode;
	
	public void setCompactMode(boolean compact){
		this.compactMode = compact;
	}
	
	public ColumnListAdapter(Context context) {
		super(context);
		subscribeObserver.setController(this);
	}

	@Override
	protected long getItemIdAt(int position, IndexedValue<CardsInfo> indexedValue) {
		if(indexedValue == null){
			return -1;
		}
		CardsInfo content = indexedValue.content;
		if(content == null){
			return -1;
		}
		return content.hashCode();
	}
	
	@Override
	public int getItemViewType(int position) {
		// The index doubles as the view type and must lie between 0 and 2 to match
		// getViewTypeCount.
		return contentModel.get(position).index;
	}
	
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IndexedValue<CardsInfo> indexed = contentModel.get(position);
		int type = indexed.index;
		if(convertView == null){
			// 0: column card, 1: empty placeholder, 2: column header
			switch(type){
			case 0:
				convertView = new ColumnView(context);
				break;
			case 1:
				convertView = createEmptyView(context);
				break;
			case 2:
				convertView = new ColumnInfoView(context);
				break;
			}
		}
		// Only creation depends on convertView being null. Recycled rows of either kind are
		// rebound on every call.
		if(convertView instanceof ColumnView){
			ColumnView view = (ColumnView) convertView;
			// Compact mode is set before setColumn because the card picks its title from that mode
			// while binding.
			view.setCompactMode(compactMode);
			view.setColumn(indexed.content);
		}else if(convertView instanceof ColumnInfoView){
			ColumnInfoView view = (ColumnInfoView) convertView;
			// The header row shows the ColumnInfo carried by its card.
			view.setColumn(indexed.content.getColumnInfo());
		}
		// The skin is applied after binding, so new and recycled rows both get the current skin.
		SkinManagerFactory.getSkinManager().apply(convertView, true);
		return convertView;
	}

	@Override
	public void showLoadingHint(String subTitle) {}

	@Override
	public void hideLoadingHint() {}

	@Override
	public void stopLoading() {
		if(itemSource == null){
			return;
		}
		int first = itemSource.getFirstVisiblePosition();
		int last = itemSource.getLastVisiblePosition();
		// Walks the visible positions and reads each child by its offset from the first one. For
		// example, positions 5 to 8 read children 0 to 3. Only ColumnView rows are refreshed.
		for(int i = first; i <= last; i++){
			View child = itemSource.getView(i - first);
			if(child instanceof ColumnView){
				((ColumnView)child).refreshPlayStatus();
			}
		}
	}

	private static View createEmptyView(Context context){
		return LayoutInflater.from(context).inflate(R.layout.ra_view_home_column_empty_item, null);
	}
	
	@Override
	public void showErrorMessage(String errorDesc) {
		ToastUtils.showToast(context, errorDesc);
	}

	@Override
	public void showTextRes(int resId) {
		ToastUtils.showToastResId(context, resId);
	}
	@Override
	public void clear() {
		super.clear();
		// The null check lets clear run again after the presenter has been dropped.
		if(subscribeObserver != null){
			subscribeObserver.clearController();
			subscribeObserver = null;
		}
	}
}
