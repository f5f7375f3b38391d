package com.iflytek.ys.common.contentlist.interfaces;

import com.iflytek.ys.common.contentlist.datacache.BaseCacheListManager;
import com.iflytek.ys.common.contentlist.entities.ContentListData;

import java.util.List;

/**
 * 内容列表显示数据接口
 * 
 * 
 */
public interface IContentListViewPresenter<CATEGORY, CONTENT> {
	/**
	 * 设置列表显示
	 * 
	 * @param listView
	 */
	void setContentListView(IContentListView<CATEGORY, CONTENT> listView);

	/**
	 * 内容列表数据初始化
	 */
	void init();

	/**
	 * 重置内容列表
	 */
	void reset();

	/**
	 * 清除当前页的内容
	 */
	void clearCache();

	/**
	 * 销毁
	 */
	void destroy();

	/**
	 * 设置列表事件控制回调
	 * 
	 * @param actionListener 回调监听
	 */
	void setListActionListener(IListActionListener<CATEGORY> actionListener);

	/**
	 * 设置内容列表分类
	 * 
	 * @param category
	 */
	void setCategory(CATEGORY category);

	/**
	 * 获取内容列表大类
	 * 
	 * @return
	 */
	CATEGORY getCategory();

	/**
	 * 获取最终数据实现接口
	 * 
	 * @return
	 */
	BaseCacheListManager<ContentListData<CONTENT>> getDataManager();

	/**
	 * 添加内容列表
	 * 
	 * @param datas
	 * @param isPullDown
	 */
	void addContentList(List<CONTENT> datas, boolean isPullDown);

	/**
	 * 判断内容列表是否为空
	 * 
	 * @return 内容列表是否为空
	 */
	boolean isContentListEmpty();

	/**
	 * 下拉更新内容
	 */
	void pullDownRefreshList();

	/**
	 * 上拉加载更多
	 */
	void pullUpLoadMore();

	/**
	 * 显示顶部弹出提示
	 * @param text
	 */
	void showListTopTip(String text);

	/**
	 * 隐藏顶部弹出提示
	 */
	void hideListTopTip();

	/**
	 * 显示加载中的提示框
	 *
	 * @param text
	 */
	void showLoadingDialog(String text);

	/**
	 * 显示/隐藏下拉刷新状态
	 *
	 * @param loading
	 */
	void showPullDownLoadingState(boolean loading);

	/**
	 *  显示/隐藏上拉加载更多状态
	 *
	 * @param loading
	 */
	void showPullUpLoadingState(boolean loading);

	/**
	 * 刷新列表中显示项
	 */
	void refreshShowingItem();

	/**
	 * 设置是否还有更多数据需要获取
	 *
	 * @param hasMore
	 */
	void setHasMore(boolean hasMore);

	/**
	 * 刷新列表
	 */
	void refreshList();

	/**
	 * 删除缓存中指定下标的对象
	 * 
	 * @param position
	 */
	void deleteCache(int position);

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
