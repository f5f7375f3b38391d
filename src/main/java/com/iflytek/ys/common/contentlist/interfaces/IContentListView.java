package com.iflytek.ys.common.contentlist.interfaces;

import android.widget.AbsListView;

import com.iflytek.ys.common.contentlist.datacache.BaseCacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;

/**
 * 内容列表显示
 * 
 * 
 */
public interface IContentListView<CATEGORY, CONTENT> {
	/**
	 * 列表初始化
	 * 
	 * @param category
	 * @param listManager
	 */
	void init(CATEGORY category, BaseCacheListManager<ContentListData<CONTENT>> listManager);

	/**
	 * 重设列表
	 */
	void reset();

	/**
	 * 销毁列表
	 */
	void destroy();

	/**
	 * 设置事件回调接口
	 * 
	 * @param actionListener
	 */
	void setActionListener(IListActionListener<CATEGORY> actionListener);

	/**
	 * 上拉或下拉加载数据
	 */
	void refreshList();

	/**
	 * 下拉更新内容列表
	 */
	void pullDownRefreshList();

	/**
	 * 上拉加载更多内容
	 */
	void pullUpLoadMore();

	/**
	 * 显示弹出文字提示
	 * 
	 * @param promptText 文字提示内容
	 */
	void showListTopTip(String promptText);

	/**
	 * 隐藏列表弹出文字提示
	 */
	void hideListTopTip();

	/**
	 * 显示下拉加载中
	 */
	void showPullDownLoadingState();

	/**
	 * 隐藏下拉加载中
	 */
	void hidePullDownLoadingState();

	/**
	 * 显示上拉加载更多
	 */
	void showPullUpLoadingState();

	/**
	 * 隐藏上拉加载更多
	 */
	void hidePullUpLoadingState();

	/**
	 * 显示加载中
	 * 
	 * @param loadingText 加载时的提示语
	 */
	void showLoadingDialog(String loadingText);

	/**
	 * 刷新可视区域内的项
	 */
	void refreshShowingItem();

	/**
	 * 设置是否还有更多数据需要获取
	 * 
	 * @param hasMore
	 */
	void setHasMore(boolean hasMore);

	/**
	 * 设置是否显示列表底部的分隔区
	 * 
	 * @param showFooter
	 */
	void setShowFooterWhileNotLoading(boolean showFooter);

	/**
	 * 设置没有更多内容是否显示列表底部的分隔区
	 * 
	 * @param showFooter
	 */
	void setShowFooterWhileNoMore(boolean showFooter);

	/**
	 * 获得列表的宿主控件
	 * 
	 * @return 列表的宿主控件
	 */
	AbsListView getContentListView();

	/**
	 * 获得当前列表显示的内容分类
	 * 
	 * @return 内容分类
	 */
	CATEGORY getCategory();

	/**
	 * 滚动到指定项
	 * 
	 * @param position 项位置
	 */
	void scrollToItem(int position);

	/**
	 * 设置是否允许下拉更新
	 * 
	 * @param enable 是否允许
	 */
	void setPullDownEnabled(boolean enable);

	/**
	 * 设置是否允许上拉加载更多
	 * 
	 * @param enable 是否允许
	 */
	void setPullUpEnabled(boolean enable);
}
