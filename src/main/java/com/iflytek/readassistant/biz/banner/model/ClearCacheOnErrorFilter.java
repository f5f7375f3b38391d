package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

class ClearCacheOnErrorFilter implements QueryTransform {
    final MemoryBannerModel.BannerRequestCallback callback;

    ClearCacheOnErrorFilter(MemoryBannerModel.BannerRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> builder) {
        // Selects the database rows of the request's channel (the channel id column) for
        // deletion when the request fails with the clearing error code.
        return builder.where(BannerDbInfoDao.Properties.ChannelId.eq(callback.channelId), new WhereCondition[0]);
    }
}
