/*
 * Renders one of the user's shared articles as a list item: its title, a review or share status
 * line, a play button and, for shared articles, a collapsible list of share records fetched on
 * demand. bind derives a state from the article status and the share count, then sets visibility
 * and colours. updateDetailView and toggleDetail redraw the detail area from flags kept on the
 * ShareCardInfo itself, so the expanded and loading state survives when a view is bound to the
 * same card again. loadDetail sends the detail request, and ArticleLoadCallback writes the result
 * into the card before posting a refresh to the main thread.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetUserShareArticleDetailRequestHelper;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.model.ShareType;
import com.iflytek.ys.common.listview.ItemActionListener;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.callback.RequestCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import java.lang.ref.WeakReference;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.readassistant.biz.data.voice.UserProfileResult;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;

import java.util.List;

public class UserShareArticleItemView extends LinearLayout implements View.OnClickListener {
	public static final String TAG = "UserShareArticleItemView";

	/**
	 * State codes returned by getShareState; REJECTED and REVIEWING equal the raw article status
	 * values 0 and 2, which getShareState passes straight through.
	 */
	private static final int STATE_REJECTED = 0;
	private static final int STATE_PASSED = 1;
	private static final int STATE_REVIEWING = 2;
	private static final int STATE_SHARED = 3;

	private View rootLayout;
	private TextView titleView;
	private TextView shareCountView;
	private LinearLayout shareDetailContainer;
	private View loadingArea;
	private TextView loadingText;
	private View shareCountArea;
	private ImageView expandedFlag;
	private View shareDetailArea;
	private View showAllDetailView;
	private View divider;
	private View dividerLine;
	private View playButtonWrapper;
	private ImageView playButton;
	private View shareInfoPart;
	private View shareButtonWrapper;
	private View shareButton;
	private View redDot;

	/**
	 * True only for the shared state; when it is false, taps on the share-count area do nothing
	 * and the detail area stays hidden.
	 */
	private boolean shareEnabled = true;

	private boolean expandable;

    /**
     * The card currently bound, null until bind gets a non-null card; the click handlers read it,
     * which is why the listeners are attached only in bind, after it is set.
     */
    ShareCardInfo shareCard;

	/**
	 * Created on the first detail load and reused for later requests from this view.
	 */
	private GetUserShareArticleDetailRequestHelper detailLoader;

	private Context context;

	ItemActionListener<ShareCardInfo> actionListener;
	private OnDataChangedListener dataChangedListener;

	public UserShareArticleItemView(Context context) {
		this(context, null);
	}

	public UserShareArticleItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UserShareArticleItemView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews(getContext());
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(
				R.layout.ra_view_user_share_article_item, this);
		rootLayout = findViewById(R.id.layout_root);
		titleView = (TextView) findViewById(R.id.article_title_textview);
		shareCountView = (TextView) findViewById(R.id.user_share_article_info_share_count_textview);
		shareDetailContainer = (LinearLayout) findViewById(R.id.share_detail_root);
		loadingArea = findViewById(R.id.loading_area);
		loadingText = (TextView) findViewById(R.id.loading_text);
		shareCountArea = findViewById(R.id.share_count_area);
		expandedFlag = (ImageView) findViewById(R.id.imgview_expanded_flag);
		shareDetailArea = findViewById(R.id.share_detail_area);
		showAllDetailView = findViewById(R.id.show_all_detail);
		divider = findViewById(R.id.divider);
		dividerLine = findViewById(R.id.fl_article_item_divider_line);
		playButtonWrapper = findViewById(R.id.btn_play_wrapper);
		playButton = (ImageView) findViewById(R.id.btn_play);
		shareButtonWrapper = findViewById(R.id.share_btn_wrapper);
		shareButton = findViewById(R.id.share_btn);
		shareInfoPart = findViewById(R.id.user_share_article_info_part);
		redDot = findViewById(R.id.red_dot);
	}

	public void setActionListener(ItemActionListener<ShareCardInfo> listener) {
		this.actionListener = listener;
	}

	public void setExpandable(boolean expandable) {
		this.expandable = expandable;
	}

	/**
	 * 获取当前条目的审核状态
	 *
	 * @return STATE_REJECTED = 0;
	 * STATE_PASSED = 1;
	 * STATE_REVIEWING = 2;
	 * STATE_SHARED = 3;
	 */
	private int getShareState() {
		// Without a card or an article, the item is shown as under review.
		if (shareCard == null) {
			return STATE_REVIEWING;
		}

		ArticleInfo articleInfo = shareCard.getArticleInfo();
		if (articleInfo == null) {
			return STATE_REVIEWING;
		}
		// Worked cases: status 0 gives REJECTED, status 2 gives REVIEWING, status 1 with 0 shares
		// gives PASSED, status 1 with 3 shares gives SHARED; any other status value also falls
		// through to SHARED.
		int state = articleInfo.getStatus();
		if (state == 2 || state == 0) {
			return state;
		}
		if (state == 1 && shareCard.getShareCount() == 0) {
			return STATE_PASSED;
		}
		return STATE_SHARED;
	}

	private void clearRedDot() {
		// Acts only while the dot is showing, so the RedDotManager entry is removed once per dot;
		// a null article id is passed on as the array's only element.
		if (redDot.getVisibility() == View.VISIBLE) {
			redDot.setVisibility(View.GONE);
			ArticleInfo articleInfo = shareCard.getArticleInfo();
			String articleId = articleInfo != null ? articleInfo.getArticleId() : null;
			RedDotManager.getInstance().removeShareStatus(new String[]{articleId});
		}
	}

	@Override
	public void onClick(View v) {
		// Every click, whatever the view, first clears the red dot.
		clearRedDot();
		switch (v.getId()) {
			case R.id.loading_area:
				// isEnabled is the in-flight flag set by loadDetail, so a tap on the loading area
				// retries only when no request is pending, for example after a failure.
				if (!shareCard.isEnabled()) {
					loadDetail();
				}
				break;
			case R.id.btn_play_wrapper:
			case R.id.layout_root:
				PlayListItem playListItem = SubscribeUtils.createSubscribeRecordByType(
						shareCard.getArticleInfo(),
						shareCard.getType()
				);
				// For user-sourced items, unless this item is the document that is currently
				// playing, the click goes to UserVoiceLockChecker with an ArticleItemClickAction
				// built from this view and v; otherwise it goes straight to actionListener.
				if (ContentTypeUtils.isUserSourced(playListItem.getSource())
						&& (!DocumentUtil.isPlayingDocument(playListItem) || !DocumentManager.getInstance().isPlaying())) {
					//用户语音文章不在播放中时先校验
					UserVoiceLockChecker.create(context)
							.setDialog(new ArticleItemClickAction(this, v))
							.checkCurrentUser();
				} else {
					if (actionListener != null) {
						actionListener.onItemClick(this, v.getId(), shareCard, null);
					}
				}
				break;
			case R.id.share_btn_wrapper:
				//分享按钮点击
				DataStatisticsHelper.recordOpEvent("FT01082");
				PlayListItem item = SubscribeUtils.createSubscribeRecordByType(
						shareCard.getArticleInfo(), shareCard.getType());
				// Sources that isNotUrlParse rejects get a toast and an early return, so no share
				// call is made.
				if (!ContentTypeUtils.isNotUrlParse(item.getSource())) {
					ToastUtils.showToast(context, "该类型文章暂不支持分享");
					return;
				}
				MetaData metaData = item.getMetaData();
				ModuleFactory.getModule(ShareRoute.class).shareArticle(context, metaData,
						item.getSource(), ShareType.SHARE_SHARE_ARTICLE, null,
						null);
				break;
			case R.id.share_count_area:
				// Ignored unless the article is in the shared state; the event is recorded only
				// when a toggle actually happens.
				if (shareEnabled) {
					toggleDetail();
					DataStatisticsHelper.recordOpEvent("FT01083");
				}
				break;
			case R.id.show_all_detail:
				Intent intent = new Intent(getContext(), UserShareArticleDetailActivity.class);
				// The whole card travels as an intent extra, so ShareCardInfo has to be
				// Serializable or Parcelable for this call to compile.
				intent.putExtra("EXTRA_SHARE_CARD_INFO", shareCard);
				AndroidUtil.startActivitySafely(getContext(), intent);
				break;
		}
	}

	public void bind(ShareCardInfo card) {
		// A null card is ignored and leaves the previous binding in place.
		if (card == null) return;
		this.shareCard = card;

		ArticleInfo articleInfo = shareCard.getArticleInfo();
		if (articleInfo != null) {
			titleView.setText(articleInfo.getTitle());
		}

		int shareState = getShareState();
		String readCount = TemplateViewUtils.formatCount(shareCard.getUv(), false, "0");

		rootLayout.setOnClickListener(this);
		playButtonWrapper.setOnClickListener(this);
		shareButtonWrapper.setOnClickListener(this);

		String articleId = null;
		if (articleInfo != null) {
			articleId = articleInfo.getArticleId();
		}

		// The red dot and the share button are reset first because a reused view may still show
		// them from its earlier card; each state case then turns on only what it needs.
		redDot.setVisibility(GONE);

		//默认隐藏分享按钮
		shareButtonWrapper.setVisibility(View.INVISIBLE);

        // The supplement colour is the default and is kept only by the shared state; the review
        // states switch to red, green or yellow.
        int color = R.color.ra_color_content_supplement;
        switch (shareState) {
            case STATE_REJECTED:
                shareCountView.setText("审核不通过");
                shareEnabled = false;
                color = R.color.red_FF2A15;
                if (RedDotManager.getInstance().needShowRedDot(articleId)) {
                    redDot.setVisibility(View.VISIBLE);
                }
                break;
            case STATE_PASSED:
                shareCountView.setText("审核通过");
                shareEnabled = false;
                color = R.color.green_6CBE5F;
                if (RedDotManager.getInstance().needShowRedDot(articleId)) {
                    redDot.setVisibility(View.VISIBLE);
                }
                shareButtonWrapper.setVisibility(View.VISIBLE);
                break;
            case STATE_REVIEWING:
                shareCountView.setText("审核中");
                shareEnabled = false;
                color = R.color.yellow_F7A222;
                break;
			case STATE_SHARED:
				shareButtonWrapper.setVisibility(View.VISIBLE);

				shareEnabled = true;
				// For example, 5 shares and a formatted uv of 120 give 分享5次，120人收听.
				shareCountView.setText("分享"
						+ shareCard.getShareCount() + "次，" + readCount + "人收听");
				break;
		}
		SkinManagerFactory.createSkinAttrBuilder(shareCountView)
				.addAttr("textColor", color)
				.apply(false);

		// These listeners are set again on each bind, each time replacing the listener set before.
		shareCountArea.setOnClickListener(this);
		loadingArea.setOnClickListener(this);
		showAllDetailView.setOnClickListener(this);

		updatePlayButton();
		updateDetailView();

		SkinManagerFactory.getSkinManager().register(this, true);
	}

	private int findDocumentIconState(ArticleInfo object) {
		// Returns 1 when this article is the loaded document and playing, 2 when it is loaded but
		// paused, and 3 otherwise.
		if (DocumentUtil.isPlayingArticle(object)) {
			if (DocumentManager.getInstance().isPlaying()) {
				return 1;
			} else {
				return 2;
			}
		} else {
			return 3;
		}
	}

	private void updatePlayButton() {
		if (shareCard == null) {
			return;
		}

		int state = findDocumentIconState(shareCard.getArticleInfo());
		int colorId = R.color.ra_color_main;
		int iconId = R.drawable.ra_btn_normal_list_item_play;

		// State 1 switches to the pause icon; state 2 keeps the play icon but, like state 1, puts
		// the main colour on the title; any other state resets the title to the normal title
		// colour.
		switch (state) {
			case 1:
				iconId = R.drawable.ra_btn_normal_list_item_pause;
				break;

			case 2:
				break;
			default:
				colorId = R.color.ra_color_title;
				break;
		}

		SkinManagerFactory.createSkinAttrBuilder(titleView)
				.addAttr("textColor", colorId)
				.apply(false);

		SkinManagerFactory.createSkinAttrBuilder(playButton)
				.addAttr("src", iconId).apply(false);

		playButtonWrapper.setContentDescription(
				(state == 1) ? "暂停" : "播放");
	}

	private void updateDetailView() {
		// Both branches first collapse everything and clear the old detail rows, so a reused view
		// never shows rows from another card; they differ only in whether the expand arrow is
		// visible.
		if (!shareEnabled) {
			shareDetailArea.setVisibility(View.GONE);
			shareDetailContainer.removeAllViews();
			loadingArea.setVisibility(View.GONE);
			expandedFlag.setVisibility(View.GONE);
			return;
		} else {
			shareDetailArea.setVisibility(View.GONE);
			shareDetailContainer.removeAllViews();
			loadingArea.setVisibility(View.GONE);
			expandedFlag.setVisibility(View.VISIBLE);
		}

		// The card's deleted flag serves as the expanded marker, and toggleDetail sets it.
		if (shareCard.isDeleted()) {// 展开的
			expandedFlag.setSelected(true);
			// A list that is not null means an earlier load succeeded, so the rows are rebuilt
			// from it without a new request.
			if (shareCard.getShareInfoList() != null) {// 已加载
				loadingArea.setVisibility(View.GONE);
				shareDetailArea.setVisibility(View.VISIBLE);

				populateShareDetails();
			} else {
				shareDetailArea.setVisibility(View.GONE);
				loadingArea.setVisibility(View.VISIBLE);

				// Expanded with no list and no request pending means the last request ended
				// without data; the message depends on whether a network is available.
				if (!shareCard.isEnabled()) { // 加载失败的
					String tag;
					if (!NetworkUtils.isNetworkAvailable()) {
						tag = "网络未连接";
					} else {
						tag = "获取数据失败，请稍后重试";
					}

					// The message is stored as a tag under origin_text_tag and the textHighlight
					// skin attribute is applied instead of calling setText; the loading branch
					// clears that tag before it sets plain text.
					loadingText.setTag(R.id.origin_text_tag, tag);
					SkinManagerFactory.createSkinAttrBuilder(loadingText)
							.addAttr("textHighlight", R.color.ra_color_main)
							.apply(false);
				} else {
					loadingText.setTag(R.id.origin_text_tag, null);
					loadingText.setText("正在加载...");
				}
			}
		} else {
			expandedFlag.setSelected(false);
		}
	}

	private void populateShareDetails() {
		shareDetailContainer.removeAllViews();
		// One new ShareDetailItemView is created per record on each call; the container is cleared
		// first, so repeated expands do not duplicate rows.
		for (int i = 0; i < shareCard.getShareInfoList().size(); i++) {
			ShareInfo shareInfo = shareCard.getShareInfoList().get(i);
			ShareDetailItemView item = new ShareDetailItemView(context);
			item.bind(shareInfo);

			shareDetailContainer.addView(item);
		}

		// isHidden() is copied from result.hasMore() in the load callback. When it is true, the
		// show-all link and its divider appear.
		if (shareCard.isHidden()) {
			showAllDetailView.setVisibility(View.VISIBLE);
			divider.setVisibility(VISIBLE);
		} else {
			showAllDetailView.setVisibility(View.GONE);
			divider.setVisibility(GONE);
		}
	}

	/**
	 * Forwards to the listener if one is set, and otherwise does nothing.
	 */
	final void notifyDataChanged() {
		if (dataChangedListener != null) {
			dataChangedListener.notifyDataSetChanged();
		}
	}

	private void toggleDetail() {
		// Collapsing only hides the areas and keeps the loaded list and any pending request, so
		// expanding again reuses the list without fetching it again.
		if (shareCard.isDeleted()) {
			shareDetailArea.setVisibility(View.GONE);
			loadingArea.setVisibility(View.GONE);

			shareCard.setDeleted(false);
			expandedFlag.setSelected(false);
		} else {// 展开
			shareCard.setDeleted(true);
			expandedFlag.setSelected(true);

			if (shareCard.getShareInfoList() != null) {// 已加载
				loadingArea.setVisibility(View.GONE);
				shareDetailArea.setVisibility(View.VISIBLE);

				populateShareDetails();
			} else {// 未加载或加载失败
				shareDetailArea.setVisibility(View.GONE);
				loadingArea.setVisibility(View.VISIBLE);

				// isEnabled marks a request in flight: when it is false a new load starts, and
				// when it is true only the loading text is shown, so no duplicate request is sent.
				if (!shareCard.isEnabled()) {// 未加载或加载失败
					loadDetail();
				} else {// 加载中
					loadingText.setTag(R.id.origin_text_tag, null);
					loadingText.setText("正在加载...");
				}
			}
		}
	}

	private void loadDetail() {
		// Clears any stored failure tag and marks the card as loading before the request, so the
		// in-flight checks in toggleDetail and onClick block a second request.
		loadingText.setTag(R.id.origin_text_tag, null);
		loadingText.setText("正在加载...");
		shareCard.setEnabled(true);
		String articleId = shareCard.getArticleInfo().getArticleId();
		if (detailLoader == null) {
			detailLoader = new GetUserShareArticleDetailRequestHelper();
		}
		// The callback holds the card itself, so the result lands in that card even if this view
		// has been bound to another card in the meantime.
		detailLoader.sendRequest(
				articleId, 0, 0L, new ArticleLoadCallback(shareCard, this));
	}

	private int getDefaultIconRes(String articleId) {
		// Picks one of two default images by the parity of the id's hash; null or empty ids count
		// as 0 and get image 1, and because Java's % keeps the sign, a hash of -7 gives -1 and
		// image 2.
		int random = 0;
		if (!StringUtils.isEmpty(articleId)) {
			random = articleId.hashCode();
		}
		int imageId = R.drawable.ra_ic_bg_share_article_default_1;
		if (random % 2 == 0) {
			imageId = R.drawable.ra_ic_bg_share_article_default_1;
		} else {
			imageId = R.drawable.ra_ic_bg_share_article_default_2;
		}
		return imageId;
	}

	/**
	 * 根据分享渠道区域分享渠道图标
	 */
	private int getShareChannelIcon(String channelCode) {
		// Empty codes and codes outside "1" to "6" give the friend icon; in this method code "6"
		// maps to the timeline icon.
		if (StringUtils.isEmpty(channelCode)) { // 默认微信
			return R.drawable.ra_ic_state_share_wx_friend;

		} else if (channelCode.equals("1")) {
			return R.drawable.ra_ic_state_share_wx_timeline;

		} else if (channelCode.equals("2")) {
			return R.drawable.ra_ic_state_share_wx_friend;

		} else if (channelCode.equals("3")) {
			return R.drawable.ra_ic_state_share_wb;

		} else if (channelCode.equals("4")) {
			return R.drawable.ra_ic_state_share_qq_friend;

		} else if (channelCode.equals("5")) {
			return R.drawable.ra_ic_state_share_qq_qzone;

		} else if (channelCode.equals("6")) {
			return R.drawable.ra_ic_state_share_wx_timeline;
		}

		return R.drawable.ra_ic_state_share_wx_friend;
	}

	/**
	 * Returns this, so calls can be chained with setOnDataChangedListener.
	 */
	public UserShareArticleItemView setDividerLineVisible(boolean visible) {
		dividerLine.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public UserShareArticleItemView setOnDataChangedListener(OnDataChangedListener listener) {
		dataChangedListener = listener;
		return this;
	}

	public interface OnDataChangedListener {
		void notifyDataSetChanged();
	}

	/**
	 * Static, and holds the view only through a weak reference, so a pending request does not keep
	 * the item view alive.
	 */
	static class ArticleLoadCallback implements RequestCallback<UserProfileResult> {

		private ShareCardInfo card;
		WeakReference<UserShareArticleItemView> viewRef;

		ArticleLoadCallback(ShareCardInfo card,
							UserShareArticleItemView view) {
			this.card = card;
			this.viewRef = new WeakReference<>(view);
		}

		/**
		 * Returns the card the view currently shows, or null once the view has been
		 * garbage-collected.
		 */
		private ShareCardInfo getCurrentCard() {
			if (viewRef.get() == null) {
				return null;
			}
			return viewRef.get().shareCard;
		}

		@Override
		public void onResult(UserProfileResult result, long time) {
			// Clears the in-flight flag and stores hasMore in the card's hidden flag, which
			// populateShareDetails reads to decide on the show-all link.
			card.setEnabled(false);
			card.setHidden(result.hasMore());

			List<ShareInfo> list = result.getProfileItems();
			// An empty or null list counts as a failure: the selected flag is set and the list is
			// left as it was, so an expanded card that still has no list then shows the failure
			// text.
			if (!CollectionUtils.isEmpty(list)) {
				card.setShareInfoList(list);
				card.setSelected(false);
			} else {
				card.setSelected(true);
			}

			// The view work is posted to the main-thread handler instead of being done inside the
			// callback.
			TaskRunner.getMainHandler().post(new ArticleItemRefreshRunnable(this));
		}

		@Override
		public void onError(String errorCode, String errorMsg, long time) {

			// An error sets the same flags as an empty result and leaves any earlier list in
			// place.
			card.setEnabled(false);
			card.setSelected(true);

			TaskRunner.getMainHandler().post(new ArticleItemRefreshTask(this));
		}

		@Override
		public void onCancel(long time) {
		}
	}
}
