package com.iflytek.drippaysdk.pay.abs;

import android.app.Activity;

import com.iflytek.drippaysdk.entities.Charge;

/**
 * One payment with one channel: init with the charge, then pay. The pay session names the payment
 * in the result dispatch.
 */
public interface IPay {
    void init(Activity activity, Charge charge);

    String getPaySession();

    void pay();
}
