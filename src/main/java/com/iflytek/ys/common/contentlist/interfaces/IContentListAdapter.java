package com.iflytek.ys.common.contentlist.interfaces;

import com.iflytek.ys.common.contentlist.datacache.BaseCacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;

/**
 * 内容列表适配器接口
 * 
 * 
 */
public interface IContentListAdapter<CATEGORY, CONTENT> {
	/**
	 * 初始化
	 * 
	 * @param category
	 * @param listManager
	 */
	void init(CATEGORY category, BaseCacheListManager<ContentListData<CONTENT>> listManager);

	/**
	 * 设置行为回调
	 * 
	 * @param actionListener
	 */
	void setActionListener(IListActionListener<CATEGORY> actionListener);

	/**
	 * 设置列表能力
	 * 
	 * @param listViewAbility
	 */
	void setListAbility(IListViewAbility listViewAbility);

	/**
	 * 重设列表数据
	 */
	void reset();

	/**
	 * 重设数据后，刷新列表中的显示项
	 */
	void refreshItemState();

	/**
	 * 销毁适配器
	 */
	void destroy();
}
