/*
 * Rebuilds the document-set-to-item relation table from its current rows, then rewrites document
 * order values. execUpgrade loads the document items, the raw relation rows (into the shared
 * relations field) and the document sets. For each set it resolves that set's sorted relations to
 * documents, collects each document once together with a server id, and gathers new relations that
 * leave out the default set. The relation table is then cleared and refilled in one transaction;
 * the collected documents get descending order stamps and are saved, and the default set is
 * deleted. Both early exits still clear the relation table, and prepare must run before
 * execUpgrade.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.readassistant.biz.data.db.GreenDaoDBUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeStep;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DocumentSetDbHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.CollectionUtils.Predicate;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;

/**
 * 升级到7版本，重新构建听单与文档的关系数据，并保证数据不重复，最后按照新的顺序更新文档的order值。
 */
public class DocumentUpgradeHelperV7 implements UpgradeStep {

	private static final String LOG_TAG = "DocumentUpgradeHelperV7";
	private static final String DOCUMENT_SET_ITEM_RELATION_TABLE = "document_set_item_relation";

	private DocumentItemDbHelper documentDao;
	private DocumentSetDbHelper documentSetDao;
	/**
	 * Filled by loadOldRelations and never cleared, so a second execUpgrade on the same instance
	 * would also see the first run's rows.
	 */
	private List<DocumentSetItemRelation> relations;
	/**
	 * Matcher passed to CollectionUtils.find when documents are looked up by an item id.
	 */
	private Predicate<DocumentItem, String> itemIdExtractor;

	public DocumentUpgradeHelperV7() {
		super();
		relations = new ArrayList<DocumentSetItemRelation>();
		itemIdExtractor = new ArticleIdMatcher();
	}

	@Override
	public boolean canUpgrade(Database db, int oldVersion, int newVersion) {
		return 7 <= newVersion;
	}

	@Override
	public void prepare() {
		Context context = ReadAssistantApp.getAppContext();
		documentDao = DbHelperFactory.getDocumentItemHelper(context);
		documentSetDao = DbHelperFactory.getDocumentSetHelper(context);
	}

