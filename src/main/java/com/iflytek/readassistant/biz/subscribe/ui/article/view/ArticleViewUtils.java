/*
 * Decides the row type for one indexed card and builds the view for that type, so a list can ask
 * for a row's type and then make a view for it. Fixed nodes such as the subscribe entry, banner,
 * weather or recommended subscription are typed by the entry's index alone. Other entries are
 * typed by their card: listen, theme, a reportable drip ad by picture count, or else the first
 * article's template string. createItemView switches on the same numbers, building custom views,
 * inflating layouts or asking modules such as BannerService and WeatherService, and falls back to
 * a bare View. isTemplateViewType groups the types that show an article or ad template.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ads.util.AdsUtils;
import com.iflytek.readassistant.biz.column.ui.ColumnEntryView;
import com.iflytek.readassistant.biz.column.ui.hot.ColumnHotThemeCardView;
import com.iflytek.readassistant.biz.column.ui.hot.theme.ThemeInfoView;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.ArticleDocItemView;
import com.iflytek.readassistant.biz.newsrecsub.NewsRecSubsPage;
import com.iflytek.readassistant.biz.search.ui.item.RecommendUrlView;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ArticleClassifyItemView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ChannelUpdateDividerView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.SubscribeEntryView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads.OnePicDownloadAppAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads.OnePicOpenUrlAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads.ThreePicOpenUrlAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.NoPicArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.OnePicArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.OnePicRightPlayOverlayView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ThreePicArticleView;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.common.entities.AdEntity;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.hotexpress.HotExpressRoute;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.util.List;

/**
 * Static helpers only; holds no state.
 */
public class ArticleViewUtils {

    /**
     * 根据节点数据生成对应位置的布局类型
     */
    public static int getItemType(IndexedValue<CardsInfo> itemData) {
        // A null entry has no type; -1 reaches the default case of createItemView and yields an
        // empty View.
        if (itemData == null) {
            return -1;
        }

        // 同一列表跨包间的分割线
        if (17 == itemData.index) {
            // Fixed nodes: these index values are returned unchanged as the item type and are
            // checked before the card, so such entries need no CardsInfo; index 30, for example,
            // gives type 30 and the weather view.
            return 17;
        }

        // 订阅入口
        if (1 == itemData.index) {
            return 1;
        }

        // 订阅号
        if (3 == itemData.index) {
            return 3;
        }

        // 首页空资讯节点
        if (2 == itemData.index) {
            return 2;
        }

        // 推荐内容
        if (4 == itemData.index) {
            return 4;
        }

        // 内容栏目
        if (5 == itemData.index) {
            return 5;
        }

        // 听内容
        if (6 == itemData.index) {
            return 6;
        }

        // 搜索内容节点
        if (7 == itemData.index) {
            return 7;
        }

        // 搜索默认节点
        if (8 == itemData.index) {
            return 8;
        }

        // 搜索更多节点
        if (9 == itemData.index) {
            return 9;
        }

        // 分割线
        if (10 == itemData.index) {
            return 10;
        }

        // 热门话题
        if (11 == itemData.index) {
            return 11;
        }

        // 推荐链接
        if (12 == itemData.index) {
            return 12;
        }

        // 滚动栏节点
        if (13 == itemData.index) {
            return 13;
        }

        // 专栏
        if (14 == itemData.index) {
            return 14;
        }

        // 热榜入口
        if (16 == itemData.index) {
            // Index 15 is not among the fixed checks, so an entry with index 15 is typed by its
            // card below.
            return 16;
        }

        // 金句精选
        if (18 == itemData.index) {
            return 18;
        }

        // 本地城市订阅
        if (29 == itemData.index) {
            return 29;
        }

        // 天气
        if (30 == itemData.index) {
            return 30;
        }

        // 推荐订阅
        if (33 == itemData.index) {
            return 33;
        }

        // 视听内容节点
        CardsInfo cardsInfo = itemData.content;
        // An entry that matched no fixed index needs a card; without one the type is -1.
        if (cardsInfo == null) {
            return -1;
        }

        // Listen cards share type 6 with the fixed listen node, so both are shown with
        // ArticleDocItemView.
        if (ContentType.listen == cardsInfo.getCardsType()) {
            // 节点为视听内容
            return 6;
        } else if (ContentType.theme
                == cardsInfo.getCardsType()) {// 节点为话题
            return 15;
        } else if (ContentType.drip_ads
                == cardsInfo.getCardsType()) {
            // Only the first drip ad is looked at; an ad that AdsUtils.shouldReport rejects falls
            // through to the first-article template below instead of returning an ad type.
            AdEntity adEntity = cardsInfo.getFirstDripAdInfo();
            if (AdsUtils.shouldReport(adEntity)) {
                List<String> picList = adEntity.getMatContentList();
                // Three or more material pictures give type 31, the three-picture ad; a null list
                // or one of 0 to 2 entries gives 32, so a list of 2 pictures returns 32.
                if (!CollectionUtils.isEmpty(picList) && picList.size() >= 3) {
                    return 31;
                } else {
                    return 32;
                }
            }
        }

        // Any other card, or a drip ad that is not reported, is typed by its first article's
        // template; no article means -1.
        ArticleInfo articleInfo = cardsInfo.getFirstArticle();
        if (articleInfo != null) {
            return getTemplateType(articleInfo);
        }

        return -1;
    }

