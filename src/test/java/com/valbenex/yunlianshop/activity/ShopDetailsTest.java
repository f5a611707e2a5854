/*
 * Exercises the shop details screen, which is opened with a shop id in "mapkey" on an 800dp-tall
 * screen. It checks the shown header and shelf products, the view recorded on the server, product
 * paging, the route, navigation, phone and share icons, and the chat icon. The chat icon first
 * asks for a login and then follows the shop. open sets the shop and list fields and waits for the
 * products heading, so tests that use the list call it first. follows and assertChatStarted read
 * the server's follows table and the next started intent.
 */
package com.valbenex.yunlianshop.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.BrowseJobTest;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.advertise.ViewFlow;
import com.valbenex.yunlianshop.contant.Constant;
import com.valbenex.yunlianshop.hichat.ui.activity.ConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h800dp")
public class ShopDetailsTest extends BrowseJobTest {

    private ShopDetailsActivity shop;
    private PullToRefreshListView list;

    /**
     * Waiting for the 在售商品 heading as well as a row ensures the products section has loaded, not
     * just the header.
     */
    private void open(String shopId) throws Exception {
        shop = start(ShopDetailsActivity.class, new Intent().putExtra("mapkey", shopId));
        list = (PullToRefreshListView) shop.findViewById(R.id.ptr_listview);
        waitFor(() -> rows(list) > 0 && shown(list).contains("在售商品"));
    }

