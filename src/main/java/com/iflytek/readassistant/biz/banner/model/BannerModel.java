package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.ys.core.callback.ResultCallback;

import java.util.List;

/**
 * banner数据接口
 */
public interface BannerModel extends ReadyObserver{

    /**
     * 初始化
     */
    public void initModel(final ResultCallback<?> callback);

    /**
     * 获取缓存banner
     */
    public List<BannerInfo> getBannerCache(String column);

    /**
     * 发送banner请求
     */
    public void requestBanners(String channelId, String column, List<BannerSlot> templates,
                               ResultCallback<List<BannerInfo>> callback);

    /**
     * 是否已初始化
     */
    public boolean isInited();
}
