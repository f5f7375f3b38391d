/*
 * Plugs the content-generation module into the ConfigRoute hooks. init schedules the delayed first
 * load of external web resources, and getConfig reads values from GlobalConfigHelper with
 * defaultValue as the fallback.
 */
package com.iflytek.readassistant.biz.contentgenerate;

import com.iflytek.readassistant.biz.contentgenerate.cache.UcResourceCacheUtils;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.route.config.ConfigRoute;

/**
 * 文章生成的模块化实现
 */
public class ContentGenerateModuleImpl implements ConfigRoute {

    @Override
    public void init() {
        // 首次从网络加载 用于加载外部网页资源
        UcResourceCacheUtils.scheduleFirstLoad();
    }

    @Override
    public String getConfig(String section, String key, String defaultValue) {
        return GlobalConfigHelper.getInstance().getConfigWithFallback(section, key, defaultValue);
    }
}
