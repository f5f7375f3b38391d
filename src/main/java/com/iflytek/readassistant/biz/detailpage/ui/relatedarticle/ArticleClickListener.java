/*
 * Handles a tap on a related article row. It records a statistics event with the row index, the
 * article id and the title, and records a recommendation click. It then rebuilds the play list
 * from all cards, starting at the tapped one, and opens the article in the browser with the
 * related_article source.
 */
package com.iflytek.readassistant.biz.detailpage.ui.relatedarticle;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

class ArticleClickListener implements View.OnClickListener {
    final RelatedArticleView owner;
    /**
     * This is an index into the full card list given to setCards, and it counts cards that got no
     * row. It is both the logged d_index and the index that playArticles resolves.
     */
    final int position;
    final ArticleInfo article;
    final List<CardsInfo> articles;

    ArticleClickListener(RelatedArticleView owner, int position, ArticleInfo article, List<CardsInfo> articles) {
        this.owner = owner;
        this.position = position;
        this.article = article;
        this.articles = articles;
    }

    @Override
    public void onClick(View v) {
        //打点
        DataStatisticsHelper.recordOpEventWithBuilder("FT03039",
                EventExtraBuilder.create()
                        .setExtra("d_index", "" + position)
                        .setExtra("d_articleid", article.getArticleId())
                        .setExtra("d_title", article.getTitle()));
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(article);
        ArticleSource source = ArticleSource.related_article;
        // The play list is replaced and positioned on the tapped card before the browser is
        // opened.
        owner.playArticles(position, articles, source);
        AndroidUtil.openBrowser(
                owner.getContext(),
                BrowserData.fromArticle(article, source, BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION)
        );
    }
}
