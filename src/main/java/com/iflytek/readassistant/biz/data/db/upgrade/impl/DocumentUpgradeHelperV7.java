/*
 * Rebuilds the category-article relation table so that each article, keyed by its originId,
 * appears once with a single relation. execUpgrade loads every article through the item helper,
 * reads the raw relation rows into mOldRelationList via initOldRelations, then walks the
 * categories from queryCategoryList. For each category it takes that category's relations sorted
 * by order. It merges matching articles into one clone per originId carrying a server id, and adds
 * one relation per article through addUniqueRelation. It then clears the table, inserts the new
 * relations, re-stamps article order, saves the articles and deletes the fixed-id category.
 * initDbHelper must run before execUpgrade, because the helper fields start out null.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfoDao;
import com.iflytek.readassistant.biz.data.db.GreenDaoDBUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.IDbUpgradeHelper;
import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.entities.DocumentSetItemRelation;
import com.iflytek.readassistant.biz.data.impl.sync.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.DocumentSetDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.ArrayUtils.IMatcher;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.a.a.b.a_2;
import org.a.a.e.g;
import org.json.JSONObject;

/**
 * @ClassName: DocumentUpgradeHelperV7
 * @Description: 将旧有document_item关系表数据，变成新的关系表，且避免重复
 */
public class DocumentUpgradeHelperV7 implements IDbUpgradeHelper {
    private static final String TAG = "DocumentUpgradeHelperV7";

    /**
     * Used in the raw SQL that reads, clears and refills the relation table.
     */
    private static final String RELATION_TABLE_NAME = "document_set_item_relation";

    private DocumentItemDbHelper mItemDbHelper;
    private DocumentSetDbHelper mSetDbHelper;

    /**
     * Filled by initOldRelations and read by execUpgrade and queryRelationItem; nothing here
     * empties it, so a second load would append duplicate rows.
     */
    private List<DocumentSetItemRelation> mOldRelationList = new ArrayList<DocumentSetItemRelation>();

    // 根据文章索引，匹配数据匹配器
    private IMatcher<DocumentItem, String> mDocItemMatcher = new ArrayUtils.IMatcher<DocumentItem, String>() {
        @Override
        public boolean isMatch(DocumentItem element, String matcher) {
            // An empty id never matches, so articles without an originId are never paired with a
            // relation or merged with each other.
            if (element == null || StringUtils.isEmpty(matcher)) {
                return false;
            }
            return StringUtils.isEqual(element.getOriginId(), matcher);
        }
    };

    @Override
    public void initDbHelper() {
        // Both helpers come from the factory with the application context, not from the db handle
        // passed to the upgrade calls.
        Context context = ReadAssistantApp.getAppContext();
        mItemDbHelper = SyncDbHelperFactory.getDocumentItemHelper(context);
        mSetDbHelper = SyncDbHelperFactory.getDocumentSetDbHelper(context);
    }

    @Override
    public boolean canUpgrade(a_2 db, int oldVersion, int nowVersion) {
        // Runs only when upgrading from a version below 7 to version 7 or later.
        return oldVersion < 7 && 7 <= nowVersion;
    }

