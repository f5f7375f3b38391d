package com.iflytek.drippaysdk.channel;

import android.content.Context;

import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.dispatcher.abs.IPayResultDispatcher;
import com.iflytek.drippaysdk.listener.IContractListener;
import com.iflytek.drippaysdk.pay.abs.IPay;

import java.util.Map;

/**
 * A payment channel that PayChannelMgr loads by class name.
 */
public interface IPayChannel {
    void init();

    boolean isSupport(Context context);

    PayWay getPayWay();

    IPay createPay();

    IPayResultDispatcher createResultDispatcher();

    /**
     * Opens the channel's contract (automatic payment) page; false when the channel has none.
     */
    boolean contractPay(Context context, Map<String, String> body, IContractListener listener);
}
