/*
 * Adapter for the hot express article list. Each row is a content article, a column info header or
 * a date classify header, chosen by the index stored with each CardsInfo. getView creates a view
 * for the row type when none is recycled, then binds the card's first article or theme. Classify
 * headers get a play-all listener that gathers the following same-day articles through
 * getReadableList and plays them as the current-day hot express document. stopLoading redraws play
 * and favourite state on the visible article rows, and clear detaches the presenter.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.column.ui.ColumnInfoView;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressArticleItemView;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ArticleClassifyItemView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.ys.common.listview2.BaseContentAdapter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HotExpressArticleAdapter extends BaseContentAdapter<ColumnPageType, CardsInfo> implements ItemStateRefreshPresenter.ItemStateRefreshView {
    private static final String LOG_TAG = "HotExpressArticleAdapter";

    /**
     * Every article row view shares this one listener instance.
     */
    private HotExpressArticleItemView.ArticleItemListener itemClickListener  = new HotExpressArticleItemListener(this);

    /**
     * Presenter that takes this adapter as its controller; stopLoading also asks it for favourite
     * state.
     */
    private ItemStateRefreshPresenter articleSubscriber = new ItemStateRefreshPresenter();

    public HotExpressArticleAdapter(Context context) {
        super(context);
        articleSubscriber.setController(this);
    }


    @Override
    protected long getItemIdAt(int position, IndexedValue<CardsInfo> value) {
        if(value == null){
            return -1;
        }
        CardsInfo item = value.content;
        if (item == null) {
            return -1;
        }
        return item.hashCode();
    }

    @Override
    public int getViewTypeCount() {
        // The list view expects every value from getItemViewType to fall below this count, and it
        // reuses only views of the matching type.
        return HotExpressItemType.COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's stored index is also its view type, which keeps recycled views matching the
        // switch in getView.
        return contentModel.get(position).index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexedValue<CardsInfo> indexedContentItem = contentModel.get(position);
        // 如果convertView为空，根据不同viewType创建对应的视图
        if (convertView == null) {
            // 根据不同viewType为convertView赋不同的值
            switch (indexedContentItem.index) {
                case HotExpressItemType.TYPE_CONTENT:
                    convertView = new HotExpressArticleItemView(context);
                    break;
                case HotExpressItemType.TYPE_COLUMN_INFO:
                    convertView = new ColumnInfoView(context);
                    break;
                case HotExpressItemType.TYPE_ARTICLE_CLASSIFY:
                    convertView = new ArticleClassifyItemView(context);
                    break;
                // An unknown index creates no view, so none of the binding blocks below apply to
                // it.
                default:
                    break;
            }
        }

        // 视图绑定数据
        if (convertView instanceof ColumnInfoView) {
            CardsInfo cardsInfo = indexedContentItem.content;
            // The column header is bound only when the card has a theme; otherwise the view is
            // left unbound.
            if(cardsInfo != null && cardsInfo.getFirstThemeInfo() != null){
                ((ColumnInfoView) convertView).setColumnFromEntry(cardsInfo.getFirstThemeInfo());
            }
        }

        // 文章列表
        if(convertView instanceof HotExpressArticleItemView){
            CardsInfo cardsInfo = indexedContentItem.content;
            if(cardsInfo != null && cardsInfo.getFirstArticle() != null){
                ((HotExpressArticleItemView) convertView).bindArticle(cardsInfo.getFirstArticle());
                // 注册item点击事件
                ((HotExpressArticleItemView) convertView).setListener(itemClickListener);
                // The entity id built from the article is the key for both its play status and its
                // favourite flag.
                String entityId = ArticleEntityConverter.getEntityText(cardsInfo.getFirstArticle());
                // 更新播放状态
                ((HotExpressArticleItemView) convertView).updatePlayState(DocumentUtil.getPlayStatusById(entityId), MetaDataUpdateHelper.getInstance().isFavorite(entityId));
            }
        }


        if(convertView instanceof ArticleClassifyItemView){
            CardsInfo cardsInfo = indexedContentItem.content;
            if(cardsInfo != null && cardsInfo.getFirstArticle() != null){
                // The article's update time marks this header's day; the play listener uses it,
                // together with this row's position, as its starting point.
                long time = cardsInfo.getFirstArticle().getUpdateTime();
                ((ArticleClassifyItemView) convertView).setTime(time);
                ((ArticleClassifyItemView) convertView).setPlayListener(new PlayAllClickListener(position, time));
            }
        }
        // 应用皮肤样式
        SkinManagerFactory.getSkinManager().applySkin(convertView, true);

        return convertView;
    }

    /**
     * 内容页面列表播放全部监听
     */
    private class PlayAllClickListener implements ArticleClassifyItemView.OnPlayClickListener {

        int position;
        /**
         * Despite its name, this holds the update time passed in from getView and is used as
         * startTime when collecting same-day articles.
         */
        long articleId;

        public PlayAllClickListener(int position, long articleId){
            this.position = position;
            this.articleId = articleId;
        }

        @Override
        public void onPlayClick() {
            DataStatisticsHelper.recordOpEvent("FT03042");
            // Playing needs either a network connection or an offline voice; with neither, a toast
            // is shown and nothing plays.
            if(!EnvironmentInfo.isNetworkAvailable() && !OfflineVoiceHelper.isCurrentVoiceOffline()){
                ToastUtils.showToast(context,"网络未连接");
                return;
            }
            // Scanning starts at the header's own position; the header is not a content row, so it
            // is skipped.
            List<Readable> readableList = getReadableList(position, true, articleId);
            if (readableList == null || readableList.isEmpty()) {
                SdkLog.debug(LOG_TAG, "onClickPlayAll()| readableList is null");
                return;
            }
            // Playback starts at the first collected article under HOT_EXPRESS_CURRENT_DAY, one of
            // the types HotExpressModuleImpl counts as hot express for the entry's play state.
            DocumentManager.getInstance().playDocuments(readableList, 0, DocumentType.HOT_EXPRESS_CURRENT_DAY);
        }
    }

    /**
     * 更新item播放和收藏状态
     */
    @Override
    public void stopLoading() {
        // With no itemSource, there is nothing to refresh.
        if (itemSource == null) {
            return;
        }
        int firstVisiblePosition = itemSource.getFirstVisiblePosition();
        int lastVisiblePosition = itemSource.getLastVisiblePosition();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            // Child views are indexed from the first visible row, so list position i maps to child
            // i minus first; for rows 10 to 13 that gives children 0 to 3.
            View itemView = itemSource.getView(i - firstVisiblePosition);
            // Header rows are skipped; only article rows show play and favourite state.
            if (!(itemView instanceof HotExpressArticleItemView)) {
                continue;
            }
            HotExpressArticleItemView articleView = (HotExpressArticleItemView)itemView;
            String entityId = ArticleEntityConverter.getEntityText(articleView.getArticle());
            articleView.updatePlayState(DocumentUtil.getPlayStatusById(entityId), articleSubscriber.isFavoriteById(entityId));
        }
    }


    /**
     * 从指定位置起收集可播放的文章
     * @param startOffset
     * @param limitCurrentTime
     * @param startTime 开始时间
     * @return
     */
    final List<Readable> getReadableList(int startOffset, boolean limitCurrentTime, long startTime) {
        // Articles are collected first so that an empty result can return null before any Readable
        // is built.
        List<ArticleInfo> list = new ArrayList<>();
        int index=startOffset;

        while (index < contentModel.size()) {
            IndexedValue<CardsInfo> item = this.contentModel.get(index);
            // Only content rows with a first article count; header rows and rows with null content
            // are passed over without ending the scan.
            if (item != null && item.index == HotExpressItemType.TYPE_CONTENT && item.content != null) {
                ArticleInfo articleInfo = item.content.getFirstArticle();
                if (articleInfo != null) {
                    // 当日头条
                    if (limitCurrentTime) {
                        // With limitCurrentTime, the first article outside the range of startTime
                        // ends the scan, so only the run right after the header is taken. For
                        // example, take a header at 3, same-day articles at 4 and 5, a header at 6
                        // and an older article at 7. The result is rows 4 and 5.
                        if (!DateTimeUtils.isInRange(startTime, articleInfo.getUpdateTime())) {
                            break;
                        }
                    }
                    list.add(articleInfo);
                }
            }
            index++;
        }

        // A null return means no playable article was found, and callers must check for it.
        if (list.size() == 0) {
            SdkLog.debug(LOG_TAG, "getReadableList()| no content to play, return");
            return null;
        }

        List<Readable> readables = new ArrayList();
        for (ArticleInfo articleInfo : list) {
            if (articleInfo != null) {
                // Each article becomes a play-list record with SERVER_TTS metadata and the
                // hot_express source.
                PlayListItem listItem = SubscribeUtils.createSubscribeRecord(MetaDataUtils.buildMetaData(articleInfo, IdPrefixType.SERVER_TTS), ArticleSource.hot_express);
                CommonReadable readable = new CommonReadable(listItem);
                if (limitCurrentTime) {
                    // In the current-day case, each readable's progress is set to (0, 1) before
                    // playback.
                    readable.updateProgress(0, 1);
                }
                readables.add(readable);
            }
        }
        return readables;
    }

    /**
     * This adapter shows no loading hint; both showLoadingHint and hideLoadingHint are empty.
     */
    @Override
    public void showLoadingHint(String entityId) {
    }

    @Override
    public void showErrorMessage(String tip) {
        ToastUtils.showToast(context, tip);
    }

    @Override
    public void showTextRes(int textRes) {
        ToastUtils.showToastResId(context, textRes);
    }

    @Override
    public void hideLoadingHint() {

    }

    /**
     * After clearController the presenter reference is set to null, so a second call to clear
     * skips this block.
     */
    @Override
    public void clear() {
        super.clear();
        if (articleSubscriber != null) {
            articleSubscriber.clearController();
            articleSubscriber = null;
        }
    }
}
