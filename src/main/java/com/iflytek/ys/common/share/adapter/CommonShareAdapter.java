/*
 * Shares content through a plain ACTION_SEND intent that is aimed at the exact activity the chosen
 * channel names. Web pages and audio are sent as text. Image, plain-text and video sharing fall
 * through to the empty base methods. The channel supplies the MIME type, the package name and the
 * class name.
 */
package com.iflytek.ys.common.share.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.ys.common.share.Constant;
import com.iflytek.ys.common.share.abs.AbsShareAdapter;
import com.iflytek.ys.common.share.entities.AudioContent;
import com.iflytek.ys.common.share.entities.ImageContent;
import com.iflytek.ys.common.share.entities.PlainTextContent;
import com.iflytek.ys.common.share.entities.ShareChannel;
import com.iflytek.ys.common.share.entities.VideoContent;
import com.iflytek.ys.common.share.entities.WebPageContent;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 通用的分享适配器
 *
 */
public class CommonShareAdapter extends AbsShareAdapter {

    /**
     * Extra key under which SMS apps read the message body; the same text also goes into
     * EXTRA_TEXT, so mail-style and SMS targets both receive it.
     */
    public static final String EXTRA_SMS_BODY = "sms_body";

    private static final String TAG = "CommonShareAdapter";

    /**
     * Only the page title becomes the shared text; the page URL is not included.
     */
    @Override
    public void shareWebPage(Context context, WebPageContent webPageContent, ShareChannel shareChannel) {
        if(Logging.isDebugLogging()) {
            Logging.d(TAG, "handleWebPageShare() content: " + webPageContent + ", activity info :" + shareChannel);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);

        String data = webPageContent.getTitle();
        intent.putExtra(Intent.EXTRA_TEXT, data);
        intent.putExtra(EXTRA_SMS_BODY, data);

        intent.setType(shareChannel.getIntentType());
        // Setting an explicit class skips the system chooser and opens the channel's activity
        // directly.
        intent.setClassName(shareChannel.getPackageName(), shareChannel.getClassName());

        startActivity(context, intent);
        if(Logging.isDebugLogging()) {
            Logging.d(TAG, "handleWebPageShare() done");
        }
    }

    @Override
    public void shareAudio(Context context, AudioContent audioContent, ShareChannel shareChannel) {
        if(Logging.isDebugLogging()) {
            Logging.d(TAG, "handleAudioShare() content: " + audioContent + ", activity info :" + shareChannel);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);

        String title = audioContent.getTitle();
        if (!TextUtils.isEmpty(title)) {
        }
        // For example, title "Song", author "A", speaker "B" and jump URL "u" give "【Song】(作者:A
        // 声音:B)，u".
        title = "【" + title + "】";
        String data = title;
        data += "(" + Constant.AUTHOR + ":" + audioContent.getAuthorName() + " " + Constant.SPEAKER + ":"
                + audioContent.getSpeakerName() + ")，"
                + audioContent.getJumpUrl();
        intent.putExtra(Intent.EXTRA_TEXT, data);
        intent.putExtra(EXTRA_SMS_BODY, data);
        intent.setType(shareChannel.getIntentType());
        intent.setClassName(shareChannel.getPackageName(), shareChannel.getClassName());

        // This launch bypasses the guarded helper below, so an exception from startActivity
        // reaches the caller.
        context.startActivity(intent);
        if(Logging.isDebugLogging()) {
            Logging.d(TAG, "handleAudioShare() done");
        }
    }

    @Override
    public void shareImage(Context context, ImageContent imageContent, ShareChannel shareChannel) {
        super.shareImage(context, imageContent, shareChannel);
    }

    @Override
    public void sharePlainText(Context context, PlainTextContent plainTextContent, ShareChannel shareChannel) {
        super.sharePlainText(context, plainTextContent, shareChannel);
    }

    @Override
    public void shareVideo(Context context, VideoContent videoContent, ShareChannel shareChannel) {
        super.shareVideo(context, videoContent, shareChannel);
    }

    /**
     * Catches any launch failure, for example when no matching activity is installed, and only
     * logs it.
     */
    private void startActivity(Context context, Intent intent) {

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logging.d(TAG, "start activity fail, detail: " + e);
        }
    }

    /**
     * The adapter's id is its log tag, "CommonShareAdapter".
     */
    @Override
    public String getId() {
        return TAG;
    }
}
