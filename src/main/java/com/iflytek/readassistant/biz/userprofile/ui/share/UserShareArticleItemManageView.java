/*
 * A row view for the share-management screen. It binds one ShareCardInfo into a cover image or
 * first-letter tile, a title, listener and share counts, a selection mark, and a collapsible
 * section of per-share detail rows. bindShareCard fills the fixed fields, wires click listeners
 * built from this view, and calls refreshView, which rebuilds the detail section from flags kept
 * on the card: isDeleted marks the section open, isEnabled marks a detail request in progress, and
 * isHidden drives the "show all" link. toggleExpanded opens or closes the section and calls
 * loadDetailData when needed; ShareDataCallback writes the response back onto the card.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetUserShareArticleDetailRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.listview.ItemActionListener;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import java.lang.ref.WeakReference;
import com.iflytek.ys.core.device.EnvironmentInfo;

import java.util.List;

public class UserShareArticleItemManageView extends LinearLayout {

    public static final String TAG = "UserShareArticleItemView";

    private View rootLayout;
    private LinearLayout containerLayout;
    private LinearLayout headerLayout;

    private ImageView playStateImage;
    private TextView firstWordView;

    private TextView titleView;
    private TextView shareCountView;

    private TextView listenCountView;

    // 分享明细根节点
    private LinearLayout shareDetailContainer;
    // 正在加载区域
    private View loadingArea;
    private TextView loadingText;

    // 分享明细区域,分享次数区域
    private View shareCountArea;
    // 标题区域-展开图
    private ImageView expandedFlagImage;

    // 分享明细区域
    private View shareDetailArea;

    // 查看全部
    private View showAllDetailView;
    // 分隔线
    private View dividerView;

    private View itemDividerLine;
    private ImageView selectedFlagImage;

    // 是否选中
    private boolean selected;

    private Context context;

    // 是否展开分享
    boolean expanded = true;

    public UserShareArticleItemManageView(Context context) {
        this(context, null);
    }

    public UserShareArticleItemManageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserShareArticleItemManageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initViews(getContext());
    }

    /**
     * The card last bound; it is null until bindShareCard receives a non-null card, and
     * ShareDataCallback.getCurrentCard reads it through the view.
     */
    ShareCardInfo shareCard;

    ItemActionListener<ShareCardInfo> callback;

    public void setCallback(ItemActionListener<ShareCardInfo> callback) {
        this.callback = callback;
    }

    /**
     * Only stored here; bindShareCard reads it, so a change appears after the next bind.
     */
    public void setItemSelected(boolean selected) {
        this.selected = selected;
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_user_share_article_manage_item, this);
        rootLayout = findViewById(R.id.layout_root);
        playStateImage = (ImageView) findViewById(R.id.imgview_article_play_state);
        firstWordView = (TextView) findViewById(R.id.textview_article_frist_word);

        titleView = (TextView) findViewById(R.id.article_title_textview);
        shareCountView = (TextView) findViewById(R.id.user_share_article_info_share_count_textview);
        listenCountView = (TextView) findViewById(R.id.user_share_article_info_listen_count_textview);

        shareDetailContainer = (LinearLayout) findViewById(R.id.share_detail_root);
        loadingArea = findViewById(R.id.loading_area);
        loadingText = (TextView) findViewById(R.id.loading_text);

        shareCountArea = findViewById(R.id.share_count_area);
        expandedFlagImage = (ImageView) findViewById(R.id.imgview_expanded_flag);

        shareDetailArea = findViewById(R.id.share_detail_area);
        showAllDetailView = findViewById(R.id.show_all_detail);
        dividerView = findViewById(R.id.divider);

        itemDividerLine = findViewById(R.id.fl_article_item_divider_line);

        // 选中标志
        selectedFlagImage = (ImageView) findViewById(R.id.selected_flag);
    }

    public void bindShareCard(ShareCardInfo card) {
        if (card == null) {
            return;
        }

        this.shareCard = card;

        ArticleInfo articleInfo = this.shareCard.getArticleInfo();

        // 展示标题
        if (articleInfo != null) {
            titleView.setText(articleInfo.getTitle());
        }

        // The card's getUv value is formatted by TemplateViewUtils, with "0" passed as the
        // fallback text.
        String listenCount = TemplateViewUtils.formatCount(shareCard.getUv(), false, "0");
        listenCountView.setText("共" + listenCount + "人收听");

        // An empty cover URL switches the tile to first-letter mode and picks a title-based
        // default background below.
        String authorCover = TemplateViewUtils.getFirstImageUrl(articleInfo);

        // When the first image URL is empty, the first non-blank character of the trimmed title
        // is shown. For "  Hello" that is "H". A null or blank title shows an empty string.
        if (StringUtils2.isEmpty(authorCover)) {
            // 展示首字
            String firstWord = "";
            if (articleInfo != null && !StringUtils2.isEmpty(articleInfo.getTitle())
                    && !StringUtils2.isEmpty(articleInfo.getTitle().trim())) {
                firstWord = articleInfo.getTitle().trim().substring(0, 1);
            }
            firstWordView.setText(firstWord);
            firstWordView.setVisibility(View.VISIBLE);
        } else {
            firstWordView.setVisibility(View.GONE);
        }

        // 图片
        int bg = R.drawable.ra_imageview_bg_share_article_default;
        // Only an empty cover with article info present gets the title-hash background. Otherwise
        // the generic share default serves as both placeholder and error image.
        if (StringUtils2.isEmpty(authorCover) && articleInfo != null) {
            bg = getDefaultBackground(articleInfo.getTitle());
        }
        ImageLoader.with(context).load(authorCover).placeholder(bg).error(bg).into(playStateImage);

        // New listeners, each holding this view, are created on every bind for the root, the share
        // count area, the loading area and the "show all" link.
        rootLayout.setOnClickListener(new ShareItemManageClickListener(this));

        shareCountView.setText("分享了" + shareCard.getShareCount() + "次");
        shareCountArea.setOnClickListener(new ShareItemManageEditClickListener(this));
        loadingArea.setOnClickListener(new ShareItemManageActionClickListener(this));
        showAllDetailView.setOnClickListener(new ShareItemManageDetailClickListener(this));

        if (selected) {
            selectedFlagImage.setVisibility(View.VISIBLE);
        } else {
            selectedFlagImage.setVisibility(View.GONE);
        }

        // refreshView runs only after shareCard has been set from a non-null card, so its card
        // reads never see null.
        refreshView();
    }

    /**
     * Rebuilds the detail section from scratch: everything is hidden and the detail rows are
     * removed first, then the card's flags decide what reappears. It never starts a request. With
     * no detail list and no request in progress (isEnabled false), it shows a failure text.
     */
    private void refreshView() {
        if (expanded) {
            shareDetailArea.setVisibility(View.GONE);
            shareDetailContainer.removeAllViews();
            loadingArea.setVisibility(View.GONE);
            expandedFlagImage.setVisibility(View.VISIBLE);

            if (shareCard.isDeleted()) {
                expandedFlagImage.setSelected(true);
                if (shareCard.getShareInfoList() != null) {
                    loadingArea.setVisibility(View.GONE);
                    shareDetailArea.setVisibility(View.VISIBLE);
                    bindDetailItems();
                } else {
                    shareDetailArea.setVisibility(View.GONE);
                    loadingArea.setVisibility(View.VISIBLE);
                    if (!shareCard.isEnabled()) {
                        String loadingHtml = null;
                        // The failure message depends on network state at bind time: "网络未连接" when
                        // offline, otherwise a generic retry-later text. It is stored under
                        // origin_text_tag rather than set with setText, and a skin attribute
                        // builder is set up on the view with auto-apply off.
                        if (!EnvironmentInfo.isNetworkAvailable()) {
                            loadingHtml = "网络未连接";
                        } else {
                            loadingHtml = "获取数据失败，请稍后重试";
                        }
                        loadingText.setTag(R.id.origin_text_tag, loadingHtml);
                        SkinManagerFactory.createSkinAttrBuilder(loadingText)
                                .addAttr("textHighlight", R.color.ra_color_main)
                                .setAutoApply(false);
                    } else {
                        // A request is still in progress, so the tag is cleared and the loading
                        // text is shown directly.
                        loadingText.setTag(R.id.origin_text_tag, null);
                        loadingText.setText("正在加载...");
                    }
                }
            } else {
                expandedFlagImage.setSelected(false);
            }
        } else {
            shareDetailArea.setVisibility(View.GONE);
            shareDetailContainer.removeAllViews();
            loadingArea.setVisibility(View.GONE);
            expandedFlagImage.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces all children with one ShareDetailItemView per ShareInfo, in list order; an empty
     * list leaves the container empty. Both callers check that getShareInfoList is non-null before
     * calling.
     */
    private void bindDetailItems() {
        shareDetailContainer.removeAllViews();
        for (int i = 0; i < shareCard.getShareInfoList().size(); i++) {
            ShareInfo shareInfo = shareCard.getShareInfoList().get(i);
            ShareDetailItemView detailView = new ShareDetailItemView(context);
            detailView.bind(shareInfo);
            shareDetailContainer.addView(detailView);
        }
        // isHidden is the flag set from the result's hasMore and controls the "show all" link
        // and its divider.
        if (shareCard.isHidden()) {
            showAllDetailView.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        } else {
            showAllDetailView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据文章标题选择默认背景图
     */
    private int getDefaultBackground(String articleTitle) {
        // A null or empty title keeps hash 0 and gets the first background. Otherwise the parity
        // of String.hashCode decides: "b" hashes to 98, which is even, giving the first drawable;
        // "a" hashes to 97, which is odd, giving the second. A negative odd hash leaves remainder
        // -1, which is not 0, so it also gets the second.
        int hash = 0;
        if (!StringUtils2.isEmpty(articleTitle)) {
            hash = articleTitle.hashCode();
        }
        if (hash % 2 == 0) {
            return R.drawable.ra_ic_bg_share_article_default_1;
        }
        return R.drawable.ra_ic_bg_share_article_default_2;
    }

    /**
     * Maps a channel code string to a share icon. An empty, null or unrecognised code falls back
     * to the wx friend icon, and codes "1" and "6" share the timeline icon.
     */
    private int getShareIcon(String channel) {
        if (StringUtils2.isEmpty(channel)) {
            return R.drawable.ra_ic_state_share_wx_friend;
        }
        if (channel.equals("1") || channel.equals("6")) {// 朋友圈
            return R.drawable.ra_ic_state_share_wx_timeline;
        } else if (channel.equals("2")) {// 微信好友
            return R.drawable.ra_ic_state_share_wx_friend;
        } else if (channel.equals("3")) {// 微博
            return R.drawable.ra_ic_state_share_wb;
        } else if (channel.equals("4")) {// qq好友
            return R.drawable.ra_ic_state_share_qq_friend;
        } else if (channel.equals("5")) {// qq空间
            return R.drawable.ra_ic_state_share_qq_qzone;
        }

        return R.drawable.ra_ic_state_share_wx_friend;
    }

    /**
     * 设置展开
     */
    public UserShareArticleItemManageView setExpanded(boolean expanded) {
        // Rebinds only on a real change. Before any card is bound, shareCard is null and
        // bindShareCard returns at once, so only the flag is stored for the next bind.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            bindShareCard(shareCard);
        }
        return this;
    }

    /**
     * 设置是否显示分割线
     */
    public UserShareArticleItemManageView setDividerVisible(boolean isVisible) {
        itemDividerLine.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Flips the card's isDeleted open flag and updates the section in place, without a full
     * refreshView. Closing hides both areas. Opening shows existing details if there are any; with
     * no list it either starts loadDetailData or, when a request is already in progress, only
     * shows the loading text. A tap during a pending request therefore sends no second request. A
     * card must already be bound.
     */
    final void toggleExpanded() {
        if (shareCard.isDeleted()) {
            // 缩起
            shareDetailArea.setVisibility(View.GONE);
            loadingArea.setVisibility(View.GONE);
            shareCard.setDeleted(false);

            expandedFlagImage.setSelected(false);
        } else {
            // 展开
            shareCard.setDeleted(true);
            expandedFlagImage.setSelected(true);
            if (shareCard.getShareInfoList() != null) {
                loadingArea.setVisibility(View.GONE);
                shareDetailArea.setVisibility(View.VISIBLE);
                bindDetailItems();
            } else {
                shareDetailArea.setVisibility(View.GONE);
                loadingArea.setVisibility(View.VISIBLE);
                if (!shareCard.isEnabled()) {
                    loadDetailData();
                } else {
                    loadingText.setTag(R.id.origin_text_tag, null);
                    loadingText.setText("正在加载...");
                }
            }
        }
    }

    private GetUserShareArticleDetailRequestHelper shareLoader;

    /**
     * Sets isEnabled before sending, which blocks further loads from toggleExpanded until the
     * callback clears it. The request helper is created on first use and reused by later loads
     * from this view.
     */
    final void loadDetailData() {
        // 开始加载
        loadingText.setTag(R.id.origin_text_tag, null);
        loadingText.setText("正在加载...");
        shareCard.setEnabled(true);
        // 发送请求
        String articleId = shareCard.getArticleInfo().getArticleId();
        if (shareLoader == null) {
            shareLoader = new GetUserShareArticleDetailRequestHelper();
        }
        shareLoader.sendRequest(articleId, 0, 0L, new ShareDataCallback(shareCard, this));
    }

    /**
     * Holds the requested card strongly and the view only through a WeakReference, so a pending
     * request does not keep the row view reachable. Results go to the card captured at request
     * time even if the view has since been bound to another card. getCurrentCard returns the card
     * the view holds now, or null once the view has been collected.
     */
    static class ShareDataCallback implements ResultCallback2<UserProfileResult> {

        private ShareCardInfo shareCard;

        WeakReference<UserShareArticleItemManageView> viewRef;

        public ShareDataCallback(ShareCardInfo shareCard,
                UserShareArticleItemManageView shareArticleView) {
            this.shareCard = shareCard;
            this.viewRef = new WeakReference<>(shareArticleView);
        }

        private ShareCardInfo getCurrentCard() {
            if (viewRef.get() == null) {
                return null;
            }
            return viewRef.get().shareCard;
        }

        @Override
        public void onResult(UserProfileResult result, long requestId) {
            // Clears the in-progress flag first, so a later refreshView or toggle treats the
            // request as finished. An empty item list leaves the detail list as it was and sets
            // isSelected; for a card that still has no list, refreshView then shows the failure
            // text.
            shareCard.setEnabled(false);
            shareCard.setHidden(result.hasMore());
            List<ShareInfo> shareInfoList = result.getProfileItems();
            if (CollectionUtils.isEmpty(shareInfoList)) {
                shareCard.setSelected(true);
            } else {
                // 请求成功-清空加载异常标记
                shareCard.setShareInfoList(shareInfoList);
                shareCard.setSelected(false);
            }
            // The view update is posted to the main handler instead of being done inside the
            // callback.
            TaskRunner.getMainHandler().post(new ShareItemManagePostRunnable(this));
        }

        @Override
        public void onError(String code, String message, long requestId) {
            // An error clears the in-progress flag and sets isSelected, as an empty result does,
            // without touching the detail list.
            shareCard.setEnabled(false);
            shareCard.setSelected(true);
            TaskRunner.getMainHandler().post(new ShareItemManageDelayedRunnable(this));
        }

        @Override
        public void onCancel(long requestId) {

        }
    }

    /**
     * Forwards to the registered OnActionListener; with none set it does nothing.
     */
    final void notifyAction() {
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    private OnActionListener actionListener;

    public UserShareArticleItemManageView setActionListener(OnActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    public interface OnActionListener {
        void onAction();
    }

}
