/*
 * Produces the common request parameters (client, device and user information) by delegating to a
 * BaseParams.Builder. The outer class cannot be instantiated, so callers use
 * Builder.newBuilder().buildPb(ability), which returns whatever type the ability builds.
 */
package com.iflytek.readassistant.dependency.base.model;

import com.iflytek.readassistant.dependency.base.common.BaseParams;
import com.iflytek.ys.core.request.pbinterfaces.IPBAbility;

/**
 * 请求的基础参数（客户端版本、设备、用户等信息），由 {@link BaseParams} 取值。
 */
public class BaseRequestParam {

    private BaseRequestParam() {
    }

    public static class Builder {
        private final BaseParams.Builder mBaseParamsBuilder = BaseParams.Builder.newBuilder();

        private Builder() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * 生成pb格式的基础参数：由ability创建BaseRequest，再按字段名填入各项基础参数
         */
        public <T> T buildPb(IPBAbility<T, ?> ability) {
            return mBaseParamsBuilder.buildPb(ability);
        }
    }
}
