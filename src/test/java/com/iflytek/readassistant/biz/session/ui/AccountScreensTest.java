package com.iflytek.readassistant.biz.session.ui;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register, find password by the register screen, account management (bind, verify, delete) against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void server() {
        StubServer.start();
    }

    @Test
    public void registersThenSignsInAndFindsPassword() {
        // a number new to the server, however long it has been running
        String phone = String.format("139%08d", (System.nanoTime() / 1000) % 100000000L);
        // the register screen, as RegisterClickListener opens it
        Intent register = new Intent(RuntimeEnvironment.getApplication(), PhoneRegisterActivity.class)
                .putExtra("EXTRA_REGISTER_OR_FINDPASSWORD", false);
        PhoneRegisterActivity activity = Robolectric.buildActivity(PhoneRegisterActivity.class, register).setup().get();
        ((EditText) activity.findViewById(R.id.phone_register_phone_edittext)).setText(phone);
        activity.findViewById(R.id.phone_register_verification_btn).performClick();
        waitFor(() -> "下发验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.phone_register_verification_edittext)).setText(StubServer.lastMessageCode(phone));
        ((EditText) activity.findViewById(R.id.phone_register_password_edittext)).setText("pass1234");
        // the agreement must be accepted first
        activity.submitRegister();
        assertEquals("还未同意注册协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.phone_register_agreement_checkbox)).setChecked(true);
        activity.findViewById(R.id.phone_register_ensure_btn).performClick();
        waitFor(activity::isFinishing);
        assertFalse(UserSessionProvider.getUserSession().isAnonymous());
        // the passport's user info names the phone as the user name
        assertEquals(phone, UserSessionProvider.getUserSession().getOriginalUserInfo().getUserName());

        // "forgot password" on the login screen opens the same screen in find-password mode
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        login.findViewById(R.id.phone_login_findpassword_btn).performClick();
        Intent find = shadowOf(login).getNextStartedActivity();
        PhoneRegisterActivity findActivity = Robolectric.buildActivity(PhoneRegisterActivity.class, find).setup().get();
        assertTrue(findActivity.findPasswordMode);
        ((EditText) findActivity.findViewById(R.id.phone_register_phone_edittext)).setText(phone);
        findActivity.findViewById(R.id.phone_register_verification_btn).performClick();
        waitFor(() -> "下发验证码成功".equals(ShadowToast.getTextOfLatestToast()) && StubServer.lastMessageCode(phone) != null);
        ((EditText) findActivity.findViewById(R.id.phone_register_verification_edittext)).setText(StubServer.lastMessageCode(phone));
        ((EditText) findActivity.findViewById(R.id.phone_register_password_edittext)).setText("pass5678");
        findActivity.findViewById(R.id.phone_register_ensure_btn).performClick();
        waitFor(findActivity::isFinishing);
        // the code was sent for finding the password, so it is good for that step
        assertEquals("重设密码成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindScreenOpenedWithoutDataRefusesToSendInsteadOfCrashing() {
        // the bind screen as the settings row opens it, with no "data" extra (no third-party rcode)
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_edit)).setText("13800007003");
        activity.findViewById(R.id.send_verify_code_btn).performClick();
        assertEquals("下发验证码失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.send_verify_code_btn).isEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void accountScreenBindsNoThirdPartyAndDeletesAccount() {
        String phone = "13800007002";
        signIn(phone);
        // account management shows the bound phone from the server; the WeChat/QQ/Weibo apps are not there
        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        waitFor(() -> bind.findViewById(R.id.phone_register_loading_view).getVisibility() == android.view.View.GONE);
        assertEquals(android.view.View.VISIBLE, bind.rootView.getVisibility());
        // the server's list of bound accounts: the phone only
        assertEquals(phone, bind.phoneText.getText().toString());
        assertFalse(bind.isLoading || bind.isBinding || bind.isUnbinding);
        bind.bindWxText.performClick();
        assertEquals("微信未安装或版本过低", ShadowToast.getTextOfLatestToast());
        bind.bindQqText.performClick();
        assertEquals("QQ未安装或版本过低", ShadowToast.getTextOfLatestToast());
        // Weibo reports itself present: binding starts and waits for the Weibo SDK, which answers nothing here
        bind.bindWbText.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(bind.isUnbinding);

        // changing the phone: the bound number is shown and the button opens the bind screen
        ChangePhoneBindActivity change = Robolectric.buildActivity(ChangePhoneBindActivity.class).setup().get();
        assertEquals(phone, ((android.widget.TextView) change.findViewById(R.id.phone_num)).getText().toString());
        change.findViewById(R.id.change_phone_bind_btn).performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        // delete: the notice must be accepted, then the phone verified by a code
        bind.findViewById(R.id.ll_account_delete).performClick();
        Intent deleteIntent = shadowOf(bind).getNextStartedActivity();
        AccountDeleteActivity delete = Robolectric.buildActivity(AccountDeleteActivity.class, deleteIntent).setup().get();
        delete.findViewById(R.id.tv_account_delete_start).performClick();
        assertEquals("请先阅读并同意账号注销须知", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(delete).getNextStartedActivity());
        delete.findViewById(R.id.tv_account_delete_choose_right).performClick();
        delete.findViewById(R.id.tv_account_delete_start).performClick();
        Intent verifyIntent = shadowOf(delete).getNextStartedActivity();
        AccountVerifyActivity verify = Robolectric.buildActivity(AccountVerifyActivity.class, verifyIntent).setup().get();
        verify.findViewById(R.id.send_verify_code_btn).performClick();
        waitFor(() -> "下发验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        verify.verifyCodeEdit.setText(StubServer.lastMessageCode(phone));
        verify.verifyButton.performClick();
        waitFor(verify::isFinishing);
        Intent resultIntent = shadowOf(verify).getNextStartedActivity();
        assertEquals(AccountDeleteResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        AccountDeleteResultActivity result = Robolectric.buildActivity(AccountDeleteResultActivity.class, resultIntent).setup().get();
        waitFor(result::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSessionProvider.getUserSession().isAnonymous());
    }
}
