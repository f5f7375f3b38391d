/*
 * Sends each kind of share request (article, picture URL, image data, custom content, app, user
 * voice) to its own presenter. Each public entry point first checks its arguments, and on failure
 * reports error "300006" through ShareListeners instead of sharing. Next it resolves the channel
 * list, falling back to defaults, and builds a presenter. It then calls initPresenter, which
 * attaches the shared model and a dialog or empty view, before calling initialize. Article sharing
 * picks its presenter from the share type, the source and whether content or a URL exists. For
 * source value "3" it may show a VIP dialog instead, whose cancel path returns here through
 * gotoEdit.
 */
package com.iflytek.readassistant.biz.share;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.model.ShareModel;
import com.iflytek.readassistant.biz.share.model.ShareModelImpl;
import com.iflytek.readassistant.biz.share.presenter.ShareBasePresenter;
import com.iflytek.readassistant.biz.share.presenter.SharePresenterContract;
import com.iflytek.readassistant.biz.share.presenter.ArticleSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.AppSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.CustomSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.DocumentSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.PictureSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.UserVoiceSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.UrlParseArticleSharePresenter;
import com.iflytek.readassistant.biz.share.presenter.ShareArticleSharePresenter;
import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.readassistant.biz.share.helper.ShareTargets;
import com.iflytek.readassistant.biz.share.ui.EmptyShareView;
import com.iflytek.readassistant.biz.share.ui.ShareDialog;
import com.iflytek.readassistant.biz.share.ui.ShareDialogView;
import com.iflytek.readassistant.biz.vip.VipCenterDialog;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.features.FeatureConfig;
import com.iflytek.readassistant.dependency.features.FeatureModule;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.readassistant.route.share.model.ShareType;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * 各种分享入口的实现类
 *
 */
public class ShareModuleImpl implements ShareRoute {
	private static final String TAG = "ShareModuleImpl";
	
	/**
	 * Created once in the constructor and handed to every presenter by initPresenter, so all
	 * shares started from one instance use the same model.
	 */
	private ShareModel mModel;

	public ShareModuleImpl() {
		mModel = new ShareModelImpl();
	}

	@Override
	public List<ShareChannel> getSupportedChannels(Context context) {
		return getDefaultShareList(context);
	}

	/**
	 * Unlike getSupportedChannels, always returns the full default targets and ignores the
	 * THIRD_LOGIN feature flag.
	 */
	@Override
	public List<ShareChannel> getMoreChannels(Context context) {
		return ShareTargets.getDefaultShareTargets(context);
	}

