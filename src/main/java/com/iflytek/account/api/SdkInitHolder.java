package com.iflytek.account.api;

import java.util.concurrent.CountDownLatch;

/**
 * Opened once the SDK's start-up wait is over (CountDownTask counts it down).
 */
final class SdkInitHolder {
    static final CountDownLatch latch = new CountDownLatch(1);

    private SdkInitHolder() {
    }
}
