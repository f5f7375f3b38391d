package com.iflytek.drippaysdk.v2;

import com.iflytek.drippaysdk.entities.Charge;

/**
 * IPayCallback2 with nothing done on the ordering event and on entering the checkout table.
 */
public abstract class AbsPayCallback2 implements IPayCallback2 {

    @Override
    public void onOrderEvent(boolean success, Charge charge, String errMsg) {
    }

    @Override
    public void onEnterCheckoutTable(String orderNo) {
    }
}