	@Override
	public void shareArticle(final Context context, final MetaData articleData, ArticleSource source,
							 ShareType shareType, List<ShareChannel> channelList, final ShareListener listener) {

		// The error carries a channel only when the caller asked for exactly one; otherwise it
		// carries null. The same rule repeats in every entry point.
		if (context == null || articleData == null || source == null) {
			SdkLog.debug(TAG, "shareArticle()| param is empty, return");
			ShareListeners.notifyError(listener, channelList != null && channelList.size() == 1
					? channelList.get(0) : null, "300006", "param is illegal");
			return;
		}

		// Normalized so that the presenter choice and ShareData never see a null share type.
		if (null == shareType) {
			shareType = ShareType.DEFAULT;
		}

		final List<ShareChannel> channels = wrapShareChannelList(context, channelList);

		// More than one channel means initPresenter builds a ShareDialog; a single channel gets an
		// EmptyShareView.
		final boolean isMultiChannel = channels.size() > 1;
		ShareBasePresenter presenter = null;
		String articleContent = articleData.getContent();
		String urlString;
		// An empty content is replaced in the caller's MetaData by the metadata URL, so presenters
		// and the later length check see that URL. urlString can still be empty if no URL exists.
		if (StringUtils2.isEmpty((CharSequence) articleContent)) {
			urlString = MetaDataUtils.getMetaDataUrl(articleData);
			articleData.setContent(urlString);
		} else {
			urlString = articleContent;
		}
		// article may be null; every branch below falls back to ArticleSharePresenter in that
		// case.
		ArticleInfo article = MetaDataUtils.toArticle(articleData);
		// This share type takes ArticleSharePresenter whatever the source is.
		if (shareType == ShareType.SHARE_SHARE_ARTICLE) {
			presenter = new ArticleSharePresenter();
		} else if (ContentTypeUtils.isPlayableType(source)) {
			// For playable sources, UrlParseArticleSharePresenter is used only when an article
			// exists but has neither content nor URL.
			if (article != null) {
				if (StringUtils2.isEmpty((CharSequence) urlString)) {
					presenter = new UrlParseArticleSharePresenter();
				} else {
					presenter = new ArticleSharePresenter();
				}
			} else {
				presenter = new ArticleSharePresenter();
			}
		} else {
			switch (source) {
				case embed:
				case copy_read:
				case user_edit:
					// With no content or URL, a document stored under the origin id is shared as a
					// document; without one, ShareArticleSharePresenter is used.
					if (StringUtils2.isEmpty((CharSequence) urlString)) {
						DocumentItem documentItem = DocumentListController.getInstance().getEntry(articleData.getOriginId());
						if (documentItem != null) {
							presenter = new DocumentSharePresenter();
						} else {
							presenter = new ShareArticleSharePresenter();
						}
					} else {
						presenter = new ArticleSharePresenter();
					}
					break;
				// 来源未知且无服务端内容时按uc_news处理
				case unknown:
					if (article != null) {
						if (!article.isHasServerContent()) {
							// Reassigning source changes the value carried in ShareData and the
							// value tested by the "3" check below.
							source = ArticleSource.uc_news;
							if (StringUtils2.isEmpty((CharSequence) urlString)) {
								presenter = new UrlParseArticleSharePresenter();
							} else {
								presenter = new ArticleSharePresenter();
							}
						} else {
							presenter = new ArticleSharePresenter();
						}
					} else {
						presenter = new ArticleSharePresenter();
					}
					break;
				case url_parse:
					// ArticleSharePresenter needs both a title and a URL here; if either is
					// missing, UrlParseArticleSharePresenter is used.
					if ((StringUtils2.isEmpty((CharSequence) articleData.getTitle()) || StringUtils2.isEmpty((CharSequence) urlString))) {
						presenter = new UrlParseArticleSharePresenter();
					} else {
						presenter = new ArticleSharePresenter();
					}
					break;
				default:
					presenter = new ArticleSharePresenter();
					break;
			}
		}
		if ("3".equals(source.getValue())) {
			// 内容超出分享字数限制时弹出VIP权益面板
			VipInfo vipInfo = VipInfoManager.getInstance().getUserInfo();
			// Example: with shareWordNum 500, an 800-character content opens the VIP dialog, while
			// a 300-character one shares normally. A null urlString skips the check and also
			// shares normally.
			if (urlString != null && urlString.length() > vipInfo.shareWordNum) {
				String content = "";
				boolean hideCancel = true;
				// VIP type "0" looks up right "0", while types "1" and "2" both look up right "2".
				// Its share word limit fills the vip_share_content format. Any other level keeps empty
				// content and a hidden cancel button.
				if (vipInfo.vipType.equals("0")) {
					RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo("0");
					content = String.format(context.getResources().getString(R.string.vip_share_content), rightInfo.shareWordNum);
					hideCancel = false;
				} else if (vipInfo.vipType.equals("1")) {
					RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo("2");
					content = String.format(context.getResources().getString(R.string.vip_share_content), rightInfo.shareWordNum);
					hideCancel = false;
				} else if (vipInfo.vipType.equals("2")) {
					RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo("2");
					content = String.format(context.getResources().getString(R.string.vip_share_content), rightInfo.shareWordNum);
					hideCancel = false;
				}
				// The trailing true and hideCancel flags go to VipCenterDialog unchanged.
				// ShareEditCallback routes cancel to gotoEdit, so the cancel button leads to the
				// editor.
				VipCenterDialog dialog = new VipCenterDialog(context, content, context.getResources().getString(R.string.vip_confirm), context.getResources().getString(R.string.cancel_goto_edit), true, hideCancel, "VIP");
				dialog.setListener(new ShareEditCallback(this, articleData, context));
				// For a member, this branch shows no dialog and starts no share.
				if (!VipInfoManager.getInstance().isMember()) {
					dialog.show();
				}
			} else {
				// Within the limit, the share starts exactly as it does for every other source.
				initPresenter(context, presenter, isMultiChannel);
				presenter.initialize(context, ShareData.Builder.create().setMetaData(articleData).setDocumentSource(source).setShareSourceType(shareType).build(), channels, listener);
			}
		} else {
			initPresenter(context, presenter, isMultiChannel);
			presenter.initialize(context, ShareData.Builder.create().setMetaData(articleData).setDocumentSource(source).setShareSourceType(shareType).build(), channels, listener);
		}

	}

