/*
 * Tests sign-in and password flows on the phone account screens against StubServer, whose
 * lastMessageCode gives the code issued to a phone so the test can type it. Every wait goes
 * through waitFor, which idles the main looper and sleeps until a condition holds or its rounds
 * run out. signIn, waitFor and waitForVipInfo are public static helpers that other test classes
 * import. The tests cover signing in with a code, refusals for an empty phone, a bad number, a
 * missing code and a wrong code, and a password reset followed by a password change reached
 * through Home and settings.
 */
package com.iflytek.readassistant.biz.session.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.settings.OtherSetActivity;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Phone sign-in with a message code, from PhoneLoginActivity against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFrameScroller.class)
public class PhoneLoginTest {

    @Before
    public void server() {
        // Runs before each test, so every request these screens make goes to StubServer.
        StubServer.start();
    }

    @Test
    public void signsInWithMessageCode() {
        String phone = "13800001234";
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_login_phone_edittext)).setText(phone);
        activity.findViewById(R.id.send_verify_code_btn).performClick();
        // Both the server's stored code and the screen's sentCode must be set before the toast is
        // read.
        waitFor(() -> StubServer.lastMessageCode(phone) != null && activity.sentCode != null);
        assertEquals("下发验证码成功", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.verify_code_edit)).setText(StubServer.lastMessageCode(phone));
        ((CheckBox) activity.findViewById(R.id.private_checkbox)).setChecked(true);
        activity.findViewById(R.id.phone_login_login_btn).performClick();
        waitFor(activity::isFinishing);

        // Success means the session is no longer anonymous and carries the phone that was typed.
        assertFalse(UserSessionProvider.getUserSession().isAnonymous());
        assertEquals(phone, UserSessionProvider.getUserSession().getOriginalUserInfo().getPhone());
    }

    @Test
    public void refusesEmptyPhoneWrongPhoneAndWrongCode() {
        String phone = "13800004321";
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        EditText phoneEdit = activity.findViewById(R.id.phone_login_phone_edittext);
        EditText codeEdit = activity.findViewById(R.id.verify_code_edit);
        ((CheckBox) activity.findViewById(R.id.private_checkbox)).setChecked(true);
        // the login button stays off while a field is empty; the code's own check refuses an empty phone
        codeEdit.setText("123456");
        // With the phone empty the button is disabled, so the test calls login() directly to reach
        // the screen's own empty-phone check.
        assertFalse(activity.findViewById(R.id.phone_login_login_btn).isEnabled());
        activity.login();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // a malformed number gets no code
        phoneEdit.setText("1380000");
        activity.findViewById(R.id.send_verify_code_btn).performClick();
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        // A null code shows that no send request for the malformed number reached the server.
        assertEquals(null, StubServer.lastMessageCode("1380000"));
        // a code never sent is asked for
        phoneEdit.setText(phone);
        activity.findViewById(R.id.phone_login_login_btn).performClick();
        // The phone is valid but no code has been sent yet, so the screen asks for one and
        // contacts no server.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        // a wrong code: the server refuses, the screen stays and shows the server's answer
        activity.findViewById(R.id.send_verify_code_btn).performClick();
        waitFor(() -> activity.sentCode != null);
        String right = StubServer.lastMessageCode(phone);
        // The typed code always differs from the issued one: an issued 000000 gets 111111, and any
        // other code gets 000000.
        codeEdit.setText(right.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.phone_login_login_btn).performClick();
        // The loading view being hidden means the server's answer has been handled, so the checks
        // below see the final state.
        waitFor(() -> activity.findViewById(R.id.phone_login_loading_view).getVisibility() != android.view.View.VISIBLE);
        assertFalse(activity.isFinishing());
        assertFalse("下发验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The session either stays anonymous or belongs to some other phone, so the wrong code
        // never signed this phone in.
        assertTrue(UserSessionProvider.getUserSession().isAnonymous()
                || !phone.equals(UserSessionProvider.getUserSession().getOriginalUserInfo().getPhone()));
    }

    @Test
    public void findsAndChangesPasswordThenSignsInWithIt() throws Exception {
        Screens.freshProcess();
        String phone = "13800005678";
        // A code sign-in comes first, and this phone is then passed to the reset screen as its
        // phone extra.
        signIn(phone);
        // forgot password: code to the phone, verified, then the new password is set
        Intent find = new Intent(RuntimeEnvironment.getApplication(), AccountFindPasswordActivity.class).putExtra("phone", phone);
        AccountFindPasswordActivity findActivity = Robolectric.buildActivity(AccountFindPasswordActivity.class, find).setup().get();
        findActivity.findViewById(R.id.send_verify_code_btn).performClick();
        // The test waits for the screen's phoneNumber field to be filled before reading the issued
        // code.
        waitFor(() -> findActivity.phoneNumber != null && !findActivity.phoneNumber.isEmpty());
        findActivity.verifyCodeEdit.setText(StubServer.lastMessageCode(phone));
        findActivity.findViewById(R.id.tv_account_delete_verify).performClick();
        waitFor(findActivity::isFinishing);
        // After verifying, the screen finishes and has started the change-password screen, whose
        // intent is taken and built.
        Intent change = shadowOf(findActivity).getNextStartedActivity();
        assertEquals(AccountChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        AccountChangePasswordActivity changeActivity = Robolectric.buildActivity(AccountChangePasswordActivity.class, change).setup().get();
        changeActivity.newPasswordEdit.setText("abc12345");
        // Passwords that differ by one character are refused with a toast before any request.
        changeActivity.confirmPasswordEdit.setText("abc12346");
        changeActivity.verifyButton.performClick();
        assertEquals("密码输入不一致", ShadowToast.getTextOfLatestToast());
        changeActivity.confirmPasswordEdit.setText("abc12345");
        changeActivity.verifyButton.performClick();
        waitFor(changeActivity::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        // the new password signs in on the login screen's password mode
        assertTrue(signInWithPassword(phone, "abc12345").isFinishing());
        assertEquals(phone, UserSessionProvider.getUserSession().getOriginalUserInfo().getPhone());

        // 我的 → 设置 → 账号管理 → 修改密码: the code again, then another password; the old one is refused after
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Screens.tap(home.getWindow().getDecorView(), "我的");
        // The settings entry is looked for only after the 我的 tab has been drawn.
        waitFor(() -> Screens.findText(home.getWindow().getDecorView(), "设置") != null);
        Screens.tap(home.getWindow().getDecorView(), "设置");
        OtherSetActivity settings = Robolectric.buildActivity(OtherSetActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Screens.tap(settings.getWindow().getDecorView(), "账号管理");
        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        bind.findViewById(R.id.ll_account_update_password).performClick();
        AccountVerifyActivity verify = Robolectric.buildActivity(AccountVerifyActivity.class, shadowOf(bind).getNextStartedActivity()).setup().get();
        verify.findViewById(R.id.send_verify_code_btn).performClick();
        waitFor(() -> "下发验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        verify.verifyCodeEdit.setText(StubServer.lastMessageCode(phone));
        verify.verifyButton.performClick();
        // peekNextStartedActivity leaves the intent queued, so polling loses nothing; the matching
        // change-password intent is then taken off by getNextStartedActivity.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null && AccountChangePasswordActivity.class.getName()
                .equals(shadowOf(verify).peekNextStartedActivity().getComponent().getClassName()));
        AccountChangePasswordActivity update = Robolectric.buildActivity(AccountChangePasswordActivity.class, shadowOf(verify).getNextStartedActivity()).setup().get();
        update.newPasswordEdit.setText("abc67890");
        update.confirmPasswordEdit.setText("abc67890");
        update.verifyButton.performClick();
        waitFor(update::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The old password is tried first and must leave the screen open, and then the new one
        // must close it.
        assertFalse(signInWithPassword(phone, "abc12345").isFinishing());
        assertTrue(signInWithPassword(phone, "abc67890").isFinishing());
    }

    /** Signs in on the login screen's password mode; the screen closes once the server accepts. */
    private static PhoneLoginActivity signInWithPassword(String phone, String password) {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // This click switches the screen to password mode before the phone and password are typed.
        login.findViewById(R.id.tv_phone_login_type).performClick();
        ((EditText) login.findViewById(R.id.phone_login_phone_edittext)).setText(phone);
        ((EditText) login.findViewById(R.id.phone_login_password_edittext)).setText(password);
        ((CheckBox) login.findViewById(R.id.private_checkbox)).setChecked(true);
        login.findViewById(R.id.phone_login_login_btn).performClick();
        // The wait ends once the screen closes on success or its loading view hides on a refusal;
        // the caller tells them apart with isFinishing.
        waitFor(() -> login.isFinishing()
                || login.findViewById(R.id.phone_login_loading_view).getVisibility() != android.view.View.VISIBLE);
        return login;
    }

    /** Signs in through the login screen with the code the server sent. */
    public static void signIn(String phone) {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_login_phone_edittext)).setText(phone);
        activity.findViewById(R.id.send_verify_code_btn).performClick();
        // Only sentCode is awaited; the issued code is then read from StubServer.
        waitFor(() -> activity.sentCode != null);
        ((EditText) activity.findViewById(R.id.verify_code_edit)).setText(StubServer.lastMessageCode(phone));
        ((CheckBox) activity.findViewById(R.id.private_checkbox)).setChecked(true);
        activity.findViewById(R.id.phone_login_login_btn).performClick();
        waitFor(activity::isFinishing);
    }

    /** Waits for the signed-in user's VIP state, which a share of the user's own text reads (its word limit). */
    public static void waitForVipInfo() {
        // Both the user info and its vipType must be non-null.
        waitFor(() -> VipInfoManager.getInstance().getUserInfo() != null
                && VipInfoManager.getInstance().getUserInfo().vipType != null);
    }

    public static void waitFor(BooleanSupplier done) {
        // The loop runs at most 1500 rounds of looper idle plus a 20 ms sleep, about 30 seconds,
        // and stops as soon as the condition holds.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        // A last idle runs before the final check, and a timeout message shows
        // StubServer.requests() and the latest toast text.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out; requests: " + StubServer.requests() + " toast " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
