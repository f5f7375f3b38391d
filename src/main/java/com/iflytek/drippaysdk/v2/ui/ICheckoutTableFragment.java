package com.iflytek.drippaysdk.v2.ui;

public interface ICheckoutTableFragment {
    /**
     * Shows the order again from the container's order info, or asks the server for it.
     */
    void refreshOrderCheckout();
}
