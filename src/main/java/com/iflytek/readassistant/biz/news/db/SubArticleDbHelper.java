/*
 * Persists news cards (CardsInfo) as BannerDbInfo rows and rebuilds them, keeping each card's
 * articles in a separate table through MetaArticleDbHelper. Writing a card first inserts any of
 * its articles not yet stored, then records their ids comma-joined in the actionType column;
 * reading splits that column and fetches the articles back. Theme and drip-ad lists travel
 * together as one JSON object in the endTime column. deleteStickArticles reads one page of a
 * channel's cards and deletes each card whose first article is marked stick.
 */
package com.iflytek.readassistant.biz.news.db;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.SubCardListDbInfoDao;
import com.iflytek.readassistant.biz.news.stats.MetaArticleInfoUtils;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfo;
import com.iflytek.readassistant.dependency.generated.db.server.MetaArticleDbInfo;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDatabaseHolder;
import com.iflytek.readassistant.route.common.entities.AdEntity;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.common.entities.model.Orientation;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.a.a.g.o;
import org.json.JSONObject;

/**
 * 订阅文章数据库DBHelper
 */
public class SubArticleDbHelper extends AbstractDbHelper<Long, CardsInfo, BannerDbInfo> {

	/**
	 * 分页值
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * Set in the constructor, which the factory calls inside its synchronized block; the nested
	 * factory call takes the same class lock again, which Java allows, so it does not block.
	 */
	private MetaArticleDbHelper metaArticleHelper;

	/**
	 * Package-private, so instances come from code in this package such as DbHelperFactory.
	 */
	SubArticleDbHelper(Context context) {
		super(context);
		metaArticleHelper = DbHelperFactory.getMetaArticleHelper(context);
	}
	
	@Override
	protected org.a.a.a_2<BannerDbInfo, Long> createDao() {
		return ServerDatabaseHolder.getSession(context).getBannerDbInfoDao();
	}
	
	@Override
	protected void applyIdFilter(o<BannerDbInfo> query,
			Long id) {
		query.a(SubCardListDbInfoDao.Properties.id
				.a(id)).c();
	}

	@Override
	protected void applyParamListFilter(o query, List param) {
		query.a(SubCardListDbInfoDao.Properties.id
				.a(param)).c();
	}

	private static final String TAG10 = "SubArticleDbHelper";

	private static final String THEME_LIST_KEY = "theme_list";

	private static final String DRIP_ADS_LIST_KEY = "drip_ads_list";

	/**
	 * Joins and splits the article ids stored in the actionType column.
	 */
	private static final String SEPARATOR = ",";
	
	/**
	 * 转换为Model信息
	 */
	@Override
	protected CardsInfo toEntity(BannerDbInfo dbInfo) {

		// A null row yields a null card, matching toDbInfo's handling of a null card.
		if (dbInfo == null) {
			return null;
		}

		CardsInfo entity = new CardsInfo();

		// The row must have an id, because longValue() is called on it without a check.
		entity.setId(dbInfo.getId().longValue());

		// Column reuse: cardId is kept in imageUrl, category in name, type code in position,
		// template code in description, title in linkUrl and update time in sortOrder; toDbInfo
		// writes the same pairs, so both methods must change together.
		entity.setCardId(dbInfo.getImageUrl());

		entity.setCategory(dbInfo.getName());

		entity.setCardsType(ContentType.fromCode(dbInfo.getPosition()));
		entity.setCardsTemplate(Orientation.fromCode(dbInfo.getDescription()));

		entity.setTitle(dbInfo.getLinkUrl());

		entity.setUpdateTime(dbInfo.getSortOrder());

		String actionType = dbInfo.getActionType();
		if (!StringUtils.isEmpty(actionType)) {
			// For example, "a1,a2" becomes ["a1", "a2"], and both ids are fetched in a single
			// getMany call on the article helper.
			String[] articleIds = actionType.split(SEPARATOR);
			List<MetaArticleDbInfo> articles = metaArticleHelper
					.getMany(Arrays.asList(articleIds));
			List<Article> articleInfoList = MetaArticleInfoUtils
					.extractMetaInfos(articles);
			entity.setArticleList(articleInfoList);
		}
			
		// endTime holds an object such as {"theme_list":[...],"drip_ads_list":[...]}; if parsing
		// fails the error is logged and the card is still returned with whichever lists were set
		// before the failure.
		String endTime = dbInfo.getEndTime();
		if (!StringUtils.isEmpty(endTime)) {
			try {
				JSONObject modelJson = new JSONObject(endTime);
				// Theme info list
				List<ThemeInfo> themeInfoList = JsonUtils.parseModelArrayOpt(
						modelJson, THEME_LIST_KEY, ThemeInfo.class);
				entity.setThemeInfoList(themeInfoList);
				// Drip ad model
				List<AdEntity> dripAdInfoList = JsonUtils.parseModelArrayOpt(
						modelJson, DRIP_ADS_LIST_KEY, AdEntity.class);
				entity.setDripAdInfoList(dripAdInfoList);
			} catch (Exception e) {
				SdkLog.debugWithThrowable(TAG10, "parseFromDBData()"
						+ "| error happened", e);
			}
		}

		return entity;
	}

