/*
 * Shares web pages, audio and images to QQ or Qzone through the QQ SDK's shareToQQ call, packing
 * the content into a Bundle of QQShare keys. Web-page and audio shares attach the thumbnail path
 * that IconShareHelper saved earlier, so that thumbnail must be saved before the share is made. On
 * Android M and above, a thumbnail URL carried by the content is used instead of that path. A
 * channel whose key equals the Qzone key string gets the auto-open flag. The SDK instance comes
 * from QQApiManager, keyed by the channel's app id. The passed context must be an Activity. The
 * listener only logs, so the caller gets no result.
 */
package com.iflytek.ys.common.share.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.ys.common.share.Constant;
import com.iflytek.ys.common.share.IconShareHelper;
import com.iflytek.ys.common.share.abs.AbsShareAdapter;
import com.iflytek.ys.common.share.entities.AudioContent;
import com.iflytek.ys.common.share.entities.ImageContent;
import com.iflytek.ys.common.share.entities.PlainTextContent;
import com.iflytek.ys.common.share.entities.ShareChannel;
import com.iflytek.ys.common.share.entities.VideoContent;
import com.iflytek.ys.common.share.entities.WebPageContent;
import com.iflytek.ys.common.share.thirdapi.QQApiManager;
import com.iflytek.ys.core.util.log.Logging;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ分享适配器
 *
 */
public class QQShareAdapter extends AbsShareAdapter {

    private static final String TAG = "QQShareAdapter";

    /**
     * Sent as the app name with every share; it is empty here.
     */
    private String APP_NAME = "";

    /**
     * ORed into the Qzone flag; with 0 the result is just SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN.
     */
    private int mExtraFlag = 0;

