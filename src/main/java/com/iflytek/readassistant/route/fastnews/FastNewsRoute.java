package com.iflytek.readassistant.route.fastnews;

import android.support.v4.app.Fragment;

import com.iflytek.readassistant.route.common.entities.Channel;

/**
 * 快讯特定频道接口
 *
 */
public interface FastNewsRoute {

    /**
     * 创建快讯页面
     */
    public Fragment createFastNewsFragment(Channel channel);
}
