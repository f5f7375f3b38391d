/*
 * Renders a user's shared article as list rows and opens that article in the in-app browser when
 * its card is tapped. Each row's view type picks its view: a card view, a divider view, or by
 * default a share-channel view. Every card row shows the single ShareCardInfo passed to
 * setShareCardInfo, not the row's own content. A card tap either opens the browser at once or, for
 * other card types, fetches the details over the network first and opens the browser from
 * mResultListener. Loading and toast feedback go through an optional IActionListener, so every
 * call to it is guarded by a null check.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.entities.ResponseShareInfosResult;
import com.iflytek.readassistant.biz.data.utils.ArticleUtils;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListHelper;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.userprofile.model.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.model.ShareInfo;
import com.iflytek.readassistant.biz.userprofile.sharerequest.GetShareDetailRequestHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.contentlist.CommonContentAdapter;
import com.iflytek.ys.common.contentlist.entities.ContentListData;
import com.iflytek.ys.common.contentlist.interfaces.IItemEventListener;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享文章详情页面适配器
 *
 */
public class UserShareArticleDetailAdapter extends
		CommonContentAdapter<Object, ShareInfo> {
	private static final String TAG = "UserShareArticleDetailAdapter";
	/**
	 * Card shown by every share-card row; stays null until setShareCardInfo is called.
	 */
	private ShareCardInfo mShareCardInfo;

	private Context mContext;

	/**
	 * Package-private and may be null; each use checks it first.
	 */
	IActionListener mActionListener;

	// 卡片点击事件
	private IItemEventListener<ShareCardInfo> mItemClickListener = new IItemEventListener<ShareCardInfo>() {
		// Reacts only to clicks on the root layout of a card view; clicks from other senders or
		// with null data are dropped.
		@Override
		public void onComponentClicked(View sender, int componentId,
                                       ShareCardInfo data, Object param) {
			if (!(sender instanceof UserShareArticleItemManageView)) {
				Logging.d(TAG, "onComponentClicked()| not userShareArticleItemView, do nothing");
				return;
			}
			if (componentId == R.id.layout_root) {
				if (data == null) {
					return;
				}
				handleItemClick(data);
			}
		}

		// Long clicks are ignored.
		@Override
		public void onComponentLongClicked(View sender, int componentId,
                                           ShareCardInfo data, Object param) {
		}
	};

	// 获取分享详情的结果回调
	private IResultListener<ResponseShareInfosResult> mResultListener = new IResultListener<ResponseShareInfosResult>() {

		@Override
		public void onResult(ResponseShareInfosResult responseShareInfosResult, long userTag) {
			Logging.d(TAG, "onResult() | responseShareInfosResult = " + responseShareInfosResult);
			// Loading is hidden before the result is checked, so the indicator shown in
			// handleItemClick goes away on success and on every failure path.
			if (mActionListener != null) {
				mActionListener.hideLoading();
			}

			if (responseShareInfosResult == null) {
				if (mActionListener != null) {
					mActionListener.showToast("获取内容失败");
				}
				return;
			}

			List<ShareCardInfo> shareCardInfoList =  responseShareInfosResult.getShareCardInfoList();
			if(ArrayUtils.isEmpty(shareCardInfoList)) {
				if (mActionListener != null) {
					mActionListener.showToast("获取内容失败");
				}
				return;
			}

			// Only the first card of the response is used; any others are ignored.
			ShareCardInfo shareCardInfo = shareCardInfoList.get(0);
			Logging.d(TAG, "onResult() | shareCardInfo = " + shareCardInfo);
			if (shareCardInfo == null) {
				if (mActionListener != null) {
					mActionListener.showToast("获取内容失败");
				}
				return;
			}

			// Opens the browser with the fetched article, keeping the type from the response card.
			startBrowserActivity(shareCardInfo.getArticleInfo(),shareCardInfo.getType());
		}

		@Override
		public void onError(String errorType, String errorMsg, long userTag) {
			// Errors hide the loading indicator but show no toast.
			Logging.d(TAG, "onError()| errorCode= " + errorType);
			if (mActionListener != null) {
				mActionListener.hideLoading();
			}
		}

		@Override
		public void onCancel(long userTag) {
			// A cancel only logs and does not hide the loading indicator.
			Logging.d(TAG, "onCancel()");
		}
	};

	public UserShareArticleDetailAdapter(Context context) {
		super(context);
		mContext = context;
	}

	public void setActionListener(IActionListener actionListener) {
		mActionListener = actionListener;
	}

	@Override
	protected long getItemId(int position, ContentListData<ShareInfo> itemData) {
		if (itemData == null) {
			return -1;
		}
		ShareInfo shareInfo = itemData.content;
		if (shareInfo == null) {
			return -1;
		}
		return shareInfo.hashCode();
	}

	@Override
	public int getViewTypeCount() {
		return UserShareDetailConstant.TYPE_COUNT;
	}

	@Override
	public int getItemViewType(int position) {
		ContentListData<ShareInfo> data = mDataManager.getCache(position);
		return data.type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContentListData<ShareInfo> contentListData = mDataManager.getCache(position);
		if (contentListData == null) {
			return null;
		}

		// Views are built only when none is recycled; a recycled view is reused as given, so it
		// must match the row's type from getItemViewType.
		if (convertView == null) {
			if (contentListData.type == UserShareDetailConstant.ITEM_TYPE_SHARE_CARD) {
				// Card rows hide the detail area and the bottom divider.
				convertView = new UserShareArticleItemManageView(mContext).setShowDetailArea(false).setShowBottomDivider(false);
			} else if(contentListData.type == UserShareDetailConstant.ITEM_TYPE_SHARE_DIVIDER) {
				convertView = new ShareDividerView(mContext);
			} else {
				// Any type other than card or divider gets a share-channel view with 15 dp of
				// horizontal padding, converted to pixels.
				convertView = new ShareChannelView(mContext);
				int margin = DimensionUtils.dip2px(mContext, 15);
				convertView.setPadding(margin, convertView.getPaddingTop(), margin, convertView.getPaddingBottom());
			}
		}

		// Binding is chosen by the view's class, not by the row type.
		if (convertView instanceof UserShareArticleItemManageView) {
			UserShareArticleItemManageView shareView = (UserShareArticleItemManageView) convertView;
			shareView.refreshData(mShareCardInfo);
			shareView.setEventListener(mItemClickListener);

		} else if(convertView instanceof ShareChannelView) {
			ShareChannelView shareChannelView = (ShareChannelView) convertView;
			shareChannelView.refreshData((ShareInfo)contentListData.content);
			SkinManager.with(convertView).setViewAttrs("background", R.color.color_white_bg);

		}  else if(convertView instanceof ShareDividerView) {
			ShareDividerView shareDividerView = (ShareDividerView) convertView;
			// Only the divider at position 1 shows its line; a divider at position 3, for example,
			// is hidden.
			if(position == 1){
				shareDividerView.setDividerEnable(true);
			} else {
				shareDividerView.setDividerEnable(false);
			}
		}
		// The skin is applied after binding, so the white background set just above also takes
		// effect.
		SkinManager.getInstance().applySkin(convertView,true);
		return convertView;
	}


	/**
	 * Null cards and cards with an empty type do nothing. Types "2" and "4" open the browser
	 * straight away with the card's own article. Any other type needs a network connection and a
	 * non-null article, and then requests the details for that one article id.
	 */
	final void handleItemClick(ShareCardInfo shareCardInfo) {
		if (shareCardInfo == null || StringUtils.isEmpty(shareCardInfo.getType())) {
			Logging.d(TAG, "handleItemClick()| shareCardInfo is null, do nothing");
			return;
		} else if (shareCardInfo.getType().equals("2")||
				shareCardInfo.getType().equals("4")) {
			startBrowserActivity(shareCardInfo.getArticleInfo(),shareCardInfo.getType());
		} else if (!IflyEnviroment.isNetworkAvailable()) {
			ToastUtils.toast(mContext, "网络未连接");
			return;
		} else {
			ArticleInfo articleInfo = shareCardInfo.getArticleInfo();
			if (articleInfo == null) {
				return;
			}
			List<String> articleIdList = new ArrayList<>();
			articleIdList.add(articleInfo.getArticleId());
			// The loading indicator shown here is hidden by mResultListener in onResult or
			// onError.
			if (mActionListener != null) {
				mActionListener.showLoading("正在加载");
			}
			new GetShareDetailRequestHelper().sendRequest(articleIdList, false, shareCardInfo.getType(), mResultListener);
		}
	}


	/**
	 * Replaces the shared play list with a one-item list and makes that item the current readable
	 * before opening the browser.
	 */
	final void startBrowserActivity(ArticleInfo articleInfo,String type) {
		if (articleInfo == null) {
			Logging.d(TAG, "startBrowserActivity()| articleInfo is null");
			return;
		}
		// The play-list item is built from the article and the card type; its metadata later
		// decides whether the add-to-document action is shown.
		PlayListItem item = DocumentUtils.generatePlaylistItemForShareArticle(articleInfo,type);
		AbsReadable absReadable = new CommonReadable(item);
		List<AbsReadable> absReadableList = new ArrayList<AbsReadable>();
		absReadableList.add(absReadable);
		PlayListHelper.getInstance().setAbsReadableList(absReadableList);
		PlayListHelper.getInstance().setIndexReadable(absReadable);

		// The add-to-document action is shown only when ArticleUtils reports the item's metadata
		// as synthetic, and the page title is hidden.
		BrowserData browserData = BrowserData
				.create()
				.setId(articleInfo.getArticleId())
				.setTitle(articleInfo.getTitle())
				.setAddToDocFlag(ArticleUtils.isSynthetic(item.getMetaData()) ? BrowserData.ShowFlag.FLAG_SHOW_WITH_ACTION :
						BrowserData.ShowFlag.FLAG_NOT_SHOW)
				.setShowTitle(false)
				.setContent(articleInfo.getContent())
				.setUrl(DetailPageUtils.getDetailUrl(articleInfo))
				.setImageUrl(TemplateViewUtils.getFirstImageUrl(articleInfo))
				.setSubscribeName(articleInfo.getSubscribeInfoName())
				.setSourceName(articleInfo.getSourceName())
				.setSource(item.getSource())
				.setLargeImageDataList(articleInfo.getLargeImageDataList());

		ActivityUtil.gotoBrowserActivity(mContext, browserData);
	}

	/**
	 * Must be called before the list is shown, or card rows are bound with null.
	 */
	public void setShareCardInfo(ShareCardInfo shareCardInfo){
		this.mShareCardInfo = shareCardInfo;
	}
	/**
	 * 客户端内部交互事件
	 */
	public interface IActionListener {
		/**
		 * 显示加载中
		 *
		 * @param msg
		 */
		void showLoading(String msg);

		/**
		 * 隐藏加载框
		 */
		void hideLoading();

		/**
		 * 显示提示信息
		 *
		 * @param msg
		 */
		void showToast(String msg);
	}

}
