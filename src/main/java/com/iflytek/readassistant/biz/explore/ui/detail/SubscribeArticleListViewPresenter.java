/*
 * An article list presenter for subscription channel and subscription source details that keeps
 * one subscription-info card at the top of the list. The card is held in a static field, so every
 * instance of this presenter uses the same item. After the parent changes the card list, the card
 * is moved back to the first position. refreshSubcribeInfoView fills the card with the given
 * source.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleListViewPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.entities.ArticlePosition;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅专区、订阅源详情的列表
 * 
 *
 */
public class SubscribeArticleListViewPresenter extends ArticleListViewPresenter {
	private static final String TAG = "SubscribeArticleListViewPresenter";
	
	// 列表顶部的订阅源信息项
	private static ContentListData<CardsInfo> mSubcribeInfoView = new ContentListData<CardsInfo>(3, new CardsInfo());;

	public SubscribeArticleListViewPresenter() {
		super();
	}

	/**
	 * init and setCategory only pass through to the parent.
	 */
	public void init() {
		super.init();
	}
	public void setCategory(ArticlePosition articlePosition){
		super.setCategory(articlePosition);
	}
	
	protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> addList, boolean forceNotify) {
		super.afterModifyCardInfoList(addList, forceNotify);
		// Deleting before adding keeps a single copy of the card and puts it at index 0 after each
		// change, whatever the parent inserted.
		mDataManager.deleteCache(mSubcribeInfoView);
		mDataManager.addCache(0, mSubcribeInfoView);
	}
	/**
	 * 刷新订阅源view
	 * @param subscribeInfo
	 */
	public void refreshSubcribeInfoView(SubscribeInfo subscribeInfo){
		// A null info is logged and ignored, and the card keeps its earlier content.
		if(subscribeInfo == null){
			Logging.d(TAG, "refreshSubcribeInfoView() | subscribeInfo is null");
			return;
		}
		List<SubscribeInfo> subscribeInfoList = new ArrayList<SubscribeInfo>();
		subscribeInfoList.add(subscribeInfo);
		if(mSubcribeInfoView != null && mSubcribeInfoView.content!= null){
			// Replaces the card's whole subscribe list, so the card then holds only this one
			// source.
			mSubcribeInfoView.content.setSubscribeList(subscribeInfoList);
		}
	}
}
