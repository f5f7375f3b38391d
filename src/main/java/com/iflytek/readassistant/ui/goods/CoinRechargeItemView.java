package com.iflytek.readassistant.ui.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.log.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.StringUtils;
import com.iflytek.readassistant.business.shop.model.GoodsInfo;
import com.iflytek.readassistant.business.shop.model.GoodsPrice;

/**
 * 声币充值条目UI
 */

public class CoinRechargeItemView extends FrameLayout {

    /** 点击回调 */
    CoinItemListener listener;
    /** 点击item */
    GoodsInfo goods;

    public CoinRechargeItemView(Context context) {
        this(context, null);
    }

    public CoinRechargeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoinRechargeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.view_coin_recharge_item,this);

        // 控件保存在Tag中的holder里
        ItemHolder holder = new ItemHolder();
        holder.container = (LinearLayout) findViewById(R.id.ll_item_root);
        holder.priceText = (TextView) findViewById(R.id.tv_item_price);
        holder.nameText = (TextView) findViewById(R.id.tv_item_goods_name);
        holder.buyView = findViewById(R.id.tv_item_btn_buy);
        this.setTag(holder);
    }

    /**
     * 设置点击回调
     */
    public final void setListener(CoinItemListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     */
    public final void showData(GoodsInfo goodsInfo) {
        this.goods = goodsInfo;
        if (goodsInfo == null) {
            Logger.error("CoinRechargeItemView", "showData()| param is null");
            return;
        }

        ItemHolder holder = (ItemHolder) getTag();
        if (holder== null) {
            Logger.error("CoinRechargeItemView", "showData()| holder is null");
            return;
        }

        // 标题
        holder.nameText.setText(goodsInfo.getName());
        // 价格
        GoodsPrice price = StringUtils.parsePrice(goodsInfo.getPriceInfo());
        String priceString = "---";
        if (price != null) {
            priceString = price.getPriceLabel();
        }
        holder.priceText.setText(priceString);

        // 设置按钮点击监听
        holder.buyView.setOnClickListener(new BuyClickListener(this));
    }
}
