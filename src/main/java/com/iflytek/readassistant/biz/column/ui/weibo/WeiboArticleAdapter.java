/*
 * List adapter for the Weibo column that renders two kinds of rows from the content model filled
 * by WeiboArticleListPresenter: a guide row with index 1 and article rows. It is also the view of
 * an ItemStateRefreshPresenter, and its stopLoading callback repaints the play and read state of
 * visible article rows. From the model it builds play lists. buildReadableList gives
 * PlayListHelper a list and a current item, and updateReadableList hands DocumentManager the list
 * with a start index. After clear, context, itemSource and readPresenter are null.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonAudioReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.column.ui.daylisten.detail.DayListenArticleGuideView;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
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
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 微博列表页面adapter
 */
public class WeiboArticleAdapter extends BaseContentAdapter<ColumnPageType, CardsInfo> implements ItemStateRefreshPresenter.ItemStateRefreshView {
    private static final String TAG = "WeiboArticleAdapter";
    /**
     * Created in the constructor with this adapter as its controller, and set to null in clear.
     */
    private ItemStateRefreshPresenter readPresenter;
    /** 条目点击事件监听器 */
    private WeiboNewsView.ItemListener itemListener = new ArticleItemListener(this);

    /**
     * Package-visible so ArticleItemListener can show toasts and open the browser with it; clear
     * sets it to null.
     */
    Context context;

    public WeiboArticleAdapter(Context context) {
        super(context);
        this.context = context;
        readPresenter = new ItemStateRefreshPresenter();
        readPresenter.setController(this);
    }

    @Override
    protected long getItemIdAt(int position, IndexedValue<CardsInfo> indexedValue) {
        // Ids come from CardsInfo.hashCode, with -1 for a missing entry or card, so cards with the
        // same hash share an id.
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
        // Two view types, because getItemViewType returns the IndexedValue index and the guide
        // placeholder uses index 1.
        return 2;
    }

    @Override
    public void hideLoadingHint() {
    }

    @Override
    public int getItemViewType(int position) {
        // The guide placeholder is built with index 1 in WeiboArticleListPresenter, so guide rows
        // are recycled separately from article rows.
        return contentModel.get(position).index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexedValue<CardsInfo> itemInfo = contentModel.get(position);
        if (itemInfo == null) {
            return null;
        }
        // A new view is made only when none is recycled. ListView recycles by view type, so a
        // guide row gets a guide view back.
        if (convertView == null) {
            if (1 == itemInfo.index) {
                convertView = new DayListenArticleGuideView(context);
            } else {
                convertView = new WeiboNewsView(context);
            }
        }
        // Each bind gives an article row its card's first article and the shared item listener.
        // Its play and read state are read fresh for the column_weibo_news source.
        if (convertView instanceof WeiboNewsView && itemInfo.content != null) {
            WeiboNewsView articleView = (WeiboNewsView) convertView;
            // 设置数据
            articleView.setArticle(itemInfo.content.getFirstArticle());
            // 设置条目的点击事件监听器
            articleView.setListener(itemListener);
            // 设置条目的播放状态
            int playState = readPresenter.getPlayStatus(itemInfo.content.getFirstArticle(), ArticleSource.column_weibo_news);
            boolean isRead = readPresenter.isReadFlagged(itemInfo.content.getFirstArticle(), ArticleSource.column_weibo_news);
            articleView.updatePlayState(playState, isRead);
            SdkLog.debug(TAG, "Articleinfo" + itemInfo.content.getFirstArticle());
            SdkLog.debug(TAG,"playState = "+playState+" | isReaded = "+isRead);

        } else if(convertView instanceof DayListenArticleGuideView) {
            ((DayListenArticleGuideView)convertView).setCount(itemInfo.content.getTitle());
        }
        //应用换肤
        SkinManagerFactory.getSkinManager().apply(convertView, true);

        return convertView;
    }

