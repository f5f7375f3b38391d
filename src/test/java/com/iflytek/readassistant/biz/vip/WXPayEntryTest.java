package com.iflytek.readassistant.biz.vip;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.iflytek.readassistant.wxapi.WXPayEntryActivity;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.stubserver.StubServer;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** WeChat Pay's answer reaches the pay result screen: cancel and error end there, and even a "paid" answer leaves an unpaid order's user non-VIP. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryTest {

    @Before
    public void server() {
        StubServer.start();
    }

    private static long count(String cmd) {
        return StubServer.requests().stream().filter(r -> r.endsWith(" " + cmd)).count();
    }

    private static WXPayEntryActivity answer(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void cancelledErrorAndUnconfirmedPaymentLeaveUserNonVip() {
        signIn("13800009001");
        VipCenterActivity center = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        VipCenterFragment vip = (VipCenterFragment) center.fragments.get(0);
        android.support.v7.widget.RecyclerView prices = vip.getView().findViewById(com.iflytek.readassistant.R.id.ry_vip_center_price);
        waitFor(() -> prices.getAdapter() != null && prices.getAdapter().getItemCount() > 0);
        long submitted = count("1307");
        vip.startPayment();
        // the order's answer handed on to WeChat (launchPay hides the loading view), so the screen holds the order
        android.view.View loading = vip.getView().findViewById(com.iflytek.readassistant.R.id.edttext_edit_loading_view);
        waitFor(() -> count("1307") > submitted && loading.getVisibility() == android.view.View.GONE);
        long results = count("1314");

        // the user cancels in WeChat
        WXPayEntryActivity cancelled = answer(-2);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        // WeChat reports an error
        WXPayEntryActivity failed = answer(-1);
        assertEquals("支付错误", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
        assertEquals(results, count("1314"));
        assertFalse(VipInfoManager.getInstance().isVip());

        // WeChat says paid: the VIP centre asks the server, which has the order unpaid
        long vipAsked = count("1304");
        assertTrue(answer(0).isFinishing());
        waitFor(() -> count("1314") > results && count("1304") > vipAsked);
        assertFalse(VipInfoManager.getInstance().isVip());
    }
}
