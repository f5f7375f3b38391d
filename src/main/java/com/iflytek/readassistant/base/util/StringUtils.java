/*
 * Static helpers; parsePrice wraps an amount given in fen into a GoodsPrice, and the private
 * constructor prevents instances.
 */
package com.iflytek.readassistant.base.util;

import com.iflytek.readassistant.business.shop.model.GoodsPrice;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * 商品价格（分）转为GoodsPrice
     */
    public static GoodsPrice parsePrice(int price) {
        return new GoodsPrice(price);
    }
}
