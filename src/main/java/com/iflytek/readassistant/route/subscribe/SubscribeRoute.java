package com.iflytek.readassistant.route.subscribe;

import android.support.v4.app.Fragment;

import com.iflytek.readassistant.route.common.entities.Channel;

/**
 * 生成订阅页面
 *
 */

public interface SubscribeRoute {
    /**
     * 构造订阅fragment
     * @return
     */
    Fragment createSubscribeFragment(Channel channel);
}
