package com.iflytek.readassistant.biz.banner.model;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.dependency.generated.db.server.BannerDbInfoDao;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDatabaseHolder;
import com.iflytek.readassistant.dependency.generated.db.server.ServerDbInfoBase;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.json.JsonUtils;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Maps BannerInfo onto generic columns: FirstText channel id, SecondText banner uuid (row
 * identity), ThirdText banner id, FourthText name, FifthText desc, SixthText image list JSON,
 * SeventhText action JSON, NumberValue order.
 */
class BannerDbCache extends AbstractDbHelper<BannerInfo, ServerDbInfoBase, String> {

    public BannerDbCache(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao<ServerDbInfoBase, String> createDao() {
        return ServerDatabaseHolder.getSession(context).getBannerDbInfoDao();
    }

    @Override
    protected boolean isSameId(ServerDbInfoBase item, String bannerId) {
        // Rows are matched by uuid; a null row or null id never matches.
        if (item == null || bannerId == null) {
            return false;
        }

        return bannerId.equals(item.getSecondText());
    }

    @Override
    protected void deleteByParam(QueryBuilder<ServerDbInfoBase> builder, String channelId) {
        builder.where(BannerDbInfoDao.Properties.ThirdText.a(channelId), new WhereCondition[0]).c();
    }

    @Override
    protected void deleteByParams(QueryBuilder<ServerDbInfoBase> builder, List<String> channelIds) {
        builder.where(BannerDbInfoDao.Properties.ThirdText.a(channelIds), new WhereCondition[0]).c();
    }

    @Override
    protected BannerInfo toBanner(ServerDbInfoBase dbInfo) {
        if (dbInfo == null) {
            return null;
        }

        // Must mirror toDbItem column for column, or banners change fields after a reload from the
        // database.
        BannerInfo banner = new BannerInfo();
        banner.setBannerUuid(dbInfo.getSecondText());
        banner.setBannerId(dbInfo.getThirdText());
        banner.setName(dbInfo.getFourthText());
        banner.setDesc(dbInfo.getFifthText());
        banner.setChannelId(dbInfo.getFirstText());
        banner.setOrder(dbInfo.getNumberValue());
        banner.setActionInfo(JsonUtils.parseModelOpt(dbInfo.getSeventhText(), ActionInfo.class));
        banner.setImageDataList(JsonUtils.parseModelArrayOpt(dbInfo.getSixthText(), ImageData.class));
        return banner;
    }

    @Override
    protected ServerDbInfoBase toDbItem(BannerInfo item) {
        if (item == null) {
            return null;
        }

        ServerDbInfoBase dbInfo = new ServerDbInfoBase();
        String uuid = item.getBannerUuid();
        // Every row needs a uuid, so one is generated when the banner has none; the generated
        // value is not written back to the item.
        dbInfo.setSecondText(StringUtils.isEmpty(uuid) ? UUID.randomUUID().toString() : uuid);
        dbInfo.setThirdText(item.getBannerId());
        dbInfo.setFourthText(item.getName());
        dbInfo.setFifthText(item.getDesc());
        dbInfo.setFirstText(item.getChannelId());
        dbInfo.setNumberValue(item.getOrder());
        dbInfo.setSeventhText(JsonUtils.toJsonStringOpt(item.getActionInfo()));
        dbInfo.setSixthText(JsonUtils.toJsonStringOpt(item.getImageDataList()));
        return dbInfo;
    }

    /**
     * 按banner uuid查询db中的记录
     */
    @Override
    public ServerDbInfoBase queryDbItem(BannerInfo item) {
        if (item == null) {
            return null;
        }

        // Looks up the row by banner uuid, the same key isSameId uses.
        return (ServerDbInfoBase) dao.m()
                .where(BannerDbInfoDao.Properties.SecondText.a(item.getBannerUuid()), new WhereCondition[0]).k();
    }
}
