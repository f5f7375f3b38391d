/*
 * Shares an article. It validates the share data and resolves a share type. Types "4" and "0"
 * request share data directly; all others first go through a server sensitive-word check whose
 * callback calls handleSensitiveResult. A successful share-data request lands in
 * ArticleShareCallback, which records statistics and the share action, picks an article image and
 * loads it into an image target with the title, URL and share id. Failures show a message or
 * dialog through handleShareError and tell the listener with code 801706. Sharing requires both
 * login and a bound phone.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.listenfavorite.json.ArticleJsonParser;
import com.iflytek.readassistant.biz.session.request.UserIndexDataManager;
import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.data.ShareResult;
import com.iflytek.readassistant.biz.share.data.ShareRouteSpeaker;
import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.readassistant.biz.share.helper.ShareTypeResolver;
import com.iflytek.readassistant.biz.share.model.ShareModel;
import com.iflytek.readassistant.biz.share.text.ShareText;
import com.iflytek.readassistant.biz.share.ui.SensitiveCheckDialog;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.ArticleStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.ShareChannelType;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * 分享文章。
 */
public class ArticleSharePresenter extends ShareBasePresenter {
    private static final String TAG = "ArticleSharePresenter";

    @Override
    public void initialize(Context context, ShareData data,
                           @NonNull List<ShareChannel> shareList, ShareListener actionListener) {
        super.initialize(context, data, shareList, actionListener);
        setTitle("分享文章给好友");
    }

    @Override
    public void shareToPlatform(final ShareChannel shareItem) {
        // Without metadata no article can be built, so the listener gets error 300006 and nothing
        // is requested.
        if (shareData == null || shareData.getMetaData() == null){
            SdkLog.debug(TAG, "shareToChannel() | articleInfo is null");
            showMessage("参数错误");
            ShareListeners.notifyShareError(shareListener, shareItem, "300006",
                    "参数错误");
            return;
        }

        // The converted ArticleInfo is used only to resolve the type and fill the check request;
        // the share request itself sends the raw metadata.
        ArticleInfo articleInfo = ArticleEntityConverter.toArticleDetail(shareData.getMetaData());

        // The type combines the document source, the converted article and the share source type;
        // the branches below compare it as a string code.
        String shareType = ShareTypeResolver.resolveShareType(shareData.getDocumentSource(), articleInfo,
                shareData.getShareSourceType());

        // Types "4" and "0" skip the sensitive-word check and request share data at once, telling
        // the listener the share URL is being requested. Every other type tells it the check has started.
        if ("4".equals(shareType)
                || "0".equals(shareType)) {
            SdkLog.debug(TAG, "shareToChannel() share audio, no need sensitive check");
            ShareListeners.notifyRequestingShareUrl(shareListener);
            showLoading();
            ((ShareModel)model).requestShareData(shareData.getMetaData(),
                    shareData.getDocumentSource(), shareData.getShareSourceType(),
                    shareItem, new ArticleShareCallback(shareItem));
        } else {
            // For type "2" the check needs only the article id; any other type sends title,
            // content and the detail page URL so the server can check the text itself.
            ReqArticle article = new ReqArticle();
            if ("2".equals(shareType)){
                article.setArticleId(articleInfo.getArticleId());
            }else{
                article.setTitle(articleInfo.getTitle());
                article.setContent(articleInfo.getContent());
                article.setSourceUrl(DetailPageUtils.getDetailUrl(articleInfo));
            }

            // Loading is shown before the check starts; SensitiveCheckCallback hides it on result
            // or error.
            showLoading();
            ShareListeners.notifySensitiveCheckStart(shareListener);
            SdkLog.debug(TAG, "shareToChannel() do sensitive check now");
            ((ShareModel)model).checkSensitiveWords(article, shareType,
                new SensitiveCheckCallback(this, shareItem));
        }
    }

    /**
     * Acts on the sensitive check result: 0 rejected, 1 passed and sharing continues, 2 asks the
     * user, 3 still under review. Other values only reach the listener. result must not
     * be null, because comparing it with 0 unboxes it.
     */
    void handleSensitiveResult(Integer result, ShareChannel shareItem) {
        // The raw result reaches the listener before any branch runs.
        ShareListeners.notifySensitiveCheckFinish(shareListener, result);

        if (result == 0) {
            ToastUtils.showToast(context,
                    "内容审核不通过，暂不支持分享");
        } else if (result == 1) {
            showLoading();
            ShareListeners.notifyRequestingShareUrl(shareListener);
            ((ShareModel)model).requestShareData(shareData.getMetaData(),
                    shareData.getDocumentSource(), shareData.getShareSourceType(),
                    shareItem, new ArticleShareCallback(shareItem));
        } else if (result == 2) {
            // The statistic is recorded before the user chooses, so it counts every time the
            // dialog appears, not only confirmed shares.
            DataStatisticsHelper.recordOpEvent(
                    "FT09011");
            SensitiveCheckDialog dialog = new SensitiveCheckDialog(context);
            dialog.setNegativeButton("取消", new DismissClickListener(this, dialog));// 取消分享
            dialog.setPositiveButton("确定",
                    new ShareClickListener(this, shareItem, dialog));// 继续分享
            dialog.show();
        } else if (result == 3) {
            ToastUtils.showToast(context,
                    "内容正在审核中，请稍后再试");
        }
    }

