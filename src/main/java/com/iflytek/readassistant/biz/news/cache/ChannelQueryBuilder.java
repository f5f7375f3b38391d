package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.a.a.g.o;

/**
 * Channel Query builder
 */

class ChannelQueryBuilder implements QueryTransform {
    final NewsInfoCache owner;

    ChannelQueryBuilder(final NewsInfoCache cache) {
        owner = cache;
    }

    @Override
    public <DBDATA> o<DBDATA> transform(final o<DBDATA> builder) {
        // Reads owner.channelId2 each time it is applied, so the query always targets the owning
        // cache's channel.
        return builder
            .a(NewsCardsDbInfoDao.Properties.channelId.a(owner.channelId2))
            .b(NewsCardsDbInfoDao.Properties.cardId);
    }
}
