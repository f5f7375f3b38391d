/*
 * Forwards a tap on the buy button to the item view's listener, with the item's goods. Both are
 * read at tap time.
 */
package com.iflytek.readassistant.ui.goods;

import android.view.View;

/**
 * 条目购买按钮：把条目的商品交给条目的点击回调，未设置回调时不处理
 */
class BuyClickListener implements View.OnClickListener {
    final CoinRechargeItemView itemView;

    BuyClickListener(CoinRechargeItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (itemView.listener != null) {
            itemView.listener.onBuyClick(itemView.goods);
        }
    }
}
