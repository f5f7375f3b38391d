package com.iflytek.readassistant.biz.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.share.entities.ResponseShareArticleResult;
import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.share.entities.ShareSourceType;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.resultlistener.IResultListener;

/**
 * @description (分享sdk的封装的接口)
 */

public interface IShareModel extends IModel {
    /**
     * The listener receives the server's status integer; the implementation reports an error
     * instead when the article is null or the type is empty.
     */
    void sensitiveCheck(ReqArticle reqArticle, final String type, final IResultListener<Integer> resultListener);
    /**
     * 上传文章以生成h5分享链接
     *
     * @param documentSource 文档来源
     * @param resultListener 结果监听器
     */
    void uploadShareArticle(MetaData metaData, DocumentSource documentSource, ShareSourceType shareSourceType, ShareChannel shareChannel, final IResultListener<ResponseShareArticleResult> resultListener);
    /**
     * 上传用户语音以生成h5分享链接
     *
     * @param voiceId 语音Id
     * @param resultListener 结果监听器
     */
    void uploadShareUserVoice(String voiceId, final IResultListener<ResponseShareArticleResult> resultListener);
    /**
     * 分享url webpage 到微信、微博、qq等
     * @param shareChannel 分享的渠道
     * @param contentTitle 分享的网页title
     * @param contentUrl 分享的网页url地址
     * @param contentDescription 分享网页的描述
     * @param thumbBitmap 分享网页的缩略图
     */
    void shareWebPage(Context context, ShareChannel shareChannel, String contentTitle, String contentUrl, String contentDescription, Bitmap thumbBitmap);


    /**
     * Shares a bitmap as an image; the implementation returns without sharing when the channel or
     * bitmap is null.
     */
    void shareImage(Context context, ShareChannel shareChannel, Bitmap bitmap);

}
