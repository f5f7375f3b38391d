/*
 * Content presenter for the article list that treats the list as empty when it holds no article
 * item, and rebuilds date header rows after each content change. Headers carry index 5 and are
 * removed and inserted again on every rebuild, so they never pile up. Plain article rows carry
 * index 0.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article;

import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class HomeArticleListViewPresenter extends
        ContentPresenter<ArticleSourceType, CardsInfo> {

	private static final String TAG = "HomeArticleListViewPresenter";

	@Override
	public boolean isContentEmpty() {
		if (model.isEmpty()) {
			return true;
		}
		IndexedValue<CardsInfo> item = model.find(
				null,
				new ArticleItemMatcher(this));
		return !(item != null);
	}

	@Override
	protected void onContentChanged(List<IndexedValue<CardsInfo>> changedItems, boolean isAddHeader) {
		super.onContentChanged(changedItems, isAddHeader);

		// Headers are rebuilt only when an article item exists; with no articles, any existing
		// headers are left in place.
		if (!isContentEmpty() && isClassifyEnabled()) {
			addArticleClassifyItem();
		}
	}

	/**
	 * Hook for turning date headers off; here it always returns true, and ArticleDividerPresenter
	 * does not override it.
	 */
	protected boolean isClassifyEnabled() {
		return true;
	}

	/**
	 * 按日期插入分隔item（index为5），分隔item的CardsInfo中只含一条带更新时间的文章信息，
	 * 普通item（index为0）的CardsInfo中存储的是文章信息
	 */
	private void addArticleClassifyItem() {
		List<IndexedValue<CardsInfo>> contentDataList = model.snapshot();
		if (contentDataList == null) {
			SdkLog.debug(TAG, "addArticleClassifyItem()| contentDataList is null");
			return;
		}

		// 移除原有分割
		model.removeMatching(Integer.valueOf(5), new ClassifyTypeMatcher(this));

		// The snapshot is taken again because removing headers shifts positions, and the loop's
		// indexes must match the header-free list.
		contentDataList = model.snapshot();
		if (contentDataList == null) {
			SdkLog.debug(TAG, "addArticleClassifyItem()| contentDataList is null");
			return;
		}

		// Long.MAX_VALUE is the starting comparison time before any header exists; each later
		// article is compared only with the previous header's time.
		long lastTime = Long.MAX_VALUE;
		int classifyCount = 0;
		for (int i = 0; i < contentDataList.size(); i++) {
			IndexedValue<CardsInfo> rawItem = contentDataList.get(i);
			if (rawItem != null && rawItem.index == 0) {
				CardsInfo cards = rawItem.content;
				if (cards != null) {
					ArticleInfo base = cards.getFirstArticle();
					if (base != null && !DateTimeUtils.isSameDay(lastTime, base.getUpdateTime())) {
						lastTime = base.getUpdateTime();
						// add time item
						CardsInfo cardsInfo = new CardsInfo();
						ArticleInfo articleInfo = new ArticleInfo();
						List<ArticleInfo> articleList = new ArrayList<>();
						articleInfo.setUpdateTime(lastTime);
						articleList.add(articleInfo);
						cardsInfo.setArticleList(articleList);
						IndexedValue<CardsInfo> timeItem = new IndexedValue<>(5, cardsInfo);
						// i indexes the header-free snapshot while the model grows by one per
						// insert, so classifyCount shifts the position. For [A day1, B day1, C
						// day2], A gets a header at 0, B is skipped, and C's header goes to 2+1=3,
						// giving [H, A, B, H, C].
						model.insertArray(classifyCount + i, timeItem);
						classifyCount++;
					}
				}
			}
		}
	}
}
