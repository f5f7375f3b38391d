package com.iflytek.ys.core.request.builder;

import java.util.Map;

/**
 * 参数持有者，可以将其内部存储的参数获取出来
 *
 */
public interface ParamsHolder {
    /**
     * 获取当前存在的参数
     */
    Map<String, String> getParams();
}
