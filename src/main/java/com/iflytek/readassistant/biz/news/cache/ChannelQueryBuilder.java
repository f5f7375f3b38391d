package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Channel Query builder
 */

class ChannelQueryBuilder implements IQueryBuilderComposer {
    final NewsInfoCache owner;

    ChannelQueryBuilder(final NewsInfoCache cache) {
        owner = cache;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> composeBuilder(final QueryBuilder<DBDATA> builder) {
        // Reads owner.channelId each time it is applied, so the query always targets the owning
        // cache's channel.
        return builder
            .where(NewsCardsDbInfoDao.Properties.ChannelId.eq(owner.channelId))
            .orderDesc(NewsCardsDbInfoDao.Properties.CardId);
    }
}
