/*
 * Feeds a list of shared-article cards into UserShareArticleItemView rows and handles two kinds of
 * tap on them. A tap on the row opens the article in the browser page, directly for types "2" and
 * "4" and otherwise after fetching the share detail from the server. A tap on the play button
 * either plays or pauses the current broadcast or starts a new one over every cached card. Both
 * paths write a playlist into shared singletons before acting, and they report loading and
 * failures through an optional IActionListener.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.entities.ResponseShareInfosResult;
import com.iflytek.readassistant.biz.data.utils.ArticleUtils;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetShareDetailRequestHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.contentlist.CommonContentAdapter;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.common.contentlist.interfaces.IItemEventListener;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享文章列表的adapter
 * <p>
 */

public class UserShareArticleAdapter extends CommonContentAdapter<Object, ShareCardInfo> implements
        UserShareArticleItemView.ExtraAbility {
    private static final String TAG = "UserShareArticleAdapter";
    /**
     * Optional host callbacks; every use checks for null, so loading and toasts are simply skipped
     * when none is set.
     */
    IActionListener mActionListener;
    private Context mContext;
    /**
     * Shared by every row view; it ignores events from other view types and dispatches on the id
     * of the tapped component, recording a statistics event before each action.
     */
    private IItemEventListener<ShareCardInfo> mItemClickListener = new IItemEventListener<ShareCardInfo>() {
        @Override
        public void onComponentClicked(View view, int componentId, ShareCardInfo shareCardInfo, Object o) {
            if (!(view instanceof UserShareArticleItemView)) {
                Logging.d(TAG, "onComponentClicked()| not userShareArticleItemView, do nothing");
                return;
            }
            switch (componentId) {
                case R.id.btn_play_wrapper://点击播放按钮
                    DataStatisticsHelper.recordOpEvent("FT01080");
                    handlePlayBtnClick(shareCardInfo);
                    break;
                // A tap anywhere else on the row opens the article; a null card is dropped before
                // handleItemClick.
                case R.id.layout_root:
                    DataStatisticsHelper.recordOpEvent("FT01081");
                    if (shareCardInfo == null) {
                        return;
                    }
                    handleItemClick(shareCardInfo);
                    break;
                default:
            }
        }

        @Override
        public void onComponentLongClicked(View view, int componentId, ShareCardInfo shareCardInfo, Object o) {

        }
    };

    /**
     * Receives the share detail requested by handleItemClick. It hides loading first, then shows a
     * failure toast for a null result, an empty list or a null first card. Otherwise it opens the
     * browser with that first card's article and type.
     */
    private IResultListener<ResponseShareInfosResult> mResultListener = new IResultListener<ResponseShareInfosResult>() {
        @Override
        public void onResult(ResponseShareInfosResult responseShareInfosResult, long l) {
            Logging.d(TAG, "onResult() | responseShareInfosResult = " + responseShareInfosResult);
            if (mActionListener != null) {
                mActionListener.hideLoading();
            }
            if (responseShareInfosResult == null) {
                if (mActionListener != null) {
                    mActionListener.showToast("获取内容失败");
                }
                return;
            }
            List<ShareCardInfo> shareCardInfoList = responseShareInfosResult.getShareCardInfoList();
            if (ArrayUtils.isEmpty(shareCardInfoList)) {
                if (mActionListener != null) {
                    mActionListener.showToast("获取内容失败");
                }
                return;
            }
            //shareCardInfoList只有一个元素
            ShareCardInfo shareCardInfo = shareCardInfoList.get(0);
            Logging.d(TAG, "onResult() | shareCardInfo = " + shareCardInfo);
            if (shareCardInfo == null) {
                if (mActionListener != null) {
                    mActionListener.showToast("获取内容失败");
                }
                return;
            }
            startBrowserActivity(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
        }

        @Override
        public void onError(String s, String s1, long l) {
            // Errors only hide the loading indicator; no toast is shown, unlike a null or empty
            // result.
            Logging.d(TAG, "onError()| errorCode= " + s);
            if (mActionListener != null) {
                mActionListener.hideLoading();
            }
        }

        @Override
        public void onCancel(long l) {
            Logging.d(TAG, "onCancel()");
        }
    };


    /**
     * The context is kept to build row views, show toasts and start the browser activity.
     */
    public UserShareArticleAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setActionListener(IActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Override
    protected long getItemId(int position, ContentListData<ShareCardInfo> data) {
        if (data == null)
            return -1;
        ShareCardInfo localHistoryItem = data.content;
        if (localHistoryItem == null) {
            return -1;
        }
        return localHistoryItem.hashCode();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataManager.getCache(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position with no cached data yields null instead of a view.
        ContentListData<ShareCardInfo> data = mDataManager.getCache(position);
        if (data == null) {
            return null;
        }
        if (convertView == null) {
            // New rows are created with this adapter as their ExtraAbility; recycled rows keep the
            // one they were made with.
            convertView = new UserShareArticleItemView(mContext).setExtraAbility(this);
        }

        if (convertView instanceof UserShareArticleItemView) {
            UserShareArticleItemView itemView = (UserShareArticleItemView) convertView;
            // Data and listener are rebound on every call because convertView may be a recycled
            // row that showed another card. The skin is then reapplied to the whole row.
            itemView.refreshData(data.content);
            itemView.setEventListener(mItemClickListener);
        }
        SkinManager.getInstance().applySkin(convertView, true);
        return convertView;
    }

    /**
     * 点击条目
     */
    final void handleItemClick(ShareCardInfo shareCardInfo) {
        // Cards with no type are ignored, since the type decides both the path taken and the
        // request sent.
        if (shareCardInfo == null || StringUtils.isEmpty(shareCardInfo.getType())) {
            Logging.d(TAG, "handleItemClick()| shareCardInfo is null, do nothing");
            return;
        }
        //类型2和4直接打开，其他类型先请求分享详情
        if (shareCardInfo.getType().equals("2") || shareCardInfo.getType().equals("4")) {
            // For these two types the card's own article is used as it is, without a network call.
            startBrowserActivity(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
        } else {
            // The other types need the server, so without a network a toast is shown and nothing
            // is sent.
            if (!IflyEnviroment.isNetworkAvailable()) {
                ToastUtils.toast(mContext, "网络未连接");
                return;
            }
            if (shareCardInfo.getArticleInfo() == null) {
                return;
            }
            // The request takes a list of article ids; here it holds only this card's id, and
            // mResultListener later reads just the first card of the reply.
            List<String> list = new ArrayList<>();
            list.add(shareCardInfo.getArticleInfo().getArticleId());
            if (mActionListener != null) {
                mActionListener.showLoading("正在加载");
            }

            // A new helper is made for each tap; its reply arrives in mResultListener, which hides
            // the loading shown just above.
            GetShareDetailRequestHelper getShareDetailRequestHelper = new GetShareDetailRequestHelper();
            getShareDetailRequestHelper.sendRequest(list, false, shareCardInfo.getType(), mResultListener);
        }
    }

    final void startBrowserActivity(ArticleInfo articleInfo, String type) {
        if (articleInfo == null) {
            Logging.d(TAG, "startBrowserActivity()| articleInfo is null");
            return;
        }
        PlayListItem playListItem = DocumentUtils.generatePlaylistItemForShareArticle(articleInfo, type);
        //设置播放列表
        CommonReadable readable = new CommonReadable(playListItem);
        List<AbsReadable> readList = new ArrayList<>();
        readList.add(readable);

        // The shared PlayListHelper is set to this single readable and marked as current before
        // navigating, replacing whatever list it held.
        PlayListHelper playListHelper = PlayListHelper.getInstance();
        playListHelper.setAbsReadableList(readList);
        playListHelper.setIndexReadable(readable);
        //转换
        BrowserData browserData = BrowserData.create().
                setId(articleInfo.getArticleId()).
                setTitle(articleInfo.getTitle()).
                //收藏按钮
                setAddToDocFlag(ArticleUtils.isSynthetic(playListItem.getMetaData()) ?
                        BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION : BrowserData.ShowFlag.FLAG_NOT_SHOW).
                setShowTitle(false).
                setContent(articleInfo.getContent()).
                setUrl(DetailPageUtils.getDetailUrl(articleInfo)).
                setImageUrl(TemplateViewUtils.getFirstImageUrl(articleInfo)).
                setSubscribeName(articleInfo.getSubscribeInfoName()).
                setSourceName(articleInfo.getSourceName()).
                setSource(playListItem.getSource()).
                //大图
                setLargeImageDataList(articleInfo.getLargeImageDataList());

        // The BrowserData built above shows the add-to-document button only when
        // ArticleUtils.isSynthetic holds for the playlist item's metadata. It hides the page
        // title, and it takes the URL and first image from the article.
        ActivityUtil.gotoBrowserActivity(mContext, browserData);
    }

    /**
     * 点击播放按钮
     */
    final void handlePlayBtnClick(ShareCardInfo shareCardInfo) {

        // A card that is already broadcasting toggles play and pause of the running broadcast
        // instead of restarting it.
        DocumentBroadcastControllerImpl controller = DocumentBroadcastControllerImpl.getInstance();
        if (DocumentUtil.isBroadcasting(shareCardInfo)) {
            controller.handlePlayOrPause();
        } else {
            // Starting a new broadcast needs a network unless the current speaker works offline.
            if (!IflyEnviroment.isNetworkAvailable() && !OfflineSpeakerUtils.isCurrentSpeakerOffline()) {
                ToastUtils.toast(mContext, "网络未连接");
                return;
            }
            List<AbsReadable> absReadableList = new ArrayList<>();
            // Every cached card becomes a readable in list order, and the tapped card's position
            // becomes the start index. For cards A, B and C with B tapped, the list is A, B, C and
            // the index is 1. If no card equals the tapped one, playback starts at 0.
            List<ContentListData<ShareCardInfo>> data = mDataManager.getAllCache();
            int index = 0;
            if (!ArrayUtils.isEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    ShareCardInfo item = data.get(i).content;
                    PlayListItem playListItem = DocumentUtils.generatePlaylistItemForShareArticle(item.getArticleInfo(), item.getType());
                    //设置播放列表
                    AbsReadable readable = new CommonReadable(playListItem);
                    absReadableList.add(readable);
                    if (item.equals(shareCardInfo)) {
                        index = i;
                    }
                }
            }
            // The SHARE_LIST type tags this broadcast as started from the share list.
            controller.broadcast(absReadableList, index, BroadcastType.SHARE_LIST);
        }
    }

    /**
     * Host hooks for a loading indicator with a message, its dismissal, and a toast used when a
     * detail request fails.
     */
    public static interface IActionListener {
        void showLoading(String loadingMessage);

        void hideLoading();

        void showToast(String message);
    }
}
