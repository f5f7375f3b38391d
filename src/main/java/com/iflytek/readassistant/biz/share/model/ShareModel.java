package com.iflytek.readassistant.biz.share.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.share.data.ShareResult;
import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.share.model.ShareType;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 分享model
 */
public interface ShareModel extends ReadyObserver{

    /***
     * 分享图片到指定渠道
     *
     * @param context
     * @param shareActivityInfo 分享渠道的信息
     * @param bitmap bitmap对象
     */
    void shareImage(Context context, ShareChannel shareActivityInfo, Bitmap bitmap);

    /***
     * 分享webpage到指定渠道
     *
     * @param context
     * @param shareActivityInfo
     * @param shareTitle 分享标题
     * @param contentUrl 分享URL
     * @param description 分享文字描述
     * @param contentThumb 分享图片的缩略图
     */
    void shareWebPage(Context context, ShareChannel shareActivityInfo,
                String shareTitle, String contentUrl, String description,
                Bitmap contentThumb);

    /**
     * 校验敏感词
     * @param reqArticle 待校验的文章
     * @param type 校验类型
     * @param callback 回调函数
     */
    void checkSensitiveWords(ReqArticle reqArticle, String type, ResultCallback2<Integer> callback);

    /**
     * 请求分享数据
     *
     * @param metaData 文档元数据
     * @param documentSource 文档来源
     * @param shareType 分享类型
     * @param shareChannel 分享渠道信息：渠道类型
     * @param callback 请求结果回调
     */
    void requestShareData(MetaData metaData, ArticleSource documentSource, ShareType shareType,
                                 ShareChannel shareChannel, ResultCallback2<ShareResult> callback);

    /**
     * 根据分享id查询分享数据
     *
     * @param shareId 分享id
     * @param callback 请求结果回调
     */
    void requestShareById(String shareId, ResultCallback2<ShareResult> callback);
}
