package com.iflytek.readassistant.biz.blc.monitor;

import com.iflytek.ys.core.util.json.IJsonSerializable;

/**
 * 接口相关的监控日志的基类
 */
public abstract class AbsMonitorInfo implements IJsonSerializable {

}
