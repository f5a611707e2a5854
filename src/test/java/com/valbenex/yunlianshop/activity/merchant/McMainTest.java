/*
 * Robolectric tests of the merchant home screen, each reaching it through home(), which signs in
 * as the seeded merchant of shop 1 and follows the Settings tab's shop row. Tests seed the stub
 * server's tables before opening the home, then wait for the loaded labels and check the shop
 * state toggle against both the app's stored shop and the server row. The chat test follows the IM
 * client's user id from shop_1 to the merchant's own id once the home is left, and the menu test
 * walks every menu entry in order.
 */
package com.valbenex.yunlianshop.activity.merchant;

import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.AccountJobTest;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.root.RootApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;
import server.Im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The merchant home: the shop, its counts, open or paused, the shop's chat connection and the menu. */
public class McMainTest extends AccountJobTest {

    /** Opens the home from the Settings tab's 我的店铺, with activities checked against the manifest as on a device. */
    private static McMainActivity home() throws Exception {
        signInAsMerchant("13900000001", "123456");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity tabs = start(MainActivity.class);
        click(tabs.findViewById(R.id.rbsettingpage));
        click(tabs.findViewById(R.id.rl_come_myshop));
        return follow(tabs, McMainActivity.class);
    }

    /**
     * Adds one row to the server's views table for shop 1, stamped with the given epoch
     * milliseconds.
     */
    private static void view(long time) {
        JSONObject view = new JSONObject();
        view.put("shopId", "1");
        view.put("time", time);
        server().table("views").add(view);
    }

    @Test
    public void theHomeShowsTheShopAndItsCountsAndTogglesTheState() throws Exception {
        // Three views now and two from ten days back (10 × 86,400,000 ms), so the counts differ:
        // one label must show 3 and another 5, the sum of both.
        for (int i = 0; i < 3; i++) view(System.currentTimeMillis());
        for (int i = 0; i < 2; i++) view(System.currentTimeMillis() - 10 * 86400000L);
        McMainActivity main = home();
        // Waits until the counts have loaded; the labels after it are read with plain asserts.
        waitFor(() -> text(main, R.id.tv_month_total_product).equals("3"));
        assertEquals("5", text(main, R.id.tv_analyze_onsell_shop));
        assertEquals("2", text(main, R.id.tv_month_total_earnings));
        assertEquals("1", text(main, R.id.tv_analyze_market_shop_number));
        assertEquals("白云老火锅", text(main, R.id.tv_shop_title));
        assertEquals("NO:S0001", text(main, R.id.tv_main_no));
        assertEquals("CV2:8721", text(main, R.id.tv_main_CV2));
        assertEquals("营业时间:09:00-22:00", text(main, R.id.tv_main_business_time));
        waitFor(() -> showsServerPicture(main, R.id.iv_home_user_photo));

        // The same toggle is clicked twice: dtype goes to 2, then back to 1, and each step must
        // reach both the locally stored shop and the server's shops row.
        click(main.findViewById(R.id.iv_home_delivery_off));
        waitFor(() -> "2".equals(RootApp.getShop(main).getDtype()));
        assertEquals("2", server().find("shops", "shopId", "1").getString("dtype"));
        click(main.findViewById(R.id.iv_home_delivery_off));
        waitFor(() -> "1".equals(RootApp.getShop(main).getDtype()));
        assertEquals("1", server().find("shops", "shopId", "1").getString("dtype"));
    }

    @Test
    public void theShopChatsWithItsCustomersUntilTheMerchantLeaves() throws Exception {
        McMainActivity main = home();
        // The home connects the IM client as shop_ plus the shop id, here shop_1.
        waitFor(() -> "shop_1".equals(RongIMClient.getInstance().getCurrentUserId()));
        JSONObject content = new JSONObject();
        content.put("content", "老板在吗");
        // A customer with id 20001 sends a private text message to the shop through the stub
        // server; the badge must then show and read 1.
        Im.send(server(), "20001", "private", "shop_1", "RC:TxtMsg", content);
        waitFor(() -> main.findViewById(R.id.tv_message_notification).isShown()
                && text(main, R.id.tv_message_notification).equals("1"));
        // Leaving the home must switch the IM connection back to 20002, the merchant member's pass
        // id.
        click(main.findViewById(R.id.rl_shop_detail_back));
        waitFor(() -> "20002".equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    @Test
    public void theMenuOpensEachMerchantScreen() throws Exception {
        McMainActivity main = home();
        // items and screens are parallel arrays: items[i] must open screens[i], so both must keep
        // the same order and length.
        int[] items = {R.id.rb_shop_manage, R.id.rb_commodity_manage, R.id.rb_statistic_analysis, R.id.rb_user_comment,
                R.id.rl_message_centre, R.id.rb_shop_code, R.id.rb_custom_service_center, R.id.tv_main_setting};
        Class<?>[] screens = {ShopActivity.class, CommodityManagActivity.class, StatisticsActivity.class,
                UserCommentActivity.class, MessageCentreActivity.class, ShopTwoCodeActivity.class,
                CustomServiceCenterActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            click(main.findViewById(items[i]));
            next(main, screens[i]);
        }
        // The marketing helper opens no screen; it only shows a toast.
        click(main.findViewById(R.id.rb_marketing_helper));
        waitForToast("正在完善...");
    }
}
