/*
 * Backs a list of edit-history entries that may start with a header hint row and ends with a
 * clean-all row. The row layout follows headerText and historyItems. Without a header, items fill
 * positions 0 to n-1 and the clean row is at n. With a header, the header is at 0, items at 1 to n
 * and the clean row at n+1. getCount, getItemViewType and getView must agree on this layout.
 * Clicks go through small listener objects that receive the adapter and, for item rows, the row
 * position.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditHistoryItemView;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * 用于展示文章编辑历史记录的Adapter
 * 
 */
public class ArticleEditHistoryAdapter extends BaseAdapter {

	/**
	 * Header rows reuse ArticleEditHistoryItemView, so headers and items can share recycled views.
	 * Only the clean row has its own layout.
	 */
	private static final int VIEW_TYPE_ITEM = 0;
	private static final int VIEW_TYPE_HEADER = 1;
	private static final int VIEW_TYPE_CLEAN = 2;
	private static final int VIEW_TYPE_COUNT = 3;
	private final static String TAG = "ArticleEditHistoryAdapter";

	private Context context;

	// 头部提示文字
	String headerText;

	/**
	 * The count and type methods treat null and empty alike.
	 */
	List<DocumentItem> historyItems;

	ArticleEditHistoryListener listener;

	public ArticleEditHistoryAdapter(Context context) {
		this.context = context;
	}

	public void setHeaderText(String headerText) {
		this.headerText = headerText;
	}

	public void setHistoryItems(List<DocumentItem> items) {
		this.historyItems = items;
	}

	public void setListener(ArticleEditHistoryListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// 无头部提示的 case
		if (StringUtils2.isEmpty(headerText)) {
			// Example: 3 items and no header give 4 rows, the items plus the clean row. An empty
			// or null list gives 0, so no clean row is shown either.
			return CollectionUtils.isEmpty(historyItems) ? 0 : (historyItems.size() + 1);
		}
		// 有头部提示的 case
		else {
			// Example: 3 items with a header give 5 rows. With no items, only the header row
			// remains, for a count of 1.
			return CollectionUtils.isEmpty(historyItems) ? 1 : (historyItems.size() + 2);
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a DocumentItem; getView reads items from historyItems
		// directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		// 无头部提示的 case
		if (StringUtils2.isEmpty(headerText)) {
			if (!CollectionUtils.isEmpty(historyItems) && position == historyItems.size()) {
				return VIEW_TYPE_CLEAN;
			}
			return VIEW_TYPE_ITEM;
		}
		// 有头部提示的 case
		else {
			// Position 0 is always the header when headerText is non-empty.
			if (position == 0) {
				return VIEW_TYPE_HEADER;
			} else if (CollectionUtils.isEmpty(historyItems)) {
				return VIEW_TYPE_CLEAN;
			} else {
				// With a header, items shift by one, so the clean row sits at size + 1. With 3
				// items, that is position 4.
				if (position == historyItems.size() + 1) {
					return VIEW_TYPE_CLEAN;
				}
				return VIEW_TYPE_ITEM;
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SdkLog.debug(TAG, "getView()| position = " + position);
		// A new view is built only when there is nothing to recycle. The clean row's click
		// listener is attached once here because a recycled clean view already carries it.
		if (convertView == null) {
			int viewType = getItemViewType(position);
			View view = null;
			if (viewType == VIEW_TYPE_CLEAN) {
				view = createCleanView(context);
			} else {
				view = new ArticleEditHistoryItemView(context);
			}
			if (viewType == VIEW_TYPE_CLEAN) {
				view.setOnClickListener(new ButtonClickListener(this));
			}
			convertView = view;
		}

		// 设置下列项目的内容及点击事件
		// 1. 头部提示项
		// 2. 记录项
		if (convertView instanceof ArticleEditHistoryItemView) {
			ArticleEditHistoryItemView itemView = (ArticleEditHistoryItemView) convertView;
			// 无头部提示的 case
			if (StringUtils2.isEmpty(headerText)) {
				itemView.bindArticle(historyItems.get(position));
				// 设置点击 事件
				itemView.setOnClickListener(new ItemClickListener(this, position));
			}
			// 有头部提示的 case
			else {
				// 头部提示项
				if (position == 0) {
					itemView.showCopyHint(headerText);
					// 设置点击 事件
					itemView.setOnClickListener(new RetryClickListener(this));
				}
				// 文章编辑的历史记录项
				else {
					// Header offset: row 1 shows historyItems.get(0). OffsetItemClickListener
					// receives the unshifted row position.
					itemView.bindArticle(historyItems.get(position - 1));
					// 设置点击 事件
					itemView.setOnClickListener(new OffsetItemClickListener(this, position));
				}

			}
		}
		
		// 设置 Item 的皮肤
		SkinManagerFactory.getSkinManager().applySkin(convertView, true);

		return convertView;
	}

	/**
	 * 创建清空所有历史记录View
	 * @param context
	 * @return
	 */
	private View createCleanView(Context context) {
		// With a null parent, layout_ attributes on the layout's root are not applied.
		return LayoutInflater.from(context).inflate(R.layout.ra_view_article_edit_history_clean_item,
				null);
	}

	/**
	 * 设置 View 的点击事件
	 * 
	 */
	public interface ArticleEditHistoryListener {

		/**
		 * 点击记录项时的事件回调
		 * @param article 文章
		 */
		void onItemClicked(DocumentItem article);

		/**
		 * 点击清空历史记录项时的事件回调
		 */
		void onCleanClicked();

		/**
		 * 点击头部提示项的事件回调
		 * @param headerText 头部提示文字
		 */
		void onHeaderClicked(String headerText);

	}

}
