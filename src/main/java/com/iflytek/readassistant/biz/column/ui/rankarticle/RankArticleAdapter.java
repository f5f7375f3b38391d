/*
 * Supplies the ranked article rows from a content model of IndexedValue<CardsInfo>, where the
 * index picks the row kind: 1 is the column introduction, 2 is the update-time guide card, and any
 * other value is an article row. Article rows send taps to ArticleItemActionListener and the guide
 * card sends play-all to PlayAllClickHandler. Those taps come back into playArticles or
 * openArticleDetail, which turn the article rows into a readable list for DocumentManager or
 * PlayListHelper. stopLoading refreshes play and favorite state on the visible rows, and clear
 * releases the context and the state presenter.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView;
import com.iflytek.readassistant.biz.column.ui.ColumnInfoView;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.common.listview2.BaseContentAdapter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日热榜列表适配器
 */
public class RankArticleAdapter extends BaseContentAdapter<ColumnPageType, CardsInfo>
        implements ItemStateRefreshPresenter.ItemStateRefreshView {

    private static final String TAG = "RankArticleAdapter";

    // 文章列表项状态刷新Presenter
    private ItemStateRefreshPresenter itemStateRefreshPresenter;

    /**
     * Built once with this adapter and shared by every article row.
     */
    private ColumnArticleItemView.ArticleItemListener itemActionListener = new ArticleItemActionListener(this);

    /**
     * Built once with this adapter and given to every guide card that is bound.
     */
    private RankArticleGuideView.OnPlayAllListener guideListener = new PlayAllClickHandler(this);

    /**
     * Package-private so the item listener can show toasts with it. It is set to null by clear.
     */
    Context context;

    public RankArticleAdapter(Context context) {
        super(context);
        this.context = context;
        itemStateRefreshPresenter = new ItemStateRefreshPresenter();
        itemStateRefreshPresenter.setController(this);
    }

    @Override
    protected long getItemIdAt(int position, IndexedValue<CardsInfo> indexedValue) {
        // A missing item or missing content gets -1. Otherwise the id is the content's hashCode,
        // so it depends on how CardsInfo computes its hash.
        if (indexedValue == null) {
            return -1;
        }

        CardsInfo cardsInfo = indexedValue.content;
        if (cardsInfo == null) {
            return -1;
        }

        return cardsInfo.hashCode();
    }

    @Override
    public int getViewTypeCount() {
        // Three row kinds: introduction, guide card and article.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        IndexedValue<CardsInfo> item = contentModel.get(position);
        // The raw index is used as the view type, so a recycled convertView always came from a row
        // with the same index.
        return item.index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexedValue<CardsInfo> item = contentModel.get(position);
        if (item == null) {
            return null;
        }

        // A new view is created only when there is nothing to recycle, and its class follows the
        // index. Binding below is chosen by the view's class, not by the index.
        if (convertView == null) {
            if (1 == item.index) {// 栏目介绍
                convertView = new ColumnInfoView(context);
            } else if (2 == item.index) {
                // 更新时间
                convertView = new RankArticleGuideView(context);
            } else { // 列表项
                convertView = new ColumnArticleItemView(context);
            }
        }

        if (convertView instanceof ColumnInfoView) {
            ((ColumnInfoView) convertView).setColumn(item.content.getColumnInfo());
        } else if (convertView instanceof RankArticleGuideView) {
            RankArticleGuideView guideView = (RankArticleGuideView)convertView;
            guideView.setUpdateTime(item.content.getUpdateTime());
            guideView.setPlayAllListener(guideListener);
        } else if (convertView instanceof ColumnArticleItemView) {
            ColumnArticleItemView itemView = (ColumnArticleItemView) convertView;
            itemView.setArticle(item.content.getFirstArticle());
            itemView.setListener(itemActionListener);

            // 更新文章播放状态
            String articleId = ArticleEntityConverter.getEntityText(item.content.getFirstArticle());
            itemView.updatePlayState(
                    DocumentUtil.getPlayStatusById(articleId),
                    MetaDataUpdateHelper.getInstance().isFavorite(articleId));
        }

        // The skin is applied on every bind, so recycled views pick up the current skin as well.
        SkinManagerFactory.getSkinManager().applySkin(convertView, true);

        return convertView;
    }

    @Override
    public void stopLoading() {
        if (itemSource == null) {
            return;
        }

        // These are adapter positions, while child views are counted from zero at the first
        // visible row. If the first visible position is 3 and the last is 6, children 0 to 3 are
        // read.
        int firstVisibleIndex = itemSource.getFirstVisiblePosition();
        int lastVisibleIndex = itemSource.getLastVisiblePosition();

        // 刷新可见列表项状态
        for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
            View itemView = itemSource.getView(i - firstVisibleIndex);
            // Introduction and guide card rows carry no play state and are skipped.
            if (!(itemView instanceof ColumnArticleItemView)) {
                continue;
            }

            ColumnArticleItemView item = (ColumnArticleItemView) itemView;
            String articleId = ArticleEntityConverter.getEntityText(item.getArticle());
            item.updatePlayState(DocumentUtil.getPlayStatusById(articleId),
                    MetaDataUpdateHelper.getInstance().isFavorite(articleId));
        }
    }

    void playArticles(boolean playAll, ArticleInfo article) {
        List<IndexedValue<CardsInfo>> items = contentModel.snapshot();
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        ArrayList<Readable> readableArrayList = new ArrayList<>();
        Readable readable = null;
        // Rows 1 and 2 and rows without a first article are skipped, so readable positions differ
        // from adapter positions. For example, [intro, guide, A, B] becomes [A, B], and tapping B
        // gives index 1.
        for (IndexedValue<CardsInfo> item : items) { // 构建可消费列表
            if (item == null || item.content == null) {
                continue;
            }

            // 栏目介绍、更新时间不添加可消费列表
            if (1 == item.index || 2 == item.index) {
                continue;
            }

            ArticleInfo one = item.content.getFirstArticle();
            if (one == null) {
                continue;
            }

            PlayListItem playListItem = new PlayListItem();
            playListItem.setSource(ArticleSource.column_article_list);
            playListItem.setUpdateTime(System.currentTimeMillis());
            // An article with an empty entity is tagged as server TTS; any other article is tagged
            // as server audio.
            MetaData metaData = MetaDataUtils.buildMetaData(one, ArticleEntityConverter.isEntityEmpty(one) ? IdPrefixType.SERVER_TTS : IdPrefixType.SERVER_AUDIO);
            playListItem.setMetaData(metaData);
            playListItem.setOriginId(metaData.getOriginId());

            CommonReadable commonReadable = new CommonReadable(playListItem);

            readableArrayList.add(commonReadable);
            // The match is by reference, so the article must be the very object the row was bound
            // with. With no match, readable stays null and indexOf below returns -1.
            if (one == article) {
                readable = commonReadable;
            }

            commonReadable.updateProgress(0, 1);
        }

        int currentItemIndex = readableArrayList.indexOf(readable);

        // playAll selects COLUMN_ALL; otherwise COLUMN is used.
        DocumentManager.getInstance().play(readableArrayList, currentItemIndex, playAll ? DocumentType.COLUMN_ALL : DocumentType.COLUMN);
    }

    /**
     * Builds the same readable list as playArticles but, instead of starting playback, gives it to
     * PlayListHelper with the tapped article as the current item. That item may be null if nothing
     * matches. Any change to how the list is built has to be made in both methods.
     */
    void openArticleDetail(ArticleInfo article) {
        List<IndexedValue<CardsInfo>> items = contentModel.snapshot();
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        ArrayList<Readable> readableArrayList = new ArrayList<>();
        Readable readable = null;
        for (IndexedValue<CardsInfo> item : items) { // 构建可消费列表
            if (item == null || item.content == null) {
                continue;
            }

            // 栏目介绍、更新时间不添加可消费列表
            if (1 == item.index || 2 == item.index) {
                continue;
            }

            ArticleInfo one = item.content.getFirstArticle();
            if (one == null) {
                continue;
            }

            PlayListItem playListItem = new PlayListItem();
            playListItem.setSource(ArticleSource.column_article_list);
            playListItem.setUpdateTime(System.currentTimeMillis());
            MetaData metaData = MetaDataUtils.buildMetaData(one, ArticleEntityConverter.isEntityEmpty(one) ? IdPrefixType.SERVER_TTS : IdPrefixType.SERVER_AUDIO);
            playListItem.setMetaData(metaData);
            playListItem.setOriginId(metaData.getOriginId());

            CommonReadable commonReadable = new CommonReadable(playListItem);
            readableArrayList.add(commonReadable);

            if (one == article) {
                readable = commonReadable;
            }

            commonReadable.updateProgress(0, 1);
        }

        PlayListHelper playListHelper = PlayListHelper.getInstance();
        playListHelper.setPlayList(readableArrayList);
        playListHelper.setCurrentItem(readable);
    }

    @Override
    public void clear() {
        // After super.clear the context is dropped and the state presenter is detached and
        // released.
        super.clear();
        context = null;
        if (itemStateRefreshPresenter != null) {
            itemStateRefreshPresenter.clearController();
            itemStateRefreshPresenter = null;
        }
    }

    /**
     * The ItemStateRefreshView hint and message callbacks below are intentionally no-ops for this
     * adapter.
     */
    @Override
    public void hideLoadingHint() {
        // do nothing
    }

    @Override
    public void showTextRes(int errorLoadImage) {
        // do nothing
    }

    @Override
    public void showErrorMessage(String title) {
        // do nothing
    }

    @Override
    public void showLoadingHint(String title) {
        // do nothing
    }
}
