/*
 * Handles play and title taps from column article rows on behalf of RankArticleAdapter. Both
 * handlers reject a null article with a toast, then record an operation event carrying the article
 * id and title. A play tap either toggles the document that is already playing or asks the adapter
 * to build a play list positioned at the tapped article. A title tap sets up the adapter's detail
 * play list and then opens the article in the in-app browser.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * 列表项交互监听器
 */
class ArticleItemActionListener implements ColumnArticleItemView.ArticleItemListener {

	final RankArticleAdapter adapter;

	ArticleItemActionListener(RankArticleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPlayClicked(ArticleInfo article) {
		if (article == null) {
			ToastUtils.showToast(adapter.context, "文章为空");
			return;
		}
		DataStatisticsHelper.recordOpEventWithBuilder(
				"FT03019",
				EventExtraBuilder.create()
						.setExtra("d_articleid", article.getArticleId())
						.setExtra("d_title", article.getTitle()));
		// If this article is the one currently playing, playback is toggled instead of the play
		// list being rebuilt.
		if (DocumentUtil.isPlayingArticle(article)) {
			DocumentManager.getInstance().playOrPause();
		} else {
			// false means this is not play-all mode, so the adapter plays with
			// DocumentType.COLUMN.
			adapter.playArticles(false, article);
		}
	}

	@Override
	public void onTitleClicked(ArticleInfo article) {
		if (article == null) {
			ToastUtils.showToast(adapter.context, "文章为空");
			return;
		}

		DataStatisticsHelper.recordOpEventWithBuilder(
				"FT03020",
				EventExtraBuilder.create()
						.setExtra("d_articleid", article.getArticleId())
						.setExtra("d_title", article.getTitle()));

		// 打点--文章点击事件
		RecommendStatisticsHelper.getInstance().recordArticleClickEvent(
				article);

		// With no detail URL nothing opens, although the click event has already been recorded
		// above.
		if (StringUtils2.isEmpty(DetailPageUtils.getDetailUrl(article))) {
			ToastUtils.showToast(adapter.context, "文章详情地址为空");
		} else {
			// This runs before the browser opens, so PlayListHelper already holds the list and the
			// current item when the detail page starts.
			adapter.openArticleDetail(article);
			AndroidUtil.openBrowser(
					adapter.context,
					BrowserData.fromArticle(article,
							ArticleSource.column_article_list,
							BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
		}
	}
}
