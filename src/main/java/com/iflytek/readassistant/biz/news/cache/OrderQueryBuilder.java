package com.iflytek.readassistant.biz.news.cache;

import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.readassistant.dependency.generated.db.server.NewsCardsDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * order by card id, used to find the first card for pull down
 */

class OrderQueryBuilder implements IQueryBuilderComposer {
    final NewsInfoCache owner;

    OrderQueryBuilder(final NewsInfoCache cache) {
        owner = cache;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> composeBuilder(final QueryBuilder<DBDATA> builder) {
        // Uses only the cardId property and adds no channelId condition, unlike
        // ChannelQueryBuilder.
        return builder.orderDesc(NewsCardsDbInfoDao.Properties.CardId);
    }
}
