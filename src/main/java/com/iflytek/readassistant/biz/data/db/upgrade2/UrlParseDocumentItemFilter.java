/*
 * Adds one where condition to the query builder it is given and returns that same builder, for the
 * document item query in DocumentUpgradeHelperV11.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfoDao;
import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.readassistant.route.common.entities.ArticleSource;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

// 筛选来源为网页解析的听单文档条目
class UrlParseDocumentItemFilter implements QueryTransform {
    final DocumentUpgradeHelperV11 upgradeHelper;

    UrlParseDocumentItemFilter(DocumentUpgradeHelperV11 helper) {
        this.upgradeHelper = helper;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> queryBuilder) {
        // The condition names a DocumentItemDbInfoDao column while the method is generic over
        // DBDATA, so it fits builders over that entity's table.
        final WhereCondition sourceQuery = DocumentItemDbInfoDao.Properties.source.eq(ArticleSource.url_parse.getValue());
        queryBuilder.where(sourceQuery);
        return queryBuilder;
    }
}
