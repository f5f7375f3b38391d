package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

class ClearCacheOnSuccessFilter implements QueryTransform {
    final MemoryBannerModel.BannerRequestCallback callback;

    ClearCacheOnSuccessFilter(MemoryBannerModel.BannerRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> transform(QueryBuilder<DBDATA> builder) {
        // Selects the database rows of the request's channel (the channel id column) so
        // they are deleted before the new banners are stored.
        return builder.where(BannerDbInfoDao.Properties.ChannelId.eq(callback.channelId), new WhereCondition[0]);
    }
}
