/*
 * Handles user actions on recommended news cards. A menu action switches playback: it stops the
 * article now being read, or starts list playback from this card. A list action records click
 * statistics, loads the cards into PlayListHelper as readables and opens the article through
 * AndroidUtil.openBrowser. An ItemStateRefreshPresenter provides the like, collect and
 * install-button states. They are sent to the ArticlePageView when a card is shown, used in a menu
 * action, or its item state changes. The helper is created in the constructor and released in
 * onDestroy.
 */
package com.iflytek.readassistant.biz.news.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.data.convert.IdPrefixUtils;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.news.ui.ArticlePageView;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleListPlayUtils;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RecItemNewsPresenter extends BasePresenter<ReadyObserver, ArticlePageView> implements CardListView, ItemStateRefreshPresenter.ItemStateRefreshView {

    private static final String TAG = "RecItemNewsPresenter";

    /**
     * Created with this as its view, so it reports back through the ItemStateRefreshView methods.
     * It is set to null in onDestroy.
     */
    private ItemStateRefreshPresenter articleCardController;

    public RecItemNewsPresenter() {
        this.articleCardController = new ItemStateRefreshPresenter();
        this.articleCardController.setView(this);
    }


    @Override
    public void showCard(CardsInfo article) {
        refreshActionState(article);
    }

    @Override
    public void showCardMenu(Context context, CardsInfo article, List<CardsInfo> items) {
        // A missing context, card or first article ends the call silently, unlike showCardList,
        // which reports an error.
        if(context == null || article == null) {
            return;
        }
        ArticleInfo articleInfo = article.getFirstArticle();
        if(articleInfo == null) {
            return;
        }
        ArticleSource articleSource = ArticleSource.rec_news;
        refreshActionState(article);
        // The article id is built with its article prefix before it is compared with the one being
        // read. A match stops reading and records FT21013; any other card starts playback from its
        // place in items.
        if (DocumentUtil.isPlayingArticleId(IdPrefixUtils
                .buildIdForArticle(articleInfo))) {
            DocumentManager.getInstance().stopReading();
            recordEvent("FT21013", articleInfo);
        } else {
            // Playback needs a network connection or an offline voice. Without either, a toast is
            // shown and no event is recorded.
            if (!EnvironmentInfo.isNetworkAvailable()
                    && !OfflineVoiceHelper.isCurrentVoiceOffline()) {
                ToastUtils.showToast(context, "网络未连接");
                return;
            }
            ArticleListPlayUtils.playFromList(items, articleInfo, DocumentType.RECOMMEND_HOME, articleSource);
            recordEvent("FT21012", articleInfo);
        }
    }

    @Override
    public void showCardList(Context context, CardsInfo article, List<CardsInfo> items) {
        // Invalid input is reported through showError2 here, not ignored silently.
        if(context == null || article == null) {
            showError2("参数不正确");
            return;
        }
        ArticleInfo articl = article.getFirstArticle();
        if(articl == null) {
            showError2("参数不正确");
            return;
        }

        // FT21011 is recorded before the detail-URL check, so the click is counted even when no
        // page can open.
        recordEvent("FT21011", articl);

        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(articl);

        if (StringUtils2.isEmpty(DetailPageUtils.getDetailUrl(articl))) {
            showError2("文章详情地址为空");
            return;
        }

        //在这里添加微信公众号文章详情页点击事件的统计
        UmengEventHelper.recordEvent("homeWXArticle_detail_click");
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(articl);
        PlayListHelper playListHelper = PlayListHelper.getInstance();
        // The play list holds the first article of each non-null card, in list order, for
        // sequential listening. buildReadableList gives null when no card has an article.
        playListHelper.setPlayList(buildReadableList(items));
        ArticleSource articleSource = ArticleSource.rec_news;
        PlayListItem playListItem = SubscribeUtils.createSubscribeRecord(
                MetaDataUtils.createMetaData(articl), articleSource);
        // The current item is built the same way as the list entries, with source rec_news.
        playListHelper.setCurrentItem(new CommonReadable(playListItem));

        AndroidUtil.openBrowser(context,
                BrowserData.fromArticle(articl, articleSource,
                        BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));

    }



    @Override
    public void onItemStateReset() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check means a second onDestroy does not touch the helper that was already
        // released.
        if (articleCardController != null) {
            articleCardController.destroy();
            articleCardController = null;
        }
    }

    @Override
    public void onItemStateChanged() {
        if (obtainView() == null) {
            return;
        }

        // Without a view nothing is refreshed; otherwise the view's current article is used.
        refreshActionState(obtainView().getCurrentArticle());
    }

    /**
     * Reads the like state, the collected state and the install-button visibility for the card's
     * first article under source rec_news. All three go to the view in a single selectArticle
     * call.
     */
    private void refreshActionState(CardsInfo article) {
        if(article == null || obtainView() == null) {
            return;
        }
        final ArticleSource articleSource = ArticleSource.rec_news;
        int liked = articleCardController.getLikeState(article.getFirstArticle(), articleSource);
        boolean collected = articleCardController.isCollected(article.getFirstArticle(), articleSource);
        boolean installAppBtnVisible = articleCardController.isInstallAppBtnVisible(article.getFirstArticle(), articleSource);
        obtainView().selectArticle(liked, collected, installAppBtnVisible);
    }

    /**
     * 构建可朗读列表，用于顺序收听
     */
    private List<Readable> buildReadableList(
            List<CardsInfo> items) {
        ArrayList<ArticleInfo> contents = new ArrayList<>();
        for (CardsInfo item : items) {
            if (item == null) {
                continue;
            }
            ArticleInfo articleInfo = item.getFirstArticle();
            if(articleInfo == null) {
                continue;
            }
            contents.add(articleInfo);
        }

        // Null, not an empty list, means there is nothing to play, and it is passed on as-is to
        // setPlayList.
        if (contents.size() == 0) {
            SdkLog.debug(TAG, "getReadableList()| no content to play, return");
            return null;
        }

        ArrayList<Readable> readables = new ArrayList<Readable>();
        for (ArticleInfo f : contents) {
            if(f == null) {
                continue;
            }
            PlayListItem playListItem = SubscribeUtils.createSubscribeRecord(
                    MetaDataUtils.createMetaData(f), ArticleSource.rec_news);
            readables.add(new CommonReadable(playListItem));
        }
        return readables;
    }




    /**
     * 记录订阅相关统计
     *
     * @param eventId     eventID
     * @param articleInfo 操作的文章
     */
    private void recordEvent(String eventId, ArticleInfo articleInfo) {
        SdkLog.debug(TAG, "recordOpEvent()| event= " + eventId
                + " articleInfo= " + articleInfo);

        // The debug log runs first, so a null article is still logged. Only a non-null article
        // reaches statistics, with its id under d_article_id.
        if (articleInfo == null) {
            return;
        }

        DataStatisticsHelper.recordOpEventWithBuilder(eventId,
                EventExtraBuilder.create().setExtra(
                        "d_article_id",
                        articleInfo.getArticleId()));
    }
}