    /**
     * Builds a default-type share with title, summary, trimmed target URL and an image, then hands
     * it to the SDK.
     */
    @Override
    public void shareWebPage(Context context, WebPageContent webPageContent, ShareChannel shareChannel) {
        if(Logging.isDebugLogging()) {
            Logging.d(TAG, "handleWebPageShare() content: " + webPageContent + ", activity info :" + shareChannel);
        }
        final Bundle params = new Bundle();
        String title = webPageContent.getTitle();
        if (!TextUtils.isEmpty(title)) {
        }
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        String description = webPageContent.getDescription();
        if (!TextUtils.isEmpty(description)) {
        }
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, description);
        String url = webPageContent.getUrl();
        if (!TextUtils.isEmpty(url)) {
            // Leading and trailing whitespace is removed from the link; a null or empty URL is
            // passed through as is.
            url = url.trim();
        }
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);

        // This is whatever saveNewsShareImageThumbnail stored last, or null if nothing was saved,
        // the save failed, or clear() has run.
        String shareImageUrl = IconShareHelper.getInstance(context).getShareNewsImageThumbnailUrl();
        if(Logging.isDebugLogging()) {
            Logging.d(TAG, "handleWebPageShare() share image url = " + shareImageUrl);
        }

        // Below API 23 the local file goes under the local-image key. From API 23 on, the
        // content's thumbnail URL is preferred, and the local path is used as the image URL only
        // when that thumbnail is empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareImageUrl);
        } else {
            if (!TextUtils.isEmpty(webPageContent.getThumbnailUrl())) {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, webPageContent.getThumbnailUrl());
            } else {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareImageUrl);
            }
        }
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, APP_NAME);
        params.putInt(QQShare.SHARE_TO_QQ_REQ_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        // Only the channel with exactly this key gets the Qzone flag; every other QQ channel is
        // sent without an extra flag.
        if ("com.tencent.mobileqq:qzone".equals(shareChannel.getKey())) {
            params.putInt(QQShare.SHARE_To_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN | mExtraFlag);
        }
        // Casting the context throws ClassCastException unless it is an Activity.
        QQApiManager.getInstance(context, shareChannel.getAppId()).getQQApi().shareToQQ((Activity) context, params,
                new IUiListener() {
                    // Cancel, completion and error are only logged when debug logging is on.
                    @Override
                    public void onCancel() {
                        if(Logging.isDebugLogging()) {
                            Logging.d(TAG, "onCancel() user cancel");
                        }
                    }

                    @Override
                    public void onComplete(Object result) {
                        if(Logging.isDebugLogging()) {
                            Logging.d(TAG, "onComplete() result = " + result);
                        }
                    }

                    @Override
                    public void onError(UiError error) {
                        if(Logging.isDebugLogging()) {
                            Logging.d(TAG, "onError() error info = " + error);
                        }
                    }
                });
    }

    /**
     * Same flow as shareWebPage, but the summary is built from author and speaker, and the jump
     * URL is sent without trimming.
     */
    @Override
    public void shareAudio(Context context, AudioContent audioContent, ShareChannel shareChannel) {
        if(Logging.isDebugLogging()) {
            Logging.d(TAG, "handleAudioShare() content: " + audioContent + ", activity info :" + shareChannel);
        }
        final Bundle params = new Bundle();
        String title = audioContent.getTitle();
        if (!TextUtils.isEmpty(title)) {
        }
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        // With author "A" and speaker "B" the summary becomes "(作者:A 声音:B)".
        String description = "(" + Constant.AUTHOR + ":" + audioContent.getAuthorName() + " " + Constant.SPEAKER + ":"
                + audioContent.getSpeakerName() + ")";
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, description);
        String url = audioContent.getJumpUrl();
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);

        String shareImageUrl = IconShareHelper.getInstance(context).getShareNewsImageThumbnailUrl();
        if(Logging.isDebugLogging()) {
            Logging.d(TAG, "handleAudioShare() share image url = " + shareImageUrl);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareImageUrl);
        } else {
            if (!TextUtils.isEmpty(audioContent.getThumbnailUrl())) {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, audioContent.getThumbnailUrl());
            } else {
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, shareImageUrl);
            }
        }
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, APP_NAME);
        params.putInt(QQShare.SHARE_TO_QQ_REQ_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

        // Same Qzone rule as the web-page share.
        if ("com.tencent.mobileqq:qzone".equals(shareChannel.getKey())) {
            params.putInt(QQShare.SHARE_To_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN | mExtraFlag);
        }
        QQApiManager.getInstance(context, shareChannel.getAppId()).getQQApi().shareToQQ((Activity) context, params,
                new IUiListener() {
                    @Override
                    public void onCancel() {
                        if(Logging.isDebugLogging()) {
                            Logging.d(TAG, "onCancel() user cancel");
                        }
                    }

                    @Override
                    public void onComplete(Object result) {
                        if(Logging.isDebugLogging()) {
                            Logging.d(TAG, "onComplete() result = " + result);
                        }
                    }

                    @Override
                    public void onError(UiError error) {
                        if(Logging.isDebugLogging()) {
                            Logging.d(TAG, "onError() error info = " + error);
                        }
                    }
                });
    }

    /**
     * Sends an image-only share from the content's local path, with no title, link or Android
     * version check.
     */
    @Override
    public void shareImage(Context context, ImageContent imageContent, ShareChannel shareChannel) {
        final Bundle params = new Bundle();
        String shareImageUrl = imageContent.getImagePath();
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, APP_NAME);
        params.putInt(QQShare.SHARE_TO_QQ_REQ_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, shareImageUrl);

        // Same Qzone rule as the other share kinds.
        if ("com.tencent.mobileqq:qzone".equals(shareChannel.getKey())) {
            params.putInt(QQShare.SHARE_To_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN | mExtraFlag);
        }
        QQApiManager.getInstance(context, shareChannel.getAppId()).getQQApi().shareToQQ((Activity) context, params,
                new IUiListener() {
                    @Override
                    public void onCancel() {
                        if(Logging.isDebugLogging()) {
                            Logging.d(TAG, "onCancel() user cancel");
                        }
                    }

                    @Override
                    public void onComplete(Object result) {
                        if(Logging.isDebugLogging()) {
                            Logging.d(TAG, "onComplete() result = " + result);
                        }
                    }

                    @Override
                    public void onError(UiError error) {
                        if(Logging.isDebugLogging()) {
                            Logging.d(TAG, "onError() error info = " + error);
                        }
                    }
                });
    }

    /**
     * Inherits the empty base method, so plain text is not shared through QQ.
     */
    @Override
    public void sharePlainText(Context context, PlainTextContent plainTextContent, ShareChannel shareChannel) {
        super.sharePlainText(context, plainTextContent, shareChannel);
    }

    /**
     * Inherits the empty base method, so video is not shared through QQ.
     */
    @Override
    public void shareVideo(Context context, VideoContent videoContent, ShareChannel shareChannel) {
        super.shareVideo(context, videoContent, shareChannel);
    }

    /**
     * The adapter's id is its log tag, "QQShareAdapter".
     */
    @Override
    public String getId() {
        return TAG;
    }
}
