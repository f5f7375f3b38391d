/*
 * Provides empty implementations of every share kind, so a concrete adapter overrides only the
 * kinds it supports and must still supply getId().
 */
package com.iflytek.ys.common.share.abs;

import android.content.Context;

import com.iflytek.ys.common.share.content.AudioContent;
import com.iflytek.ys.common.share.content.ImageContent;
import com.iflytek.ys.common.share.content.TextContent;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.VideoContent;
import com.iflytek.ys.common.share.content.WebPageContent;

public abstract class AbsShareAdapter implements IShareAdapter {

    /**
     * Does nothing; a content kind that a subclass does not override is silently dropped.
     */
    @Override
    public void sharePlainText(Context context, TextContent plainTextContent, ShareChannel shareChannel) {
        // 文字分享
    }

    @Override
    public void shareImage(Context context, ImageContent imageContent, ShareChannel shareChannel) {
        // 图片分享
    }

    @Override
    public void shareWebPage(Context context, WebPageContent webPageContent, ShareChannel shareChannel) {
        // 分享网页
    }

    @Override
    public void shareAudio(Context context, AudioContent audioContent, ShareChannel shareChannel) {
        // 分享声音
    }

    @Override
    public void shareVideo(Context context, VideoContent videoContent, ShareChannel shareChannel) {
        // 分享 视频
    }
}
