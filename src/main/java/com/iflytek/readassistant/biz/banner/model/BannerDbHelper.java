/*
 * Converts banners between the in-memory BannerInfo form and the greenDAO BannerDbInfo row, using
 * the banner UUID string as the key. The class overrides hooks of AbstractSyncDbHelper: one for
 * the DAO, two for the where-clauses of single and list lookups, one for each direction of
 * conversion, and one for matching a row to a UUID. Nested action info and the image list have no
 * columns of their own. They are stored in the row as JSON text and parsed back on read.
 */
package com.iflytek.readassistant.biz.banner.model;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfo;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfoDao;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDBDaoSessionCreator;
import com.iflytek.readassistant.route.banner.entities.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.json.JsonUtils;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * @ClassName: BannerDbHelper
 * @Description: banner db helper
 */
class BannerDbHelper extends AbstractSyncDbHelper<String, BannerInfo, BannerDbInfo> {

    public BannerDbHelper(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao<BannerDbInfo, String> createDAO() {
        // The DAO comes from the server database's session, created from the context held by the
        // base class.
        return ServerDBDaoSessionCreator.getDaoSession(mContext).getBannerDbInfoDao();
    }

    @Override
    protected void buildQueryItemCondition(QueryBuilder<BannerDbInfo> builder,
            String bannerUUID) {
        // A single lookup matches one UUID, and distinct() drops duplicate rows from the result.
        builder.where(BannerDbInfoDao.Properties.BannerUUId.eq(bannerUUID)).distinct();
    }

    @Override
    protected void buildQueryListCondition(QueryBuilder<BannerDbInfo> builder,
            List<String> bannerUUIDs) {
        // A batch lookup returns every row whose UUID appears in the given list.
        builder.where(BannerDbInfoDao.Properties.BannerUUId.in(bannerUUIDs)).distinct();
    }

    @Override
    protected BannerInfo parseFromDBData(BannerDbInfo banner) {
        // A null row maps to a null banner instead of an empty one.
        if (banner == null) {
            return null;
        }

        BannerInfo result = new BannerInfo();
        result.setBannerUUId(banner.getBannerUUId());
        result.setBannerId(banner.getBannerId());
        result.setName(banner.getName());
        result.setDesc(banner.getDesc());
        result.setChannelId(banner.getChannelId());
        result.setOrder(banner.getOrder());
        // The action info and image list are parsed back from the JSON text that transferToDbData
        // writes into the row.
        result.setActionInfo(JsonUtils.parseModelOpt(banner.getActionInfo(),
                ActionInfo.class));
        result.setImageDataList(JsonUtils.parseModelArrayOpt(banner.getImgData(),
                        ImageData.class));

        return result;
    }

    @Override
    protected BannerDbInfo transferToDbData(BannerInfo result) {
        if (result == null) {
            return null;
        }

        BannerDbInfo banner = new BannerDbInfo();
        String bannerUUId = result.getBannerUUId();
        // A banner without a UUID gets a random one, so the row always has a key. The caller's
        // BannerInfo is not updated with the generated value.
        if (StringUtils.isEmpty(bannerUUId)) {
            bannerUUId = UUID.randomUUID().toString();
        }
        banner.setBannerUUId(bannerUUId);
        banner.setBannerId(result.getBannerId());
        banner.setName(result.getName());
        banner.setDesc(result.getDesc());
        banner.setChannelId(result.getChannelId());
        banner.setOrder(result.getOrder());
        // Both nested objects are serialised to JSON strings so they fit in single text columns.
        banner.setActionInfo(JsonUtils.toJsonStringOpt(result.getActionInfo()));
        banner.setImgData(JsonUtils.toJsonStringOpt(result
                .getImageDataList()));

        return banner;
    }

    @Override
    protected boolean isDbDataMatchParam(BannerDbInfo dbData,
            String bannerUUID) {
        // A null on either side means no match, and the UUID comparison is exact and
        // case-sensitive.
        return dbData != null && bannerUUID != null
                && (bannerUUID.equals(dbData.getBannerUUId()));
    }

    @Override
    public BannerDbInfo queryDbData(BannerInfo data) {
        if (data == null) {
            return null;
        }

        // Finds the stored row for a banner by its UUID alone, ignoring the other fields. unique()
        // returns null when no row matches.
        return mDbDao
                .queryBuilder()
                .where(BannerDbInfoDao.Properties.BannerUUId.eq(
                        data.getBannerUUId())).unique();
    }
}
