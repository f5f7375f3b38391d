/*
 * Waits about two seconds, then counts down SdkInitHolder.latch; an interrupt only ends the wait
 * early.
 */
package com.iflytek.account.api;

final class CountDownTask implements Runnable {

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }

        SdkInitHolder.latch.countDown();
    }
}
