package com.iflytek.readassistant.route.share;

import android.content.Context;

import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.share.model.ShareType;
import com.iflytek.ys.common.share.content.ShareChannel;

import java.util.List;

/**
 * 分享相关接口
 *
 */
public interface ShareRoute {

    /**
     * 获取默认分享渠道
     * @param context
     * @return
     */
    public List<ShareChannel> getSupportedChannels(Context context);

    /**
     * 获取更多分享渠道
     * @param context
     * @return
     */
    public List<ShareChannel> getMoreChannels(Context context);

    /**
     * 分享应用
     *
     * @param context 上下文
     * @param channels 分享渠道
     * @param listener 分享结果回调
     */
    public void shareApp(Context context, List<ShareChannel> channels, final ShareListener listener);

    /**
     * 分享自定义内容
     * @param context 上下文
     * @param channels 分享渠道
     * @param listener 分享结果回调
     */
    public void shareCustom(Context context, String shareTitle, String shareUrl, String shareContent, String shareImageUrl,List<ShareChannel> channels, final ShareListener listener);


    /**
     * 分享图片数据
     * @param context 上下文
     * @param channels 分享渠道
     * @param listener 分享结果回调
     */
    public void sharePictureData(Context context, String imageData, List<ShareChannel> channels, final ShareListener listener);

    /**
     * 分享图片
     * @param context 上下文
     * @param channels 分享渠道
     * @param listener 分享结果回调
     */
    public void sharePicture(Context context, String imageUrl, List<ShareChannel> channels, final ShareListener listener);

    /**
     * 分享文章
     * @param context 上下文
     * @param metaData 分享内容的meta数据
     * @param articleSource 分享文章的来源
     * @param type 分享类型
     * @param channels 分享渠道
     * @param listener 分享结果回调
     */
    public void shareArticle(Context context, MetaData metaData,
                             ArticleSource articleSource,
                             final ShareType type, List<ShareChannel> channels,
                             final ShareListener listener);

    /**
     * Follows the pattern of the other share methods. speakerId names the user voice to share,
     * channels lists the targets, and shareListener receives the progress, result and error callbacks.
     */
    void shareUserVoice(Context context, String speakerId, List<ShareChannel> channels, ShareListener shareListener);
}