	/**
	 * The image URL travels in ShareData's url field; a null or empty URL is rejected before any
	 * presenter is built.
	 */
	@Override
	public void sharePicture(Context context, String imageUrl, List<ShareChannel> channelList, ShareListener listener) {

		if (context == null || StringUtils2.isEmpty((CharSequence) imageUrl)) {
			ShareListeners.notifyError(listener, channelList != null && channelList.size() == 1
					? channelList.get(0) : null, "300006", "param is null");
			return;
		}

		List<ShareChannel> channels = wrapShareChannelList(context, channelList);


		boolean isMultiChannel = channels.size() > 1;
		SharePresenterContract presenter = new PictureSharePresenter();

		initPresenter(context, presenter, isMultiChannel);
		presenter.initialize(context, ShareData.Builder.create().setUrl(imageUrl).build(), channels, listener);
	}

	/**
	 * Same flow as sharePicture, but the string goes into ShareData's imageData field instead of
	 * url.
	 */
	@Override
	public void sharePictureData(Context context, String imageData, List<ShareChannel> channelList, ShareListener listener) {

		if (context == null || StringUtils2.isEmpty((CharSequence) imageData)) {
			ShareListeners.notifyError(listener, channelList != null && channelList.size() == 1
					? channelList.get(0) : null, "300006", "param is null");
			return;
		}

		List<ShareChannel> channels = wrapShareChannelList(context, channelList);

		boolean isMultiChannel = channels.size() > 1;
		SharePresenterContract presenter = new PictureSharePresenter();

		initPresenter(context, presenter, isMultiChannel);
		presenter.initialize(context, ShareData.Builder.create().setImageData(imageData).build(), channels, listener);
	}

	/**
	 * Only the context is checked; title, url, text and imageData pass through unchanged, even
	 * when null or empty.
	 */
	@Override
	public void shareCustom(Context context, String title, String url, String text, String imageData,
			List<ShareChannel> channelList, ShareListener listener) {
		if (context == null) {
			ShareListeners.notifyError(listener, channelList != null && channelList.size() == 1
					? channelList.get(0) : null, "300006", "param is null");
			return;
		}
		List<ShareChannel> channels = wrapShareChannelList(context, channelList);

		boolean isMultiChannel = channels.size() > 1;
		SharePresenterContract presenter = new CustomSharePresenter();

		initPresenter(context, presenter, isMultiChannel);
		presenter.initialize(context, ShareData.Builder.create().setTitle(title).setUrl(url).setDescription(text)
				.setImageData(imageData).build(), channels, listener);
	}

	/**
	 * No content is built here: AppSharePresenter is initialized with null share data.
	 */
	@Override
	public void shareApp(Context context, List<ShareChannel> channelList, ShareListener listener) {
		if (context == null) {
			ShareListeners.notifyError(listener, channelList != null && channelList.size() == 1
					? channelList.get(0) : null, "300006", "param is null");
			return;
		}

		List<ShareChannel> channels = wrapShareChannelList(context, channelList);
		boolean isMultiChannel = channels.size() > 1;
		SharePresenterContract presenter = new AppSharePresenter();

		initPresenter(context, presenter, isMultiChannel);
		presenter.initialize(context, null, channels, listener);
	}

