package com.iflytek.readassistant.ui.goods;

import com.iflytek.readassistant.route.common.entities.GoodsInfo;

/**
 * 声币充值条目的点击回调
 */
public interface CoinItemListener {

    /**
     * 点击了条目的购买按钮
     */
    void onBuyClick(GoodsInfo goods);
}