	/**
	 * 转换为数据库信息
	 */
	@Override
	protected BannerDbInfo toDbInfo(CardsInfo entity) {

		// A null card gives a null row rather than an empty one.
		if (entity == null) {
			return null;
		}

		BannerDbInfo dbInfo = new BannerDbInfo();

		long id = entity.getId();
		// An id of -1 means the card has no stored id yet, so the row's id is left unset.
		if (id != -1L) {
			dbInfo.setId(id);
		}

		dbInfo.setImageUrl(entity.getCardId());

		dbInfo.setName(entity.getCategory());

		ContentType position = entity.getCardsType();
		// A null type or template leaves its column unset, and toEntity then reads back whatever
		// fromCode returns for that value.
		if (position != null) {
			dbInfo.setPosition(position.getCode());
		}

		Orientation orientation = entity.getCardsTemplate();
		if (orientation != null) {
			dbInfo.setDescription(orientation.getCode());
		}

		dbInfo.setLinkUrl(entity.getTitle());

		List<Article> articleInfoList = entity.getArticleList();
		// The list returned by buildArticleInfos with the SERVER_TTS prefix type, not the card's
		// own list, is what gets saved and joined.
		articleInfoList = MetaArticleInfoUtils.buildArticleInfos(
				articleInfoList, IdPrefixType.SERVER_TTS);

		if (!CollectionUtils.isEmpty(articleInfoList)) {
			// The articles are stored before their ids are recorded, so that toEntity's getMany
			// can find them when the card is read back.
			toDbList(articleInfoList);

			StringBuilder builder = new StringBuilder();
			for (Article articleInfo : articleInfoList) {
				String id2 = articleInfo.getArticleId();
				builder.append(id2);
				builder.append(SEPARATOR);
			}
			// Removes the trailing separator: ids a1 and a2 produce "a1,a2," and become "a1,a2";
			// the list is non-empty here, so at least one separator exists to remove.
			builder.delete(builder.length() - SEPARATOR.length(),
					builder.length());

			dbInfo.setActionType(builder.toString());
		}

		dbInfo.setSortOrder(entity.getUpdateTime());

		// A JSON failure is logged and leaves endTime unset, but the row is still returned.
		try {
			JSONObject modelJson = new JSONObject();

			JsonUtils.putModelArrayOpt(modelJson, THEME_LIST_KEY,
					entity.getThemeInfoList());

			JsonUtils.putModelArrayOpt(modelJson, DRIP_ADS_LIST_KEY,
					entity.getDripAdInfoList());

			dbInfo.setEndTime(modelJson.toString());
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG10,
					"transferToDbData()" + "| error happened", e);
		}

		return dbInfo;
	}

	@Override
	protected boolean isSameId(BannerDbInfo dbInfo,
			Long id) {
		// A null on either side never matches; Long.equals compares the values, not the boxed
		// references.
		if (dbInfo == null || id == null) {
			return false;
		}

		return id.equals(dbInfo.getId());
	}

	/**
	 * 查询数据库信息
	 */
	@Override
	public BannerDbInfo queryDbInfo(CardsInfo bannerInfo) {
		// Returns null for a null card; otherwise it looks up the cardId property using the card's
		// numeric id.
		if (bannerInfo == null) {
			return null;
		}
		long id = bannerInfo.getId();
		return dao.m().a(NewsCardsDbInfoDao.Properties.cardId
				.a(Long.valueOf(id))).k();
	}

	/**
	 * Checks each article against the table and inserts only the missing ones, all in one
	 * insertAll call, which still runs when nothing is missing.
	 */
	private void toDbList(List<Article> articleInfoList) {
		if (CollectionUtils.isEmpty(articleInfoList)) {
			return;
		}

		List<Article> toInsert = new ArrayList<Article>();
		for (Article article : articleInfoList) {
			if (!metaArticleHelper.contains(article)) {
				toInsert.add(article);
			}
		}
		metaArticleHelper.insertAll(toInsert);
	}

	public void deleteStickArticles(String channelId) {
		// Only one page of PAGE_SIZE (10) cards for the channel is examined, so stick cards beyond
		// that page are left in place by this call.
		List<CardsInfo> cardsInfoList = queryPage(PAGE_SIZE, new NewsCardQuery(this, channelId));
		SdkLog.info(TAG10, "cardsInfoList.size()=" + cardsInfoList.size());
		if (CollectionUtils.isEmpty(cardsInfoList)) {
			return;
		}
		for (CardsInfo bannerInfo : cardsInfoList) {
			ArticleInfo articleInfo = bannerInfo.getFirstArticle();
			// Only a card's first article decides whether it counts as stick; a card with no first
			// article is kept.
			if (articleInfo != null && articleInfo.isStick()) {
				delete(bannerInfo);
				SdkLog.info(TAG10, "articleInfo.isStick() to delete id:" + articleInfo.getArticleId());
			}
		}
	}
}
