/*
 * Helpers over lists of cards that each hold a list of articles. They find the first article, wrap
 * one article into a new single-article card, and compute the oldest and newest article update
 * times. The list form of getMinMaxUpdateTime calls the single-card form for each card and merges
 * the results. The caller supplies the two-slot array, and a slot holding 0 counts as "not yet
 * set".
 */
package com.iflytek.readassistant.dependency.base.utils;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.common.entities.model.Orientation;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.List;

/**   
 * 栏目数据结构工具类
 */

public class CardsInfoUtil {

	/**
	 * 找到第一条新闻数据
	 * @param cardsList
	 * @return	
	 */
	public static ArticleInfo getFirstNewsInfo(List<CardsInfo> cardsList) {
		// Returns null both for an empty list and when every card is null or has no articles.
		if (ArrayUtils.isEmpty(cardsList)) {
			return null;
		}
		for (CardsInfo cardsInfo : cardsList) {
			if (null == cardsInfo) {
				continue;
			}
			List<ArticleInfo> articleInfoList = cardsInfo.getArticleList();
			if (ArrayUtils.isEmpty(articleInfoList)) {
				continue;
			}
			// The first article of the first card that has any is returned; later cards are not
			// examined.
			return articleInfoList.get(0);
		}
		return null;
	}
	
	/**
	 * 将一个ArticleInfo包装成CardsInfo，用于UI层统一数据显示
	 * @param info
	 * @param type
	 * @param category
	 * @return
	 */
	public static CardsInfo getWrappedCardInfo(ArticleInfo info, ContentType type, String category){
		if(info == null){
			return null;
		}
		
		// A null type falls back to the plain article type, so the resulting card always has a
		// type.
		if(type == null){
			//如果type为空就设置为普通新闻类型
			type = ContentType.article;
		}
		
		// The new card is always vertical and holds exactly one article; the card id and title are
		// left unset.
		CardsInfo cardInfo = new CardsInfo();
		cardInfo.setCategory(category);
		cardInfo.setCardsTemplate(Orientation.vertical);
		cardInfo.setCardsType(type);
		cardInfo.setArticleList(ArrayUtils.asList(new ArticleInfo[]{info}));
		return cardInfo;
	}

	/**
	 * 将ArticleInfo包装成CardsInfo
	 * @param cardsInfo
	 * @param articleInfo
	 * @return
	 */
	public static CardsInfo getWrappedCardsInfo(CardsInfo cardsInfo, ArticleInfo articleInfo) {
		// Copies category, template, id, type and title from the source card, but replaces its
		// articles with the single given article. The source card must not be null.
		CardsInfo result = new CardsInfo();
		result.setCategory(cardsInfo.getCategory());
		result.setCardsTemplate(cardsInfo.getCardsTemplate());
		result.setCardId(cardsInfo.getCardId());
		result.setCardsType(cardsInfo.getCardsType());
		result.setArticleList(ArrayUtils.asList(new ArticleInfo[]{articleInfo}));
		result.setTitle(cardsInfo.getTitle());

		return result;
	}

	/**
	 * 获取 cardsinfo 列表数据中文章的最大及最小更新时间
	 * @param cardsInfo
	 * @param minMaxTimeArray 一个大小为2的数组，返回该cardsInfo中文章的 <最小更新时间,最大更新时间>
	 */
	public static void getMinMaxUpdateTime(List<CardsInfo> cardsInfo, long[] minMaxTimeArray) {
		// With no cards or an array shorter than two slots, the caller's array is left untouched.
		if (ArrayUtils.isEmpty(cardsInfo)
				|| minMaxTimeArray == null
				|| minMaxTimeArray.length < 2) {
			return;
		}

		// A scratch array is reused for every card, and each card's result is merged into the
		// caller's array.
		long[] minMaxTimeTemp = new long[2];
		for (CardsInfo cardsInfoIn : cardsInfo) {
			if (null == cardsInfoIn) {
				continue;
			}
			getMinMaxUpdateTime(cardsInfoIn, minMaxTimeTemp);
			// A caller slot of 0 is replaced unconditionally, so the first card seeds the result.
			// For example, cards spanning 5..9 and 3..7 merge to {3, 9}.
			if (0 == minMaxTimeArray[0] || minMaxTimeArray[0] > minMaxTimeTemp[0]) {
				minMaxTimeArray[0] = minMaxTimeTemp[0];
			}
			if (0 == minMaxTimeArray[1] || minMaxTimeArray[1] < minMaxTimeTemp[1]) {
				minMaxTimeArray[1] = minMaxTimeTemp[1];
			}
		}
	}

	/**
	 * 获取 cardsinfo 数据中文章的最大及最小更新时间
	 * @param cardsInfo
	 * @param minMaxTimeArray 一个大小为2的数组，返回该cardsInfo中文章的 <最小更新时间,最大更新时间>
	 */
	public static void getMinMaxUpdateTime(CardsInfo cardsInfo, long[] minMaxTimeArray) {
		if (cardsInfo == null
				|| minMaxTimeArray == null
				|| minMaxTimeArray.length < 2) {
			return;
		}

		List<ArticleInfo> articleInfoList = cardsInfo.getArticleList();
		if (ArrayUtils.isEmpty(articleInfoList)) {
			return;
		}

		// Zero marks an unset bound, so the first nonzero update time seeds both minTime and
		// maxTime. For times 8, 3, 12 the result is min 3 and max 12.
		long minTime = 0;
		long maxTime = 0;

		for (ArticleInfo articleInfo : articleInfoList) {
			if (null == articleInfo) {
				continue;
			}
			long currentTime = articleInfo.getUpdateTime();
			if (0 == maxTime) {
				maxTime = currentTime;
			}

			if (0 == minTime) {
				minTime = currentTime;
			}

			if (currentTime < minTime) {
				minTime = currentTime;
			}

			if (currentTime > maxTime) {
				maxTime = currentTime;
			}
		}

		// Reached even if every article was null, in which case both slots become 0.
		minMaxTimeArray[0] = minTime;
		minMaxTimeArray[1] = maxTime;
	}
}
