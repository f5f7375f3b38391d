/*
 * Contract for a banner module: initialise with a listener, request banner lists for a position,
 * feed type and image templates with results reported through a listener, create banner views and
 * fill them from a resource path, and query banners cached per position.
 */
package com.iflytek.readassistant.route.banner;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.route.banner.entities.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

import java.util.List;

public interface IBannerModule {


    /**
     * The listener's result type is left open as a wildcard.
     */
    public void init(IActionResultListener<?> l);

    /**
     * @param showTemplate banner资源的类型
     */
    public void requestBanners(String posId, String FeedType, List<ImageTemplate> showTemplate,
                               IActionResultListener<List<BannerInfo>> l);

    /**
     * 创建显示banner的view
     */
    public View createBannerView(Context context);

    /**
     * 显示界面
     */
    public void showBannerViewContent(View bannerView, String resourcePath);

    /**
     * 判断 view 是否是 banner View
     */
    public boolean isBannerView(View view);

    public boolean hasBannerCache(String posId);

    /**
     * Returns cached banners for posId; hasBannerCache takes the same key.
     */
    public List<BannerInfo> getBannerCache(String posId);

}
