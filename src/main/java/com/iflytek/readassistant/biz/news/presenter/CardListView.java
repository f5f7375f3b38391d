/*
 * Presenter contract for showing cards: a single card, a list of cards together with a chosen
 * card, or a card's menu, using ReadyObserver as its model type and ArticlePageView as its view
 * type.
 */
package com.iflytek.readassistant.biz.news.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.news.ui.ArticlePageView;
import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

public interface CardListView extends Presenter<ReadyObserver, ArticlePageView> {

	void showCard(CardsInfo bannerInfo);

	void showCardList(Context context, CardsInfo bannerInfo,
			List<CardsInfo> bannerInfos);

	void showCardMenu(Context context, CardsInfo bannerInfo,
			List<CardsInfo> articleInfo);

}
