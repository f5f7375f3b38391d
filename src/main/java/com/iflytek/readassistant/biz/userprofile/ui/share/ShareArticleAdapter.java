/*
 * Adapts a list of shared article cards into UserShareArticleItemView rows and decides what a tap
 * on a card does. getView binds each card and attaches ShareArticleAdapterListener, which calls
 * back into handleItemClick for a card tap or openShareDocument for the play button. A card tap
 * either opens the browser at once or first fetches the article's detail through
 * GetShareDetailRequestHelper. That reply arrives in ShareArticleAdapterCallback and ends in
 * startBrowserActivity. The optional statusListener is shared with that callback so loading and
 * error states can be shown around the request.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetShareDetailRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.listview2.BaseContentAdapter;
import com.iflytek.ys.common.listview.ItemActionListener;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户分享文章adapter
 */
public class ShareArticleAdapter extends BaseContentAdapter<Object, ShareCardInfo>
        implements UserShareArticleItemView.OnDataChangedListener {

    /**
     * Log tag; ShareArticleAdapterCallback and ShareArticleAdapterListener log with the same
     * string literal.
     */
    private static final String TAG = "UserShareArticleAdapter";

    private Context mContext;

    /**
     * Package-visible so ShareArticleAdapterCallback can hide loading and show errors; it may stay
     * null, and every use checks for that.
     */
    ShareArticleStatusListener statusListener;

    /**
     * One listener instance is shared by all rows; it holds this adapter to route card and
     * play-button clicks back here.
     */
    private ItemActionListener<ShareCardInfo> mComponentListener = new ShareArticleAdapterListener(this);

    /**
     * Receives the detail reply for requests sent from handleItemClick; it is created once and
     * reused for every request.
     */
    private ResultCallback<UserProfileResult> shareInfoCallback = new ShareArticleAdapterCallback(this);

    public ShareArticleAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setStatusListener(ShareArticleStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    protected long getItemIdAt(int position, IndexedValue<ShareCardInfo> entity) {
        // Null entries and entries without content both get the id -1; otherwise the card's
        // hashCode is widened to long, so a hashCode of -5 gives -5L.
        if (entity == null) {
            return -1L;
        }
        ShareCardInfo shareCardInfo = entity.content;
        return shareCardInfo == null ? -1L : shareCardInfo.hashCode();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the index carried by the IndexedValue at this position.
        return contentModel.get(position).index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexedValue<ShareCardInfo> iv = contentModel.get(position);
        // A missing entry yields no view.
        if (iv == null) {
            return null;
        }
        View view = convertView;
        // A row view is built only when no recycled view is offered; setOnDataChangedListener
        // returns the view, so it can be assigned directly.
        if (view == null) {
            view = new UserShareArticleItemView(mContext).setOnDataChangedListener(this);
        }
        // Recycled views still show an earlier card, so the card and the listener are bound again
        // on every call.
        if (view instanceof UserShareArticleItemView) {
            UserShareArticleItemView userShareArticleItemView = (UserShareArticleItemView) view;
            userShareArticleItemView.bind(iv.content);
            userShareArticleItemView.setActionListener(mComponentListener);
        }
        // Skin is applied after binding, so the freshly bound content is skinned as well.
        SkinManagerFactory.getSkinManager().applySkin(view, true);
        return view;
    }

    /**
     * 点击内容项时处理不同类型的内容项
     */
    void handleItemClick(ShareCardInfo shareCardInfo) {
        // A card with no type cannot be routed, so the tap is ignored.
        if (shareCardInfo == null || StringUtils.isEmpty(shareCardInfo.getType())) {
            SdkLog.debug(TAG, "handleItemClick()| shareCardInfo is null, do nothing");
            return;
        }
        // Types "2" and "4" open the browser straight from the card's own article info, with no
        // network check and no request.
        if (shareCardInfo.getType().equals("2") ||
                shareCardInfo.getType().equals("4")) {
            startBrowserActivity(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
            return;
        }
        // Every other type needs a detail request, so without a network only a toast is shown.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            ToastUtils.showToast(mContext, "网络未连接");
            return;
        }
        if (shareCardInfo.getArticleInfo() == null) {
            return;
        }
        // The request takes a list of ids; here it holds the single article id of the tapped card.
        List<String> articleIds = new ArrayList<>();
        articleIds.add(shareCardInfo.getArticleInfo().getArticleId());
        // 显示加载进度
        if (null != statusListener) {
            statusListener.showLoading("正在加载");
        }

        // The reply goes to shareInfoCallback, which hides the loading shown above in onResult and
        // onError, then opens the browser with the first returned card or shows an error.
        new GetShareDetailRequestHelper().sendRequest(articleIds, false, shareCardInfo.getType(), shareInfoCallback);
    }

    /**
     * 这里主要用于点击卡片，进行跳转浏览器
     */
    void startBrowserActivity(ArticleInfo articleInfo, String type) {
        if (articleInfo == null) {
            SdkLog.debug(TAG, "startBrowserActivity()| articleInfo is null");
            return;
        }
        // The article is converted to a play list item according to its type; the same item feeds
        // both the play list and the browser data below.
        PlayListItem playListItem = SubscribeUtils.createSubscribeRecordByType(articleInfo, type);
        CommonReadable readable = new CommonReadable(playListItem);
        List<Readable> playList = new ArrayList<>();
        playList.add(readable);
        //添加到播放列表中
        PlayListHelper playListHelper = PlayListHelper.getInstance();
        // The shared play list is replaced with just this one article, and that article is made
        // current before the browser opens.
        playListHelper.setPlayList(playList);
        playListHelper.setCurrentItem(readable);
        // The add-to-document action is shown only when the play list item's metadata is flagged;
        // the page title is hidden.
        BrowserData browserData = BrowserData.create()
                .setId(articleInfo.getArticleId())
                .setTitle(articleInfo.getTitle())
                .setAddToDocFlag(ArticleEntityConverter.isMetaFlagged(playListItem.getMetaData()) ?
                        BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION :
                        BrowserData.ShowFlag.FLAG_NOT_SHOW)
                .setShowTitle(false)
                .setContent(articleInfo.getContent())
                .setUrl(DetailPageUtils.getDetailUrl(articleInfo))
                .setImageUrl(TemplateViewUtils.getFirstImageUrl(articleInfo))
                .setSubscribeName(articleInfo.getSubscribeInfoName())
                .setSourceName(articleInfo.getSourceName())
                .setSource(playListItem.getSource())
                .setLargeImageDataList(articleInfo.getLargeImageDataList());
        AndroidUtil.openBrowser(mContext, browserData);
    }

    /**
     * 在播放页，播放用户分享的文章
     */
    final void openShareDocument(ShareCardInfo shareCardInfo) {
        DocumentManager documentManager = DocumentManager.getInstance();
        // 是否正在播放该文章
        boolean isPlayingDialog = DocumentUtil.isPlayingArticle(shareCardInfo.getArticleInfo());
        // A tap on the play button of the article already playing only reopens the play page and
        // does not restart playback.
        if (isPlayingDialog) {
            // 正在播放则跳转到播放页
            documentManager.openPlayPage();
        } else {
            // New playback starts only when the network is up or the current voice is offline;
            // otherwise a toast is shown.
            if (EnvironmentInfo.isNetworkAvailable()
                    || OfflineVoiceHelper.isCurrentVoiceOffline()) {
                // 若网络可用或使用离线语音，则开启新播放
                List<Readable> readableS = new ArrayList<>();
                // 当前播放的内容项
                int startReadablePosition = 0;
                // Every card in the current snapshot becomes a readable in list order, so the
                // whole share list is queued, not only the tapped card.
                List<IndexedValue<ShareCardInfo>> data = contentModel.snapshot();
                // 当前列表不为空时
                if (!CollectionUtils.isEmpty(data)) {
                    for (int index = 0; index < data.size(); index++) {
                        ShareCardInfo shareCardInfo1 = data.get(index).content;
                        // 转化成readable
                        PlayListItem playListItem = SubscribeUtils.createSubscribeRecordByType(shareCardInfo1.getArticleInfo(), shareCardInfo1.getType());
                        Readable readable = new CommonReadable(playListItem);
                        readableS.add(readable);
                        // 设置播放位置
                        if (shareCardInfo1.equals(shareCardInfo)) {
                            startReadablePosition = index;
                        }
                    }
                }
                // An empty snapshot still reaches this call, with an empty list and position 0.
                documentManager.startPlay(readableS, startReadablePosition, DocumentType.SHARE_LIST);
            } else {
                ToastUtils.showToast(mContext, "网络未连接");
            }
        }
    }


    /**
     * 内容控件变化监听集合类
     */
    public interface ShareArticleStatusListener {

        /**
         * 状态：显示Loading
         */
        void showLoading(String hint);

        /**
         * 状态：隐藏Loading
         */
        void hideLoading();

        /**
         * 状态：显示错误
         */
        void showError(String hint);
    }
}
