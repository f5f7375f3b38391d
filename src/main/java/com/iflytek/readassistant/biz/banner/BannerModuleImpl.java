/*
 * Serves as the banner service entry: the constructor wires a model, a presenter and a column
 * banner view provider together, and each service call is handed on to one of them. init starts
 * model loading and registers the indicator color skin attribute. The cache queries and
 * requestBanners go straight to the model, while view creation, recognition and binding go to the
 * view provider. showBannerViewContent joins both sides by reading the column's cached banners
 * from the model and binding them into a view the provider recognizes.
 */
package com.iflytek.readassistant.biz.banner;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.banner.model.BannerModel;
import com.iflytek.readassistant.biz.banner.model.BannerModelFactory;
import com.iflytek.readassistant.biz.banner.presenter.BannerPresenter;
import com.iflytek.readassistant.biz.banner.presenter.BannerView;
import com.iflytek.readassistant.biz.banner.skin.BannerIndicatorSkinHandler;
import com.iflytek.readassistant.biz.banner.ui.ColumnBannerViewContract;
import com.iflytek.readassistant.biz.banner.ui.ColumnBannerViewProvider;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.entities.BannerSlot;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * banner模块入口
 */
public class BannerModuleImpl implements BannerService {

    private static final String TAG = "BannerModuleImpl";

    private BannerModel mModel;
    private BannerView mPresenter;
    private ColumnBannerViewContract mView;

    public BannerModuleImpl() {
        mModel = BannerModelFactory.getInstance();
        mPresenter = new BannerPresenter();
        mView = new ColumnBannerViewProvider();

        //关联view和控制类
        mPresenter.setModel(mModel);
        mPresenter.setView(mView);
        // Links the view back to the presenter, so both directions are set before any service call
        // reaches them.
        mView.setPresenter2(mPresenter);
    }

    @Override
    public void init(ResultCallback<?> callback) {
        // The model reports completion through the callback, and the cache checks below answer as
        // empty until then.
        mModel.initModel(callback);

        //换肤绑定
        SkinManagerFactory.getSkinManager().registerSkinAttr("bannerIndicatorColor", new BannerIndicatorSkinHandler());
    }

    @Override
    public boolean hasBannerCache(String column) {
        // Answers false until the model has finished initialising, without reading the cache.
        if (!mModel.isInited()) {
            SdkLog.debug(TAG, "hasBannerCache()| not inited");
            return false;
        }

        List<BannerInfo> bannerInfos = mModel.getBannerCache(column);
        // A null list and an empty list both count as having no cache.
        return !CollectionUtils.isEmpty(bannerInfos);
    }

    @Override
    public View createBannerView(Context context) {
        return mView.createView(context);
    }

    @Override
    public boolean isBannerView(View view) {
        return mView.isBannerView(view);
    }

    @Override
    public void showBannerViewContent(View view, String column) {
        // Views that the provider does not recognize are left untouched.
        if (!mView.isBannerView(view)) {
            SdkLog.debug(TAG, "showBannerViewContent()| not banner view, return");
            return;
        }

        // The list may be null when the column has nothing cached or the model is not ready, and
        // bindView receives it as it is.
        List<BannerInfo> bannerInfos = getBannerCache(column);
        mView.bindView(view, column, bannerInfos);
    }

    @Override
    public void requestBanners(String channelId, String column,
                               List<BannerSlot> templates, ResultCallback<List<BannerInfo>> callback) {
        mModel.requestBanners(channelId, column, templates, callback);
    }

    @Override
    public List<BannerInfo> getBannerCache(String column) {
        return mModel.getBannerCache(column);
    }
}