    /**
     * The articleTitle parameter is rewritten per channel and becomes the main share text, while
     * SHARE_TEXT_LISTEN goes in the next argument. For example, on Weibo with title X and link L
     * the text is 推荐一篇文章《X》L followed by a space and the listen-download text. For the QQ
     * JumpActivity system component the title is replaced entirely by download text plus link.
     */
    void shareToChannelWithImage(ShareChannel shareChannel, String articleTitle,
                                 String shareLink, Bitmap bitmap) {
        String defaultText = ShareText.SHARE_TEXT_LISTEN;
        ShareChannelType type = shareChannel.getChannelType();
        if (ShareChannelType.WB == type) {
            articleTitle = "推荐一篇文章《" + articleTitle + "》" + shareLink + " "
                    + ShareText.SHARE_TEXT_LISTEN_DOWNLOAD;
        } else if (shareChannel.isSystem()) {
            articleTitle = "【" + articleTitle + "】" + shareLink + " " + ShareText.SHARE_FROM_TEXT;
            if ("com.tencent.mobileqq:com.tencent.mobileqq.activity.JumpActivity".equals(shareChannel.getComponentKey())) {
                articleTitle = ShareText.SHARE_TEXT_DOWNLOAD + shareLink;
            }
        }
        (((ShareModel)model))
                .shareWebPage(context, shareChannel, articleTitle, shareLink, defaultText, bitmap);
    }

    /**
     * 合成bitmap.
     * @param target    背景图，缩放至 source 的大小
     * @param source    合成图片，居中绘制
     * @return 合成后的图片，任一参数为空时返回 null
     */
    Bitmap mergeBitmap(Bitmap target, Bitmap source) {
        if(null == target || null ==source) {
            SdkLog.debug(TAG, "mergeBitmap() | bitmap is null");
            return null;
        }
        // tmp copies the background's width, height and config so the background can be drawn
        // unscaled at the origin.
        Bitmap tmp = Bitmap.createBitmap(target.getWidth(), target.getHeight(), target.getConfig());
        //辅助绘图的画布
        Canvas canvas = new Canvas(tmp);
        //将背景图片画于画布上
        Paint paint = new Paint();
        canvas.drawBitmap(target, 0, 0, paint);

        Matrix classMatrix = new Matrix();
        // The rates scale the background to the source's size. For a 200x100 background and a
        // 50x50 source they are 0.25 and 0.5, so newTmp comes out 50x50.
        float widthRate = (float)source.getWidth() / tmp.getWidth();
        float heightRate = (float)source.getHeight() / tmp.getHeight();
        classMatrix.postScale(widthRate, heightRate);
        Bitmap newTmp = Bitmap.createBitmap(tmp, 0, 0, tmp.getWidth(), tmp.getHeight(), classMatrix, true);

        //图片添加
        Canvas mCanvas = new Canvas(newTmp);
        mCanvas.drawBitmap(newTmp, new Matrix(), null);
        //将合成图片居中绘制
        int offsetLeft = (newTmp.getWidth() - source.getWidth()) / 2;
        int offsetTop = (newTmp.getHeight() - source.getHeight()) / 2;
        mCanvas.drawBitmap(source, offsetLeft, offsetTop, null);
        return newTmp;
    }

    /**
     * Handles the share-data response. It rejects a missing result, missing metadata or empty URL
     * through onError. Otherwise it runs the post-share bookkeeping and starts loading the share
     * image. Loading is hidden here only on error or cancel.
     */
    class ArticleShareCallback implements ResultCallback2<ShareResult> {
        /**
         * presenter is another reference to the enclosing instance; the methods below reach the
         * outer fields directly.
         */
        final ArticleSharePresenter presenter = ArticleSharePresenter.this;
        ShareChannel shareItem;

        public ArticleShareCallback(ShareChannel shareItem) {
            this.shareItem = shareItem;
        }

