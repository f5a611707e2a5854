/*
 * Walks through customer login and registration against the server's sms and members records. Each
 * flow types a phone number, asks for a code, reads the code the server stored for that number,
 * and submits. The screen launched next is taken from the started intent and built with
 * Robolectric so the flow can continue. After login or registration, RootApp.getShop returns the
 * stored user, and after login the Mine and Hi tabs of the main screen are checked for the
 * logged-in state.
 */
package com.valbenex.yunlianshop.activity;

import android.content.Intent;
import android.os.Looper;

import com.valbenex.yunlianshop.AccountJobTest;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.merchant.AuthenticationActivity;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's login by SMS code and the registration with a nickname. */
public class LoginRegisterTest extends AccountJobTest {

    @Test
    public void loginByCodeStoresTheUserAndRefreshesTheTabs() throws Exception {
        final MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.rbminepage));
        assertTrue(shown(main).contains("登录/注册"));
        click(main.findViewById(R.id.rl_mine_setting));
        // While logged out, tapping the Mine setting row starts LoginActivity, and that intent is
        // reused to build it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        type(login, R.id.et_login_phone_number, "13800000001");
        click(login.findViewById(R.id.tv_login_get_auth_code));
        waitForToast("发送成功");
        // Sending starts a countdown on the same button, so its text switches to the resend form.
        assertTrue(text(login, R.id.tv_login_get_auth_code).startsWith("重新发送("));
        assertEquals("login", server().find("sms", "mobile", "13800000001").getString("purpose"));
        // The valid code is read from the server's sms record for this number.
        type(login, R.id.et_login_auth_code, server().find("sms", "mobile", "13800000001").getString("code"));
        click(login.findViewById(R.id.bt_login));
        // Finishing is awaited before the stored user is read.
        waitFor(login::isFinishing);

        User user = RootApp.getShop(main);
        assertEquals("20001", user.getPassId());
        assertEquals("tk20001", user.getTokenid());
        // The Mine tab must refresh after login with the nickname, the member level and a picture
        // loaded from the server.
        waitFor(() -> shown(main).contains("小王") && shown(main).contains("普通会员")
                && showsServerPicture(main, R.id.iv_mine_icon));
        click(main.findViewById(R.id.rbhipage));
        assertFalse(main.findViewById(R.id.ll_unlogin).isShown());
    }

    @Test
    public void loginChecksThePhoneAndTheCode() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // A seven-digit number fails the phone check.
        type(login, R.id.et_login_phone_number, "1380000");
        click(login.findViewById(R.id.tv_login_get_auth_code));
        waitForToast("手机号不合法");
        type(login, R.id.et_login_phone_number, "13800000002");
        // Pressing login with no code entered shows the missing-code toast.
        click(login.findViewById(R.id.bt_login));
        waitForToast("请输入验证码");
        click(login.findViewById(R.id.tv_login_get_auth_code));
        waitForToast("发送成功");
        // The countdown starts at 60. Idling the looper for 60 seconds runs it out and restores
        // the button text.
        assertEquals("重新发送(60)", text(login, R.id.tv_login_get_auth_code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(login, R.id.tv_login_get_auth_code));
        // A one-digit code is refused, so no user is stored and the screen stays open.
        type(login, R.id.et_login_auth_code, "1");
        click(login.findViewById(R.id.bt_login));
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertNull(RootApp.getShop(login));
    }

    @Test
    public void registrationWithANicknameOpensTheMainScreen() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.et_register_phone_number, "13700000001");
        click(register.findViewById(R.id.tv_register_get_auth_code));
        waitForToast("发送成功");
        type(register, R.id.et_register_auth_code, server().find("sms", "mobile", "13700000001").getString("code"));
        // The first click unticks the agreement box, so Next is refused until the second click
        // ticks it again.
        click(register.findViewById(R.id.ck_ok_agreement));
        click(register.findViewById(R.id.bt_register_next));
        waitForToast("请确认协议");
        click(register.findViewById(R.id.ck_ok_agreement));
        click(register.findViewById(R.id.bt_register_next));
        waitFor(register::isFinishing);
        // Next passes the phone number on to the nickname screen.
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals("13700000001", next.getStringExtra("phoneNumber"));

        RecommendPersonActivity person = Robolectric.buildActivity(RecommendPersonActivity.class, next).setup().get();
        // An empty nickname is refused before anything is sent.
        click(person.findViewById(R.id.bt_recommend_person_finish));
        waitForToast("请输入昵称");
        type(person, R.id.et_nickname, "新朋友");
        type(person, R.id.et_recommend_name, "R20001");
        click(person.findViewById(R.id.bt_recommend_person_finish));
        waitForToast("您已注册成功");
        assertEquals(MainActivity.class.getName(), shadowOf(person).getNextStartedActivity().getComponent().getClassName());
        // The new member is stored with utype 01 and the typed referrer code as frcode.
        assertEquals("01", server().find("members", "account", "13700000001").getString("utype"));
        assertEquals("R20001", server().find("members", "account", "13700000001").getString("frcode"));
        User user = RootApp.getShop(person);
        assertEquals("新朋友", user.getNickname());
        assertEquals("13700000001", user.getAccount());
    }

    @Test
    public void theAgreementTextOpensTheAgreement() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        click(register.findViewById(R.id.tv_register_deal));
        Intent next = shadowOf(register).getNextStartedActivity();
        // The agreement opens AuthenticationActivity with ctypes 02. Its HTML must show as text
        // without tags, which the <p> check confirms.
        assertEquals("02", next.getStringExtra("ctypes"));
        final AuthenticationActivity agreement = Robolectric.buildActivity(AuthenticationActivity.class, next).setup().get();
        waitFor(() -> shown(agreement).contains("欢迎使用本平台"));
        assertTrue(shown(agreement).contains("服务协议"));
        assertFalse(shown(agreement).contains("<p>"));
    }
}
