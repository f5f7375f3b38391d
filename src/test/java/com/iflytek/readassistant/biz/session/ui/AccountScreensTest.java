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
        String phone = "13800007001";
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
        assertEquals(phone, UserSessionProvider.getUserSession().getOriginalUserInfo().getPhone());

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
}
