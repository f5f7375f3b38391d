/*
 * Shares a custom web page built from the ShareData title, URL, description and image data, where
 * the image data is used as a cover URL. shareContent adjusts the title for the channel. It then
 * either shares at once with the bundled logo or, when a cover URL exists, asks for storage
 * permission and hands over to CustomPermissionCallback, ImageDownloadRunnable and
 * CustomImageTarget for the download. initialize also sets the dialog title.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.share.text.ShareText;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.ShareChannelType;

import java.util.List;

/**
 * 自定义的分享业务逻辑
 */
public class CustomSharePresenter extends ShareBasePresenter {
    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    public void initialize(Context context, ShareData shareData, List<ShareChannel> shareItems,
                               ShareListener shareListener) {
        super.initialize(context, shareData, shareItems, shareListener);
        setTitle("分享文章给好友");
    }

    @Override
    public void shareToPlatform(ShareChannel shareData) {
        // reportShareResult runs right after shareContent returns, even when the share is still
        // waiting on permission or on the cover download; url and text are passed as null.
        shareContent(shareData, this.shareData.getTitle(), this.shareData.getUrl(),
                this.shareData.getDescription(), this.shareData.getImageData());
        reportShareResult(shareData, null, null);
    }

    private void shareContent(ShareChannel shareData, String title, String linkUrl,
                             String summary, String coverUrl) {
        ShareChannelType channelType = shareData.getChannelType();

        // For example, with title T and link L, the ShareChannelType.WB channel gets "T L "
        // followed by ShareText.SHARE_TEXT_LISTEN_DOWNLOAD, and a system channel gets "T L". Any
        // other channel keeps T and carries the link only as linkUrl.
        if (ShareChannelType.WB == channelType) {
            title += " " + linkUrl + " " + ShareText.SHARE_TEXT_LISTEN_DOWNLOAD;
        } else if (shareData.isSystem()) { // 系统类的分享在文本中附加链接
            title += " " + linkUrl;
        }

        // 有封面图时下载封面图分享
        if (TextUtils.isEmpty(coverUrl)) {
            // 无封面图,使用默认图片分享
            Bitmap defaultCover = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ra_ic_app_logo_for_share);
            model.shareWebPage(context, shareData, title, linkUrl, summary, defaultCover);
            // Recycled as soon as shareWebPage returns, so the share must not need the bitmap
            // after that call.
            defaultCover.recycle();
        } else {
            // 需要下载图片,检查SD卡权限
            PermissionHandlers.getStorageRequest().requestWithTip(context,
                    new CustomPermissionCallback(this, coverUrl, shareData, title, linkUrl, summary));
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

    private static final String TAG = "CustomSharePresenter";
}