    /**
     * An empty voice id is rejected; a valid one travels in ShareData's speakerId field.
     */
    @Override
    public void shareUserVoice(Context context, String voiceId, List<ShareChannel> channelList, ShareListener listener) {
        if (context == null || StringUtils2.isEmpty((CharSequence) voiceId)) {
            ShareListeners.notifyError(listener, channelList != null && channelList.size() == 1
                    ? channelList.get(0) : null, "300006", "param is null");
            return;
        }

        List<ShareChannel> channels = wrapShareChannelList(context, channelList);

        boolean isMultiChannel = channels.size() > 1;
        SharePresenterContract presenter = new UserVoiceSharePresenter();

        initPresenter(context, presenter, isMultiChannel);
        presenter.initialize(context, ShareData.Builder.create()
                .setSpeakerId(voiceId).build(), channels, listener);
    }

    /**
     * Must run before presenter.initialize. It links presenter and view in both directions and
     * gives the presenter the shared mModel.
     */
    private void initPresenter(Context context, SharePresenterContract presenter, boolean isMultiChannel) {
		ShareDialogView view;
		if (isMultiChannel) {
			// 构造分享框
			view = new ShareDialog(context);
		} else {
			// 构造一个空内容的View
			view = new EmptyShareView();
		}
		// Every presenter receives the same mModel instance.
		presenter.setModel(mModel);
		presenter.setView(view);
		view.setPresenter2(presenter);
	}

	/**
	 * 返回默认的分享列表
	 */
	private List<ShareChannel> getDefaultShareList(Context context) {
		// With third-party login cut, defaults are text share targets.
		if (FeatureConfig.getInstance().isHidden(FeatureModule.THIRD_LOGIN)) {
			// With THIRD_LOGIN hidden, only text share targets are offered.
			return ShareTargets.getTextShareTargets(context);
		} else {
			return ShareTargets.getDefaultShareTargets(context);
		}
	}

	/**
	 * 入参List为空时使用默认渠道
	 */
	private List<ShareChannel> wrapShareChannelList(Context context, List<ShareChannel> defaultList) {
		List<ShareChannel> channels;
		// A null or empty list becomes the defaults; a non-empty caller list is returned as the
		// same reference.
		if (CollectionUtils.isEmpty(defaultList)) {
			channels = getDefaultShareList(context);
		} else {
			channels = defaultList;
		}
		return channels;
	}

	/**
	 * Reuses the stored DocumentItem for the article's origin id when one exists; otherwise it
	 * wraps the MetaData in a new item so the editor still gets something to edit.
	 */
	public void gotoEdit(MetaData articleData, Context context) {
		//跳转编辑页
		DocumentItem contentGenerateItem =
				DocumentListController.getInstance().getEntry(articleData.getOriginId());
		if (contentGenerateItem == null) {
			contentGenerateItem = new DocumentItem();
			contentGenerateItem.setMetaData(articleData);
		}

		// 跳转底稿编辑页
		if (!TextUtils.isEmpty(articleData.getContent())) {
			Bundle bundle = new Bundle();
			// The editor receives the currently selected document category together with the item
			// to edit.
			bundle.putSerializable("EXTRA_DOCUMENT_SET_ID",
								   DocumentFilterManager.getInstance().getSelectedCategory());
			bundle.putSerializable("EXTRA_ARTICLE_EDIT_ITEM", contentGenerateItem);
			AndroidUtil.gotoActivity(context, ArticleEditActivity.class, bundle);
			// Logged only after navigation, so an empty-content call records no event.
			UmengEventHelper.recordEvent("homeArticle_list_more_edit_click");
		}
	}
}
