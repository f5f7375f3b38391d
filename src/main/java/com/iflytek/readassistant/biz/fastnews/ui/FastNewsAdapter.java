/*
 * Feeds a ListView of fast-news rows of three kinds (content items, empty placeholders and
 * classify headers), chosen by each IndexedValue's index, and keeps content rows styled to the
 * playback state an ItemStateRefreshPresenter reports. getView inflates a row per type, tags it
 * with a holder and fills it from the card's first ArticleInfo. It then attaches click listeners
 * that share, play or pause an article, or, on a header, play the same-day items below it. The
 * adapter registers itself with the presenter as both its view and its refresh listener. Through
 * stopLoading it restyles the visible rows, and through onReadBegin it asks the host's
 * ScrollListener to bring the playing row into view.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SourceIdUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.fastnews.data.FastNewsReadableList;
import com.iflytek.readassistant.biz.fastnews.entities.FastNewsItemType;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleListPlayUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.model.ShareType;
import com.iflytek.ys.common.listview2.BaseContentAdapter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.bitmap.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 快讯页适配器
 */
class FastNewsAdapter extends BaseContentAdapter<ArticleSourceType, CardsInfo> implements
        ItemStateRefreshPresenter.RefreshListener, ItemStateRefreshPresenter.ItemStateRefreshView {

    private static final String TAG = "FastNewsAdapter";

    /**
     * May be null. scrollToItem() then does nothing.
     */
    private ScrollListener scrollListener;

    /**
     * 播放管理器
     */
    private ItemStateRefreshPresenter playManager = new ItemStateRefreshPresenter();

    /**
     * The adapter registers itself with the presenter before any row is bound, so play-state
     * queries in getView and the presenter's callbacks both go through this instance.
     */
    FastNewsAdapter(Context context, ScrollListener scrollListener) {
        super(context);
        // The casts pick which of the two implemented interfaces each setter receives; the same
        // object serves as both.
        this.playManager.setController((ItemStateRefreshPresenter.ItemStateRefreshView) this);
        this.playManager.setRefreshListener((ItemStateRefreshPresenter.RefreshListener) this);
        this.scrollListener = scrollListener;
    }

    /**
     * Gives each row a stable id from the hash of its first article's id, so the id follows the
     * article rather than its position.
     */
    @Override
    protected long getItemIdAt(int position, IndexedValue<CardsInfo> value) {
        try {
            ArticleInfo article = value.content.getFirstArticle();
            if (article != null) {
                return article.getArticleId().hashCode();
            }
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "getItemId()| error happened", e);
        }
        // Reached when the card has no first article or the lookup throws; a row at position 5
        // then gets id 5.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every index value stored in contentModel, since getItemViewType returns that
        // index directly.
        return FastNewsItemType.COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // 根据列表数据项类型返回ListView Item View Type
        return contentModel.get(position).index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        // The item's index doubles as the view type, so a recycled convertView always has the
        // layout and holder of the same type.
        int viewType = contentModel.get(position).index;
        //需要根据不同的 ViewType 创建不同的View
        if (convertView == null) {
            // Only fresh views are inflated and given a holder; recycled views keep the holder set
            // on them here.
            switch (viewType) {
                case FastNewsItemType.TYPE_CONTENT:
                    view = LayoutInflater.from(context).inflate(R.layout.ra_view_fast_news_item, null);
                    initItemHolder(view);
                    break;
                case FastNewsItemType.TYPE_EMPTY:
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.ra_view_home_column_empty_item, null);
                    break;
                case FastNewsItemType.TYPE_CLASSIFY:
                    view = LayoutInflater.from(context).inflate(R.layout.ra_view_list_fast_news_classify, null);
                    initClassifyHolder(view);
                    break;
                default:
                    // An unknown type gets a bare View with no tag; it is not skinned or bound and
                    // is not cached for reuse.
                    return new View(context);
            }
        }

        // The skin is applied before binding, so the text colours and icons set later by
        // applyItemStyle take precedence.
        SkinManagerFactory.getSkinManager().applySkin(view, true);

        IndexedValue<CardsInfo> value = contentModel.get(position);
        // Rows without a card or first article, including empty placeholders, are returned
        // inflated but unbound.
        if (value == null) {
            return view;
        }
        CardsInfo item = value.content;
        if (item == null) {
            return view;
        }
        ArticleInfo articleItem = item.getFirstArticle();
        if (articleItem == null) {
            return view;
        }
        //根据Type区分ViewHolder
        if (view.getTag() instanceof ItemViewHolder) {
            // The holder's branch is chosen by its tag, not by viewType, so a layout whose holder
            // is missing binds nothing.
            ItemViewHolder holder = (ItemViewHolder) view.getTag();
            // The bound card is kept on the holder so that stopLoading can restyle visible rows
            // without looking up positions again.
            holder.item = value.content;

            // 处理top
            if (isPrecededByClassify(position)) {
                // The first row under a header gets 20dp of top padding and no top connector line.
                // Both branches set the padding because recycled views would otherwise keep the
                // previous row's value.
                holder.leftTopLine.setVisibility(View.INVISIBLE);
                view.setPadding(view.getPaddingLeft(), DisplayUtils.dpToPx(context, 20.0), view.getPaddingRight(), view.getPaddingBottom());
            } else {
                holder.leftTopLine.setVisibility(View.VISIBLE);
                view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());
            }

            SdkLog.debug(TAG, "getView()| title = " + articleItem.getTitle());
            // 数据填充
            TemplateViewUtils.setTextOrHide(holder.titleView, articleItem.getTitle());
            TemplateViewUtils.setTextOrHide(holder.contentView, SubscribeUtils.stripPageTags(articleItem.getContent()));
            TemplateViewUtils.setTextOrHide(holder.timeView, formatPublishTime(articleItem.getUpdateTime()));
            TemplateViewUtils.setTextOrHide(holder.tagView, articleItem.getFirstTag());
            // The left connector line is hidden on the last row and above a header, since
            // isFollowedByClassify is true in both cases.
            holder.leftLine.setVisibility(isFollowedByClassify(position) ? View.GONE : View.VISIBLE);
            // 监听器
            ArticleClickListener articleItemListener = new ArticleClickListener(view, articleItem,
                    position);
            // 设置监听器
            holder.shareButton.setOnClickListener(articleItemListener);
            // A new listener per bind captures this row's article and position, so a recycled view
            // never acts on a previous article. The same instance serves the share and play
            // buttons and the row itself.
            holder.playButton.setOnClickListener(articleItemListener);
            // After the listeners are set, refreshArticleItem applies the play-state styling for
            // this row.
            view.setOnClickListener(articleItemListener);
            //处理 holder 相关状态
            refreshArticleItem(view, articleItem, position);
        } else if (view.getTag() instanceof ClassifyViewHolder) {
            ClassifyViewHolder holder = (ClassifyViewHolder) view.getTag();
            // The header's time label and its play range both come from the update time of the
            // header card's own first article, which was checked non-null above.
            long updateTime = value.content.getFirstArticle().getUpdateTime();
            TemplateViewUtils.setRelativeDateText(holder.timeView, updateTime);
            //注册事件。播放置顶快讯
            ClassifyPlayClickListener classifyPlayClickListener = new ClassifyPlayClickListener(position, updateTime);
            // The listener is rebuilt on each bind, so the header button always plays from this
            // header's current position and day.
            holder.playButton.setOnClickListener(classifyPlayClickListener);
        }
        return view;
    }

    /**
     * Returns only the timestamp formatted as hour and minute, for example 10:07, whatever day it
     * falls on.
     */
    private CharSequence formatPublishTime(long timestamp) {
        String dateStr2 = DateTimeUtils.formatDate(timestamp, "HH:mm"); // 10:07

        long currentTime = System.currentTimeMillis();

        Calendar calendar1 = new GregorianCalendar();
        calendar1.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH),
                calendar1.get(Calendar.DATE), 0, 0, 0);
        calendar1.getTimeInMillis();

        Calendar calendar2 = new GregorianCalendar();
        calendar2.set(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH),
                calendar2.get(Calendar.DATE) - 1, 0, 0, 0);
        calendar2.getTimeInMillis();
        return dateStr2;
    }

    //判断前方数据是否是快讯时间窗口
    private boolean isPrecededByClassify(int position) {
        if (contentModel == null) {
            return false;
        }
        // Position 0 has no predecessor, so the first row is never treated as following a header.
        int prePos = position - 1;
        if (prePos < 0) {
            return false;
        }
        IndexedValue<CardsInfo> value = contentModel.get(prePos);
        return (value != null && value.index == FastNewsItemType.TYPE_CLASSIFY);
    }

    //判断后方数据是否是快讯时间窗口
    private boolean isFollowedByClassify(int position) {
        if (contentModel == null) {
            return false;
        }
        int nextPos = position + 1;
        // Past the end of the list counts as a header, so the last row is styled like a row that
        // closes a group.
        if (nextPos >= contentModel.size()) {
            return true;
        }
        IndexedValue<CardsInfo> value = contentModel.get(nextPos);
        // A null entry counts as not a header.
        return (value != null && value.index == FastNewsItemType.TYPE_CLASSIFY);
    }

    /**
     * 初始化ItemHolder
     */
    private void initItemHolder(View view) {
        // Caches every child view the content row uses, so that binding and styling avoid repeated
        // findViewById calls.
        ItemViewHolder holder = new ItemViewHolder();
        holder.titleView = (TextView) view.findViewById(R.id.txtview_title);
        holder.contentView = (TextView) view.findViewById(R.id.txtview_content);
        holder.timeView = (TextView) view.findViewById(R.id.txtview_time);
        holder.tagView = (TextView) view.findViewById(R.id.txtview_tag);
        holder.progressView = (TextView) view.findViewById(R.id.txtview_progress);
        holder.playButton = (ImageView) view.findViewById(R.id.imgview_play);
        holder.shareButton = (ImageView) view.findViewById(R.id.imgview_share);
        holder.dotView = view.findViewById(R.id.view_dot);
        holder.leftLine = view.findViewById(R.id.view_left_line);
        holder.leftTopLine = view.findViewById(R.id.view_left_top_line);
        holder.partButton = view.findViewById(R.id.btn_part);
        // The holder stored as the tag is what getView, stopLoading and applyItemStyle test with
        // instanceof to identify content rows.
        view.setTag(holder);
    }

    /**
     * 初始化FastNewsClassifyHolder
     */
    private void initClassifyHolder(View view) {
        // Header rows only need the time label and the play button area.
        ClassifyViewHolder holder = new ClassifyViewHolder();
        holder.timeView = (TextView) view.findViewById(R.id.fast_news_classify_time_textview);
        holder.playButton = view.findViewById(R.id.fast_news_classify_play_btn_part);
        view.setTag(holder);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showToast(context, message);
    }

    @Override
    public void showTextRes(int textRes) {
        Context context = ReadAssistantApp.getAppContext();
        ToastUtils.showToast(context, context.getResources().getString(textRes));
    }

    @Override
    public void hideLoadingHint() {
    }

    @Override
    public void stopLoading() {
        // Each guard leaves the rows as they are when there is no data or no list to read
        // positions from.
        if (contentModel == null) {
            return;
        }

        if (contentModel.isEmpty()) {
            return;
        }

        if (itemSource == null) {
            return;
        }
        int firstPosition = itemSource.getFirstVisiblePosition();
        int lastPosition = itemSource.getLastVisiblePosition();
        // The loop covers the on-screen adapter positions. For visible positions 4 to 9, position
        // 6 maps to child index 2 through getView(i - firstPosition).
        for (int i = firstPosition; i <= lastPosition; i++) {
            View childView = itemSource.getView(i - firstPosition);
            // Only content rows are restyled; headers and placeholders carry no play state.
            if (childView.getTag() instanceof ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder) childView.getTag();
                CardsInfo item = itemHolder.item;
                if (item == null) {
                    continue;
                }
                ArticleInfo articleItem = item.getFirstArticle();
                if (articleItem == null) {
                    continue;
                }
                // The adapter position is passed on so that the styling matches this row's place
                // in the list.
                refreshArticleItem(childView, articleItem, i);
            }
        }
    }

    @Override
    public void showLoadingHint(String subtitle) {
    }

    @Override
    public void onReadBegin() {
        // Reacts only while a fast-news document is being read; playback from other lists leaves
        // this list's scroll position alone.
        if (DocumentManager.getInstance().getDocumentType() != DocumentType.FAST_NEWS) {
            return;
        }
        if (contentModel == null || playManager == null) {
            SdkLog.debug(TAG, "onReadBegin()| dataManager is null");
            return;
        }
        // The search runs over a snapshot and stops at the first content row whose status is 1.
        List<IndexedValue<CardsInfo>> contentListDataList = contentModel.snapshot();
        if (CollectionUtils.isEmpty(contentListDataList)) {
            SdkLog.debug(TAG, "onReadBegin()| contentListDataList is null");
            return;
        }

        int playingItemPosition = -1;
        IndexedValue<CardsInfo> indexedValue;
        CardsInfo item;

        //获取正在播放的语音位置
        for (int i = 0; i < contentListDataList.size(); ++i) {
            indexedValue = contentListDataList.get(i);
            if (indexedValue == null || indexedValue.index != FastNewsItemType.TYPE_CONTENT) {
                continue;
            }
            item = indexedValue.content;
            if (item == null) {
                continue;
            }
            // Status 1 is the value applyItemStyle treats as playing.
            if (playManager
                    .getPlayStatus(item.getFirstArticle(), ArticleSource.fast_news) == 1) {
                playingItemPosition = i;
                break;
            }
        }
        //没有正在播放语音
        SdkLog.debug(TAG, "onReadBegin()| playingItemPosition = " + playingItemPosition);
        // -1 means no content row is playing, so nothing scrolls.
        if (playingItemPosition < 0) {
            SdkLog.debug(TAG, "onReadBegin()| not find playing item, do noting");
            return;
        }

        if (itemSource == null) {
            SdkLog.debug(TAG, "onReadBegin()| mListViewAbility is null, do noting");
            return;
        }
        // If rows 3 to 9 are visible and row 12 is playing, the range check fails and the list is
        // scrolled to 12. If row 5 is playing, nothing moves.
        int firstVisiblePosition = itemSource.getFirstVisiblePosition();
        int lastVisiblePosition = itemSource.getLastVisiblePosition();

        // 如果正在播放的项可见，不需要滚动列表
        if (playingItemPosition >= firstVisiblePosition && playingItemPosition <= lastVisiblePosition) {
            SdkLog.debug(TAG, "onReadBegin()| playing item show, do noting");
            return;
        }

        //不在可见 滚动到
        this.scrollToItem(playingItemPosition);
    }

    /**
     * 根据条件，显示列表项UI样式
     */
    private void refreshArticleItem(View view, ArticleInfo articleItem, int position) {
        // The favourite flag is looked up by the origin id of metadata built with the SERVER_TTS
        // prefix.
        MetaData item = MetaDataUtils.buildMetaData(articleItem, IdPrefixType.SERVER_TTS);
        // The status and favourite flag are read fresh on each call, so this can be run again
        // whenever playback changes.
        applyItemStyle(
                view,
                articleItem,
                playManager.getPlayStatus(articleItem, ArticleSource.fast_news),
                MetaDataUpdateHelper.getInstance().isFavorite(item.getOriginId()), position);
    }

    /**
     * 点击列表项事件
     */
    private void onArticleItemClick(View view, ArticleInfo articleItem, int position) {
        // The click is recorded before deciding whether to act.
        recordOpEvent("FT22002", articleItem);
        // Tapping the row of the article already being read does nothing; the play button toggles
        // it instead.
        if (DocumentUtil.isPlayingArticleId(ArticleEntityConverter.getEntityText(articleItem))) {
            SdkLog.debug(TAG, "clickArticleItem()| do nothing when reading");// 当前文章播放中，不打开详情页
        } else {
            playArticle(view, articleItem, position);
        }
    }

    /**
     * 显示文章项的内容和按钮区域
     */
    private void showPlayButton(View view) {
        // Both helpers accept only content rows; any other view or null is ignored.
        if (view != null && view.getTag() instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) view.getTag();
            holder.contentView.setVisibility(View.VISIBLE);
            holder.partButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏文章项的内容和按钮区域
     */
    private void hidePlayButton(View view) {
        if (view != null && view.getTag() instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) view.getTag();
            holder.contentView.setVisibility(View.GONE);
            holder.partButton.setVisibility(View.GONE);
        }
    }

    /**
     * 打开详情单页
     */
    private void openArticleDetail(ArticleInfo articleInfo) {
        String dict = DetailPageUtils.getDetailUrl(articleInfo);
        if (StringUtils2.isEmpty(dict)) {
            showErrorMessage("文章详情地址为空");
            return;
        }
        recordOpEvent("FT22002", articleInfo);

        // 统计推荐点击事件
        RecommendStatisticsHelper.getInstance().recordArticleClickEvent(articleInfo);

        PlayListHelper playListHelper = PlayListHelper.getInstance();
        playListHelper.setPlayList(this.getReadableList());

        ArticleSource fromArticleSource = ArticleSource.fast_news;
        MetaData meteData = MetaDataUtils.buildMetaData(articleInfo, IdPrefixType.SERVER_TTS);
        PlayListItem currentSubs = SubscribeUtils.createSubscribeRecord(meteData, fromArticleSource);
        CommonReadable commonReadable = new CommonReadable(currentSubs);
        playListHelper.setCurrentItem(commonReadable);

        BrowserData browserData = BrowserData.fromArticle(articleInfo, fromArticleSource,
                BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION).setChannelId("9000001");
        AndroidUtil.openBrowser(context, browserData);
    }

    private List<Readable> getReadableList() {
        List<ArticleInfo> articleList = new ArrayList<>();

        CardsInfo articleItem;
        IndexedValue<CardsInfo> value;
        for (int i = 0; i < contentModel.size(); i++) {
            value = contentModel.get(i);
            if (value == null || value.index != FastNewsItemType.TYPE_CONTENT) {
                continue;
            }
            articleItem = value.content;
            if (articleItem == null) {
                continue;
            }
            ArticleInfo article = articleItem.getFirstArticle();
            if (article != null) {
                articleList.add(article);
            }
        }

        if (articleList.size() == 0) {
            SdkLog.debug(TAG, "getReadableList()| no content to play, return");
            return null;
        }

        List<Readable> readableList = new ArrayList<>();
        for (ArticleInfo item : articleList) {
            if (item == null) {
                continue;
            }
            ArticleSource fromArticleSource = ArticleSource.fast_news;
            MetaData meteData = MetaDataUtils.buildMetaData(item, IdPrefixType.SERVER_TTS);
            PlayListItem currentSubs = SubscribeUtils.createSubscribeRecord(meteData, fromArticleSource);
            CommonReadable readable = new CommonReadable(currentSubs);
            readableList.add(readable);
        }
        return readableList;
    }

    /**
     * 以这个item为起点，同一天内的快讯
     */
    private List<CardsInfo> getPlayableItems(int position, boolean needToCheckSameDay, long itemId) {

        // Walks forward from position, keeping only content rows that have a first article.
        List<CardsInfo> articleList = new ArrayList<>();

        CardsInfo articleItem;
        IndexedValue<CardsInfo> value;
        // Headers and placeholders in the range are skipped rather than ending the walk, so with
        // the day filter on, items after another header are kept if they share the day.
        for (int i = position; i < contentModel.size(); i++) {
            value = contentModel.get(i);
            if (value == null || value.index != FastNewsItemType.TYPE_CONTENT) continue;
            articleItem = value.content;
            if (articleItem == null) continue;

            ArticleInfo article = articleItem.getFirstArticle();
            if (article == null) {
                continue;
            }

            // With the filter on, only articles whose update time falls on the same day as itemId
            // are kept. itemId is compared as a timestamp here.
            if (needToCheckSameDay) {
                if (DateTimeUtils.isSameDay(itemId, article.getUpdateTime())) {
                    // 本地快讯只要当天
                    articleList.add(articleItem);
                }
            } else {
                articleList.add(articleItem);
            }
        }

        return articleList;
    }

    /**
     * 播放
     */
    private void playArticle(View view, ArticleInfo articleItem, int position) {

        // Status and the read flag are taken before any play action, so the row is restyled with
        // the state just before the click.
        ArticleSource source = ArticleSource.fast_news;
        int status = playManager.getPlayStatus(articleItem, source);
        /**
         * 显示该条目的播放状态
         */
        boolean isCurArtRead = playManager.isReadFlagged(articleItem, source);
        applyItemStyle(view, articleItem, status, isCurArtRead, position);
        // The article already being read is paused or resumed in place. FT22004 is recorded when
        // it was playing and FT22003 when it was not.
        if (DocumentUtil.isPlayingArticleId(ArticleEntityConverter.getEntityText(articleItem))) {
            recordOpEvent(DocumentManager.getInstance().isPlaying() ? "FT22004" : "FT22003", articleItem);
            // 当前文章播放中，则暂停/继续播放
            DocumentManager.getInstance().togglePlay();
        } else {
            recordOpEvent("FT22003", articleItem);

            // Playback is blocked only when there is no network and the current voice is not an
            // offline one.
            if (!EnvironmentInfo.isNetworkAvailable() && !OfflineVoiceHelper.isCurrentVoiceOffline()) {
                ToastUtils.showToast(context, "网络未连接");
                return;
            }

            // The shared fast-news readable list is cleared before a new play list is handed over.
            FastNewsReadableList.getInstance().reset();
            // Playback gets every same-day item from the top of the list, not just those below the
            // clicked row, and starts at the clicked article.
            ArticleListPlayUtils.playFromList(getPlayableItems(0, true, articleItem.getUpdateTime()),
                    articleItem, DocumentType.FAST_NEWS, source);
        }
    }

    /**
     * 分享
     */
    private void shareArticle(ArticleInfo articleItem) {
        // Sharing records its own event before building the metadata.
        recordOpEvent("FT22005", articleItem);

        ArticleSource source = ArticleSource.fast_news;
        // Unlike playback, sharing builds its metadata with the source type derived from fast_news
        // rather than the SERVER_TTS prefix.
        MetaData item = MetaDataUtils.buildMetaData(articleItem, ContentTypeUtils.toSourceType(source));
        ShareRoute shareModule = ModuleFactory.getModule(ShareRoute.class);
        shareModule.shareArticle(context, item, source,
                ShareType.DEFAULT, null, null);
    }

    /**
     * 用于根据条件显示列表项UI样式
     */
    private void applyItemStyle(View view, ArticleInfo item, int status, boolean isFavorite, int position) {
        // Only content rows are styled; header and placeholder views pass through unchanged.
        if (!(view.getTag() instanceof ItemViewHolder)) {
            return;
        }
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        // 播放按钮图标/文字显示
        int playBtnIconResId;
        boolean isActive = false;

        TextView titleView = holder.titleView;
        TextView contentView = holder.contentView;
        ImageView playButton = holder.playButton;
        View dotView = holder.dotView;

        // Blue is the default colour and is kept only for the active statuses 1 and 2.
        int txtResId = R.color.blue_00A1FF;
        // 1 为播放中，仅此时显示暂停图标
        switch (status) {
            // Status 1 is the only case that shows the pause icon.
            case 1:
                playBtnIconResId = R.drawable.ra_btn_fast_news_item_pause;
                isActive = true;
                break;

            // Status 2 is also treated as active but keeps the play icon.
            case 2:
                playBtnIconResId = R.drawable.ra_btn_fast_news_item_play;
                isActive = true;
                break;

            // Inactive rows take the supplement colour when isFavorite is true and the title
            // colour otherwise.
            default:
                playBtnIconResId = R.drawable.ra_btn_fast_news_item_play;
                if (isFavorite) {
                    txtResId = R.color.ra_color_content_supplement;
                } else {
                    txtResId = R.color.ra_color_title;
                }
                break;
        }

        // The accessibility label follows the icon: "pause" only for status 1, otherwise "play
        // this item".
        String desc = "播放此快讯";
        if (status == 1) {
            desc = "暂停播放";
        }
        playButton.setContentDescription(desc);
        // The dot's selected state marks active rows.
        dotView.setSelected(isActive);
        // 标题样式
        titleView.setTypeface(Typeface.defaultFromStyle(isActive ? Typeface.BOLD : Typeface.NORMAL));
        // An active row shows its whole title; other rows are cut to two lines with a trailing
        // ellipsis.
        if (isActive) {
            titleView.setEllipsize(null);
            titleView.setMaxLines(Integer.MAX_VALUE);
        } else {
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setMaxLines(2);
        }

        // Content text and the part button are shown only for active rows, so a single item
        // expands while it plays.
        if (isActive) {
            showPlayButton(view);
        } else {
            hidePlayButton(view);
        }

        // Colours and the icon are set through skin attributes, so a later skin change keeps them.
        SkinManagerFactory.createSkinAttrBuilder(titleView)
                .addAttr("textColor", txtResId)
                .apply(false);

        SkinManagerFactory.createSkinAttrBuilder(contentView)
                .addAttr("textColor", txtResId)
                .apply(false);

        /**
         * 播放按钮
         */
        SkinManagerFactory.createSkinAttrBuilder(playButton)
                .addAttr("src", playBtnIconResId)
                .apply(false);
    }

    /**
     * 列表项跟读进度显示
     */
    private void updateProgressText(ItemViewHolder holder, ArticleInfo item, int position) {
        if (item == null) {
            return;
        }
        String sourceId = SourceIdUtils.buildServerTtsId(item);
        double velocity = MetaDataUpdateHelper.getInstance().getScore(sourceId);
        int txtResId = R.color.ra_color_content_supplement;
        String progressStr = "";
        if (0.0 == velocity) {
            if (3 == position) {
                progressStr = "";
            } else {
                progressStr = "已播0%";
                txtResId = R.color.ra_color_main;
            }
            // 已听完
        } else if (1.0 == velocity) {
            progressStr = "已播完";
        } else {
            progressStr = "已播" + (int) Math.round(velocity * 100 + 0.5) + "%";
            txtResId = R.color.ra_color_main;
        }
        TextView progressView = holder.progressView;
        ViewUtils.setTextOrHide(progressView, progressStr);

        SkinManagerFactory.createSkinAttrBuilder(progressView)
                .setAttr("textColor", txtResId)
                .apply(false);
    }

    private void scrollToItem(int position) {
        SdkLog.debug(TAG, "scrollToItem() | position= " + position);
        if (scrollListener != null) {
            scrollListener.scrollToPosition(position);
        }
    }

    /**
     * 记录统计事件
     */
    private void recordOpEvent(String id, ArticleInfo item) {
        // The log is written even for a null article; only the statistics record is skipped.
        SdkLog.debug(TAG, "recordOpEvent()| event= " + id + " articleInfo= " + item);
        if (item == null) {
            return;
        }
        // Each event carries the article id as its d_article_id extra.
        DataStatisticsHelper.recordOpEventWithBuilder(id, EventExtraBuilder.create()
                .setExtra("d_article_id", item.getArticleId()));
    }

    /**
     * 定义列表项的ViewHolder类
     */
    private static class ItemViewHolder {

        TextView titleView;

        TextView contentView;

        TextView timeView;

        TextView tagView;

        TextView progressView;

        ImageView shareButton;

        ImageView playButton;

        View dotView;

        View leftLine;

        View leftTopLine;

        View partButton;

        CardsInfo item;
    }

    /**
     * 定义置顶的播放ViewHolder类
     */
    private static class ClassifyViewHolder {
        TextView timeView;
        View playButton;
    }

    /**
     * 定义快讯置顶播放按钮的监听器
     */
    private class ClassifyPlayClickListener implements View.OnClickListener {

        /**
         * Fixed at bind time: where the header sits and the update time of its first article.
         */
        int position;
        long itemId;

        ClassifyPlayClickListener(int position, long itemId) {
            this.position = position;
            this.itemId = itemId;
        }

        @Override
        public void onClick(View view) {
            // Dispatches on the clicked view's id, so the listener acts only when attached to the
            // header play button.
            switch (view.getId()) {
                case R.id.fast_news_classify_play_btn_part:
                    // The click is recorded before the network check, so blocked attempts are
                    // counted too.
                    DataStatisticsHelper.recordOpEvent("FT22006");
                    //无网络直接返回
                    if (!EnvironmentInfo.isNetworkAvailable() && !OfflineVoiceHelper.isCurrentVoiceOffline()) {
                        ToastUtils.showToast(context, "网络未连接");
                        break;
                    }
                    //开始播放
                    FastNewsReadableList.getInstance().reset();
                    // Plays the same-day items from the header downward. The null start article
                    // lets playback begin at the first item of that list.
                    ArticleListPlayUtils.playFromList(getPlayableItems(position, true, itemId), null,
                            DocumentType.FAST_NEWS, ArticleSource.fast_news);
                    break;
            }
        }
    }

    /**
     * 定义快讯列表项的监听器
     */
    private class ArticleClickListener implements View.OnClickListener {

        /**
         * The row view, not the clicked button, is what playArticle and onArticleItemClick
         * restyle, because only the row carries the holder.
         */
        private final View itemView;

        private final ArticleInfo article;
        private final int position;

        ArticleClickListener(View itemView, ArticleInfo article, int position) {
            this.itemView = itemView;
            this.article = article;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Routes by the clicked view's id: the share icon, the play icon, or the row root,
            // which must carry R.id.layout_root. Any other id is ignored.
            switch (view.getId()) {
                case R.id.imgview_share:
                    shareArticle(article);
                    break;
                case R.id.imgview_play:
                    playArticle(itemView, article, position);
                    break;
                case R.id.layout_root:
                    onArticleItemClick(itemView, article, position);
                    break;
            }
        }
    }

    /**
     * 滚动监听接口定义
     */
    public interface ScrollListener {
        // 滚动到项
        void scrollToPosition(int position);
    }

}
