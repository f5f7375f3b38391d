/*
 * Builds the page query for queryCacheFrom: cards of channelId with the highest CardId first, at
 * most limit rows, and below the reference id when one is given.
 */
package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 按频道分页查询，参考id不为0时以该id为界
 */

class TimeRangeQueryBuilder implements IQueryBuilderComposer {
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
    public <DBDATA> QueryBuilder<DBDATA> composeBuilder(final QueryBuilder<DBDATA> builder) {
        // 0 means no reference card, so the page starts at the highest CardId; otherwise only
        // smaller CardIds match, e.g. timestamp 105 starts at 104.
        if (0 == timestamp) {
            builder.where(NewsCardsDbInfoDao.Properties.ChannelId.eq(channelId));
        } else {
            builder
                .where(NewsCardsDbInfoDao.Properties.ChannelId.eq(channelId),
                    NewsCardsDbInfoDao.Properties.CardId.lt(timestamp));
        }
        builder.limit(limit);
        builder.orderDesc(NewsCardsDbInfoDao.Properties.CardId);
        return builder;
    }
}