    @Override
    public void execUpgrade(a_2 db, int oldVersion, int nowVersion) {

        long start = System.currentTimeMillis();

        // A null result is handled like an empty list by the check below.
        List<DocumentItem> itemList = mItemDbHelper.queryList(0, null);

        // totalSum only feeds the timing log.
        int totalSum = 0;
        if (itemList != null) {
            totalSum = itemList.size();
        }

        // 文章列表为空
        if (ArrayUtils.isEmpty(itemList)) {
            Logging.d(TAG, "execUpgrade()| document item list is empty, do nothing");
            // With no articles, the relation table is emptied, no new rows are written, and the
            // fixed-id category is removed.
            GreenDaoDBUtils.clear(db, RELATION_TABLE_NAME);
            // 删除固定id的分类
            mSetDbHelper.deleteByKey("1620F99D1181B863141EAC3B13FFC464");
            printWasteTimeLog(start, totalSum);
            return;
        }

        // 初始化旧有关系列表数据
        initOldRelations(db);

        // 分类为空
        List<DocumentSet> setList = queryCategoryList();
        if (ArrayUtils.isEmpty(setList)) {
            // Unlike the other early exit, this path clears relations but does not delete the
            // fixed-id category.
            Logging.d(TAG, "execUpgrade()| document set list is empty");
            GreenDaoDBUtils.clear(db, RELATION_TABLE_NAME);
            printWasteTimeLog(start, totalSum);
            return;
        }

        List<DocumentSetItemRelation> oldRelationList = mOldRelationList;
        // 分类-文章关系
        ArrayList<DocumentSetItemRelation> resultRelationList = new ArrayList<>();

        // Holds one clone per distinct originId, in first-seen order across categories and their
        // sorted relations; that order later becomes the article order.
        ArrayList<DocumentItem> resultList = new ArrayList<>();
        for (DocumentSet set : setList) {
            // 查询分类下文章
            List<DocumentSetItemRelation> queryRelationList = queryRelationList(oldRelationList, set);
            if (ArrayUtils.isEmpty(queryRelationList)) {
                continue;
            }

            for (DocumentSetItemRelation oldRelation : queryRelationList) {
                // The old relation's item id is compared with article originIds, so a relation
                // whose id matches no article is dropped.
                String oldItemId = oldRelation.getItemId();
                DocumentItem item = ArrayUtils.matchItem(itemList, oldItemId, mDocItemMatcher);
                if (item == null) {
                    continue;
                }

                // 避免数据重复
                DocumentItem findItem = ArrayUtils.matchItem(resultList,
                        item.getOriginId(), mDocItemMatcher);
                // The relation's own serverId wins; the extraServerId parsed from the extras JSON
                // is only a fallback.
                String oldServerId = oldRelation.getServerId();
                if (StringUtils.isEmpty(oldServerId)) {
                    oldServerId = oldRelation.getExtraServerId();
                }
                if (findItem == null) {
                    // Only the clone is changed and saved, so the article list from the query
                    // keeps its original values.
                    findItem = item.clone();
                    findItem.setServerId(oldServerId);
                    findItem.setExtraServerId(null);
                    resultList.add(findItem);
                } else if (StringUtils.isEmpty(findItem.getServerId())) {
                    // 若已经存在同样的originId，则设置serverId
                    findItem.setServerId(oldServerId);
                }

                // Keyed by originId; an article that sits in two categories keeps only the
                // relation to whichever category was walked first.
                addUniqueRelation(resultRelationList, item.getOriginId(), set.getId());
            }
        }

        // 清空关系表，添加通过originID添加关系
        GreenDaoDBUtils.clear(db, RELATION_TABLE_NAME);
        // Inserting after the clear leaves only the rebuilt relations in the table.
        insertList(db, resultRelationList);

        if (ArrayUtils.isEmpty(resultList)) {
            // An empty result means no relation matched any article, so no article rows are
            // updated.
            Logging.d(TAG, "execUpgrade()| item result list is empty");
            // 删除固定id的分类
            mSetDbHelper.deleteByKey("1620F99D1181B863141EAC3B13FFC464");
            printWasteTimeLog(start, totalSum);
            return;
        }

        // 重新设置order顺序
        int resultSum = resultList.size();
        // For example, three articles at time T get orders T, T-1 and T-2, so earlier-seen
        // articles keep larger order values.
        long order = System.currentTimeMillis();
        for (int i = 0; i < resultSum; ++i) {
            resultList.get(i).setOrder(order - i);
        }
        // 更新文章数据
        mItemDbHelper.updateList(resultList);

        // 删除固定id的分类
        mSetDbHelper.deleteByKey("1620F99D1181B863141EAC3B13FFC464");

        printWasteTimeLog(start, totalSum);
    }

    /**
     * Does nothing, since execUpgrade already rewrites the relation table in place.
     */
    @Override
    public void deleteOldData(a_2 db, int oldVersion, int nowVersion) {

    }

    /**
     * Removes, in place, each article whose originId has no row in mOldRelationList and returns
     * the removed ones; it returns null for empty input. If it runs before initOldRelations, every
     * article counts as uncategorised.
     */
    private List<DocumentItem> clearNoCategoryItems(List<DocumentItem> itemList) {
        if (ArrayUtils.isEmpty(itemList)) {
            return null;
        }

        ArrayList<DocumentItem> deleteList = new ArrayList<>();
        // 找出无分类的item
        for (DocumentItem documentItem : itemList) {
            DocumentSetItemRelation itemRelation = queryRelationItem(documentItem.getOriginId());
            if (itemRelation == null) {
                deleteList.add(documentItem);
            }
        }

        itemList.removeAll(deleteList);
        return deleteList;
    }

    /**
     * Adds without checking for duplicates; uniqueness is left to addUniqueRelation.
     */
    private void addRelation(List<DocumentSetItemRelation> relationList,
                             String itemId, String setID) {
        DocumentSetItemRelation itemRelation = new DocumentSetItemRelation();
        itemRelation.setSetId(setID);
        itemRelation.setItemId(itemId);

        // The order counts earlier relations of the same category, e.g. 0 for its first one.
        int order = 0;
        for (DocumentSetItemRelation relation : relationList) {
            if (StringUtils.isEqual(relation.getSetId(), setID)) {
                ++order;
            }
        }

        itemRelation.setOrder(order);

        relationList.add(itemRelation);
    }

    private List<DocumentSet> queryCategoryList() {
        // Categories come from the set helper, with the composer passing the Order property to the
        // query builder.
        return mSetDbHelper.queryList(0, new IQueryBuilderComposer() {

            @Override
            public <DBDATA> g<DBDATA> composeBuilder(g<DBDATA> builder) {
                builder.b(DocumentSetDbInfoDao.Properties.Order);
                return builder;
            }
        });
    }

