package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.a.a.g.o;

/**
 * order by card id, used to find the first card for pull down
 */

class OrderQueryBuilder implements QueryTransform {
    final NewsInfoCache owner;

    OrderQueryBuilder(final NewsInfoCache cache) {
        owner = cache;
    }

    @Override
    public <DBDATA> o<DBDATA> transform(final o<DBDATA> builder) {
        // Uses only the cardId property and adds no channelId condition, unlike
        // ChannelQueryBuilder.
        return builder.b(NewsCardsDbInfoDao.Properties.cardId);
    }
}
