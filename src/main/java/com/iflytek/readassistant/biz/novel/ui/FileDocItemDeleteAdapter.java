/*
 * Lists FileDocDeleteItem rows with a check state that is toggled by tapping a row's root view.
 * Each toggle redraws that row, reports the new state to an optional OnItemCheckedListener, and
 * refreshes the list. selectAll and unselectAll set every item at once, and getSelected collects
 * the NovelItem of each checked row in list order.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.novel.entities.FileDocDeleteItem;
import com.iflytek.readassistant.biz.novel.ui.view.FileDeleteItemView;
import com.iflytek.readassistant.dependency.base.ui.adapter.SkinSimpleListAdapter;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.adapter.OnItemComponentClickListener;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

public class FileDocItemDeleteAdapter extends SkinSimpleListAdapter<FileDocDeleteItem, FileDeleteItemView> {
	
	private static final String TAG = "FileDocItemDeleteAdapter";
	
	public FileDocItemDeleteAdapter(Context context) {
		super(context);
		// mListener is already assigned here, because Java field initializers run before the
		// constructor body. View type 0 is the only type registered.
		registerItemView(0, FileDeleteItemView.class).registerClickHandler(0, R.id.ra_view_file_item_root, mListener);
	}

	private OnItemComponentClickListener<FileDocDeleteItem> mListener = 
			new OnItemComponentClickListener<FileDocDeleteItem>() {
		
		@Override
		public void onClick(int viewType, int position, View arg2, FileDocDeleteItem item, int viewId) {
			switch(viewId) {
			case R.id.ra_view_file_item_root : 
				// Flips the state on the item itself and redraws the tapped view at once.
				// notifyDataSetChanged then rebinds the other rows.
				item.setChecked(!item.isChecked());
				((FileDeleteItemView)arg2).refreshData(item);
				if (null != mCheckListener) {
					mCheckListener.onCheckStateChanged(item.isChecked());
				}
				notifyDataSetChanged();
				break;
			}
		}
	};
	
	protected long getItemId(FileDocDeleteItem item) {
		Logging.d(TAG, "getItemId()");
		
		try {
			// Any exception, such as null document info or a null id, returns -1, so all such rows
			// share one id.
			return item.getDocumentInfo().getNovelId().hashCode();
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	protected void onBindView(FileDeleteItemView view, FileDocDeleteItem item,
			int viewType, int position) {
		Logging.d(TAG, "onBindView()");
		
		view.refreshData(item);
	}
	
	OnItemCheckedListener mCheckListener;
	
	public void setCheckListener(OnItemCheckedListener mCheckListener) {
		this.mCheckListener = mCheckListener;
	}
	
	public static interface OnItemCheckedListener {
		void onCheckStateChanged(boolean isChecked);
	}
	
	/**
	 * 选择全部
	 */
	public void selectAll() {
		// Changes state without calling mCheckListener. Only the single notifyDataSetChanged after
		// the loop updates the views.
		for (int i = 0; i < getSize(); i++) {
			FileDocDeleteItem item = get(i);
			item.setChecked(true);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 取消全部选择
	 */
	public void unselectAll() {
		for (int i = 0; i < getSize(); i++) {
			FileDocDeleteItem item = get(i);
			item.setChecked(false);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Builds a new list each call, which is empty when nothing is checked.
	 */
	public List<NovelItem> getSelected() {
		List<NovelItem> result = new ArrayList<NovelItem>();
		for (int i = 0; i < getSize(); i++) {
			FileDocDeleteItem item = get(i);
			if (item.isChecked()) {
				result.add(item.getDocumentInfo());
			}
		}
		
		return result;
	}

}