    /**
     * 创建对应布局类型的view
     */
    @SuppressLint("InflateParams")
    public static View createItemView(Context context,
                                      int itemType,
                                      ArticleSourceType articleSource) {
        // A null context still yields a View, built on the application context, so the caller gets
        // a placeholder row instead of a failure.
        if (context == null) {
            return new View(ReadAssistantApp.getAppContext());
        }

        switch (itemType) {
            // 订阅栏目条目
            case 3:
                return new SubscribeInfoView(context,
                        R.layout.ra_view_subscribe_info_item_detail);

            case 1:
                return new SubscribeEntryView(context);

            // 首页-空资讯节点
            case 2:
                return inflateHomeEmpty(context);

            // 推荐内容
            case 4:
                return inflateSuggestItem(context);

            // 内容栏目
            case 5:
                return new ArticleClassifyItemView(context);

            // 听内容
            case 6:
                return new ArticleDocItemView(context);

            // 搜索内容节点
            case 7:
                return inflateSearchListenItem(context);

            // 搜索默认节点
            case 8:
                return inflateSearchDefaultItem(context);

            // 搜索更多节点
            case 9:
                return inflateSearchListenMoreItem(context);

            case 10:
                return inflateDivideItem(context);

            case 11:
                return new ThemeInfoView(context);

            case 12:
                return new RecommendUrlView(context);

            case 13:
                // The banner comes from the BannerService module; its row height is fixed at 145
                // dp converted to pixels, and AbsListView.LayoutParams is used because the view
                // sits directly in a list.
                BannerService bannerServiceApi = ModuleFactory.getModule(
                        BannerService.class);
                View bannerView = bannerServiceApi.createBannerView(context);
                AbsListView.LayoutParams bannerLayoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context,
                        145.0));
                bannerView.setLayoutParams(bannerLayoutParams);
                return bannerView;

            case 14:
                return new ColumnEntryView(context);

            case 15:
                return new ColumnHotThemeCardView(context);

            case 16:
                return inflateHotGuideView(context);

            case 17: {
                return new ChannelUpdateDividerView(context);
            }

            case 18:
                // The hot-express entry view is built by the HotExpressRoute module rather than
                // inflated here.
                HotExpressRoute hotExpressRoute = ModuleFactory.getModule(HotExpressRoute.class);
                return hotExpressRoute.createHotExpressEntryView(context);

            // Types 19 to 23 are the article templates produced by getTemplateType; 19 and 22
            // share OnePicArticleView with the left-picture and big-picture layouts.
            case 19:
                return new OnePicArticleView
                        (context, R.layout.ra_view_template_one_pic_left_article);

            case 20:
                return new OnePicRightPlayOverlayView(context);

            case 21:
                return new ThreePicArticleView(context);

            case 22:
                return new OnePicArticleView
                        (context, R.layout.ra_view_template_one_pic_big_article);

            case 23:
                return new NoPicArticleView(context);

            // Types 24 to 28 are ad templates; 24 and 27 share OnePicOpenUrlAdsView with right and
            // big layouts, and 25 and 28 share OnePicDownloadAppAdsView the same way.
            case 24:
                return new OnePicOpenUrlAdsView(context,
                        R.layout.ra_view_template_one_pic_right_ads_open_url);

