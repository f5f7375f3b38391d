package com.iflytek.drippaysdk.listener;

import com.iflytek.drippaysdk.entities.Charge;

/**
 * Outcome of a payment. onOrderEvent reports the ordering step (a failure there ends the
 * payment); exactly one of onSuccess, onCancel or onError ends a started payment.
 */
public interface IPayListener {
    void onOrderEvent(boolean success, Charge charge, String errMsg);

    void onSuccess(Charge charge);

    void onCancel(Charge charge);

    void onError(Charge charge, String errMsg);
}
