/*
 * Backs the day-listen article list: each row is an IndexedValue<CardsInfo> whose index picks a
 * guide view or an article view, and article rows show the card's first article with the play and
 * read state reported by ItemStateRefreshPresenter. Row clicks reach DayListenArticleItemListener,
 * which calls back into playArticleList or addArticlesToPlayList. Both methods walk the whole
 * current snapshot and build one CommonReadable per card that has a first article. The first hands
 * the queue to PlayListHelper; the second starts playback through DocumentManager. clear() drops
 * the context, list view and helper, so stopLoading returns early afterwards.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.common.listview2.BaseContentAdapter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表适配器
 */
public class DayListenArticleAdapter extends BaseContentAdapter<ColumnPageType, CardsInfo>
        implements ItemStateRefreshPresenter.ItemStateRefreshView {
    private static final String TAG = "DayListenArticleAdapter";

    /**
     * 文章点击操作回调
     */
    private DayListenArticleView.ArticleActionListener clickListener = new DayListenArticleItemListener(this);

    /**
     * 文章状态刷新帮助类
     */
    private ItemStateRefreshPresenter articleHelper;

    /**
     * Used by the item listener for toasts and for opening the browser; clear() sets it to null.
     */
    Context context4;

    public DayListenArticleAdapter(Context context) {
        super(context);
        context4 = context;

        // 文章状态变化操作帮助类
        articleHelper = new ItemStateRefreshPresenter();
        // Registers this adapter as the ItemStateRefreshView; clear() undoes this with
        // clearController before dropping the helper.
        articleHelper.setController(this);
    }

    @Override
    protected long getItemIdAt(int position, IndexedValue<CardsInfo> item) {
        // Returns -1 when the row or its card is missing; otherwise the id is the CardsInfo
        // hashCode, so two rows with equal cards share an id.
        if (item == null) {
            return -1;
        }

        CardsInfo info = item.content;
        if (info == null) {
            return -1;
        }

        return info.hashCode();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The row's IndexedValue index is used directly as the view type; the placeholder from the
        // list presenter carries DayListenItemType.TYPE_GUIDE.
        return contentModel.get(position).index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexedValue<CardsInfo> item = contentModel.get(position);
        if (item == null) {
            return null;
        }

        View contentView = convertView;
        if (contentView == null) {
            // A view is only created when none is recycled; a recycled view is bound as given, so
            // the instanceof checks below decide how it is filled.
            if (DayListenItemType.TYPE_GUIDE == item.index) {
                // Guide
                contentView = new DayListenArticleGuideView(context4);
            } else {
                // 文章
                contentView = new DayListenArticleView(context4);
            }
        }

        // Article rows are bound only when the card is present; play status and read flag are both
        // looked up under the column_day_listen source.
        if (contentView instanceof DayListenArticleView && item.content != null) {
            DayListenArticleView articleView = (DayListenArticleView) contentView;
            // 设置文章数据
            articleView.bindArticle(item.content.getFirstArticle());
            // 设置操作事件
            articleView.setListener(clickListener);
            // 设置播放状态
            articleView.showPlayState(
                    articleHelper.getPlayStatus(item.content.getFirstArticle(),
                            ArticleSource.column_day_listen),
                            articleHelper.isReadFlagged(item.content.getFirstArticle(),
                                    ArticleSource.column_day_listen));
        } else if (contentView instanceof DayListenArticleGuideView) {
            DayListenArticleGuideView guideView = (DayListenArticleGuideView) contentView;
            // The guide row shows the card title, which showPickedCount sets to the picked-count
            // text.
            guideView.setCount(item.content.getTitle());
        }

        // 设置皮肤
        SkinManagerFactory.getSkinManager().applySkin(contentView, true);

        return contentView;
    }

    @Override
    public void stopLoading() {
        // Skips refreshing while list data is still loading, since visible rows may not match the
        // model yet.
        if (!contentModel.isReady()) {
            // 正在加载列表数据
            return;
        }

        if (itemSource == null) {
            return;
        }

        // Only visible rows are refreshed; i - from turns an adapter position into a child index,
        // e.g. first 5 and last 8 visits children 0 to 3.
        int from = itemSource.getFirstVisiblePosition();
        int to = itemSource.getLastVisiblePosition();
        for (int i = from; i <= to; i++) {

            View itemView = itemSource.getView(i - from);
            if (itemView instanceof DayListenArticleView) {
                DayListenArticleView articleView = (DayListenArticleView) itemView;
                ArticleInfo article = articleView.getArticle();
                if (article != null) {
                    articleView.showPlayState(
                            articleHelper.getPlayStatus(article, ArticleSource.column_day_listen),
                            articleHelper.isReadFlagged(article, ArticleSource.column_day_listen));
                }
            }
        }
    }

    /**
     * Starts playback from the first real card with progress reset.
     */
    public void playFirstArticle() {
        List<IndexedValue<CardsInfo>> documents = contentModel.snapshot();
        if (CollectionUtils.isEmpty(documents)) {
            return;
        }

        // Entry 0 is the guide placeholder, so the first article card is at index 1.
        CardsInfo card = documents.get(1).content; //documents.get(0) 是占位guide
        if (card == null || card.getFirstArticle() == null) {

            return;
        }

        //播放全部
        addArticlesToPlayList(true,card.getFirstArticle());

    }
    /**
     * 设置文章播放队列
     */
    void playArticleList(ArticleInfo selectedArticle) {
        // Builds the queue but does not reset progress; selection matches by reference (==), so an
        // equal but different ArticleInfo leaves selectedDocument null.
        List<IndexedValue<CardsInfo>> documents = contentModel.snapshot();
        if (CollectionUtils.isEmpty(documents)) {
            return;
        }

        // 构造播放队列
        CommonReadable selectedDocument = null;
        ArrayList<Readable> playList = new ArrayList<>();
        CommonReadable readable;
        for (IndexedValue<CardsInfo> item : documents) {
            if (item == null || item.content == null) {
                continue;
            }

            CardsInfo card = item.content;
            ArticleInfo article = card.getFirstArticle();
            // Cards without a first article are left out of the queue, so queue positions can
            // differ from list positions.
            if (article == null) {
                continue;
            }

            // 构造播放列表项
            PlayListItem playListItem = new PlayListItem();
            playListItem.setSource(ArticleSource.column_day_listen);
            playListItem.setUpdateTime(System.currentTimeMillis());

            // 构造文章信息
            MetaData metaData = MetaDataUtils.buildMetaData(article,
                    ArticleEntityConverter.isEntityEmpty(article) ? IdPrefixType.SERVER_TTS : IdPrefixType.SERVER_AUDIO);
            playListItem.setMetaData(metaData);
            playListItem.setOriginId(metaData.getOriginId());

            readable = new CommonReadable(playListItem);
            playList.add(readable);

            // 选中项
            if (article == selectedArticle) {
                selectedDocument = readable;
            }
        }

        // 设置播放队列
        PlayListHelper playListHelper = PlayListHelper.getInstance();
        playListHelper.setPlayList(playList);
        // selectedDocument is null when selectedArticle is not one of the cards' first articles.
        playListHelper.setCurrentItem(selectedDocument);
    }

    /**
     * 添加文章到播放队列，并开始播放
     * @param isReset 是否重置播放进度
     */
    void addArticlesToPlayList(boolean isReset,ArticleInfo selectedArticle) {

        // Same queue construction as playArticleList, plus optional progress reset and an
        // immediate start.
        List<IndexedValue<CardsInfo>> documents = contentModel.snapshot();
        if (CollectionUtils.isEmpty(documents)) {
            return;
        }

        // 构造播放队列
        CommonReadable selectedDocument = null;
        ArrayList<Readable> playList = new ArrayList<>();
        CommonReadable readable;
        for (IndexedValue<CardsInfo> item : documents) {
            if (item == null || item.content == null) {
                continue;
            }

            CardsInfo card = item.content;
            ArticleInfo article = card.getFirstArticle();
            if (article == null) {
                continue;
            }

            // 构造播放列表项
            PlayListItem playListItem = new PlayListItem();
            playListItem.setSource(ArticleSource.column_day_listen);
            playListItem.setUpdateTime(System.currentTimeMillis());

            // 构造文章信息
            MetaData metaData = MetaDataUtils.buildMetaData(article,
                    ArticleEntityConverter.isEntityEmpty(article) ? IdPrefixType.SERVER_TTS : IdPrefixType.SERVER_AUDIO);
            playListItem.setMetaData(metaData);
            playListItem.setOriginId(metaData.getOriginId());

            readable = new CommonReadable(playListItem);
            playList.add(readable);

            // 选中项
            if (article == selectedArticle) {
                selectedDocument = readable;
            }

            // 初始化播放进度
            if (isReset) {
                // With isReset each item records progress 0 of 1; with false, stored progress is
                // left as it is.
                readable.updateProgress(0, 1);
            }

        }
        // indexOf finds the selected item's queue position; when nothing matched, selectedDocument
        // is null and indexOf returns -1, since no null was added.
        DocumentManager.getInstance().startPlay(playList,
                playList.indexOf(selectedDocument), DocumentType.COLUMN_DAY_LISTEN);
    }

    /**
     * 清理资源
     */
    @Override
    public void clear() {
        // After this the helper, context and list view are gone; stopLoading then returns at the
        // itemSource check.
        super.clear();
        SdkLog.debug(TAG, "destroy()");
        context4 = null;
        categoryListener = null;
        itemSource = null;
        if (articleHelper != null) {
            articleHelper.clearController();
            articleHelper = null;
        }
    }

    /**
     * The ItemStateRefreshView hint and message callbacks are intentionally empty for this list.
     */
    @Override
    public void showErrorMessage(String errorDesc) {
    }

    @Override
    public void showLoadingHint(String subtitle) {
    }

    @Override
    public void showTextRes(int textResId) {
    }

    @Override
    public void hideLoadingHint() {

    }
}
