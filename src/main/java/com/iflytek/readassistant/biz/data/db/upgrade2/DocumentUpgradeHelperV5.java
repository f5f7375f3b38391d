/*
 * Adds a default document set with a fixed id and links the document items to it in descending
 * order-column order, giving relation orders 0, 1, 2 and so on. prepare fetches the three helpers
 * and must run before execUpgrade. If the default set is already stored, execUpgrade returns
 * without touching relations, and deleteOldData does nothing. The version 7 step later skips and
 * deletes this same set id.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfoDao;
import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeStep;
import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DocumentSetDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DocumentSetItemRelationDbHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 升级到5版本，主要是增加默认听单（也就是在documentset表中，增加了一条默认的数据）。同时将之前的文档document表中的数据，
 * 按照{@link DocumentItemFilter} 所指定的排序规则进行排序，将排序之后的每个文档的id（DocumentItem.id）写入关系表中
 */
public class DocumentUpgradeHelperV5 implements UpgradeStep {

	private static final String LOG_TAG = "DocumentUpgradeHelperV5";

	private Context context;
	private DocumentItemDbHelper documentDao;
	private DocumentSetDbHelper documentSetDao;
	private DocumentSetItemRelationDbHelper documentSetItemDao;

	@Override
	public boolean canUpgrade(Database db, int oldVersion, int newVersion) {
		// True for every target of 5 or above, whatever oldVersion is; the default-set check in
		// execUpgrade keeps a repeat run from inserting twice.
		return 5 <= newVersion;
	}

	@Override
	public void prepare() {
		context = ReadAssistantApp.getAppContext();
		documentDao = DbHelperFactory.getDocumentItemHelper(context);
		documentSetDao = DbHelperFactory.getDocumentSetHelper(context);
		documentSetItemDao = DbHelperFactory.getSetItemRelationHelper(context);
	}

	@Override
	public void execUpgrade(Database db, int oldVersion, int newVersion) {
		// 先判断默认听单中是否存在默认听单了，如果存在的话，不需要升级了
		DocumentSet defaultSet = documentSetDao.getOne("1620F99D1181B863141EAC3B13FFC464");
		if (defaultSet != null) {
			SdkLog.debug(LOG_TAG, "execUpgrade()| defaultSet is not null, not need update");
			return;
		}
		// 插入默认的听单到数据库
		defaultSet = new DocumentSet();
		// This id must match the one looked up above and the one the version 7 step skips and
		// deletes.
		defaultSet.setId("1620F99D1181B863141EAC3B13FFC464");
		defaultSet.setOrder(0);
		defaultSet.setServerId("");
		defaultSet.setImageUrl("");
		defaultSet.setName("默认听单");
		defaultSet.setImageUrl(
				"android.resource://com.iflytek.readassistant/drawable/ra_view_fg_default_document_set");
		defaultSet.setUpdateTime(System.currentTimeMillis());
		documentSetDao.insert(defaultSet);

		// Page 0 is requested with DocumentItemFilter, so items arrive sorted by their order
		// column, highest first.
		List<DocumentItem> itemList = documentDao.queryPage(0, new DocumentItemFilter());
		// 将所有的数据都加入到默认听单中，根据数据库中指定的排序规则，按顺序，加到默认听单中
		if (!CollectionUtils.isEmpty(itemList)) {
			List<DocumentSetItemRelation> relations = new ArrayList<DocumentSetItemRelation>();
			for (int i = 0; i < itemList.size(); i++) {
				DocumentItem item = itemList.get(i);
				DocumentSetItemRelation relation = new DocumentSetItemRelation();
				// Each relation gets a fresh random UUID as its row id; the set id and item id
				// identify the link itself.
				relation.setId(UUID.randomUUID().toString());
				relation.setSetId("1620F99D1181B863141EAC3B13FFC464");
				// The link stores the document's origin id as its item id.
				relation.setItemId(item.getOriginId());
				// The loop index becomes the relation order, so the item with the highest order
				// column gets 0; for example, orders 30, 20 and 10 map to relation orders 0, 1 and
				// 2.
				relation.setOrder(i);
				relations.add(relation);
			}
			// All relations are written in one insertAll call, and only when at least one item was
			// loaded.
			documentSetItemDao.insertAll(relations);
		}
	}

	@Override
	public void deleteOldData(Database db, int oldVersion, int newVersion) {
	}

	/**
	 * Inner filter used only by execUpgrade; it sorts document items by their order column,
	 * highest first.
	 */
	class DocumentItemFilter implements QueryTransform {

		@Override
		public <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> queryBuilder) {
			queryBuilder.orderDesc(DocumentItemDbInfoDao.Properties.order);
			return queryBuilder;
		}
	}
}
