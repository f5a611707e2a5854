/*
 * Tests the Mine tab of MainActivity, which mineTab() opens by tapping its radio button after
 * start. The sign-in helpers store a user before the activity starts. Without a user, every row
 * leads to login. A customer can create a shop, which stores them as a merchant. An existing
 * merchant enters a shop without the first-entry flag, and a header without a nickname shows the
 * masked phone.
 */
package com.valbenex.yunlianshop.fragment;

import android.content.Intent;
import android.os.Looper;

import com.valbenex.yunlianshop.AccountJobTest;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.LoginActivity;
import com.valbenex.yunlianshop.activity.merchant.McMainActivity;
import com.valbenex.yunlianshop.mentity.User;
import com.valbenex.yunlianshop.root.RootApp;

import org.junit.Test;

import io.rong.imlib.RongIMClient;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: the header, the rows without a user, opening a shop and entering it. */
public class MineFragmentTest extends AccountJobTest {

    private static MainActivity mineTab() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.rbminepage));
        return main;
    }

    @Test
    public void withoutAUserEveryRowOpensTheLogin() {
        MainActivity main = mineTab();
        assertTrue(shown(main).contains("登录/注册"));
        // next() checks that each of the four rows starts the login screen.
        for (int row : new int[]{R.id.ll_mine_personal, R.id.rl_mine_shop, R.id.rl_mine_popularize, R.id.rl_mine_setting}) {
            click(main.findViewById(row));
            next(main, LoginActivity.class);
        }
    }

    @Test
    public void openingAShopStoresTheMerchantAndOpensTheShopHome() throws Exception {
        // This customer, 小李, has no shop, so the row offers 我要开店.
        signInAsCustomer("13800000002");
        MainActivity main = mineTab();
        assertTrue(shown(main).contains("小李") && shown(main).contains("银卡会员") && shown(main).contains("我要开店"));
        click(main.findViewById(R.id.rl_mine_shop));
        assertEquals("是否创建我的店铺?", dialogText());
        // Confirming creates the shop on the server. The stored user becomes utype 02, with the
        // shopId of the shop whose passId is 20003 and both chat tokens set, and the server's
        // member record also turns to 02.
        confirmDialog();
        waitFor(() -> shown(main).contains("我的店铺"));
        Intent home = next(main, McMainActivity.class);
        // FIRST_ENTER marks a newly created shop.
        assertEquals(McMainActivity.FIRST_ENTER, home.getIntExtra(McMainActivity.IS_FIRST_ENTER, -1));
        User user = RootApp.getShop(main);
        assertEquals("02", user.getUtype());
        assertEquals(server().find("shops", "passId", "20003").getString("shopId"), user.getShopId());
        assertTrue(user.getShopRongToken() != null && user.getRongToken() != null);
        assertEquals("02", server().find("members", "passId", "20003").getString("utype"));
    }

    @Test
    public void aMerchantEntersTheExistingShop() throws Exception {
        signInAsCustomer("13900000001");
        MainActivity main = start(MainActivity.class);
        // The hi tab is opened and the looper idled first so that the chat client connects as user
        // 20002 before the shop is entered.
        click(main.findViewById(R.id.rbhipage));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> "20002".equals(RongIMClient.getInstance().getCurrentUserId()));
        click(main.findViewById(R.id.rbminepage));
        assertTrue(shown(main).contains("王老板") && shown(main).contains("我的店铺"));
        click(main.findViewById(R.id.rl_mine_shop));
        // Entering an existing shop passes NO_FIRST_ENTER and leaves the chat client disconnected.
        assertEquals(McMainActivity.NO_FIRST_ENTER, next(main, McMainActivity.class).getIntExtra(McMainActivity.IS_FIRST_ENTER, -1));
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED,
                RongIMClient.getInstance().getCurrentConnectionStatus());
    }

    @Test
    public void withoutANicknameTheHeaderShowsTheMaskedPhone() throws Exception {
        signInAsMerchant("13900000001", "123456");
        MainActivity main = mineTab();
        // Without a nickname, the header shows the phone number with its middle four digits
        // masked.
        assertTrue(shown(main).contains("139****0001") && shown(main).contains("我的店铺"));
    }
}
