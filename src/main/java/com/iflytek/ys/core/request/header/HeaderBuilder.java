/*
 * Collects request headers through a chained put call and exposes them as a map. Instances come
 * only from newBuilder.
 */
package com.iflytek.ys.core.request.header;

import com.iflytek.ys.core.request.builder.ChainedParams;
import com.iflytek.ys.core.request.builder.ParamsHolder;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 请求头构造器
 */
public class HeaderBuilder implements ChainedParams, ParamsHolder {

    private Map<String, String> mHeaderMap = new HashMap<String, String>();

    private HeaderBuilder() {

    }

    public static HeaderBuilder newBuilder() {
        return new HeaderBuilder();
    }

    @Override
    public Map<String, String> getParams() {
        // The live map is returned, so callers can change the stored headers through it.
        return mHeaderMap;
    }

    @Override
    public HeaderBuilder put(String name, String value) {
        // A pair whose name or value is empty is dropped silently. A repeated name overwrites the
        // earlier value.
        if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
            mHeaderMap.put(name, value);
        }
        return this;
    }
}
