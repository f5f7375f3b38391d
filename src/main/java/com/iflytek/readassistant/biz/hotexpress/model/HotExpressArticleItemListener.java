/*
 * Handles play and item taps on hot-express article rows for the owning adapter, and reads that
 * adapter's context, content model and readable list. A play tap records a statistic. It then
 * either pauses the article already playing, or plays the adapter's current article snapshot from
 * the tapped item, provided the network or an offline voice is available. An item tap records
 * statistics, builds the shared play list from the adapter's readables with the tapped article as
 * current item, and opens the detail page in the browser.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressArticleItemView;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleListPlayUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;

class HotExpressArticleItemListener implements HotExpressArticleItemView.ArticleItemListener {
    private final HotExpressArticleAdapter this0;

    HotExpressArticleItemListener(HotExpressArticleAdapter this0) {
        this.this0 = this0;
    }

    @Override
    public void onPlayClick(ArticleInfo item) {
        // The statistic is recorded before the null check, so even a tap with no article is
        // counted.
        DataStatisticsHelper.recordOpEvent("FT03043");

        if (item == null) {
            return;
        }

        final ArticleSource articleSource = ArticleSource.hot_express;
        // The article's entity text is compared with the document now playing, so tapping the
        // playing row pauses it rather than starting it again.
        boolean isCurrentPlayingItem = DocumentUtil.isPlayingArticleId(
                ArticleEntityConverter.getEntityText(item));
        // 若为当前播放文档，点击播放按钮执行暂停操作，否则，执行播放按钮
        if (isCurrentPlayingItem) {
            DocumentManager.getInstance().pause();
        } else {
            // Playing needs either a network connection or an offline voice; with neither, a toast
            // is shown and nothing is started.
            if (!EnvironmentInfo.isNetworkAvailable() &&
                    !OfflineVoiceHelper.isCurrentVoiceOffline()) {
                ToastUtils.showToast( this0.context, "网络未连接");
                return;
            }
            // The whole snapshot is passed along with the tapped item, under the single-article
            // hot-express document type and the hot_express source.
            ArticleListPlayUtils.playArticles( this0.contentModel.snapshot(),
                    item,
                    DocumentType.HOT_EXPRESS_SINGLE,
                    articleSource);
        }
    }

    @Override
    public void onItemClick(ArticleInfo item) {
        DataStatisticsHelper.recordOpEvent("FT03044");
        if (item == null) {
            return;
        }
        // URL为空不执行跳转
        String articleUrl = DetailPageUtils.getDetailUrl(item);
        // An empty detail URL stops here with an error message, before any click statistics or
        // play-list state are changed.
        if (StringUtils.isEmpty(articleUrl)) {
            this0.showErrorMessage(("文章详情地址为空"));
            return;
        }

        //阅读埋点
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(item);

        // 打开文章详情
        IdPrefixType idPrefixType = IdPrefixType.SERVER_TTS;
        // Metadata uses the server TTS id prefix and the hot_express source, the same way
        // HotExpressReadableList builds its entries.
        MetaData metaData = MetaDataUtils.buildMetaData(item, idPrefixType);
        PlayListHelper playListHelper = PlayListHelper.getInstance();
        // The play list is set before the current item, so the current item is chosen within the
        // freshly set hot-express list.
        playListHelper.setPlayList( this0.getReadableList(0, false, 0L));
        PlayListItem playListItem = SubscribeUtils.createSubscribeRecord(metaData, ArticleSource.hot_express);
        playListHelper.setCurrentItem(new CommonReadable(playListItem));
        // The browser is opened last, after statistics and play-list state are ready, with the
        // flag that shows the page with its actions.
        AndroidUtil.openBrowser( this0.context,
                BrowserData.fromArticle(item,
                        ArticleSource.hot_express,
                        BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION));
    }
}
