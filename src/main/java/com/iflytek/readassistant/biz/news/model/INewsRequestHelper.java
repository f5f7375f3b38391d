package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.biz.ads.entities.ReqAdInfo;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.resultlistener.IResultListener;

import java.util.List;

/**
 * 新闻请求公共参数
 */
public interface INewsRequestHelper {

    /**
     * 请求数据
     *
     * @param channelId    频道id
     * @param action       上滑或下滑标识
     * @param templateList 模板列表
     * @param reqAdInfo    广告信息
     * @param listener
     */
    void sendRequest(long channelId, String action, List<ImageTemplate> templateList, ReqAdInfo reqAdInfo,
                     IResultListener<ResponseCardsResult> listener);
}
