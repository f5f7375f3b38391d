package com.iflytek.readassistant.route.news;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.common.entities.ResponseCardsResult;
import com.iflytek.ys.core.resultlistener.IActionResultListener;

/**
 * 对侧接口
 *
 */
public interface INewsModule {

    /**
     * 初始化本地缓存
     */
    void init();

    /**
     * 获取资讯
     * @param channel
     * @param actionResultListener
     */
    void init(Channel channel, IActionResultListener<ResponseCardsResult> actionResultListener);

    /**
     * 创建fragment
     * @param context
     * @param channel
     * @return
     */
    Fragment createFragment(Context context, Channel channel);
}