    @Override
    public void showTextRes(int resId) {

    }

    @Override
    public void showErrorMessage(String errorText) {

    }

    @Override
    public void stopLoading() {
        // Nothing is refreshed when the model is empty or the list source is gone, as after clear.
        if (contentModel.isEmpty()) {
            return;
        }
        if (itemSource == null) {
            return;
        }

        // Only on-screen rows are repainted. A child index is the position minus the first visible
        // position, so positions 3 to 7 map to children 0 to 4.
        int firstVisibleItem = itemSource.getFirstVisiblePosition();
        int lastVisibleItem = itemSource.getLastVisiblePosition();
        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            View itemView = itemSource.getView(i - firstVisibleItem);
            if (itemView instanceof WeiboNewsView) {
                WeiboNewsView uninterestedNewsView = (WeiboNewsView) itemView;
                ArticleInfo articleInfo = uninterestedNewsView.getArticle();
                if (articleInfo != null) {
                    int playState = readPresenter.getPlayStatus(articleInfo, ArticleSource.column_weibo_news);
                    boolean isReaded = readPresenter.isReadFlagged(articleInfo, ArticleSource.column_weibo_news);
                    SdkLog.debug(TAG,"refreshItemState = playState = "+playState+" | isReaded = "+isReaded);
                     uninterestedNewsView.updatePlayState(playState, isReaded);
                }
            }
        }
    }

    @Override
    public void showLoadingHint(String subtitle) {

    }


    public void playFirstCardArticle(){
        List<IndexedValue<CardsInfo>> contentDataList = contentModel.snapshot();
        if (CollectionUtils.isEmpty(contentDataList)) {
            return;
        }
        SdkLog.debug(TAG,"contentDataList.size() "+contentDataList.size()+"contentDataList = "+ contentDataList.toString());
        // Index 1 skips the guide row that onContentChanged keeps at index 0, so this is the first
        // real card.
        CardsInfo info = contentDataList.get(1).content;
        if(info == null||info.getFirstArticle() == null){
            return ;
        }
        SdkLog.debug(TAG,"cardsInfo = "+info.toString());
        // Passing true applies updateProgress(0, 1) to each readable and adds the introducer
        // readable before the list is set.
        updateReadableList(true, info.getFirstArticle());
    }

    /**
     * 构建列表文档
     */
    void buildReadableList(ArticleInfo articleInfo) {
        List<IndexedValue<CardsInfo>> contentDataList = contentModel.snapshot();
        if (CollectionUtils.isEmpty(contentDataList)) {
            return;
        }
        List<Readable> readableList = new ArrayList<>();
        CommonReadable currentReadable = null;
        // 构建列表文档
        for (IndexedValue<CardsInfo> item : contentDataList) {
            // Rows without a card or without a first article are skipped. Positions in
            // readableList can therefore differ from adapter positions.
            if (item != null && item.content != null) {
                ArticleInfo articleInfo1 = item.content.getFirstArticle();
                if (articleInfo1 == null) {
                    continue;
                }
                PlayListItem playListItem = new PlayListItem();
                playListItem.setSource(ArticleSource.column_weibo_news);
                playListItem.setUpdateTime(System.currentTimeMillis());
                // Articles with an empty entity get SERVER_TTS as the id prefix type and the
                // others get SERVER_AUDIO. The metadata's origin id is then copied onto the item.
                IdPrefixType coldStartType = ArticleEntityConverter.isEntityEmpty(articleInfo1) ? IdPrefixType.SERVER_TTS : IdPrefixType.SERVER_AUDIO;
                MetaData metaData = MetaDataUtils.buildMetaData(articleInfo1, coldStartType);
                playListItem.setMetaData(metaData);
                playListItem.setOriginId(metaData.getOriginId());

                CommonReadable commonReadable = new CommonReadable(playListItem);

                readableList.add(commonReadable);
                // Matching is by reference, so articleInfo must be the very object held in the
                // model; otherwise currentReadable stays null.
                if (articleInfo1 == articleInfo) {
                    currentReadable = commonReadable;
                }
            }
        }
        PlayListHelper readables = PlayListHelper.getInstance();
        // The list and current item only go to PlayListHelper; unlike updateReadableList, this
        // method does not call DocumentManager.
        readables.setPlayList(readableList);
        readables.setCurrentItem(currentReadable);
    }

    /**
     * 设置列表文档当前播放的条目
     * @param isReadProgressUpdate 更新列表文档播放条目进度信息
     * @param currentArticle 需要设置成播放的当前文章
     */
    void updateReadableList(boolean isReadProgressUpdate, ArticleInfo currentArticle) {
        SdkLog.debug(TAG,"isReadProgressUpdate = "+isReadProgressUpdate + "currentArticle = "+currentArticle);
        List<IndexedValue<CardsInfo>> contentDataList = contentModel.snapshot();
        if (CollectionUtils.isEmpty(contentDataList)) {
            return;
        }
        if (isReadProgressUpdate) {
            currentArticle.setTitle("" + currentArticle.getTitle());
        }
        List<Readable> readableList = new ArrayList<>();
        CommonReadable currentReadable = null;
        for (IndexedValue<CardsInfo> item : contentDataList) {
            if (item != null && item.content != null) {
                ArticleInfo articleInfo = item.content.getFirstArticle();
                if (articleInfo == null) {
                    continue;
                }
                PlayListItem playListItem = new PlayListItem();
                playListItem.setSource(ArticleSource.column_weibo_news);
                playListItem.setUpdateTime(System.currentTimeMillis());
                IdPrefixType coldStartType = ArticleEntityConverter.isEntityEmpty(articleInfo) ? IdPrefixType.SERVER_TTS : IdPrefixType.SERVER_AUDIO;
                MetaData metaData = MetaDataUtils.buildMetaData(articleInfo, coldStartType);
                playListItem.setMetaData(metaData);
                playListItem.setOriginId(metaData.getOriginId());

                CommonReadable commonReadable = new CommonReadable(playListItem);

                readableList.add(commonReadable);
                // As in buildReadableList, the current item is found by reference, which decides
                // the start index passed below.
                if (articleInfo == currentArticle) {
                    currentReadable = commonReadable;
                }
                if (isReadProgressUpdate) {
                    // When isReadProgressUpdate is true, every readable gets updateProgress(0, 1),
                    // not only the current one.
                    commonReadable.updateProgress(0, 1);
                }
            }
        }
        // The introducer readable takes its title from the "weibo_introducer" config, falling back
        // to the given text. It is added to DocumentManager before setReadables is called.
        if (isReadProgressUpdate) {
            CommonAudioReadable readable = new CommonAudioReadable();
            readable.setTitle(GlobalConfigHelper
                    .getInstance()
                    .getConfig("weibo_introducer","以下内容来自微博，更多精彩内容可登录微博app获取"));
            DocumentManager.getInstance().addReadable(readable);
        }
        SdkLog.debug(TAG," readableList.indexOf = " + readableList.indexOf(currentReadable));
        // The start index comes from indexOf. If currentArticle was not matched, currentReadable
        // is null, and because the list holds no nulls, indexOf returns -1.
        DocumentManager.getInstance().setReadables(readableList, readableList.indexOf(currentReadable), DocumentType.COLUMN_WEIBO_NEWS);
    }

    @Override
    public void clear() {
        // The superclass is cleared first, then the adapter's own references are dropped, so
        // stopLoading returns early afterwards.
        super.clear();
        SdkLog.debug(TAG, "destroy()");
        context = null;
        categoryListener = null;
        itemSource = null;
        // readPresenter is detached from this adapter before being dropped, and the null check
        // lets clear run more than once.
        if(readPresenter != null) {
            readPresenter.clearController();
            readPresenter = null;
        }
    }

}
