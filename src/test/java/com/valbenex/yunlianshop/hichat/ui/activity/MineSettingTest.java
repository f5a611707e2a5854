/*
 * Checks the signed-in customer's settings screen, reached from the Mine tab. Each row starts what
 * its label says, and logging out clears the stored shop and puts the Mine and Hi tabs back in
 * their logged-out state. signedIn() sets up a chosen city and customer 13800000001 before
 * starting MainActivity, and both tests go through it.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Intent;

import com.valbenex.yunlianshop.AccountJobTest;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.AboutActivity;
import com.valbenex.yunlianshop.contant.Constant;
import com.valbenex.yunlianshop.root.RootApp;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's settings: service chat and phone, about, recommending the app, the version check, logging out. */
public class MineSettingTest extends AccountJobTest {

    /** The main screen of a signed-in customer who chose a city before, on the Mine tab. */
    private static MainActivity signedIn() throws Exception {
        cityChosen();
        signInAsCustomer("13800000001");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.rbminepage));
        return main;
    }

    @Test
    public void theSettingRowsOpenWhatTheySay() throws Exception {
        MainActivity main = signedIn();
        // Constant.PHONENUMBER is filled in after start-up, so the test waits for it before
        // opening settings, whose phone row shows it.
        waitFor(() -> "4008001234".equals(Constant.PHONENUMBER));
        click(main.findViewById(R.id.rl_mine_setting));
        MineSettingActivity setting = follow(main, MineSettingActivity.class);
        assertEquals("4008001234", text(setting, R.id.tv_customer_service_phone));

        click(setting.findViewById(R.id.rl_online_customer_service));
        Intent chat = shadowOf(setting).getNextStartedActivity();
        // Online service opens a private conversation with targetId 10000 through a URI, not by
        // class name.
        assertEquals("10000", chat.getData().getQueryParameter("targetId"));
        assertTrue(chat.getData().getPath().endsWith("/conversation/private"));

        click(setting.findViewById(R.id.rl_customer_service_phone));
        // The phone row only asks first; the call intent is started once the dialog is confirmed.
        assertEquals("4008001234", dialogText());
        confirmDialog();
        Intent call = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL dials straight away, with the number as a tel: URI.
        assertEquals("tel:4008001234", call.getDataString());

        click(setting.findViewById(R.id.rl_setting_about_us));
        next(setting, AboutActivity.class);
        click(setting.findViewById(R.id.rl_setting_recommend_app));
        Intent share = shadowOf(setting).getNextStartedActivity();
        // Recommending the app wraps an ACTION_SEND share in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(setting.findViewById(R.id.rl_check_new_version));
        // The server reports no newer version, so the check ends in this toast.
        waitForToast("当前已经是最新版本");
    }

    @Test
    public void loggingOutDropsTheUserAndShowsTheLoggedOutTabs() throws Exception {
        MainActivity main = signedIn();
        // Before logout the Mine tab shows the nickname 小王 and the Hi tab hides its logged-out
        // panel.
        assertTrue(shown(main).contains("小王"));
        click(main.findViewById(R.id.rbhipage));
        assertFalse(main.findViewById(R.id.ll_unlogin).isShown());
        click(main.findViewById(R.id.rbminepage));
        click(main.findViewById(R.id.rl_mine_setting));
        MineSettingActivity setting = follow(main, MineSettingActivity.class);
        click(setting.findViewById(R.id.bt_logout_app));
        assertEquals("是否退出登录", dialogText());
        confirmDialog();
        // Confirming closes the settings screen and drops the stored shop.
        assertTrue(setting.isFinishing());
        assertNull(RootApp.getShop(main));
        // The Mine tab redraws asynchronously, so the wait needs both the login prompt shown and
        // the nickname gone.
        waitFor(() -> shown(main).contains("登录/注册") && !shown(main).contains("小王"));
        click(main.findViewById(R.id.rbhipage));
        assertTrue(main.findViewById(R.id.ll_unlogin).isShown());
    }
}
