/*
 * Contract for the hot express model: reading the cached cards, reading the accumulated update
 * count, and requesting fresh cards with the result delivered to a listener.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

public interface IHotExpressModel extends IModel {

    /**
     * 查询热点缓存
     */
    CardsInfo queryHotExpressCache();

    /**
     * 独家热点更新数量
     */
    int getHotExpressUpdateCount();

    /**
     * 请求独家热点
     */
    void requestHotExpress(IActionResultListener<CardsInfo> observer);
}
