/*
 * Asks PayChannelMgr for the channel bound to a pay way and lets that channel build its own result
 * dispatcher, so each channel supplies its own result parser.
 */
package com.iflytek.drippaysdk.dispatcher.impl;

import com.iflytek.drippaysdk.PayChannelMgr;
import com.iflytek.drippaysdk.channel.IPayChannel;
import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.dispatcher.abs.IPayResultDispatcher;

public class PayResultDispatcherFactory {

    /**
     * 获取支付对应的支付事件解析器
     *
     * @param payWay 支付方式
     */
    public static IPayResultDispatcher createDispatcher(PayWay payWay) {
        IPayChannel payChannel = PayChannelMgr.getPayChannel(payWay);
        // Gives null when PayChannelMgr has no channel for payWay, so callers must check before
        // dispatching.
        return payChannel == null ? null : payChannel.createResultDispatcher();
    }

}