            case 25:
                return new OnePicDownloadAppAdsView(context,
                        R.layout.ra_view_template_one_pic_right_ads_download_app);

            case 26:
                return new ThreePicOpenUrlAdsView(context);

            case 27:
                return new OnePicOpenUrlAdsView(context,
                        R.layout.ra_view_template_one_pic_big_ads_open_url);

            case 28:
                return new OnePicDownloadAppAdsView(context,
                        R.layout.ra_view_template_one_pic_big_ads_download_app);

            case 29:
                return inflateLocalCityItem(context);

            case 30:
                // The weather view is supplied by the WeatherService module.
                WeatherService weatherService =
                        ModuleFactory.getModule(WeatherService.class);
                return weatherService.createWeatherView(context);

            // 31 and 32 come from the drip-ad branch of getItemType and reuse the three-picture
            // and right-picture open-url ad views of 26 and 24.
            case 31:
                return new ThreePicOpenUrlAdsView(context);

            case 32:
                return new OnePicOpenUrlAdsView(context,
                        R.layout.ra_view_template_one_pic_right_ads_open_url);

            case 33:
                // The recommended-subscription view comes from the NewsRecSubsPage singleton;
                // NewsRecSubsListener removes this node when it is closed.
                return NewsRecSubsPage.getInstance()
                        .createView(context);

            default:
                // Unknown types, including -1, get an empty View so the list still has a row.
                return new View(context);
        }
    }

    /**
     * 根据文章模版获取列表项的布局类型
     */
    private static int getTemplateType(ArticleInfo articleInfo){

        // Default 23, the no-picture template, covers a null template and any string other than
        // "0" to "4"; for example template "2" yields 21 and a ThreePicArticleView.
        int dripType = 23;

        String template = articleInfo.getTemplate();
        // The literal is on the left of equals, so a null template does not throw and keeps 23.
        if("0".equals(template)){
            dripType = 23;
        }else if("1".equals(template)) {
            dripType = 20;
        }else if("2".equals(template)){
            dripType = 21;
        }else if("3".equals(template)){
            dripType = 19;
        }else if("4".equals(template)){
            dripType = 22;
        }

        return dripType;
    }

    /**
     * 订阅入口
     */
    private static View inflateSubscribeEntry(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_view_list_subscribe_entry, null);
    }

    /**
     * 首页 没有资讯内容时节点
     */
    private static View inflateHomeEmpty(Context context) {
        // Inflated with a null root, so layout params declared on the XML root are not applied;
        // the list supplies defaults when the row is added.
        return LayoutInflater.from(context).inflate(R.layout.ra_view_home_article_empty_item, null);
    }

    /**
     * 推荐内容节点布局
     */
    private static View inflateSuggestItem(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);
    }

    /**
     * 搜索页面搜索内容节点布局
     */
    private static View inflateSearchListenItem(Context context) {
        return LayoutInflater.from(context).inflate(
                R.layout.ra_view_list_search_result_listen_item, null);
    }

    /**
     * 搜索默认内容节点布局
     */
    private static View inflateSearchDefaultItem(Context context) {
        return LayoutInflater.from(context).inflate(
                R.layout.ra_view_list_search_result_default_item, null);
    }

    /**
     * 搜索全局内容查看更多节点布局
     */
    private static View inflateSearchListenMoreItem(Context context) {
        return LayoutInflater.from(context).inflate(
                R.layout.ra_view_list_search_result_listen_more_item, null);
    }

    /**
     * 分割线节点
     */
    private static View inflateDivideItem(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_view_list_divide_item, null);
    }

    /**
     * 热榜入口
     */
    private static View inflateHotGuideView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_view_home_column_hot_guide_view,
                null);
    }

    /**
     * 本地城市列表项
     */
    private static View inflateLocalCityItem(Context context){
        return LayoutInflater.from(context).inflate(R.layout.ra_view_local_city_entry_item,
                null);
    }

    /**
     * 判断是否是文稿模版类型
     */
    public static boolean isTemplateViewType(int type){
        // True for 0, 15, 19 to 28 and 31 to 33: every article or ad template, the theme card and
        // the recommended-subscription view; fixed nodes such as 6 or 29 return false.
        switch (type){
            case 0:
            case 15:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 31:
            case 32:
            case 33:
                return true;

            default:
                return false;
        }
    }

}
