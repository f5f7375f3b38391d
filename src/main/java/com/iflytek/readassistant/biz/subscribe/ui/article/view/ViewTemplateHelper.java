/*
 * Maps a list entry to an integer view template and builds the Android view for a template, so a
 * list can use the number as its row type and create matching rows. getViewTemplate first passes a
 * fixed set of entry types through unchanged, then classifies the rest by the card's content type,
 * its first ad's images or its first article's template string. createView turns each number into
 * a concrete view, and isContentTemplate reports which numbers count as taking card data. The
 * numbers from getViewTemplate and the cases in createView must stay in step, because an unmatched
 * number falls to a blank View.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.iflytek.readassistant.biz.subscribe.ui.article.entities.ArticlePosition;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ArticleClassifyItemView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.SubscribeEntryView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.UpdateDividerView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads.OnePicDownloadAppAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads.OnePicOpenUrlAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ads.ThreePicOpenUrlAdsView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.NoPicArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.OnePicArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.OnePicRightPlayOverlayView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ThreePicArticleView;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.AdEntity;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.hotexpress.HotExpressRoute;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.List;

public class ViewTemplateHelper {

    /**
     * 获取类型
     */
    public static int getViewTemplate(ContentListData<CardsInfo> item) {
        // -1 marks an entry that cannot be classified; createView has no case for it and returns a
        // blank View.
        final int INVALID_INT = -1;
        if (item == null) {
            return INVALID_INT;
        }
        // 这些数据类型直接对应同值的模板
        if (17 == item.type) {
            return 17;
        }
        if (1 == item.type) {
            return 1;
        }
        if (3 == item.type) {
            return 3;
        }
        if (2 == item.type) {
            return 2;
        }
        if (4 == item.type) {
            return 4;
        }
        if (5 == item.type) {
            return 5;
        }
        if (6 == item.type) {
            return 6;
        }
        if (7 == item.type) {
            return 7;
        }
        if (8 == item.type) {
            return 8;
        }
        if (9 == item.type) {
            return 9;
        }
        if (10 == item.type) {
            return 10;
        }
        if (11 == item.type) {
            return 11;
        }
        if (12 == item.type) {
            return 12;
        }
        if (13 == item.type) {
            return 13;
        }
        if (14 == item.type) {
            return 14;
        }
        if (16 == item.type) {
            return 16;
        }
        if (18 == item.type) {
            return 18;
        }
        if (29 == item.type) {
            return 29;
        }
        if (30 == item.type) {
            return 30;
        }
        if (33 == item.type) {
            return 33;
        }

        // Only entries whose type was not passed through reach this point, and without content
        // nothing more can be decided.
        CardsInfo cardsInfo = item.content;
        if (cardsInfo == null) {
            return INVALID_INT;
        }

        // A listen card reuses template 6, the same view as an entry whose type is 6.
        if (ContentType.listen == cardsInfo.getCardsType()) {
            return 6;
        }
        // 专栏
        if (ContentType.theme == cardsInfo.getCardsType()) {
            return 15;
        }

        // 新流广告
        if(ContentType.drip_ads == cardsInfo.getCardsType()){
            // Only the first ad of the card decides the layout. When AdsUtils.shouldReport rejects
            // it, this branch returns nothing and the card is judged by its first article instead.
            AdEntity adInfo = cardsInfo.getFirstDripAdInfo();
            if (AdsUtils.shouldReport(adInfo)) {
                List<String> imgUrlList = adInfo.getMatContentList();
                // Fewer than three image URLs, an empty or null list included, picks the
                // one-picture ad 32; three or more pick the three-picture ad 31. For example, two
                // URLs give 32 and four give 31.
                if (ArrayUtils.isEmpty(imgUrlList)
                        ||imgUrlList.size() < 3) {
                    return 32;
                } else {
                    return 31;
                }
            }
        }

        // 新闻相关
        ArticleInfo articleInfo = cardsInfo.getFirstArticle();
        // A card with neither a first article nor a qualifying ad ends as -1.
        if(articleInfo != null) {
            return parseNewsTemplate(articleInfo);
        }

        return INVALID_INT;
    }

    /**
     * 构建view
     */
    public static View createView(Context context, int viewTemplate,ArticlePosition position) {
        // This branch returns a blank View on the application context rather than null.
        if (null == context) {
            return new View(ReadAssistantApp.getAppContext());
        }
        // Each case must match a number from getViewTemplate. 31 and 26 build the same
        // three-picture ad view, and 32 and 24 the same one-picture ad layout.
        switch (viewTemplate) {
            case 1:
                return new SubscribeEntryView(context);
            case 2:
                return createEmptyView(context);
            case 3:
                return new SubscribeInfoView(context, R.layout.ra_view_subscribe_info_item_detail);
            case 4:
                return createSuggestView(context);
            // 首页文章列表
            case 5:
                return new ArticleClassifyItemView(context);
            case 6:
                return new ArticleDocItemView(context);
            case 7:
                return createSearchResultListenView(context);
            case 8:
                return createSearchResultDefaultView(context);
            case 9:
                return createSearchResultListenMoreView(context);
            case 10:
                return createDivideView(context);
            case 11:
                return new ThemeInfoView(context);
            case 12:
                return new RecommendUrlView(context);
            case 13:
                // The banner comes from the BannerService module. It gets AbsListView layout
                // params with a fixed height of 145 dp, converted to pixels for the screen
                // density, so a list parent keeps that height instead of applying its default.
                View view = ModuleFactory.getModule(BannerService.class)
                        .createBannerView(context);
                int height = DimensionUtils.dip2px(context, 145.0);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                return view;
            case 14:
                return new ColumnEntryView(context);
            // 首页专栏热门推荐
            case 15:
                return new ColumnHotThemeCardView(context);
            // 首页专栏引导
            case 16:
                return createArticleGuideView(context);
            case 17:
                return new UpdateDividerView(context);
            case 18:
                // Templates 18, 30 and 33 are created by other modules, which decide those views'
                // layouts.
                return ModuleFactory.getModule(HotExpressRoute.class)
                        .createHotExpressEntryView(context);
            case 19:
                return new OnePicArticleView(context, R.layout.ra_view_template_one_pic_left_article);
            case 20:
                return new OnePicRightPlayOverlayView(context);
            case 21:
                return new ThreePicArticleView(context);
            case 22:
                return new OnePicArticleView(context, R.layout.ra_view_template_one_pic_big_article);
            case 23:
                return new NoPicArticleView(context);
            //广告
            case 24:
                return new OnePicOpenUrlAdsView(context, R.layout.ra_view_template_one_pic_right_ads_open_url);
            case 25:
                return new OnePicDownloadAppAdsView(context, R.layout.ra_view_template_one_pic_right_ads_download_app);
            case 26:
                return new ThreePicOpenUrlAdsView(context);
            case 27:
                return new OnePicOpenUrlAdsView(context, R.layout.ra_view_template_one_pic_big_ads_open_url);
            case 28:
                return new OnePicDownloadAppAdsView(context, R.layout.ra_view_template_one_pic_big_ads_download_app);
            case 29:
                return createLocalCityEntryView(context);
            case 30:
                return ModuleFactory.getModule(WeatherService.class).createWeatherView(context);
            case 31:
                return new ThreePicOpenUrlAdsView(context);
            case 32:
                return new OnePicOpenUrlAdsView(context, R.layout.ra_view_template_one_pic_right_ads_open_url);
            case 33:
                return NewsRecSubsPage.getInstance().createView(context);
            // Any number without a case, -1 included, gives an empty View so the list still gets a
            // row.
            default:
                return new View(context);
        }
    }

    /**
     * 关于新闻模板的解析
     */
    private static int parseNewsTemplate(ArticleInfo articleInfo){
        // Maps the article's template string: "0" gives no-picture 23, "1" one picture with play
        // overlay 20, "2" three pictures 21, "3" one left picture 19 and "4" one big picture 22.
        // Any other value, null included, falls back to 23, since equals is called on the literal.
        String template = articleInfo.getTemplate();
        if("0".equals(template)){
            return 23;
        }else if("1".equals(template)){
            return 20;
        }else if("2".equals(template)){
            return 21;
        }else if("3".equals(template)){
            return 19;
        }else if("4".equals(template)){
            return 22;
        }
        return 23;
    }

    private static View createSubscribeEntryView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_view_list_subscribe_entry, null);
    }

    /**
     * These helpers inflate with a null parent, so the XML root's layout attributes are not
     * applied and the list supplies default layout params when it adds the row.
     */
    private static View createEmptyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_view_home_article_empty_item, null);
    }

    private static View createSuggestView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_view_list_suggest_item, null);
    }

    private static View createSearchResultListenView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_view_list_search_result_listen_item,
                null);
    }

    private static View createSearchResultDefaultView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_view_list_search_result_default_item,
                null);
    }

    private static View createSearchResultListenMoreView(Context context) {
        return LayoutInflater.from(context)
                .inflate(R.layout.ra_view_list_search_result_listen_more_item, null);
    }

    private static View createDivideView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_view_list_divide_item, null);
    }

    private static View createArticleGuideView(Context context) {
        return LayoutInflater.from(context)
                .inflate(R.layout.ra_view_home_column_hot_guide_view, null);
    }

    private static View createLocalCityEntryView(Context context) {
        return LayoutInflater.from(context)
                .inflate(R.layout.ra_view_local_city_entry_item, null);
    }


    /**
     * 判断模板是否适合赋值ContentListData
     */
    public static boolean isContentTemplate(int viewTemplate) {
        // True for 0, 15, 19 to 28 and 31 to 33, and false for -1 and every other number. 33 is
        // both a passed-through entry type and a content template.
        if (15 == viewTemplate
                || 19 == viewTemplate
                || 21 == viewTemplate
                || 20 == viewTemplate
                || 22 == viewTemplate
                || 23 == viewTemplate
                || 24 == viewTemplate
                || 25 == viewTemplate
                || 26==viewTemplate
                || 27 == viewTemplate
                || 28 == viewTemplate
                || 31==viewTemplate
                || 32==viewTemplate
                || 33==viewTemplate
                || 0 == viewTemplate) {
            return true;
        }
        return false;
    }
}
