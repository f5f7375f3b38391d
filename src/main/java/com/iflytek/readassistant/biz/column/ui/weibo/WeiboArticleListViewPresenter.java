/*
 * Keeps one guide item, of type 1, at the head of the content list. After each change to the card
 * list it is deleted from the cache and reinserted at index 0, so it sits first and appears only
 * once. setArticleTitle sets the title that this item carries.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import com.iflytek.readassistant.biz.column.ui.ColumnPosition;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
import com.iflytek.ys.common.contentlist.entities.ContentListData;

import java.util.List;

public class WeiboArticleListViewPresenter extends ContentListViewPresenter<ColumnPosition, CardsInfo> {
	private static final String TAG = "WeiboArticleListViewPresenter";

	public WeiboArticleListViewPresenter() {
		super();

	}

	// 提醒view的对象，类型1为引导项
	private ContentListData<CardsInfo> mGuideView = new ContentListData<CardsInfo>(1, new CardsInfo());

	@Override
	public void init() {
		super.init();
	}

	@Override
	protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> cardsInfos, boolean isDataEmpty) {
		super.afterModifyCardInfoList(cardsInfos, isDataEmpty);
		// 处理引导项，每次更新后都放到列表首位
		mDataManager.deleteCache(mGuideView);
		mDataManager.addCache(0, mGuideView);
	}

	public void setArticleTitle(String title) {
		// Changes the shared guide object in place, so the change shows wherever that object is
		// cached.
		mGuideView.content.setTitle(title);
	}
}
