package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.a.a.g.o;

/**
 * order by card id, used to find the first card for pull up
 */

class LimitQueryBuilder implements QueryTransform {
    final NewsInfoCache owner;

    LimitQueryBuilder(final NewsInfoCache cache) {
        owner = cache;
    }

    @Override
    public <DBDATA> o<DBDATA> transform(final o<DBDATA> builder) {
        // Differs from OrderQueryBuilder only in the builder call made on cardId; no channel
        // condition either.
        return builder.a(NewsCardsDbInfoDao.Properties.cardId);
    }
}
