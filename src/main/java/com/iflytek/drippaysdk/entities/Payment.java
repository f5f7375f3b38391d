package com.iflytek.drippaysdk.entities;

import com.iflytek.drippaysdk.listener.IPayListener;

/**
 * A payment waiting for its result: the charge and who to tell.
 */
public class Payment {
    private Charge charge;
    private IPayListener payListener;

    public Charge getCharge() {
        return charge;
    }

    public void setCharge(Charge charge) {
        this.charge = charge;
    }

    public IPayListener getPayListener() {
        return payListener;
    }

    public void setPayListener(IPayListener payListener) {
        this.payListener = payListener;
    }
}
