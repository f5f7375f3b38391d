/*
 * Stores banners in the local banner table and converts between table rows and BannerInfo objects
 * for the shared database helper. Rows are keyed by banner uuid: toDbItem fills one in when a
 * banner has none, and matchesParam, the query filters and findDbItem all match on that uuid.
 * Action info and image lists are held as JSON strings and are parsed back when a row is read.
 * delete removes whatever rows a QueryTransform selects, which is how the banner model clears one
 * channel.
 */
package com.iflytek.readassistant.biz.banner.model;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.store.QueryTransform;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfoDao;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDatabaseHolder;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfo;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Maps BannerInfo onto the banner table: channel id, banner uuid (row identity), banner id, name,
 * desc, image list JSON, action JSON, order.
 */
class BannerDbCache extends AbstractDbHelper<String, BannerInfo, BannerDbInfo> {

    public BannerDbCache(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao<BannerDbInfo, String> createDao() {
        return ServerDatabaseHolder.getSession(context).getBannerDbInfoDao();
    }

    @Override
    protected boolean matchesParam(BannerDbInfo item, String bannerId) {
        // A null row or a null key never matches.
        if (item == null || bannerId == null) {
            return false;
        }

        return bannerId.equals(item.getBannerUUId());
    }

    @Override
    protected void applyParamFilter(QueryBuilder<BannerDbInfo> builder, String channelId) {
        // Restricts the query to rows whose banner uuid equals the given key.
        builder.where(BannerDbInfoDao.Properties.BannerUUId.eq(channelId), new WhereCondition[0]).build();
    }

    @Override
    protected void applyParamListFilter(QueryBuilder<BannerDbInfo> builder, List<String> channelIds) {
        builder.where(BannerDbInfoDao.Properties.BannerUUId.in(channelIds), new WhereCondition[0]).build();
    }

    @Override
    protected BannerInfo toDataItem(BannerDbInfo dbInfo) {
        if (dbInfo == null) {
            return null;
        }

        BannerInfo banner = new BannerInfo();
        banner.setBannerUUId(dbInfo.getBannerUUId());
        banner.setBannerId(dbInfo.getBannerId());
        banner.setName(dbInfo.getName());
        banner.setDesc(dbInfo.getDesc());
        banner.setChannelId(dbInfo.getChannelId());
        banner.setOrder(dbInfo.getOrder());
        // Action info and the image list are parsed back from the JSON strings that toDbItem
        // writes.
        banner.setActionInfo(JsonUtils.parseModelOpt(dbInfo.getActionInfo(), ActionInfo.class));
        banner.setImageDataList(JsonUtils.parseModelArrayOpt(dbInfo.getImgData(), ImageData.class));
        return banner;
    }

    @Override
    protected BannerDbInfo toDbItem(BannerInfo item) {
        if (item == null) {
            return null;
        }

        BannerDbInfo dbInfo = new BannerDbInfo();
        String uuid = item.getBannerUUId();
        // A banner without a uuid gets a fresh random one, so every stored row has a key even when
        // the caller set none.
        dbInfo.setBannerUUId(StringUtils.isEmpty(uuid) ? UUID.randomUUID().toString() : uuid);
        dbInfo.setBannerId(item.getBannerId());
        dbInfo.setName(item.getName());
        dbInfo.setDesc(item.getDesc());
        dbInfo.setChannelId(item.getChannelId());
        dbInfo.setOrder(item.getOrder());
        dbInfo.setActionInfo(JsonUtils.toJsonStringOpt(item.getActionInfo()));
        dbInfo.setImgData(JsonUtils.toJsonStringOpt(item.getImageDataList()));
        return dbInfo;
    }

    /**
     * 按banner uuid查询db中的记录
     */
    @Override
    public BannerDbInfo findDbItem(BannerInfo item) {
        // Null input returns null without a query; otherwise unique() gives null when no row has
        // that uuid.
        if (item == null) {
            return null;
        }

        // Looks up the row by banner uuid, the same key matchesParam uses.
        return dao.queryBuilder()
                .where(BannerDbInfoDao.Properties.BannerUUId.eq(item.getBannerUUId()), new WhereCondition[0]).unique();
    }

    /**
     * 删除查询条件选中的记录
     */
    public void delete(QueryTransform condition) {
        // Does nothing when there is no condition or no dao.
        if (condition == null || dao == null) {
            return;
        }
        try {
            // The transform adds its where clause, and the matching rows are deleted in one
            // statement while entities already loaded in the session are left as they are.
            condition.transform(dao.queryBuilder()).buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            // A failed delete is logged and not rethrown, so callers go on with their memory cache
            // updates.
            SdkLog.errorWithThrowable("BannerDbCache", "delete()| error happened", e);
        }
    }
}
