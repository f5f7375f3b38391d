/*
 * Stores subscription cards by converting CardsInfo to SubCardListDbInfo rows keyed by a numeric
 * id. A card's articles are not embedded in the row. They are turned into MetaData, inserted into
 * the meta store when missing, and referenced by a comma-joined list of origin ids. Reading splits
 * that list and loads the metadata back through MetaDbHelper. The subscribe list is kept as JSON
 * under subscribe_list in the extra column, and queryDbData returns null for any card.
 */
package com.iflytek.readassistant.biz.data.impl.sync;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.SubCardListDbInfo;
import com.iflytek.readassistant.biz.data.db.SubCardListDbInfoDao;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.readassistant.route.common.entities.subentities.CardsTemplate;
import com.iflytek.readassistant.route.common.entities.subentities.CardsType;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.a.a.a_2;
import org.a.a.e.g;
import org.json.JSONObject;

/**
 * 订阅文章数据库助手
 */
public class SubArticleDbHelper extends AbstractSyncDbHelper<Long, CardsInfo, SubCardListDbInfo> {
	private static final String TAG = "SubArticleDbHelper";

	/**
	 * 拼接符
	 */
	private static final String SPLITTER = ",";

	/**
	 * meta数据库助手
	 */
	private MetaDbHelper mMetaDbHelper;

	SubArticleDbHelper(Context context) {
		super(context);

		// The meta helper holds the article metadata that the stored origin-id list points to.
		mMetaDbHelper = SyncDbHelperFactory.getMetaHelper(context);
	}

	@Override
	protected a_2<SubCardListDbInfo, Long> createDAO() {
		return LocalDBDaoSessionCreator.getDaoSession(mContext).getSubCardListDbInfoDao();
	}

	@Override
	protected void buildQueryItemCondition(g<SubCardListDbInfo> queryBuilder, Long param) {
		// Cards are looked up by the Id column, the same value isDbDataMatchParam compares.
		queryBuilder.a(SubCardListDbInfoDao.Properties.Id.a(param)).a();
	}

	@Override
	protected void buildQueryListCondition(g<SubCardListDbInfo> queryBuilder,
			List<Long> paramsList) {
		queryBuilder.a(SubCardListDbInfoDao.Properties.Id.a(paramsList)).a();
	}

	@Override
	protected CardsInfo parseFromDBData(SubCardListDbInfo dbData) {
		if (null == dbData) {
			return null;
		}

		CardsInfo subArticleInfo = new CardsInfo();
		subArticleInfo.setId(dbData.getId());
		subArticleInfo.setTitle(dbData.getTitle());
		subArticleInfo.setUpdateTime(dbData.getUpdateTime());
		subArticleInfo.setCardsType(CardsType.parseFromValue(dbData.getType()));
		subArticleInfo.setCardsTemplate(CardsTemplate.parseFromValue(dbData.getTemplate()));
		subArticleInfo.setCardId(dbData.getCardId());

		// 查询文章信息
		String originIds = dbData.getOriginIds();
		if (!StringUtils.isEmpty(originIds)) {
			// Splits the joined ids back apart; for example "x,y" becomes [x, y], which goes to
			// the meta store as one list query.
			String[] idArray = originIds.split(SPLITTER);
			List<MetaData> metaDataList = mMetaDbHelper.queryList(Arrays.asList(idArray));
			subArticleInfo.setArticleList(MetaDataUtils.parseArticleInfoList(metaDataList));
		}

		// 订阅源列表信息
		try {
			// A missing or malformed extra is caught and logged, leaving the subscribe list unset
			// while the rest of the card is still returned.
			JSONObject extraObject = new JSONObject(dbData.getExtra());
			subArticleInfo.setSubscribeList(JsonUtils.parseArray(extraObject, "subscribe_list", SubscribeInfo.class));
		} catch (Exception e) {
			Logging.d(TAG, "transferData()| error happened", e);
		}

		return subArticleInfo;
	}

	@Override
	protected SubCardListDbInfo transferToDbData(CardsInfo data) {
		if (null == data) {
			return null;
		}

		SubCardListDbInfo subArticleListDbInfo = new SubCardListDbInfo();
		long id = data.getId();
		// An id of -1 leaves the row's id unset; any other value is copied onto the row.
		if (-1 != id) {
			subArticleListDbInfo.setId(data.getId());
		}
		subArticleListDbInfo.setCardId(data.getCardId());
		CardsType cardsType = data.getCardsType();
		if (null != cardsType) {
			subArticleListDbInfo.setType(cardsType.getValue());
		}

		CardsTemplate cardsTemplate = data.getCardsTemplate();
		if (null != cardsTemplate) {
			subArticleListDbInfo.setTemplate(cardsTemplate.getValue());
		}
		subArticleListDbInfo.setTitle(data.getTitle());

		// 插入文章列表
		List<MetaData> metaDataList = MetaDataUtils.generateMetaDataList(data.getArticleList(),
				DataModule.SERVER_TTS);
		// The metadata is inserted before the ids are recorded, so the stored ids refer to records
		// that are in the meta store.
		if (!ArrayUtils.isEmpty(metaDataList)) {
			insertMetaDataList(metaDataList);

			// 记录metaData表主键
			StringBuilder builder = new StringBuilder();
			for (MetaData metaData : metaDataList) {
				builder.append(metaData.getOriginId()).append(SPLITTER);
			}
			// Removes the trailing splitter: ids x and y build "x,y,", which becomes "x,y".
			builder.delete(builder.length() - SPLITTER.length(), builder.length());
			subArticleListDbInfo.setOriginIds(builder.toString());
		}

		subArticleListDbInfo.setUpdateTime(data.getUpdateTime());

		JSONObject extra = new JSONObject();
		try {
			// The subscribe list goes under subscribe_list, the key parseFromDBData reads back.
			JsonUtils.putArray(extra, "subscribe_list", data.getSubscribeList());
		} catch (Exception e) {
			Logging.d(TAG, "transferData()| error happened", e);
		}

		subArticleListDbInfo.setExtra(extra.toString());

		return subArticleListDbInfo;
	}

	@Override
	protected boolean isDbDataMatchParam(SubCardListDbInfo dbData, Long param) {
		if (null == dbData || null == param) {
			return false;
		}

		// Compares via Long.equals, so a null param or null row gives false rather than an
		// exception.
		return param.equals(dbData.getId());
	}

	/**
	 * 插入metaData
	 */
	private void insertMetaDataList(List<MetaData> metaDataList) {
		if (ArrayUtils.isEmpty(metaDataList)) {
			return;
		}

		// 符合插入的列表
		List<MetaData> eligibleForInsertList = new ArrayList<>();
		// Only records the meta store does not already hold are collected, and they are inserted
		// in one batch call.
		for (MetaData metaData : metaDataList) {
			if (!mMetaDbHelper.isExists(metaData)) {
				eligibleForInsertList.add(metaData);
			}
		}

		mMetaDbHelper.insertList(eligibleForInsertList);
	}

	@Override
	public SubCardListDbInfo queryDbData(CardsInfo param) {
		return null;
	}

}
