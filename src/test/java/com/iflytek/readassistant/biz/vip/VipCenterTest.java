/*
 * Drives the VIP screens against the stub server and checks its request log, whose entries end
 * with a command number. One test waits for the goods list, sees the purchase refused without
 * WeChat, then calls startPayment directly and finds a new order while the user stays non-VIP.
 * Another feeds redeem codes of three lengths and counts the requests they cause. A third checks
 * that two hour formatters agree.
 */
package com.iflytek.readassistant.biz.vip;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.base.util.TimeFormatter;
import com.iflytek.readassistant.dependency.base.utils.TimeSimpleUtils;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The VIP centre lists the goods and a purchase goes to WeChat Pay; the order stays unpaid, the user non-VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {

    @Before
    public void server() {
        // Started before each test so every request the app makes is answered and recorded in
        // StubServer.requests().
        StubServer.start();
    }

    @Test
    public void listsGoodsAndPurchaseLeavesUserNonVip() {
        signIn("13800008001");
        VipCenterActivity activity = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // The cast assumes the activity's first fragment is the VIP centre; any other fragment
        // there throws ClassCastException.
        VipCenterFragment vip = (VipCenterFragment) activity.fragments.get(0);
        RecyclerView prices = vip.getView().findViewById(R.id.ry_vip_center_price);
        // The pay button needs goods to buy, so the test waits until the server's price list has
        // filled the adapter.
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getItemCount() > 0);

        // without WeChat the purchase is refused
        vip.getView().findViewById(R.id.btn_pay).performClick();
        assertEquals("请安装微信以完成支付", ShadowToast.getTextOfLatestToast());

        // what the pay button runs once WeChat is there and the user signed in (PayLoginCallback)
        List<String> before = StubServer.orderIds();
        // Called directly, which skips the WeChat check that refused the button click above.
        vip.startPayment();
        waitFor(() -> StubServer.orderIds().size() > before.size()
                && StubServer.requests().stream().anyMatch(r -> r.endsWith(" 1307")));
        // the order stays unpaid: the pay result asked of the server leaves the user without VIP
        VipInfoManager.getInstance().requestVipInfo();
        // This counts every 1304 request in the log rather than a difference from a snapshot, so
        // at least two must have been made since the server started.
        waitFor(() -> StubServer.requests().stream().filter(r -> r.endsWith(" 1304")).count() >= 2);
        assertFalse(VipInfoManager.getInstance().isVip());
    }

    @Test
    public void redeemCodeChecksLengthAndServerRefusesUnknownCode() {
        signIn("13800008002");
        RedeemCodeActivity activity = Robolectric.buildActivity(RedeemCodeActivity.class).setup().get();
        android.widget.EditText input = activity.findViewById(R.id.et_exchange_code);
        // Taken before any click, so the last assertion counts only requests caused by this test's
        // codes.
        long asked = StubServer.requests().stream().filter(r -> r.endsWith(" 1319")).count();
        // Both codes are refused locally: "ABC1234" has 7 characters and "ABCDEFGH123456" has 14.
        for (String code : new String[]{"ABC1234", "ABCDEFGH123456"}) {
            input.setText(code);
            activity.findViewById(R.id.btn_gotoExchange).performClick();
            assertEquals("请输入正确口令", ShadowToast.getTextOfLatestToast());
        }
        input.setText("ABCD1234");
        activity.findViewById(R.id.btn_gotoExchange).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Exactly one 1319 request more than the snapshot: the 8-character "ABCD1234" reached the
        // server, and the two refused codes sent nothing.
        assertEquals(asked + 1, StubServer.requests().stream().filter(r -> r.endsWith(" 1319")).count());
        assertFalse(activity.isFinishing());
        assertFalse(VipInfoManager.getInstance().isVip());
    }

    /** A right's daily listen time as its row shows it ("…小时/天"): whole hours stay, 50 to 59 minutes count. */
    @Test
    public void listenTimeShowsWholeHoursAndLastTenMinutes() {
        // 75 minutes is 4,500,000 ms and is expected as "1.3"; 55 minutes, 3,300,000 ms, is
        // expected as "0.8".
        assertEquals("1.3", TimeFormatter.formatHourFraction(75 * 60 * 1000L));
        assertEquals("0.8", TimeFormatter.formatHourFraction(55 * 60 * 1000L));
        // The older helper must give the same strings as TimeFormatter for the same inputs.
        assertEquals("1.3", TimeSimpleUtils.getGapTime(75 * 60 * 1000L));
        assertEquals("0.8", TimeSimpleUtils.getGapTime(55 * 60 * 1000L));
    }
}
