package com.iflytek.ys.common.share.adapter;

import android.content.Context;

import com.iflytek.ys.common.share.content.AudioContent;
import com.iflytek.ys.common.share.content.ImageContent;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.TextContent;
import com.iflytek.ys.common.share.content.VideoContent;
import com.iflytek.ys.common.share.content.WebPageContent;

/**
 * One adapter per channel; each method sends one content type to the component described by
 * shareChannel. QQShareAdapter casts the context to Activity, so pass an Activity.
 */
public interface ShareAdapter {
    /**
     * 分享网页内容
     * 
     * @param activity
     *            当前Activity
     * @param content
     * @param shareChannel
     */
    void shareWebPage(Context activity, WebPageContent content, ShareChannel shareChannel);
    
    /**
     * 分享音频内容
     * 
     * @param activity
     *            当前Activity
     * @param content
     * @param shareChannel
     */
    void shareAudio(Context activity, AudioContent content, ShareChannel shareChannel);
    
    /**
     * 分享视频内容
     * 
     * @param context
     *            当前Activity
     * @param content
     * @param shareChannel
     */
    void shareVideo(Context context, VideoContent content, ShareChannel shareChannel);
    
    /**
     * 分享图片内容
     * 
     * @param context
     *            当前Activity
     * @param content
     * @param shareChannel
     */
    void shareLocalImage(Context context, ImageContent content, ShareChannel shareChannel);
    
    /**
     * 分享文本内容
     * 
     * @param context
     *            当前Activity
     * @param content
     * @param shareChannel
     */
    void shareText(Context context, TextContent content, ShareChannel shareChannel);

    /**
     * The shown adapters return their log tag here.
     */
    String getName();

}
