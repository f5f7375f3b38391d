/*
 * Keeps the hot-list model holding either real cards (index type 0) or, when it has none, exactly
 * four placeholder divider entries (index type 1). isContentEmpty treats a model that holds only
 * dividers as empty. onContentChanged uses it after each change to either strip the dividers or
 * reset the model to placeholders.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.listview2.ContentPresenter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 订阅热点列表中间层
 */
public class SubHotArticleListPresenter
		extends ContentPresenter<ArticleSourceType, CardsInfo>{
	private static final String TAG = "SubHotArticleListViewPresenter";
	
	public static final int DIVIDER_COUNT = 4;

	@Override
	public void load() {
		super.load();
	}

	// 分隔数据项，索引类型为1
	private static IndexedValue<CardsInfo> dividerItem = new IndexedValue<>(
			1, null);

	@Override
	public void selectCategory(ArticleSourceType sourceType) {
		super.selectCategory(sourceType);
		// An empty batch is appended only when isContentEmpty() holds at attach time.
		if (isContentEmpty()) {
			appendContent(null, true);
		}
	}

	/**
	 * Empty while the model is empty or holds no entry with index type 0.
	 */
	@Override
	public boolean isContentEmpty() {
		if (model.isEmpty()) {
			return true;
		} else {
			IndexedValue<CardsInfo> position = model.find(null, new EmptyStateMatcher(this));
			return position == null;
		}
	}

	@Override
	protected void onContentChanged(List<IndexedValue<CardsInfo>> content, boolean modelChanged) {
		super.onContentChanged(content, modelChanged);
		boolean last = isContentEmpty();
		// Example: with three cards and four dividers the model is not empty, so the dividers are
		// removed and three entries remain.
		if(!last) {// 移除索引类型为1的分隔数据
			model.removeMatching(Integer.valueOf(1),
					new TypeMatcher(this));
		}else {
			SdkLog.debug(TAG, "addNewsList()| not need add divider data");
			model.clear();
			for (int i = 0; i < DIVIDER_COUNT; i++) {
				// The same static dividerItem is added each time, so all four placeholders are one
				// shared object.
				model.addItems(dividerItem);
			}
		}
	}

}