	@Override
	public void execUpgrade(Database db, int oldVersion, int newVersion) {
		long startTime = System.currentTimeMillis();
		// 加载所有的documentItem数据
		List<DocumentItem> documentList = documentDao.queryPage(0, null);
		// Used only for the timing log.
		int listSize = documentList == null ? 0 : documentList.size();
		// With no documents no relation can resolve, so the step only empties the relation table
		// and drops the default set.
		if (CollectionUtils.isEmpty(documentList)) {
			SdkLog.debug(LOG_TAG, "execUpgrade()| document item list is empty, do nothing");
			// 执行语句删除之前的数据
			GreenDaoDBUtils.clear(db, DOCUMENT_SET_ITEM_RELATION_TABLE);
			// 删除默认听单
			documentSetDao.delete("1620F99D1181B863141EAC3B13FFC464");
			printWasteTime(startTime, listSize);
			return;
		}
		// 加载所有的document_set_item_relation数据
		loadOldRelations(db);
		// 加载所有的documentSet数据
		List<DocumentSet> documentSetList = loadDocumentSets();
		// With no set no relation can be rebuilt, so the table is simply emptied and the documents
		// keep their old order values.
		if (CollectionUtils.isEmpty(documentSetList)) {
			SdkLog.debug(LOG_TAG, "execUpgrade()| document set list is empty");
			// 执行语句删除之前的数据
			GreenDaoDBUtils.clear(db, DOCUMENT_SET_ITEM_RELATION_TABLE);
			printWasteTime(startTime, listSize);
			return;
		}

		List<DocumentSetItemRelation> oldRelations = this.relations;
		List<DocumentItem> newDocumentList = new ArrayList<DocumentItem>();
		// 重新构建document_set_item_relation数据，找到每个听单下的关系所对应的document
		ArrayList<DocumentSetItemRelation> newRelationList = new ArrayList<DocumentSetItemRelation>();
		// Sets are walked in DocumentSetFilter order and documents are collected in first-seen
		// order, which later decides their new order values.
		for (DocumentSet documentSet : documentSetList) {
			List<DocumentSetItemRelation> findRelations = findRelationsForSet(oldRelations,
					documentSet);
			if (CollectionUtils.isEmpty(findRelations)) {
				continue;
			}
			for (DocumentSetItemRelation relation : findRelations) {
				// Relations whose item id matches no loaded document are dropped.
				DocumentItem documentItem = CollectionUtils.find(documentList, relation.getItemId(),
						itemIdExtractor);
				if (documentItem == null) {
					continue;
				}

				DocumentItem inList = CollectionUtils.find(newDocumentList, documentItem.getOriginId(),
						itemIdExtractor);
				// The server id comes from the relation's own column, or from extraServerId in its
				// extra JSON when that column is empty.
				String serverId = relation.getServerId();
				if (StringUtils2.isEmpty(serverId)) {
					serverId = relation.getExtraServerId();
				}
				if (inList == null) {
					// The first sighting copies the item and keeps its origin id; later sightings
					// only fill a server id that is still empty.
					inList = documentItem.copy();
					inList.setServerId(serverId);
					inList.setOriginId(documentItem.getOriginId());
					newDocumentList.add(inList);
				} else {
					if (StringUtils2.isEmpty(inList.getServerId())) {
						inList.setServerId(serverId);
					}
				}

				// 对新的关系进行创建或者进行关联
				addUniqueRelation(newRelationList, documentItem.getOriginId(), documentSet.getId());
			}
		}

		// 删除之前所有的关系表，并进行增加操作
		GreenDaoDBUtils.clear(db, DOCUMENT_SET_ITEM_RELATION_TABLE);
		// Runs after the clear so the table holds only rebuilt rows; the default set's relations
		// are not among them.
		insertRelations(db, newRelationList);

		// If no relation resolved to a document, no document order is rewritten.
		if (CollectionUtils.isEmpty(newDocumentList)) {
			SdkLog.debug(LOG_TAG, "execUpgrade()| item result list is empty");
			// 删除默认听单
			documentSetDao.delete("1620F99D1181B863141EAC3B13FFC464");
			printWasteTime(startTime, listSize);
			return;
		}

		int size = newDocumentList.size();
		long stamp = System.currentTimeMillis();
		for (int i = 0; i < size; i++) {
			// 按照新列表中的顺序，确定每个document的order值
			DocumentItem newItem = newDocumentList.get(i);
			// Orders count down from the current time in collection order; for example, stamp 5000
			// with three items gives 5000, 4999 and 4998, so a descending order sort shows them as
			// collected.
			newItem.setOrder(stamp - i);
		}

		// 最后将新的document列表更新到数据库
		documentDao.saveAll(newDocumentList);
		// 删除默认听单
		documentSetDao.delete("1620F99D1181B863141EAC3B13FFC464");
		printWasteTime(startTime, listSize);
	}

	private List<DocumentItem> extractOrphanItems(List<DocumentItem> documentItems) {
		if (CollectionUtils.isEmpty(documentItems)) {
			return null;
		}
		ArrayList<DocumentItem> orphan = new ArrayList<DocumentItem>();
		for (DocumentItem item : documentItems) {
			DocumentSetItemRelation relation = findRelationByItemId(item.getOriginId());
			if (relation == null) {
				orphan.add(item);
			}
		}
		documentItems.removeAll(orphan);
		return orphan;
	}

	/**
	 * Relations to the default set are never rebuilt, since that set is deleted at the end.
	 * Otherwise the item id is looked up among the collected relations with DocumentTitleMatcher,
	 * and a new relation is appended only when none is found.
	 */
	private void addUniqueRelation(List<DocumentSetItemRelation> setList, String itemId,
			String setId) {
		if ("1620F99D1181B863141EAC3B13FFC464".equals(setId)) {
			return;
		}
		DocumentSetItemRelation relation = CollectionUtils.find(setList, itemId,
				new DocumentTitleMatcher());
		if (relation != null) {
			SdkLog.debug(LOG_TAG, "addUniqueRelation()| has relation, not need add");
			return;
		}
		appendRelation(setList, itemId, setId);
	}

	private void appendRelation(List<DocumentSetItemRelation> relationList, String itemId,
			String setId) {
		// No id is set here; insertRelations writes only the set id, item id and order.
		DocumentSetItemRelation relation = new DocumentSetItemRelation();
		relation.setSetId(setId);
		relation.setItemId(itemId);
		// 算一下当前id的顺序
		int setSize = 0;
		for (DocumentSetItemRelation setIem : relationList) {
			if (StringUtils2.equals(setIem.getSetId(), setId)) {
				setSize += 1;
			}
		}
		// The order is the count of relations already holding this set id, e.g. 0 for the set's
		// first relation.
		relation.setOrder(setSize);
		relationList.add(relation);
	}

