/*
 * Event posted on the EXTERNAL bus after GlobalConfigSaveTask stores the configuration; it passes
 * two empty strings to its base.
 */
package com.iflytek.readassistant.biz.globalconfig;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 全局配置保存后发送的事件
 */
public class GlobalConfigRequest extends EventBaseParam {

    public GlobalConfigRequest() {
        super("", "");
    }
}
