package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ImageTemplate;
import com.iflytek.readassistant.route.common.entities.ListActionDirection;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

import java.util.List;

/**
 * 新闻Model接口
 */

public interface INewsModel extends IModel {

    /**
     * 初始化，检查本地是否有缓存等
     */
    void init(IActionResultListener<ResponseCardsResult> listener);

    /**
     * 是否正在初始化
     *
     * @return
     */
    boolean isIniting();

    /**
     * 是否处于工作状态
     *
     * @return
     */
    boolean isWorking();

    /**
     * 获取新闻列表接口
     *
     * @param direction    新闻滑动方向：上滑或下滑
     * @param templateList 模板列表
     * @param listener     最终结果通知
     */
    void requestNews(ListActionDirection direction, List<ImageTemplate> templateList, IActionResultListener<ResponseCardsResult> listener);

    /**
     * 获取新闻列表缓存接口：第一次点击频道时，加载缓存数据接口
     *
     * @return
     */
    List<CardsInfo> getCacheNews();

    /**
     * 删除频道列表缓存
     */
    void deleteNewsCache();

}
