/*
 * Handles a play-all request: it logs a statistics event, takes a snapshot of the adapter's
 * content model and plays from the first card that yields an article.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class PlayAllClickHandler implements RankArticleGuideView.OnPlayAllListener{

	final RankArticleAdapter presenter;

	PlayAllClickHandler(RankArticleAdapter a) {
		presenter = a;
	}


	@Override
	public void onPlayAll() {
		DataStatisticsHelper.recordOpEvent("FT03018");

		List<IndexedValue<CardsInfo>> contentDataList = presenter.contentModel.snapshot();
		if(CollectionUtils.isEmpty(contentDataList)) {
			SdkLog.debug("RankArticleAdapter", "onClickPlayAll() | contentDataList is null");
			return;
		}

		// 取到第一个有效的Item
		ArticleInfo article = null;
		// Null items, null contents and cards whose getFirstArticle returns null are skipped, and
		// if none qualifies nothing is played. For cards [null, card without article, card with
		// article A], A is played.
		for(IndexedValue<CardsInfo> item : contentDataList){
			if(item == null || item.content == null)
				continue;
			article = item.content.getFirstArticle();
			if(article != null)
				break;
		}

		if(article != null)
			presenter.playArticles(false,article);
	}
}
