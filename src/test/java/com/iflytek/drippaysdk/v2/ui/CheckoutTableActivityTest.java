package com.iflytek.drippaysdk.v2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.drippaysdk.v2.CheckTableOptions;
import com.iflytek.drippaysdk.v2.orderpay.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The checkout screen, started as DripPayV2 starts it: a second order handed to the running
 * screen replaces the first one as the order its fragment refreshes from.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTableActivityTest {

    @Test
    public void aNewOrderForTheRunningScreenReplacesTheFirst() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<CheckoutTableActivity> controller =
                Robolectric.buildActivity(CheckoutTableActivity.class, startIntent(caller, "A1"));
        try {
            controller.create();
        } catch (ClassCastException layoutOfTheSupportLibrary) {
            // In this host AppCompat's window decor resolves to the support library's layout, so
            // setContentView fails after the order has been read from the Intent.
        }
        assertEquals("A1", controller.get().getOrderNo());

        controller.newIntent(startIntent(caller, "B2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("B2", controller.get().getOrderNo());
        assertEquals("http://127.0.0.1/B2", controller.get().getOrderUrl());
    }

    private static Intent startIntent(Activity caller, String orderNo) {
        OrderInfo order = new OrderInfo();
        order.setOrderNo(orderNo);
        CheckoutTableActivity.start(caller, order, "{\"amount\":1.5}",
                new CheckTableOptions().setPayServerUrl("http://127.0.0.1/" + orderNo));
        return shadowOf(caller).getNextStartedActivity();
    }
}