    /**
     * Returns the relations whose setId equals the category id, sorted by ascending order; it
     * returns null when the input or the match is empty.
     */
    private List<DocumentSetItemRelation> queryRelationList(
            List<DocumentSetItemRelation> relationList,
            DocumentSet set) {
        if (ArrayUtils.isEmpty(relationList)) {
            return null;
        }

        List<DocumentSetItemRelation> list = ArrayUtils.matchList(relationList, set,
                new IMatcher<DocumentSetItemRelation, DocumentSet>() {
                    @Override
                    public boolean isMatch(DocumentSetItemRelation element, DocumentSet matcher) {
                        return StringUtils.isEqual(element.getSetId(), matcher.getId());
                    }
                });

        if (ArrayUtils.isEmpty(list)) {
            return null;
        }

        // Collections.sort is stable, so relations with equal order keep the order they were read
        // from the table.
        Collections.sort(list, new Comparator<DocumentSetItemRelation>() {
            @Override
            public int compare(DocumentSetItemRelation leftItem, DocumentSetItemRelation rightItem) {
                // A null element sorts before everything else.
                if (leftItem == null) {
                    return -1;
                }
                if (rightItem == null) {
                    return 1;
                }
                // 从小到大
                if (leftItem.getOrder() < rightItem.getOrder()) {
                    return -1;
                } else if (leftItem.getOrder() == rightItem.getOrder()) {
                    return 0;
                }
                return 1;
            }
        });
        return list;
    }

    private void addUniqueRelation(List<DocumentSetItemRelation> relationList,
                                   String itemID, String setID) {
        // 固定id的分类不添加关系
        if ("1620F99D1181B863141EAC3B13FFC464".equals(setID)) {
            return;
        }

        // The lookup is by item id alone, so uniqueness holds across all categories, not per
        // category.
        DocumentSetItemRelation itemRelation = ArrayUtils
                .matchItem(relationList, itemID, new IMatcher<DocumentSetItemRelation, String>() {
                    @Override
                    public boolean isMatch(DocumentSetItemRelation element, String matcher) {
                        return StringUtils.isEqual(element.getItemId(), matcher);
                    }
                });

        // 在relationList中查询已经存在的id，不存在才添加
        if (itemRelation != null) {
            Logging.d(TAG, "addUniqueRelation()| has relation, not need add");
            return;
        }

        addRelation(relationList, itemID, setID);
    }

    private static void printWasteTimeLog(long startTimeMillis, int updateSum) {
        // The count shown is the number of articles read, whatever was actually written.
        Logging.d(TAG, "printWasteTimeLog()| update " + updateSum + " records, waste time= "
                + (System.currentTimeMillis() - startTimeMillis));
    }

    // 查询文章所在的分类
    private DocumentSetItemRelation queryRelationItem(String itemID) {
        // A linear scan that returns the first row for that item, or null; called once per
        // article, it costs rows times articles.
        for (DocumentSetItemRelation item : mOldRelationList) {
            if (StringUtils.isEqual(item.getItemId(), itemID)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Columns are read by position, so the table must hold id, set id, item id, server id, order
     * and extras in that order. Any exception stops the read but keeps the rows already added, and
     * the cursor is closed in every case.
     */
    private void initOldRelations(a_2 db) {
        Cursor cursor = null;
        try {
            String sql = "SELECT * from " + RELATION_TABLE_NAME;
            cursor = db.a(sql, null);
            if (cursor.moveToFirst()) {
                do {
                    DocumentSetItemRelation relationItem = new DocumentSetItemRelation();
                    // id
                    relationItem.setId("" + cursor.getLong(0));
                    // 分类id
                    relationItem.setSetId(cursor.getString(1));
                    // 文章id
                    relationItem.setItemId(cursor.getString(2));
                    // serverId
                    relationItem.setServerId(cursor.getString(3));
                    // order
                    relationItem.setOrder(cursor.getLong(4));
                    // 额外字段
                    String extras = cursor.getString(5);
                    // Bad JSON is only logged and leaves extraServerId unset; a missing key yields
                    // an empty string from optString.
                    if (!TextUtils.isEmpty(extras)) {
                        try {
                            JSONObject extraJson = new JSONObject(extras);
                            // 旧有serverId
                            relationItem.setExtraServerId(extraJson.optString("extraServerId"));
                        } catch (Exception e) {
                            Logging.d(TAG, "initOldRelations()", e);
                        }
                    }
                    mOldRelationList.add(relationItem);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logging.d(TAG, "initOldRelations() error happened", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void insertList(a_2 db,
                            ArrayList<DocumentSetItemRelation> relationList) {
        // A null list is skipped; an empty one still runs the calls on db with no inserts.
        if (relationList == null) {
            return;
        }
        db.a();
        for (DocumentSetItemRelation relation : relationList) {
            // Only set id, item id and order are written, with the ids wrapped in double quotes.
            // The id column is left for the table to fill.
            String sql = "INSERT INTO " + RELATION_TABLE_NAME + " ('SET_ID', 'ITEM_ID', 'ORDER') "
                    + "VALUES (\"" + relation.getSetId() + "\", \""
                    + relation.getItemId() + "\"," + relation.getOrder() + ")";
            try {
                db.a(sql);
            } catch (Exception e) {
                Logging.d(TAG, "insertList()| error happened", e);
            }
        }
        db.c();
        db.b();
    }
}
