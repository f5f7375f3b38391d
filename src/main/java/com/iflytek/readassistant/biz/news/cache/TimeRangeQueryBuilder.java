package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.a.a.g.o;

/**
 * 按频道分页查询，参考id不为0时以该id为界
 */

class TimeRangeQueryBuilder implements QueryTransform {
    /**
     * Holds the reference card id passed in by queryCacheFrom, not a time.
     */
    final long timestamp;
    final String channelId;
    final int limit;

    final NewsInfoCache owner;

    TimeRangeQueryBuilder(final NewsInfoCache cache,
        final long id,
        final String channelId,
        final int limit) {
        owner = cache;
        this.timestamp = id;
        this.channelId = channelId;
        this.limit = limit;
    }

    @Override
    public <DBDATA> o<DBDATA> transform(final o<DBDATA> builder) {
        // With id 0 only the channel condition is used; otherwise the cardId condition is added
        // against the reference id.
        if (0 == timestamp) {
            builder.a(NewsCardsDbInfoDao.Properties.channelId.a(channelId));
        } else {
            builder
                .a(NewsCardsDbInfoDao.Properties.channelId.a(channelId),
                    NewsCardsDbInfoDao.Properties.cardId.d(timestamp));
        }
        // The limit is applied here as well as passed to queryPage.
        builder.a(limit);
        builder.b(NewsCardsDbInfoDao.Properties.cardId);
        return builder;
    }
}
