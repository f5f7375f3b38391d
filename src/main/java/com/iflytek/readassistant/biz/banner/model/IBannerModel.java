/*
 * Contract for a banner model that must be initialised before it serves cached per-channel banners
 * or fetches fresh ones for a channel id, banner type and image templates.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.route.banner.entities.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

import java.util.List;

/**
 * @ClassName: IBannerModel
 * @Description: banner interface
 */
public interface IBannerModel extends IModel {

    void init(IActionResultListener<?> l);

    boolean isWorking();

    /**
     * Returns the cached banners for one channel id, in stored order.
     */
    List<BannerInfo> queryBannerCache(String channelId);

    void requestBanners(String channelId, String bannerType, List<ImageTemplate> templateList,
            IActionResultListener<List<BannerInfo>> listener);
}
