/*
 * Adapts a share card's detail list into rows of three kinds, chosen by each entry's index: a
 * header showing one share card, a divider, and a share detail item. The header does not come from
 * the list content but from the card set through setShareCardInfo. Header clicks reach
 * ShareArticleDetailAdapterListener, which calls handleItemClick. That call either opens the
 * browser directly or sends a detail request, answered in ShareArticleDetailAdapterCallback, which
 * uses the shared statusListener and finishes in startBrowserActivity.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetShareDetailRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.listview2.BaseContentAdapter;
import com.iflytek.ys.common.listview.ItemActionListener;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareArticleDetailAdapter extends BaseContentAdapter<Object, ShareInfo> {

    private static final String TAG = "UserShareArticleDetailAdapter";

    private Context mContext;

    /**
     * Package-visible so ShareArticleDetailAdapterCallback can drive the loading and error states;
     * it may be null, and each use checks for that.
     */
    ShareArticleDetailStatusListener statusListener;

    /**
     * The click listener given to the header view; it routes a root click back to handleItemClick.
     */
    private ItemActionListener<ShareCardInfo> mComponentListener = new ShareArticleDetailAdapterListener(this);

    private ResultCallback<UserProfileResult> shareInfoCallback = new ShareArticleDetailAdapterCallback(this);

    /**
     * The card shown by every header row; getView reads it on each bind, so set it through
     * setShareCardInfo before the rows are drawn.
     */
    private ShareCardInfo shareCardInfo;

    public ShareArticleDetailAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setStatusListener(ShareArticleDetailStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    protected long getItemIdAt(int position, IndexedValue<ShareInfo> entity) {
        // Null entries and entries without content get the id -1; otherwise the detail's hashCode
        // is used.
        if (entity == null) {
            return -1L;
        }
        ShareInfo shareInfo = entity.content;
        return shareInfo == null ? -1L : shareInfo.hashCode();
    }

    @Override
    public int getViewTypeCount() {
        // Three view types, one for each row kind built in getView.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's index serves as its view type, so a recycled view comes from the same row
        // kind.
        return contentModel.get(position).index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexedValue<ShareInfo> iv = contentModel.get(position);
        if (iv == null) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            // The new view is chosen by index: 1 makes a collapsed header without its divider, 2
            // makes a divider, and any other value makes a detail row.
            if (iv.index == 1) {
                view = new UserShareArticleItemManageView(mContext).setExpanded(false).setDividerVisible(false);
            } else if (iv.index == 2) {
                view = new ShareDetailDivider(mContext);
            } else {
                view = new ShareDetailItemView(mContext);
                // Detail rows get 15dp of left and right padding, converted to pixels, and keep
                // their own top and bottom padding.
                int paddingSpace = DisplayUtils.dpToPx(mContext, 15.0);
                view.setPadding(paddingSpace, view.getPaddingTop(), paddingSpace, view.getPaddingBottom());
            }
        }
        // Binding goes by the view's class rather than the index and runs on every call, since
        // recycled views hold earlier data.
        if (view instanceof UserShareArticleItemManageView) {
            UserShareArticleItemManageView userShareArticleItemView = (UserShareArticleItemManageView) view;
            // The header binds the adapter's shareCardInfo field rather than the entry's content.
            userShareArticleItemView.bindShareCard(shareCardInfo);
            userShareArticleItemView.setCallback(mComponentListener);
        } else if (view instanceof ShareDetailItemView) {
            ShareDetailItemView shareDetailItemView = (ShareDetailItemView) view;
            shareDetailItemView.bind(iv.content);
            // Detail rows register a white background skin attribute, so the applySkin call below
            // colours them.
            SkinManagerFactory.createSkinAttrBuilder(view).addAttr("background", R.color.color_white_bg);
        } else if (view instanceof ShareDetailDivider) {
            ShareDetailDivider skinAcceptableView = (ShareDetailDivider) view;
            // Only a divider at list position 1 shows its line; dividers anywhere else are blank.
            if (position == 1) {
                skinAcceptableView.setDividerVisible(true);
            } else {
                skinAcceptableView.setDividerVisible(false);
            }
        }
        SkinManagerFactory.getSkinManager().applySkin(view, true);
        return view;
    }

    /**
     * 点击内容项时处理不同类型的内容项
     *
     * @param shareCardInfo 分享卡片
     */
    final void handleItemClick(ShareCardInfo shareCardInfo) {
        // A card without a type is ignored.
        if (shareCardInfo == null || StringUtils.isEmpty(shareCardInfo.getType())) {
            SdkLog.debug(TAG, "handleItemClick()| shareCardInfo is null, do nothing");
            return;
        }
        // Types "2" and "4" open the browser from the card's own article info, with no request and
        // no network check.
        if (shareCardInfo.getType().equals("2") ||
                shareCardInfo.getType().equals("4")) {
            startBrowserActivity(shareCardInfo.getArticleInfo(), shareCardInfo.getType());
            return;
        }
        // Other types need a detail request, so without a network only a toast appears.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            ToastUtils.showToast(mContext, "网络未连接");
            return;
        }
        if (shareCardInfo.getArticleInfo() == null) {
            return;
        }
        List<String> articleIds = new ArrayList<>();
        articleIds.add(shareCardInfo.getArticleInfo().getArticleId());
        // 显示加载进度
        if (null != statusListener) {
            statusListener.showLoading("正在加载");
        }

        // The reply goes to shareInfoCallback, which hides this loading state and then opens the
        // browser with the first returned card or shows an error.
        new GetShareDetailRequestHelper().sendRequest(articleIds, false, shareCardInfo.getType(), shareInfoCallback);
    }

    /**
     * 这里主要用于点击卡片，进行跳转浏览器
     *
     * @param articleInfo 文章信息
     */
    void startBrowserActivity(ArticleInfo articleInfo, String type) {
        if (articleInfo == null) {
            SdkLog.debug(TAG, "startBrowserActivity()| articleInfo is null");
            return;
        }
        // The article is converted by type into a play list item, used both for the play list and
        // for the browser data.
        PlayListItem playListItem = SubscribeUtils.createSubscribeRecordByType(articleInfo, type);
        CommonReadable readable = new CommonReadable(playListItem);
        List<Readable> playList = new ArrayList<>();
        playList.add(readable);
        //添加到播放列表中
        PlayListHelper playListHelper = PlayListHelper.getInstance();
        // The shared play list is replaced by this single article, which is made current before
        // the browser opens.
        playListHelper.setPlayList(playList);
        playListHelper.setCurrentItem(readable);
        // The add-to-document action is shown only when the item's metadata is flagged; the page
        // title is hidden.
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

    public void setShareCardInfo(ShareCardInfo shareCardInfo) {
        this.shareCardInfo = shareCardInfo;
    }

    /**
     * 内容控件变化监听集合类
     */
    public interface ShareArticleDetailStatusListener {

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
