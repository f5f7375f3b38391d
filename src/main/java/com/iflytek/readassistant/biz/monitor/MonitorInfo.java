/*
 * Base type for monitor records; it adds only a public no-argument constructor to JsonModel.
 */
package com.iflytek.readassistant.biz.monitor;

import com.iflytek.ys.core.json.JsonModel;

/**
 * 监控信息基类
 * 
 */
public abstract class MonitorInfo implements JsonModel {

    public MonitorInfo() {
    }
}
