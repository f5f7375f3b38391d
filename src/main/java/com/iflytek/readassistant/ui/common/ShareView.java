/*
 * Shows a grid of five share targets and, when one is tapped, sends a share message to that
 * platform, uploading the article first when needed. The constructor builds the targets in a fixed
 * order and registers message adapters keyed the same way, so a grid position indexes shareTargets
 * and also picks the install checker, the not-installed toast and the share title. The static
 * helpers take the view as an argument and work on its package-private state. shareBegin chooses
 * between uploading, sharing an uploaded article's web page, or sharing the caller's ShareMessage.
 * Each share path clears and refills ShareImageCache, calls the matched adapter, then notifies
 * onShareListener and ShareManager.
 */
package com.iflytek.readassistant.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.iflytek.lib.base.utils.BitmapUtils;
import com.iflytek.lib.base.utils.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.share.ShareAdapterRegistry;
import com.iflytek.readassistant.base.share.ShareConstants;
import com.iflytek.readassistant.base.share.ShareHandlerRegistry;
import com.iflytek.readassistant.base.share.ShareImageCache;
import com.iflytek.readassistant.base.share.ShareManager;
import com.iflytek.readassistant.base.share.adapter.ShareMessageAdapter;
import com.iflytek.readassistant.base.share.check.QqInstallChecker;
import com.iflytek.readassistant.base.share.check.WeiboInstallChecker;
import com.iflytek.readassistant.base.share.check.WeixinInstallChecker;
import com.iflytek.readassistant.base.share.handler.QqFriendShareHandler;
import com.iflytek.readassistant.base.share.handler.QzoneShareHandler;
import com.iflytek.readassistant.base.share.handler.WeiboShareHandler;
import com.iflytek.readassistant.base.share.handler.WeixinFriendShareHandler;
import com.iflytek.readassistant.base.share.handler.WeixinTimelineShareHandler;
import com.iflytek.readassistant.base.share.model.ShareMessage;
import com.iflytek.readassistant.base.share.model.ShareTarget;
import com.iflytek.readassistant.base.share.model.WebPageMessage;
import com.iflytek.readassistant.base.share.platform.QqShareAdapter;
import com.iflytek.readassistant.base.share.platform.WeiboShareAdapter;
import com.iflytek.readassistant.base.share.platform.WeixinShareAdapter;
import com.iflytek.readassistant.base.util.StringUtils;
import com.iflytek.readassistant.business.data.entities.ArticleInfo;
import com.iflytek.readassistant.business.data.entities.types.ArticleSourceType;
import com.iflytek.readassistant.business.data.utils.ArticleSourceUtils;
import com.iflytek.readassistant.business.report.ArticleSource;
import com.iflytek.readassistant.business.report.ReadReporter;
import com.iflytek.readassistant.business.share.ShareArticleInfo;
import com.iflytek.readassistant.business.share.ShareArticleUploader;
import com.iflytek.readassistant.business.statisitics.ArticleStatistics;
import com.iflytek.readassistant.business.statisitics.EventParams;
import com.iflytek.readassistant.business.statisitics.StatisticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflation fills this LinearLayout with the grid and the loading view, and the two take turns
 * being visible.
 */
public class ShareView extends LinearLayout {

    private GridView shareGrid;
    private SmallLoadingView loadingView;

    private ShareGridAdapter gridAdapter;

    /**
     * Index i is grid position i, in the order the constructor adds them (share types timeline,
     * friend, weibo, friend, qzone); the same indexes drive isShareAppInstalled,
     * showAppNotInstalled and the title choice in shareBegin.
     */
    List<ShareTarget> shareTargets = new ArrayList<ShareTarget>();

    /**
     * 分享内容
     */
    ShareMessage shareListener;

    /**
     * 分享的文章信息
     */
    ShareArticleInfo shareArticleInfo;

    /**
     * 分享内容上传任务
     */
    ShareArticleUploader shareUploadTask;

    /**
     * 分享操作监听器
     */
    OnShareListener onShareListener;

    /**
     * 分享方式处理器注册表
     */
    private ShareHandlerRegistry shareHandlerRegistry = new ShareHandlerRegistry();

    /**
     * 分享方式对应消息适配器注册表
     */
    ShareAdapterRegistry shareAdapterRegistry = new ShareAdapterRegistry();

    boolean loadingActive = true;

