/*
 * Records one product's app id and the functions it hides, and answers whether a given function is
 * hidden.
 */
package com.iflytek.readassistant.dependency.product;

import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品属性描述类。
 */
public class ProductProperty {
    /** 产品对应的appid,标示产品 */
    private String mAppId;
    /** 产品功能所有隐藏的功能点 */
    private List<ProductFunction> mProductFunction = new ArrayList<>();

    /**
     * @param appId 产品对应的appid
     */
    public ProductProperty(String appId) {
        mAppId = appId;
    }

    /**
     * 隐藏某一功能点
     *
     * @param function 需要隐藏的功能点
     */
    public void hideFunction(ProductFunction function) {
        // Duplicates are kept, which does no harm because the lookup only tests membership.
        mProductFunction.add(function);
    }

    /**
     * 判断某一功能点是否隐藏
     *
     * @param function 需要判断的功能点
     * @return 该功能是否隐藏
     */
    public boolean isHideFunction(ProductFunction function) {
        // No hidden functions means every function is shown.
        if (ArrayUtils.isEmpty(mProductFunction)) {
            return false;
        }
        // Uses equals, which for enum constants is identity.
        if (mProductFunction.contains(function)) {
            return true;
        }

        return false;
    }

}
