/*
 * Declares how a module builds a fragment for a channel, plus its setup calls.
 */
package com.iflytek.readassistant.route.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 生成fragment相关接口
 *
 */
public interface FragmentRoute {
    /**
     * 业务初始化
     */
    void init();

    /**
     * 构造该接口实现类的特殊Route接口的fragment
     * @return
     */
    Fragment createFragment(Context context, Channel channel);
    /**
     * This init overload delivers a BookDetailInfo for the channel through the callback, not
     * through a return value.
     */
    void init(Channel channel, ResultCallback<BookDetailInfo> callback);
}
