/*
 * Three tests on the pay SDK under Robolectric, each initializing DripPayOne with its own
 * DripPayConfig and paying from a bare Activity. Payments go through createPayment with a Charge
 * parsed from JSON, or through DripPayV2.callThirdPayClient. An Outcome records which
 * IPayCallback2 method fired. The alipay result status set through setResultStatusForTest is
 * static state, so the After method clears it before the next test.
 */
package com.iflytek.drippaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.drippaysdk.activity.UNPayForYlswResultActivity;
import com.iflytek.drippaysdk.activity.UNPayResultActivity;
import com.iflytek.drippaysdk.constant.PayWay;
import com.iflytek.drippaysdk.entities.Charge;
import com.iflytek.drippaysdk.exception.DripPayException;
import com.iflytek.drippaysdk.pay.impl.AliPay;
import com.iflytek.drippaysdk.v2.IPayCallback2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The pay SDK's payments: with no payment client on the device every payment ends unpaid; only
 * the test's own call makes one paid.
 */
@RunWith(RobolectricTestRunner.class)
public class DripPayOneTest {

    @After
    public void unpaidAgain() {
        AliPay.setResultStatusForTest(null);
    }

    @Test
    public void paymentsStayUnpaidUnlessTheTestPays() throws Exception {
        DripPayOne.initialize(new DripPayConfig.Builder().setUnPayMode("01").setWxAppId("wx").setWxPartnerId("p").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // channel_result is itself a JSON string nested inside the charge, hence the escaped
        // quotes.
        Outcome alipay = pay(activity, "{\"channel\":\"alipay\",\"nonce_str\":\"a1\",\"channel_result\":\"{\\\"pay_sign\\\":\\\"s\\\"}\"}");
        assertEquals("error", alipay.await());

        Outcome unionpay = pay(activity, "{\"channel\":\"unionpay\",\"channel_result\":\"{\\\"tn\\\":\\\"tn1\\\"}\"}");
        // Runs the main looper, so any activity start posted to it has happened before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UNPayResultActivity.class.getName(), started.getComponent().getClassName());
        // Building the result page from that intent runs its lifecycle, after which the callback
        // is expected to report error.
        Robolectric.buildActivity(UNPayResultActivity.class, started).setup();
        assertEquals("error", unionpay.await());

        // The wxpay channel fails at once with DripPayException instead of reaching the callback.
        try {
            pay(activity, "{\"channel\":\"wxpay\",\"channel_result\":\"{\\\"prepay_id\\\":\\\"p\\\",\\\"nonce_str\\\":\\\"n\\\","
                    + "\\\"timestamp\\\":\\\"1\\\",\\\"pay_sign\\\":\\\"s\\\"}\"}");
            fail("paid without WeChat");
        } catch (DripPayException expected) {
        }

        // With this status set, the next alipay payment is expected to end in onSuccess.
        AliPay.setResultStatusForTest("9000");
        Outcome paid = pay(activity, "{\"channel\":\"alipay\",\"nonce_str\":\"a2\",\"channel_result\":\"{\\\"pay_sign\\\":\\\"s\\\"}\"}");
        assertEquals("success", paid.await());
    }

    @Test
    public void checkoutPaymentThatCannotStartReportsAnError() throws Exception {
        // setUnPayMode is not called here; only the wxpay channel is used.
        DripPayOne.initialize(new DripPayConfig.Builder().setWxAppId("wx").setWxPartnerId("p").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();
        // WeChat is not installed here
        new DripPayV2("http://pay.example/").callThirdPayClient(PayWay.wxpay, null, "{\"prepayid\":\"p\",\"nonceStr\":\"n\","
                + "\"pay_sign\":\"s\",\"timeStamp\":\"1\",\"appId\":\"wx\",\"partnerid\":\"p\"}", activity, outcome);
        // The failure comes through the int-code onError overload, not through the Charge-based
        // callbacks.
        assertEquals(Integer.valueOf(21), outcome.errorCode);
    }

    @Test
    public void unionPayLeftWithoutAResultCancelsAndCloses() throws Exception {
        DripPayOne.initialize(new DripPayConfig.Builder().setUnPayMode("01").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Outcome outcome = new Outcome();
        // Here the unionpay request sits under appPayRequest, and the page started is
        // UNPayForYlswResultActivity.
        new DripPayV2("http://pay.example/").callThirdPayClient(PayWay.unionpay, null,
                "{\"appPayRequest\":\"{\\\"tn\\\":\\\"tn2\\\"}\"}", activity, outcome);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UNPayForYlswResultActivity.class.getName(), started.getComponent().getClassName());
        // Only create runs, so the page is not yet started or resumed when its result arrives.
        UNPayForYlswResultActivity payPage = Robolectric.buildActivity(UNPayForYlswResultActivity.class, started).create().get();

        // the user leaves the UnionPay control early: it comes back with no result intent
        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        // onActivityResult is protected in Activity, so reflection makes it callable here.
        onActivityResult.setAccessible(true);
        // Request code 10, a canceled result and no data intent; the page is expected to report
        // cancel and finish itself.
        onActivityResult.invoke(payPage, 10, Activity.RESULT_CANCELED, null);
        assertEquals("cancel", outcome.await());
        assertTrue(payPage.isFinishing());
    }

    private static Outcome pay(Activity activity, String charge) throws DripPayException {
        Outcome outcome = new Outcome();
        DripPayOne.createPayment(activity, Charge.from(charge), outcome);
        return outcome;
    }

    /**
     * result holds the name of the Charge-based callback that fired; errorCode is set only by the
     * int-code onError.
     */
    private static final class Outcome implements IPayCallback2 {
        volatile String result;
        Integer errorCode;

        @Override
        public void onError(int errCode, String errMsg) {
            errorCode = errCode;
        }

        @Override
        public void onEnterCheckoutTable(String orderNo) {
        }

        @Override
        public void onOrderEvent(boolean success, Charge charge, String errMsg) {
        }

        @Override
        public void onSuccess(Charge charge) {
            result = "success";
        }

        @Override
        public void onCancel(Charge charge) {
            result = "cancel";
        }

        @Override
        public void onError(Charge charge, String errMsg) {
            result = "error";
        }

        /**
         * Polls up to 1000 times at 10 ms, running the main looper after each sleep, and fails
         * with no pay result if nothing has arrived.
         */
        String await() throws InterruptedException {
            for (int i = 0; i < 1000 && result == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no pay result", result != null);
            return result;
        }
    }
}
