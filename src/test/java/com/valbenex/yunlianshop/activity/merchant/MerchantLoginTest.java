/*
 * Robolectric tests of the merchant's login, registration and forgotten-password screens. logIn
 * drives a successful login and returns the intent started for the merchant home, tryLogIn expects
 * a failure toast, verify runs the SMS step by reading the sent code from the server's sms table,
 * and setPassword fills both password fields. The tests check validation toasts, the stored shop
 * via RootApp.getShop, the IS_FIRST_ENTER extra and the IM user id.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valbenex.yunlianshop.AccountJobTest;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;

import org.junit.Test;

import io.rong.imlib.RongIMClient;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The merchant's entry: login with a password, registration and a forgotten password by SMS code. */
public class MerchantLoginTest extends AccountJobTest {

    /**
     * Returns the intent the login started for McMainActivity without starting it, so callers can
     * inspect its extras or start it themselves.
     */
    private static Intent logIn(String phone, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_phone_number, phone);
        type(login, R.id.et_login_password, password);
        click(login.findViewById(R.id.tv_right_txt));
        // The login screen finishes only after a successful login, so the started intent is read
        // after that.
        waitFor(login::isFinishing);
        return next(login, McMainActivity.class);
    }

    /**
     * A failed attempt leaves the screen open, so one login screen serves several attempts in a
     * row.
     */
    private static void tryLogIn(LoginActivity login, String phone, String password, String toast) throws Exception {
        type(login, R.id.et_login_phone_number, phone);
        type(login, R.id.et_login_password, password);
        click(login.findViewById(R.id.tv_right_txt));
        waitForToast(toast);
    }

    /** Gets an SMS code on the merchant register screen (registration or a forgotten password) and checks it. */
    private static SettingPasswordActivity verify(RegisterActivity register, String phone) throws Exception {
        type(register, R.id.et_register_phone_number, phone);
        click(register.findViewById(R.id.tv_register_get_code));
        waitForToast("发送成功");
        // After a send, the code button shows a countdown beginning with 重新发送(.
        assertTrue(text(register, R.id.tv_register_get_code).startsWith("重新发送("));
        // The code is taken from the server's sms row for this phone.
        type(register, R.id.et_register_input_code, server().find("sms", "mobile", phone).getString("code"));
        click(register.findViewById(R.id.tv_right_txt));
        waitFor(register::isFinishing);
        return follow(register, SettingPasswordActivity.class);
    }

    private static void setPassword(SettingPasswordActivity setting, String password, String again) {
        type(setting, R.id.et_login_password, password);
        type(setting, R.id.et_login_again_password, again);
        click(setting.findViewById(R.id.tv_right_txt));
    }

    @Test
    public void countryCodesAndTheEye() throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        // A one-element array lets the lambda hand the list out of waitFor.
        final ListView[] list = new ListView[1];
        // The click is repeated inside waitFor because the country list loads asynchronously; each
        // retry reopens the popup until the adapter has rows.
        waitFor(() -> {
            click(login.findViewById(R.id.rl_areas_choose));
            PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            list[0] = (ListView) popup.getContentView().findViewById(R.id.lv_all_list);
            return list[0].getAdapter().getCount() > 0;
        });
        // The first row must be China with +86.
        list[0].performItemClick(null, 0, 0);
        assertEquals("中国", text(login, R.id.rv_login_country));
        assertEquals("+86", text(login, R.id.tv_login_country_code));

        EditText password = (EditText) login.findViewById(R.id.et_login_password);
        // Each click on the eye flips the transformation: masked after the first click, plain
        // after the second.
        click(login.findViewById(R.id.iv_login_visibility_content));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.iv_login_visibility_content));
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }

    @Test
    public void aMerchantLogsInInPlaceOfTheStoredCustomer() throws Exception {
        // A customer is stored first, so the test shows the merchant's login replacing it.
        signInAsCustomer("13800000001");
        Intent home = logIn("13900000001", "123456");
        // An existing merchant gets NO_FIRST_ENTER; the default of -1 makes a missing extra fail.
        assertEquals(McMainActivity.NO_FIRST_ENTER, home.getIntExtra(McMainActivity.IS_FIRST_ENTER, -1));
        User user = RootApp.getShop(start(InitializeActivity.class));
        assertEquals("20002", user.getPassId());
        assertEquals("1", user.getShopId());
        McMainActivity main = start(McMainActivity.class, home);
        // No dialog with a content text may show, unlike the first-entry dialog after
        // registration.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertNull(dialog.findViewById(R.id.tv_dialog_content));
        assertTrue(shown(main).contains("白云老火锅"));
    }

    @Test
    public void loginChecksTheInputAndTheAccount() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The phone has only 7 digits.
        tryLogIn(login, "1390000", "123456", "手机号不合法");
        tryLogIn(login, "13900000001", "", "请输入密码");
        // 5 and 17 characters both fall outside the 6 to 16 range and are refused before the
        // account is checked; 1234567 is in range but wrong, so the account check refuses it.
        tryLogIn(login, "13900000001", "12345", "密码不正确");
        tryLogIn(login, "13900000001", "12345678901234567", "密码不正确");
        tryLogIn(login, "13900000001", "1234567", "账号或密码错误");
        // a customer's account: its login code is a valid password, but it is not a merchant
        com.valbenex.yunlianshop.activity.LoginActivity customer = start(com.valbenex.yunlianshop.activity.LoginActivity.class);
        type(customer, R.id.et_login_phone_number, "13800000002");
        click(customer.findViewById(R.id.tv_login_get_auth_code));
        waitForToast("发送成功");
        // A customer's SMS login code is used as the password; the server accepts it but the
        // account is not a merchant.
        tryLogIn(login, "13800000002", server().find("sms", "mobile", "13800000002").getString("code"), "此账号非商家账号，不能登录！");
        // A refused customer keeps the login open and stores no shop.
        assertFalse(login.isFinishing());
        assertNull(RootApp.getShop(login));
    }

    @Test
    public void aNewMerchantRegistersAndLogsInWithThePassword() throws Exception {
        InitializeActivity entry = start(InitializeActivity.class);
        click(entry.findViewById(R.id.tv_initialize_register));
        RegisterActivity register = follow(entry, RegisterActivity.class);
        assertTrue(shown(register).contains("注册") && register.findViewById(R.id.ll_deal).isShown());
        click(register.findViewById(R.id.tv_register_deal));
        // The agreement link opens the authentication screen with ctypes 02.
        assertEquals("02", next(register, AuthenticationActivity.class).getStringExtra("ctypes"));
        SettingPasswordActivity setting = verify(register, "13700000009");
        // abc12 is 5 characters, one below the minimum of 6.
        setPassword(setting, "abc12", "abc12");
        waitForToast("密码位数不够6-16位");
        setPassword(setting, "abc12345", "abc12346");
        waitForToast("密码不一致");
        setPassword(setting, "abc12345", "abc12345");
        waitFor(setting::isFinishing);
        Intent home = next(setting, McMainActivity.class);
        // A fresh registration gets FIRST_ENTER, and the home then shows the shop-opened dialog.
        assertEquals(McMainActivity.FIRST_ENTER, home.getIntExtra(McMainActivity.IS_FIRST_ENTER, -1));
        McMainActivity main = start(McMainActivity.class, home);
        assertEquals("您已开店成功,请完善店铺", dialogText());
        // The shop id comes from the server's members row. It must match the stored shop and the
        // IM id shop_ plus that id.
        String shopId = server().find("members", "account", "13700000009").getString("shopId");
        assertEquals(shopId, RootApp.getShop(setting).getShopId());
        waitFor(() -> shown(main).contains("13700000009的店铺")
                && ("shop_" + shopId).equals(RongIMClient.getInstance().getCurrentUserId()));

        // Logging in again with the new password must store the new account.
        logIn("13700000009", "abc12345");
        assertEquals("13700000009", RootApp.getShop(entry).getAccount());
    }

    @Test
    public void aForgottenPasswordIsSetAgain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_forget_password));
        RegisterActivity register = follow(login, RegisterActivity.class);
        assertTrue(shown(register).contains("找回密码"));
        // In forgotten-password mode the agreement row is hidden.
        assertFalse(register.findViewById(R.id.ll_deal).isShown());
        SettingPasswordActivity setting = verify(register, "13900000002");
        setPassword(setting, "654321", "654321");
        waitFor(setting::isFinishing);
        // After a reset, the home opens as a returning merchant.
        assertEquals(McMainActivity.NO_FIRST_ENTER, next(setting, McMainActivity.class).getIntExtra(McMainActivity.IS_FIRST_ENTER, -1));
        logIn("13900000002", "654321");
        // The account 13900000002 belongs to shop 2.
        assertEquals("2", RootApp.getShop(login).getShopId());
    }
}
