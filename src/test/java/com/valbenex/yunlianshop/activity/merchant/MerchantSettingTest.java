/*
 * Robolectric tests drive the merchant settings screen, reached from the merchant home. settings()
 * signs in, starts McMainActivity with IS_FIRST_ENTER set to NO_FIRST_ENTER and follows the
 * settings tap, and both tests begin there. The first test checks that each row starts the
 * expected intent or screen and that logout raises a prompt. The second submits the password form
 * four times in a fixed order, each time expecting a toast, and reads the stored password from the
 * server only after the last, valid attempt.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.Intent;

import com.valbenex.yunlianshop.AccountJobTest;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.AboutActivity;
import com.valbenex.yunlianshop.activity.FeedbackActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The merchant's settings: about, the service phone and chat, feedback, a new password and the logout prompt. */
public class MerchantSettingTest extends AccountJobTest {

    /**
     * Each call signs in again and builds a fresh home screen, so the two tests share no activity
     * instance.
     */
    private static SettingActivity settings() throws Exception {
        signInAsMerchant("13900000001", "123456");
        McMainActivity main = start(McMainActivity.class, new Intent().putExtra(McMainActivity.IS_FIRST_ENTER, McMainActivity.NO_FIRST_ENTER));
        click(main.findViewById(R.id.tv_main_setting));
        return follow(main, SettingActivity.class);
    }

    /**
     * Fills old, new and confirm, taps save, then blocks until the given toast appears. The same
     * activity is reused across calls, so each call overwrites the text left by the one before.
     */
    private static void amend(AmendPasswordActivity amend, String old, String password, String again, String toast) throws Exception {
        type(amend, R.id.et_amendpassword_old_password, old);
        type(amend, R.id.et_amendpassword_new_password, password);
        type(amend, R.id.et_amendpassword_verify, again);
        click(amend.findViewById(R.id.tv_shopinfo_save));
        waitForToast(toast);
    }

    @Test
    public void theRowsOpenWhatTheySayAndLogoutAsks() throws Exception {
        SettingActivity setting = settings();
        // The service phone shown, the text of the dial prompt and the tel: URI started on confirm
        // must all carry the same number.
        assertEquals("02088880001", text(setting, R.id.tv_settting_service_phone));
        click(setting.findViewById(R.id.rl_version_upgrade));
        assertEquals("拨号客服:02088880001", dialogText());
        confirmDialog();
        assertEquals("tel:02088880001", shadowOf(setting).getNextStartedActivity().getDataString());
        click(setting.findViewById(R.id.rl_contact));
        // The contact row starts an intent whose data URI names the chat target in its targetId
        // query parameter.
        assertEquals("10000", shadowOf(setting).getNextStartedActivity().getData().getQueryParameter("targetId"));
        click(setting.findViewById(R.id.rl_about_us));
        next(setting, AboutActivity.class);
        // The row named for the login password opens FeedbackActivity, and the test pins that
        // mapping as it stands.
        click(setting.findViewById(R.id.rl_chang_login_password));
        next(setting, FeedbackActivity.class);
        // Only the prompt text is checked. The dialog is left unanswered, so this test does not
        // end the session.
        click(setting.findViewById(R.id.rl_exit_app));
        assertEquals("是否退出登录", dialogText());
    }

    @Test
    public void thePasswordIsChangedWithTheOldOne() throws Exception {
        SettingActivity setting = settings();
        // The row whose id mentions the withdraw password is the one that opens
        // AmendPasswordActivity.
        click(setting.findViewById(R.id.rl_change_Withdraw_password));
        AmendPasswordActivity amend = follow(setting, AmendPasswordActivity.class);
        // The attempts run in order: a five-digit new password fails the 6 to 16 length rule, then
        // a mismatched confirmation fails, then a wrong old password fails. Only the fourth
        // attempt passes all three checks.
        amend(amend, "123456", "12345", "12345", "密码位数不够6-16位");
        amend(amend, "123456", "1234567", "7654321", "密码不一致");
        amend(amend, "000000", "1234567", "1234567", "原密码错误");
        // A wrong old password leaves the screen open, which lets the next attempt reuse it.
        assertFalse(amend.isFinishing());
        amend(amend, "123456", "1234567", "1234567", "修改成功");
        waitFor(amend::isFinishing);
        // The member record on the server now holds the new password exactly as typed.
        assertEquals("1234567", server().find("members", "account", "13900000001").getString("pwd"));
    }
}
