/*
 * Shows one recharge offer as a row with a goods name, a price and a buy button. The constructors
 * inflate the row layout into this view and keep its child views in an ItemHolder stored as the
 * view tag, so showData can fill them without looking them up again. showData keeps the goods,
 * writes the name and the parsed price, and attaches a BuyClickListener that gets this view.
 */
package com.iflytek.readassistant.ui.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.StringUtils;
import com.iflytek.readassistant.business.shop.model.GoodsPrice;
import com.iflytek.readassistant.route.common.entities.GoodsInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 声币充值条目UI
 */

public class CoinRechargeItemView extends FrameLayout {

    /** 点击回调 */
    CoinItemListener listener;
    /** 点击item */
    GoodsInfo goods;

    public CoinRechargeItemView(Context context) {
        // Each shorter constructor passes defaults to the three-argument one, so inflation and the
        // holder setup happen in one place.
        this(context, null);
    }

    public CoinRechargeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoinRechargeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_coin_recharge_item,this);

        // 控件保存在Tag中的holder里
        ItemHolder holder = new ItemHolder();
        holder.container = (LinearLayout) findViewById(R.id.ll_item_root);
        holder.priceText = (TextView) findViewById(R.id.tv_item_price);
        holder.nameText = (TextView) findViewById(R.id.tv_item_goods_name);
        holder.buyView = findViewById(R.id.tv_item_btn_buy);
        // The tag is the only reference to the holder; showData reads it back and stops if it is
        // missing.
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
        // The goods field is set before the null check, so a null argument also clears any goods
        // shown before.
        this.goods = goodsInfo;
        if (goodsInfo == null) {
            SdkLog.error("CoinRechargeItemView", "showData()| param is null");
            return;
        }

        ItemHolder holder = (ItemHolder) getTag();
        if (holder== null) {
            SdkLog.error("CoinRechargeItemView", "showData()| holder is null");
            return;
        }

        // 标题
        holder.nameText.setText(goodsInfo.name);
        // 价格
        GoodsPrice price = StringUtils.parsePrice(goodsInfo.preferPrice);
        // "---" is shown when parsePrice returns null, for example when preferPrice cannot be
        // parsed.
        String priceString = "---";
        if (price != null) {
            priceString = price.getPriceLabel();
        }
        holder.priceText.setText(priceString);

        // 设置按钮点击监听
        holder.buyView.setOnClickListener(new BuyClickListener(this));
    }
}
