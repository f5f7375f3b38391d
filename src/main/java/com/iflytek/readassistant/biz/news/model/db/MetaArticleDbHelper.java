/*
 * Stores MetaArticleInfo entities as MetaArticleDbInfo rows keyed by their origin id. It supplies
 * the DAO, the single-id and id-list query conditions, the two-way conversion and the match
 * predicate that the generic sync helper base class works with. The conversions are delegated to
 * MetaArticleInfoUtils. NewsCardDbHelper uses the shared instance of this helper to save a card's
 * articles and to load them again by origin id.
 */
package com.iflytek.readassistant.biz.news.model.db;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.news.utils.MetaArticleInfoUtils;
import com.iflytek.readassistant.dependency.generated.db.server.MetaArticleDbInfo;
import com.iflytek.readassistant.dependency.generated.db.server.MetaArticleDbInfoDao;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDBDaoSessionCreator;
import com.iflytek.readassistant.route.common.entities.MetaArticleInfo;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 元文章对象的数据库处理类
 *
 */
public class MetaArticleDbHelper extends AbstractSyncDbHelper<String, MetaArticleInfo, MetaArticleDbInfo> {

    public MetaArticleDbHelper(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao<MetaArticleDbInfo, String> createDAO() {
        // The DAO comes from the server database session built on mContext, which the base class
        // holds.
        return ServerDBDaoSessionCreator.getDaoSession(mContext).getMetaArticleDbInfoDao();
    }

    @Override
    protected void buildQueryItemCondition(QueryBuilder<MetaArticleDbInfo> queryBuilder, String originId) {
        // Single-item lookups match on origin id alone, so the origin id serves as the key for
        // this table.
        queryBuilder.where(MetaArticleDbInfoDao.Properties.OriginId.eq(originId))
                .distinct();
    }

    @Override
    protected void buildQueryListCondition(QueryBuilder<MetaArticleDbInfo> queryBuilder, List<String> originId) {
        // A list lookup selects every row whose origin id is in the given list, in one IN query.
        queryBuilder.where(MetaArticleDbInfoDao.Properties.OriginId.in(originId))
                .distinct();
    }

    @Override
    protected MetaArticleInfo parseFromDBData(MetaArticleDbInfo data) {
        return MetaArticleInfoUtils.parseFromDBData(data);
    }

    @Override
    protected MetaArticleDbInfo transferToDbData(MetaArticleInfo data) {
        return MetaArticleInfoUtils.transferToDbData(data);
    }

    @Override
    protected boolean isDbDataMatchParam(MetaArticleDbInfo dbData, String originId) {
        // A null row never matches, so a missing record is never mistaken for the requested id.
        if(dbData == null) {
            return false;
        }
        return StringUtils.isEqual(dbData.getOriginId(), originId);
    }

    /**
     * This skips the base query conditions and reads the id straight from the entity, so
     * metaArticle must not be null. greenDAO's unique() returns null when no row has that origin
     * id and expects at most one.
     */
    @Override
    public MetaArticleDbInfo queryDbData(MetaArticleInfo metaArticle) {
        String originId = metaArticle.getOriginId();
        return mDbDao.queryBuilder()
                .where(MetaArticleDbInfoDao.Properties.OriginId.eq(originId))
                .unique();
    }

}
