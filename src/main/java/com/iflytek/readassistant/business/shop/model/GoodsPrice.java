/*
 * Wraps a price in fen and formats it in yuan for display.
 */
package com.iflytek.readassistant.business.shop.model;

import java.math.BigDecimal;

/**
 * 商品价格，以分为单位
 */
public class GoodsPrice {
    private final int price;

    public GoodsPrice(int price) {
        this.price = price;
    }

    /**
     * 以元显示的价格，如1990分为"￥19.9"
     */
    public String getPriceLabel() {
        // Moving the point two places turns fen into yuan; stripping zeros then gives 2000 → 20.00
        // → "￥20", and toPlainString keeps it from printing as 2E+1.
        return "￥" + new BigDecimal(price).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