	private List<DocumentSet> loadDocumentSets() {
		DocumentSetFilter filter = new DocumentSetFilter();
		return documentSetDao.queryPage(0, filter);
	}

	/**
	 * Returns null, not an empty list, when there is nothing to search or no relation passes
	 * DocumentIdMatcher for this set. Matches are sorted with DocumentTimeComparator before they
	 * are returned.
	 */
	private List<DocumentSetItemRelation> findRelationsForSet(
			List<DocumentSetItemRelation> particularSetList, DocumentSet documentSet) {
		if (CollectionUtils.isEmpty(particularSetList)) {
			return null;
		}
		List<DocumentSetItemRelation> findList = CollectionUtils.filter(particularSetList,
				documentSet, new DocumentIdMatcher());
		if (CollectionUtils.isEmpty(findList)) {
			return null;
		}
		// 对找到的关系进行排序
		Collections.sort(findList, new DocumentTimeComparator());
		return findList;
	}

	/**
	 * Logs the elapsed milliseconds together with the number of loaded documents.
	 */
	private static void printWasteTime(long startTime, int listSize) {
		long endTime = System.currentTimeMillis();
		long wasteTime = endTime - startTime;
		SdkLog.debug(LOG_TAG,
				"printWasteTimeLog()| update " + listSize + " records, waste time= " + wasteTime);
	}

	private DocumentSetItemRelation findRelationByItemId(String queryId) {
		for (DocumentSetItemRelation relation : relations) {
			String itemId = relation.getItemId();
			if (StringUtils2.equals(itemId, queryId)) {
				return relation;
			}
		}
		return null;
	}

	/**
	 * Reads columns by position: row id, set id, item id, server id, order and extra JSON. Bad
	 * extra JSON only loses that row's extraServerId. Any other failure stops reading but keeps
	 * the rows already added, and the cursor is closed either way.
	 */
	private void loadOldRelations(Database db) {
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT * from " + DOCUMENT_SET_ITEM_RELATION_TABLE, null);
			if (cursor.moveToFirst()) {
				do {
					DocumentSetItemRelation relation = new DocumentSetItemRelation();
					// The numeric row id is kept as text; the rebuilt rows do not reuse it.
					String id = cursor.getLong(0) + "";
					relation.setId(id);
					// id不再使用，使用SetId和ItemId标识唯一项
					relation.setSetId(cursor.getString(1));
					relation.setItemId(cursor.getString(2));
					relation.setServerId(cursor.getString(3));
					relation.setOrder(cursor.getLong(4));
					// 解析extra中保存的serverId
					String extraJson = cursor.getString(5);
					if (!TextUtils.isEmpty(extraJson)) {
						try {
							JSONObject jsonObject = new JSONObject(extraJson);
							String extraServerId = jsonObject.optString("extraServerId");
							relation.setExtraServerId(extraServerId);
						} catch (Exception e) {
							SdkLog.debugWithThrowable(LOG_TAG, "initOldRelations()", e);
						}
					}
					relations.add(relation);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			SdkLog.debugWithThrowable(LOG_TAG, "initOldRelations() error happened", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Builds each INSERT by string concatenation, with the set and item ids quoted and escaped. A
	 * failing row is logged and skipped, and the transaction is still marked successful so the
	 * other rows commit.
	 */
	private void insertRelations(Database db,
			ArrayList<DocumentSetItemRelation> newRelationList) {
		if (newRelationList == null) {
			return;
		}
		db.beginTransaction();
		for (DocumentSetItemRelation relation : newRelationList) {
			String insertSql = "INSERT INTO " + DOCUMENT_SET_ITEM_RELATION_TABLE
					+ " ('SET_ID', 'ITEM_ID', 'ORDER')" + " VALUES (" + "\""
					+ escapeSqlValue(relation.getSetId()) + "\"" + ", " + "\""
					+ escapeSqlValue(relation.getItemId()) + "\"" + "," + relation.getOrder()
					+ ")";
			try {
				db.execSQL(insertSql);
			} catch (Exception e) {
				SdkLog.debugWithThrowable(LOG_TAG, "insertList()| error happened", e);
			}
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	// 转义双引号，避免拼接到SQL中的值破坏语句
	private static String escapeSqlValue(String value) {
		// Doubles each double quote, so a"b becomes a""b.
		return value == null ? null : value.replace("\"", "\"\"");
	}

	@Override
	public void deleteOldData(Database db, int oldVersion, int newVersion) {
	}
}
