package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * order by card id, used to find the first card for pull up
 */

class LimitQueryBuilder implements IQueryBuilderComposer {
    final NewsInfoCache owner;

    LimitQueryBuilder(final NewsInfoCache cache) {
        owner = cache;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> composeBuilder(final QueryBuilder<DBDATA> builder) {
        // Differs from OrderQueryBuilder only in the builder call made on cardId; no channel
        // condition either.
        return builder.orderAsc(NewsCardsDbInfoDao.Properties.CardId);
    }
}