        @Override
        public void onResult(ShareResult shareResult, long requestId) {
            // shareData is checked again because it is read after an asynchronous request; every
            // failure here reports code 801706 with an empty detail.
            if (shareResult == null || shareData == null || shareData.getMetaData() == null) {
                SdkLog.debug(TAG, "onResult()| result is null");
                onError("801706", "", -1L);
                return;
            }
            String shareId = shareResult.getShareId();
            String shareUrl = shareResult.getShareUrl();
            if (StringUtils2.isEmpty(shareUrl)) {
                SdkLog.debug(TAG, "onResult()| shareUrl is null");
                onError("801706", "", -1L);
                return;
            }
            // Before any image loads, the share is announced on the SHARE event bus, user index
            // data is refreshed, and the article statistic and share action are recorded.
            EventBusManager.getEventBus(EventBusType.SHARE).post(new ShareRouteSpeaker());
            UserIndexDataManager.getInstance().requestUserIndexData();
            ArticleSharePresenter.this.ensureBoundPhone();
            MetaData metaData = shareData.getMetaData();
            // 准备Bitmap和标题
            String shareTitle = metaData.getTitle();
            ArticleInfo articleInfo = ArticleEntityConverter.toArticleDetail(metaData);
            // 图片
            String imageUrl = TemplateViewUtils.getFirstImageUrl(articleInfo);
            if (TextUtils.isEmpty(imageUrl)) {
                String[] articleImageUrlList = ArticleJsonParser.parseMiddleImages(articleInfo
                        .getBusinessData());
                if (articleImageUrlList != null && articleImageUrlList.length > 0) {
                    imageUrl = articleImageUrlList[0];
                }
            }
            // The application context is used for loading, and the app logo serves as both
            // placeholder and error image, so the target always gets some bitmap to share.
            ImageLoader.with(context.getApplicationContext()).load(imageUrl).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ra_ic_app_logo_for_share)
                    .error(R.drawable.ra_ic_app_logo_for_share)
                    .into(new ArticleShareImageTarget(this, shareTitle, shareUrl, shareId));
        }

        @Override
        public void onError(String errorCode, String errorDetail, long requestId) {
            SdkLog.debug(TAG, "onError()| errorCode= " + errorCode + ", errorDetail = "
                    + errorDetail + ", requestId= " + requestId);
            hideLoading();
            // handleShareError gets the real code and detail for the message shown, but the
            // listener is always told 801706 with an empty detail.
            ArticleSharePresenter.this.handleShareError(errorCode, errorDetail);
            ShareListeners.notifyShareError(shareListener, shareItem, "801706",
                    "");
        }

        @Override
        public void onCancel(long requestId) {
            hideLoading();
        }
    }

    /**
     * Records the share for statistics and user actions; with no metadata it returns before
     * recording anything.
     */
    private void ensureBoundPhone() {
        MetaData metaData = shareData.getMetaData();
        ArticleSource contentSource = shareData.getDocumentSource();
        if (metaData == null) {
            return;
        }
        ArticleInfo article = ArticleEntityConverter.toArticleDetail(metaData);

        ArticleStatisticsHelper.recordArticleActionEvent("FT11002", article,
                contentSource);
        String sourceName = null;
        // Playable content names its source by subscription name, falling back to the source name.
        // URL-parsed content uses the subscription name alone. Any other source records a null
        // name.
        if (ContentTypeUtils.isPlayableType(contentSource)) {// 可播放类型
            sourceName = article.getSubscribeInfoName();
            // 为空时用sourceName替代
            if (TextUtils.isEmpty(sourceName)) {
                sourceName = article.getSourceName();
            }
        } else if (contentSource == ArticleSource.url_parse) {
            sourceName = article.getSubscribeInfoName();
        }
        UserActionManager.getInstance().recordShareAction(article.getArticleId(),
                ContentTypeUtils.getTypeCode(contentSource), sourceName, null);
    }

    /**
     * 根据错误码提示分享失败，部分错误码弹出对话框提示用户
     */
    void handleShareError(String errorCode, String errorDetail) {
        // errorCode must not be null, because a String switch on null throws NullPointerException.
        switch (errorCode) {
            case "200010":
                // 200010 shows the server's detail when present, else a generic failure message.
                showMessage(TextUtils.isEmpty(errorDetail) ? "分享失败" : errorDetail);
                break;
            // 200013 records a statistic and then deliberately falls through to the same dialog as
            // 200002.
            case "200013":
                DataStatisticsHelper.recordOpEvent("FT09015");
                // 继续弹出对话框
            case "200002":
                // The dialog title is the server's detail. context must be an Activity here, or
                // the cast throws.
                ActionSheetBuilder.create().setTitle(errorDetail).setCancelText("知道了")
                        .setCancelable(false).show((Activity) context);
                break;
            default:
                showMessage("分享失败");
        }
    }

    @Override
    protected boolean requiresLogin() {
        return true;
    }

    @Override
    protected boolean requiresPhoneBound() {
        return true;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