    /**
     * The \\A delimiter matches only at the start of input, so next() returns the whole body as
     * one token. An empty body makes it throw. The stream is closed even when reading fails.
     */
    static String page(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /**
     * Scans every follow record and returns true only for one that pairs this passId with this
     * shopId.
     */
    private boolean follows(String passId, String shopId) {
        for (Object o : server().table("follows")) {
            JSONObject follow = (JSONObject) o;
            if (passId.equals(follow.getString("passId")) && shopId.equals(follow.getString("shopId"))) return true;
        }
        return false;
    }

    /**
     * Checks the chat intent by resolving it through the package manager rather than reading its
     * component. The data Uri must name target shop_1 and carry the shop's name as title.
     */
    private void assertChatStarted() {
        Intent chat = shadowOf(shop).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(),
                shop.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals("shop_1", chat.getData().getQueryParameter("targetId"));
        assertEquals("白云老火锅", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void showsTheShopAndItsProductsOnShelf() throws Exception {
        // Takes the views count before opening, so exactly one new view for shop 1 can be
        // asserted.
        int views = server().table("views").size();
        open("1");
        String text = shown(list);
        assertTrue(text, text.contains("白云老火锅\n餐酒\n白云区机场路88号\n.2km\n"));
        assertTrue(text, text.contains("麻辣锅底\n招牌麻辣，四人份\n¥88.00\n门市价:¥108.00\n鲜毛肚\n每日现切\n¥38.00\n"));
        // 酸梅汤 belongs to shop 1 but is off the shelf, so the details must leave it out.
        assertFalse(text.contains("酸梅汤"));
        ViewFlow banner = (ViewFlow) list.findViewById(R.id.viewflow);
        assertEquals("http://www.shop.example/files/shop1.png", banner.getAdapter().getItem(banner.getSelectedItemPosition()));
        assertEquals(views + 1, server().table("views").size());
        assertEquals("1", server().table("views").getJSONObject(views).getString("shopId"));

        // The position counts the header rows as well. It must open item 2.
        list.getRefreshableView().performItemClick(null, 3, 0);
        Intent product = shadowOf(shop).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("mapkey"));
    }

    @Test
    public void pagesThroughTheProducts() throws Exception {
        // Nine clones of item 2, with ids 200 to 208, plus shop 1's two shelf items make 11. That
        // is ten on the first page and one on the second.
        JSONObject model = server().find("items", "itemId", "2");
        for (int i = 0; i < 9; i++) {
            JSONObject item = (JSONObject) model.clone();
            item.put("itemId", String.valueOf(200 + i));
            server().table("items").add(item);
        }
        try {
            open("1");
            assertEquals(10, rows(list));
            pull(list, false);
            waitFor(() -> rows(list) == 11);
            pull(list, false);
            waitForToast("没有更多数据");
            assertEquals(11, rows(list));
        } finally {
            // Removes the nine clones from the end whatever the outcome.
            server().table("items").subList(server().table("items").size() - 9, server().table("items").size()).clear();
        }
    }

    @Test
    public void itsIconsShowTheRouteTheServiceNumberAndShareTheShop() throws Exception {
        chooseCity("广州市", "440100");
        start(MainActivity.class);
        // The phone dialog below reads Constant.PHONENUMBER, and that value only arrives after the
        // main screen loads. So the wait must happen before the shop is opened.
        waitFor(() -> "4008001234".equals(Constant.PHONENUMBER));
        open("1");
        click(list.findViewById(R.id.iv_shopdetails_path));
        Intent map = shadowOf(shop).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map screen gets a list holding just this shop under "data".
        List<?> shops = (List<?>) map.getSerializableExtra("data");
        assertEquals(1, shops.size());

        click(list.findViewById(R.id.iv_shopdetails_car));
        // No map app can handle the navigation intent, so a toast is expected instead of a new
        // activity.
        waitForToast("暂无地图客户端");

        click(list.findViewById(R.id.iv_shopdetails_phone));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("拨号客服:4008001234", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // Confirming the dialog dials the service number with ACTION_CALL.
        click(dialog.findViewById(R.id.tv_dialog_ok));
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());

        click(shop.findViewById(R.id.iv_custom_icon));
        // The share goes through a chooser, which wraps the real share intent in EXTRA_INTENT.
        Intent share = shadowOf(shop).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("白云老火锅", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.shop.example/shop/1.html"));
        // The shared link must be served and must contain the shop's name.
        assertTrue(page("http://www.shop.example/shop/1.html").contains("白云老火锅"));
    }

    @Test
    public void chatAsksForALoginFirstThenFollowsTheShop() throws Exception {
        // A second details screen is set up and destroyed first. The final assertion shows that
        // this destroyed screen starts nothing when the login completes.
        ActivityController<ShopDetailsActivity> closed = Robolectric.buildActivity(ShopDetailsActivity.class,
                new Intent().putExtra("mapkey", "2")).setup();
        closed.pause().stop().destroy();
        open("1");
        click(list.findViewById(R.id.iv_shopdetails_chat));
        Intent loginIntent = shadowOf(shop).getNextStartedActivity();
        // The login intent is flagged as coming from the shop details screen.
        assertTrue(loginIntent.getBooleanExtra("fromShopdetails", false));
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone_number)).setText("13800000001");
        click(login.findViewById(R.id.tv_login_get_auth_code));
        waitForToast("发送成功");
        ((EditText) login.findViewById(R.id.et_login_auth_code)).setText(server().find("sms", "mobile", "13800000001").getString("code"));
        click(login.findViewById(R.id.bt_login));
        // The login itself must follow shop 1 for passId 20001 before the chat opens.
        waitFor(() -> follows("20001", "1"));
        assertChatStarted();
        assertNull(shadowOf(closed.get()).getNextStartedActivity());
    }

    @Test
    public void withoutItsDetailsTheShopNeitherSharesNorRoutesButStillChats() throws Exception {
        signInAsCustomer("13800000002");
        shop = start(ShopDetailsActivity.class, new Intent().putExtra("mapkey", "99"));
        // Shop 99 does not exist, so only the id from the extra is known.
        waitForToast("该商家不存在");
        settle();
        click(shop.findViewById(R.id.iv_shopdetails_car));
        click(shop.findViewById(R.id.iv_custom_icon));
        // Without the shop's details, neither the navigation icon nor the share icon starts
        // anything.
        assertNull(shadowOf(shop).getNextStartedActivity());
        click(shop.findViewById(R.id.iv_shopdetails_chat));
        // Chat still works from the id alone and targets shop_99.
        assertEquals("shop_99", shadowOf(shop).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }

    @Test
    public void chatWithAStoredUserFollowsTheShopAndKeepsTheScreenOnIt() throws Exception {
        signInAsCustomer("13800000002");
        open("1");
        click(list.findViewById(R.id.iv_shopdetails_chat));
        assertChatStarted();
        // An already signed-in user skips the login. The follow happens alongside the chat
        // opening.
        waitFor(() -> follows("20003", "1"));
        // A pull-down refresh must end and leave the shop's two rows showing rather than an empty
        // list.
        pull(list, true);
        waitFor(() -> !list.isHeaderShown());
        assertEquals(2, rows(list));
        assertTrue(shown(list).contains("白云老火锅"));
    }
}