    /**
     * 将 background 缩放到 foreground 的尺寸，并把 foreground 居中绘制在其上
     */
    static Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
        Bitmap merged;
        if (background != null && foreground != null) {
            // The background is first copied onto a fresh bitmap of its own size and config, so
            // the scaling below reads from the copy.
            Bitmap copy = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
            new Canvas(copy).drawBitmap(background, 0.0F, 0.0F, new Paint());
            Matrix matrix = new Matrix();
            // The scale factors make the result the size of the foreground: a 200x100 background
            // with a 50x50 foreground gives factors 0.25 and 0.5, so merged comes out 50x50.
            matrix.postScale((float) foreground.getWidth() / copy.getWidth(),
                    (float) foreground.getHeight() / copy.getHeight());
            merged = Bitmap.createBitmap(copy, 0, 0, copy.getWidth(), copy.getHeight(), matrix, true);
            Canvas canvas = new Canvas(merged);
            canvas.drawBitmap(merged, new Matrix(), null);
            // The centring offsets are (merged size minus foreground size) / 2 in integer
            // division; with the sizes above both are 0, so the foreground covers the whole
            // result.
            canvas.drawBitmap(foreground, (merged.getWidth() - foreground.getWidth()) / 2,
                    (merged.getHeight() - foreground.getHeight()) / 2, null);
        } else {
            // If either input is null, nothing is drawn and null is returned, so callers must
            // check the result.
            Logger.debug("ShareView", "mergeBitmap() | bitmap is null");
            merged = null;
        }
        return merged;
    }

    static void reportSharePlatform(int platform) {
        // Platform codes 0 to 4 are sent as their own digit, and any other value keeps this
        // initial "0".
        String platformValue = "0";
        if (platform == 0) {
            platformValue = "0";
        } else if (1 == platform) {
            platformValue = "1";
        } else if (2 == platform) {
            platformValue = "2";
        } else if (3 == platform) {
            platformValue = "3";
        } else if (4 == platform) {
            platformValue = "4";
        }
        StatisticsHelper.onEvent("FT09001",
                EventParams.create().put("d_share_platform", platformValue));
    }

    static void toast(ShareView view, String text) {
        view.showToast(text);
    }

    static void shareWebPage(ShareView view, String title, String description, Bitmap bitmap, String shareUrl,
            int position) {
        // An empty shareUrl only writes a log line: the bitmap is not recycled, and neither the
        // adapter, onShareListener nor ShareManager is called.
        if (StringUtils.isEmpty(shareUrl)) {
            Logger.debug("ShareView", "shareWebPage()| shareUrl is null");
        } else {
            // The cache is cleared before the compressed thumbnail is saved, so it holds only the
            // image for this share. Both bitmaps are recycled right after saving, so the caller's
            // bitmap cannot be used after this call.
            ShareImageCache.clear();
            Bitmap compressed = BitmapUtils.compress(bitmap);
            ShareImageCache.save(compressed);
            compressed.recycle();
            bitmap.recycle();
            // An empty title falls back to the share_default_title string resource.
            String shareTitle = StringUtils.isEmpty(title)
                    ? view.getContext().getResources().getString(R.string.share_default_title) : title;
            StringUtils.isEmpty(description);
            WebPageMessage message = new WebPageMessage();
            message.setTitle(shareTitle);
            message.setUrl(shareUrl);
            message.setShowThumb(false);
            message.setDescription(ShareConstants.DEFAULT_DESCRIPTION);
            // position must lie in 0..4, or List.get throws IndexOutOfBoundsException.
            ShareTarget target = view.shareTargets.get(position);
            ShareMessageAdapter adapter = view.shareAdapterRegistry.getAdapter(target);
            // With no adapter registered for the target nothing is sent, but onShareListener and
            // ShareManager are still notified.
            if (adapter != null) {
                if (Logger.isDebugEnabled()) {
                    Logger.debug("ShareView", "shareWebPage(), adapter id = '" + adapter.getId() + "'");
                }
                adapter.share(view.getContext(), message, target);
            }
            if (view.onShareListener != null) {
                view.onShareListener.onShare();
            }
            ShareManager.getInstance().notifyShared();
        }
    }

    static boolean isShareAppInstalled(ShareView view, int position) {
        // Positions 0 and 1 both ask WeixinInstallChecker, 2 asks WeiboInstallChecker, and 3 and 4
        // ask QqInstallChecker; any other position reports not installed. Only the last two
        // checkers take the view's Context.
        return position == 0 ? WeixinInstallChecker.isInstalled()
                : 1 == position ? WeixinInstallChecker.isInstalled()
                : 2 == position ? WeiboInstallChecker.isInstalled(view.getContext())
                : 3 != position && 4 != position ? false : QqInstallChecker.isInstalled(view.getContext());
    }

    static void showAppNotInstalled(ShareView view, int position) {
        // Picks the toast text with the same grouping as isShareAppInstalled: one text for 0 and
        // 1, one for 2, one for 3 and 4, and a fourth for any other position.
        view.showToast(position != 0 && 1 != position
                ? 2 == position ? "\u672a\u5b89\u88c5\u5fae\u535a"
                : 3 != position && 4 != position ? "\u672a\u5b89\u88c5\u8be5\u5e94\u7528" : "\u672a\u5b89\u88c5QQ"
                : "\u672a\u5b89\u88c5\u5fae\u4fe1");
    }

    /**
     * 文章未上传时先上传再分享；已上传则直接分享网页；没有文章信息时分享默认内容
     */
    static void shareBegin(ShareView view, int position) {
        // An article that is set but not yet uploaded takes this path. The grid is replaced by the
        // loading view, and on a started upload nothing in this method shows the grid again;
        // hideLoading does that.
        if (view.shareArticleInfo != null && !view.shareArticleInfo.isUploaded()) {
            view.setLoadingVisible(true);
            ShareArticleInfo articleInfo = view.shareArticleInfo;
            if (articleInfo == null) {
                Logger.debug("ShareView", "uploadShareArticle() | shareArticleInfo is null");
                view.setLoadingVisible(false);
                view.showToast("\u5206\u4eab\u5931\u8d25");
            } else {
                Logger.debug("ShareView",
                        "uploadShareArticle() | shareArticleInfo title= " + articleInfo.getTitle() + " , speakerId = "
                        + articleInfo.getSpeakerId() + " , rate = " + articleInfo.getRate());
                Logger.debug("ShareView", "uploadShareArticle() | shareArticleInfo content= " + articleInfo.getContent());
                // A new uploader is made on every tap and stored in shareUploadTask, replacing any
                // earlier one. Its listener is set before upload is called and is given the view,
                // the tapped position and the article.
                view.shareUploadTask = new ShareArticleUploader();
                view.shareUploadTask.setListener(new ShareUploadListener(view, position, articleInfo));
                view.shareUploadTask.upload(articleInfo);
            }
            // Statistics are sent as soon as the upload starts, not when it finishes. A minimal
            // ArticleInfo copy carries the id, title, source name and origin URL to
            // ArticleStatistics.
            if (view.shareArticleInfo != null) {
                ArticleInfo statisticsArticle = new ArticleInfo();
                statisticsArticle.setArticleId(view.shareArticleInfo.getArticleId());
                statisticsArticle.setTitle(view.shareArticleInfo.getTitle());
                ArticleSource source = new ArticleSource();
                source.setName(view.shareArticleInfo.getSourceName());
                statisticsArticle.setSource(source);
                statisticsArticle.setOriginUrl(view.shareArticleInfo.getOriginUrl());
                ArticleStatistics.onArticleEvent("FT11002", statisticsArticle, view.shareArticleInfo.getSourceType());
                String reportUrl = null;
                ArticleSourceType sourceType = view.shareArticleInfo.getSourceType();
                // The report URL depends on the source type. Subscription sources use the article
                // URL, or the content URL when that is empty; url_parse uses the article URL; any
                // other type reports null.
                if (ArticleSourceUtils.isSubscription(sourceType)) {
                    reportUrl = statisticsArticle.getArticleUrl();
                    if (TextUtils.isEmpty(reportUrl)) {
                        reportUrl = statisticsArticle.getContentUrl();
                    }
                } else if (sourceType == ArticleSourceType.url_parse) {
                    reportUrl = statisticsArticle.getArticleUrl();
                }
                // ReadReporter.init() is called before every reportShare on this path.
                ReadReporter.init();
                ReadReporter.reportShare(view.shareArticleInfo.getArticleId(),
                        ArticleSourceUtils.toReportType(sourceType), reportUrl);
            }
        } else if (view.shareArticleInfo != null) {
            // An uploaded article is shared from its own share fields. An empty title falls back
            // to share_default_title, and an empty description falls back to
            // ShareConstants.DEFAULT_DESCRIPTION.
            String title = StringUtils.isEmpty(view.shareArticleInfo.getShareTitle())
                    ? view.getContext().getResources().getString(R.string.share_default_title)
                    : view.shareArticleInfo.getShareTitle();
            String description = StringUtils.isEmpty(view.shareArticleInfo.getShareDescription())
                    ? ShareConstants.DEFAULT_DESCRIPTION : view.shareArticleInfo.getShareDescription();
            String shareUrl = view.shareArticleInfo.getShareUrl();
            // With no share URL only a log line is written: no share, no listener call and no
            // ShareManager notice.
            if (StringUtils.isEmpty(shareUrl)) {
                Logger.debug("ShareView", "shareBegin() | shareUrl is null");
            } else {
                WebPageMessage message = new WebPageMessage();
                message.setTitle(title);
                message.setUrl(shareUrl);
                message.setShowThumb(false);
                message.setDescription(description);
                // The default thumbnail resource is decoded, compressed and cached for this share,
                // and both bitmaps are recycled right after saving.
                ShareImageCache.clear();
                Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.share_thumb_default);
                Bitmap compressed = BitmapUtils.compress(bitmap);
                ShareImageCache.save(compressed);
                compressed.recycle();
                bitmap.recycle();
                // As in shareWebPage, position must be within 0..4 and a missing adapter skips
                // only the send.
                ShareTarget target = view.shareTargets.get(position);
                ShareMessageAdapter adapter = view.shareAdapterRegistry.getAdapter(target);
                if (adapter != null) {
                    if (Logger.isDebugEnabled()) {
                        Logger.debug("ShareView", "onItemClick(), adapter id = '" + adapter.getId() + "'");
                    }
                    adapter.share(view.getContext(), message, target);
                }
                if (view.onShareListener != null) {
                    view.onShareListener.onShare();
                }
                ShareManager.getInstance().notifyShared();
            }
        } else {
            // With no article info, the caller's ShareMessage is shared as is apart from its
            // title. Position 0 gets ShareConstants.TIMELINE_TITLE and every other position gets
            // share_default_title.
            if (view.shareListener != null) {
                String title = position == 0 ? ShareConstants.TIMELINE_TITLE
                        : view.getContext().getResources().getString(R.string.share_default_title);
                view.shareListener.setTitle(title);
            }
            ShareImageCache.clear();
            Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), R.drawable.share_thumb_default);
            Bitmap compressed = BitmapUtils.compress(bitmap);
            ShareImageCache.save(compressed);
            compressed.recycle();
            bitmap.recycle();
            ShareTarget target = view.shareTargets.get(position);
            ShareMessageAdapter adapter = view.shareAdapterRegistry.getAdapter(target);
            if (adapter != null) {
                if (Logger.isDebugEnabled()) {
                    Logger.debug("ShareView", "onItemClick(), adapter id = '" + adapter.getId() + "'");
                }
                // A null shareListener skips the title step above but is still handed to the
                // adapter here.
                adapter.share(view.getContext(), view.shareListener, target);
            }
            if (view.onShareListener != null) {
                view.onShareListener.onShare();
            }
            ShareManager.getInstance().notifyShared();
        }
    }

    static void hideLoading(ShareView view) {
        // Undoes setLoadingVisible(true) from the upload path, showing the grid again.
        view.setLoadingVisible(false);
    }

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The layout must be inflated into this view before the findViewById calls, which search
        // its new children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_share, this);
        shareGrid = (GridView) findViewById(R.id.share_grid);
        loadingView = (SmallLoadingView) findViewById(R.id.small_loading_view);
        loadingView.setLoadingText("正在加载");
        loadingView.setLoadingIcon();
        loadingView.setLoadingTextColor(getResources().getColor(R.color.color_active_text));
        loadingView.setContainerBackgroundColor(getResources().getColor(R.color.color_white));
        // The view starts with the grid shown and the loading view gone.
        setLoadingVisible(false);
        // Targets are added in the order that defines grid positions 0 to 4. Reordering them
        // changes what every position means in the static helpers.
        List<ShareTarget> shareTypes = new ArrayList<ShareTarget>();
        // 微信微信朋友圈
        ShareTarget shareTarget = new ShareTarget();
        shareTarget.setTitle(getContext().getResources().getString(
                R.string.tip_share_app_weixin));
        shareTarget.setSubtitle(getContext().getResources().getString(
                R.string.tip_share_type_friend_circle));
        shareTarget.setShareType("timeline");
        shareTarget.setPackageName("com.tencent.mm");
        shareTarget.setMimeType("text/plain");
        shareTarget.setIcon(getContext().getResources().getDrawable(
                R.drawable.icon_share_wx_friend));
        shareTypes.add(shareTarget);
        // 微信好友
        shareTarget = new ShareTarget();
        shareTarget.setTitle(getContext().getResources().getString(
                R.string.tip_share_app_weixin));
        shareTarget.setSubtitle(getContext().getResources().getString(
                R.string.tip_share_type_friend));
        shareTarget.setShareType("friend");
        shareTarget.setPackageName("com.tencent.mm");
        shareTarget.setMimeType("text/plain");
        shareTarget.setIcon(getContext().getResources().getDrawable(
                R.drawable.icon_share_wx_circle));
        shareTypes.add(shareTarget);
        // 微博
        shareTarget = new ShareTarget();
        shareTarget.setTitle(getContext().getResources().getString(
                R.string.tip_share_app_weibo));
        shareTarget.setSubtitle(getContext().getResources().getString(
                R.string.tip_share_app_weibo));
        shareTarget.setShareType("weibo");
        shareTarget.setPackageName("com.sina.weibo");
        shareTarget.setMimeType("text/plain");
        shareTarget.setIcon(getContext().getResources().getDrawable(
                R.drawable.icon_share_weibo));
        shareTypes.add(shareTarget);
        // QQ
        shareTarget = new ShareTarget();
        shareTarget.setTitle(getContext().getResources().getString(
                R.string.tip_share_app_qq));
        shareTarget.setSubtitle(getContext().getResources().getString(
                R.string.tip_share_app_qq));
        // Positions 1 and 3 both use share type friend; only the package name tells them apart,
        // and so does the adapter key.
        shareTarget.setShareType("friend");
        shareTarget.setPackageName("com.tencent.mobileqq");
        shareTarget.setMimeType("text/plain");
        shareTarget.setIcon(getContext().getResources().getDrawable(
                R.drawable.icon_share_qq));
        shareTypes.add(shareTarget);
        // QQ空间
        shareTarget = new ShareTarget();
        shareTarget.setTitle(getContext().getResources().getString(
                R.string.tip_share_app_qq));
        shareTarget.setSubtitle(getContext().getResources().getString(
                R.string.tip_share_type_qq_zone));
        shareTarget.setShareType("qzone");
        shareTarget.setPackageName("com.tencent.mobileqq");
        shareTarget.setMimeType("text/plain");
        shareTarget.setIcon(getContext().getResources().getDrawable(
                R.drawable.icon_share_qq_zone));
        shareTypes.add(shareTarget);

        // setupShareTargets fills shareTargets, so it must run before the grid adapter is given
        // that list.
        setupShareTargets(shareTypes);

        gridAdapter = new ShareGridAdapter();
        gridAdapter.setShareTargets(shareTargets);
        shareGrid.setAdapter(gridAdapter);
    }

    private void setupShareTargets(List<ShareTarget> shareTargetDes) {
        // Each adapter key joins a package name and a share type with a colon, the same pairs set
        // on the five targets. WeixinShareAdapter and QqShareAdapter are each registered under two
        // keys.
        shareAdapterRegistry.register(
                "com.tencent.mm:friend",
                WeixinShareAdapter.class);
        shareAdapterRegistry.register(
                "com.tencent.mm:timeline",
                WeixinShareAdapter.class);
        shareAdapterRegistry.register(
                "com.sina.weibo:weibo",
                WeiboShareAdapter.class);
        shareAdapterRegistry.register(
                "com.tencent.mobileqq:friend",
                QqShareAdapter.class);
        shareAdapterRegistry.register(
                "com.tencent.mobileqq:qzone",
                QqShareAdapter.class);
        shareHandlerRegistry.register(new WeixinFriendShareHandler());
        shareHandlerRegistry.register(new WeixinTimelineShareHandler());
        shareHandlerRegistry.register(new WeiboShareHandler());
        shareHandlerRegistry.register(new QqFriendShareHandler());
        shareHandlerRegistry.register(new QzoneShareHandler());
        // The targets are appended to shareTargets, so calling this twice would list each target
        // twice; the constructor calls it once.
        for (ShareTarget shareTargetDe : shareTargetDes) {
            shareTargets.add(shareTargetDe);
        }
    }

    /**
     * 设置分享内容，并监听分享入口点击
     *
     * @param shareListener
     */
    public final void setShareListener(ShareMessage shareListener) {
        // Taps are wired only here, so a ShareView whose setShareListener was never called ignores
        // grid clicks. Each call replaces the previous item click listener.
        this.shareListener = shareListener;
        shareGrid.setOnItemClickListener(new ShareItemClickListener(this));
    }

    private void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    private void setLoadingVisible(boolean visible) {
        // Does nothing if either view was not found. Otherwise the grid and the loading view are
        // always opposite, one VISIBLE and the other GONE.
        if (loadingView != null && shareGrid != null) {
            shareGrid.setVisibility(visible ? View.GONE : View.VISIBLE);
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setShareArticleInfo(ShareArticleInfo articleInfo) {
        // Whether this is null, and whether it is uploaded, chooses the shareBegin path, so set it
        // before the user can tap.
        this.shareArticleInfo = articleInfo;
    }

    public final void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public final void disableLoadingState() {
        // loadingActive starts true, and only this method changes it.
        this.loadingActive = false;
    }
}
