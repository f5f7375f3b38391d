/*
 * Adds a where condition on the history source column to the given query builder and returns that
 * same builder; DocumentUpgradeHelperV11 uses it to fetch play history entries that came from web
 * page parsing.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import com.iflytek.readassistant.biz.data.db.HistoryListDbInfoDao;
import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.readassistant.route.common.entities.ArticleSource;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

class UrlParseHistoryListFilter implements QueryTransform {
    final DocumentUpgradeHelperV11 upgradeHelper;

    UrlParseHistoryListFilter(DocumentUpgradeHelperV11 helper) {
        this.upgradeHelper = helper;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> queryBuilder) {
        // Same as the document item filter, but on the source column of HistoryListDbInfoDao.
        final WhereCondition sourceQuery = HistoryListDbInfoDao.Properties.source.eq(ArticleSource.url_parse.getValue());
        queryBuilder.where(sourceQuery);
        return queryBuilder;
    }
}
