/*
 * Tests the merchant's item list and the per-category list it opens. The item list has three tabs:
 * on sale, sold out and categories. Tests sign in as a merchant, wait on rows through
 * CommodityJobTest's helpers and page with its finger-like pull. answer replaces a route with one
 * fixed reply, and the After hook restarts the server once that has happened. A failed load must
 * empty the shown list, whereas an empty next page keeps it.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CommodityManagTest extends CommodityJobTest {

    @Test
    public void tabsShowOnSaleOffShelfAndCategoriesThatOpenTheirItems() throws Exception {
        // Adds an off-shelf item in category 02, named 酒店, so the categories tab shows a second
        // group.
        JSONObject room = item("1", "豪华包间", "02", 2);
        room.getJSONObject("prod").put("ctypename", "酒店");
        signInAsMerchant("13900000001", "123456");
        CommodityManagActivity manag = start(CommodityManagActivity.class);
        waitForRow(manag, "麻辣锅底");
        // The toggle on an on-sale row offers the opposite action, 下架.
        assertEquals("下架", shown(row(manag, "鲜毛肚").findViewById(R.id.tv_commodity_up_down_frame)).trim());
        assertNull(row(manag, "酸梅汤"));

        click(manag.findViewById(R.id.rb_manag_soldout));
        waitForRow(manag, "酸梅汤");
        assertEquals("上架", shown(row(manag, "酸梅汤").findViewById(R.id.tv_commodity_up_down_frame)).trim());
        assertNull(row(manag, "麻辣锅底"));

        click(manag.findViewById(R.id.rb_manag_class));
        waitForRow(manag, "共1件商品");
        // 餐酒 counts 3: two on-sale items and the off-shelf 酸梅汤. So category counts include both
        // states.
        assertEquals("餐酒\n共3件商品\n", shown(row(manag, "餐酒")));
        assertEquals("酒店\n共1件商品\n", shown(row(manag, "酒店")));

        ListView rows = list(manag).getRefreshableView();
        // Position 1 is the first category after the header row. It opens with code "01".
        rows.performItemClick(null, 1, 0);
        Intent open = shadowOf(manag).getNextStartedActivity();
        assertEquals("01", open.getStringExtra("code"));
        ClassDetailsActivity details = Robolectric.buildActivity(ClassDetailsActivity.class, open).setup().get();
        waitForRow(details, "麻辣锅底");
        assertEquals("餐酒", ((android.widget.TextView) details.findViewById(R.id.tv_middle_content)).getText().toString());
        assertEquals(3, count(details));
    }

    @Test
    public void pullingUpAddsTheNextPageAndPullingDownStartsAgain() throws Exception {
        // Shop 2 gets 11 new on-shelf items on top of its existing one, 12 in all. That makes ten
        // rows on the first page and two after one pull-up.
        for (int i = 1; i <= 11; i++) item("2", "商品" + i, "02", 1);
        signInAsMerchant("13900000002", "123456");
        final CommodityManagActivity manag = start(CommodityManagActivity.class);
        waitForRow(manag, "商品1");
        assertEquals(10, count(manag));

        pull(list(manag), false);
        waitForCount(manag, 12);
        pull(list(manag), false);
        waitForToast("没有更多数据");
        assertEquals(12, count(manag));

        // A pull-down starts over from page one, so the count drops back to 10.
        pull(list(manag), true);
        waitForCount(manag, 10);

        // A pull-up that fails on the network ends, and the next one asks for the same page.
        StubServer.stop();
        pull(list(manag), false);
        // With the server stopped, the pull-up must still end and hide its footer.
        waitFor(() -> !list(manag).isFooterShown());
        StubServer.startFresh();
        // A fresh server has lost the added items, so they are added again before the retry.
        for (int i = 1; i <= 11; i++) item("2", "商品" + i, "02", 1);
        pull(list(manag), false);
        // Reaching 12 shows the retry asked for page two again instead of skipping past it.
        waitForCount(manag, 12);
    }

    @Test
    public void aRefusedReloadOrTabEmptiesTheShownList() throws Exception {
        signInAsMerchant("13900000001", "123456");
        CommodityManagActivity manag = start(CommodityManagActivity.class);
        waitForRow(manag, "麻辣锅底");
        click(manag.findViewById(R.id.rb_manag_class));
        waitForRow(manag, "共3件商品");
        // Every category request now fails with 500. The broadcast makes the screen reload, and
        // that reload must clear the rows.
        answer("shopitem.qryItemCategory", StubServer.fail(500, "请稍后再试"));
        manag.sendBroadcast(new Intent("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shoplist"));
        waitForToast("请稍后再试");
        assertNull(row(manag, "餐酒"));

        // Restoring the normal routes lets the next reload bring the categories back.
        StubServer.startFresh();
        manag.sendBroadcast(new Intent("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shoplist"));
        waitForRow(manag, "共3件商品");
        // An empty next page of categories keeps the shown ones.
        answer("shopitem.qryItemCategory", StubServer.ok(new JSONArray()));
        pull(list(manag), false);
        waitForToast("没有更多数据");
        assertEquals("餐酒\n共3件商品\n", shown(row(manag, "餐酒")));

        // Switching to the on-sale tab first means the failing sold-out load must also remove
        // on-sale rows that are already shown.
        click(manag.findViewById(R.id.rb_manag_sell));
        waitForRow(manag, "麻辣锅底");
        answer("shopitem.qryDownShopItem", StubServer.fail(500, "系统繁忙"));
        click(manag.findViewById(R.id.rb_manag_soldout));
        waitForToast("系统繁忙");
        assertNull(row(manag, "麻辣锅底"));
    }

    @Test
    public void aRowTappedBeforeTheNextTabLoadsOpensWhatItShows() throws Exception {
        signInAsMerchant("13900000001", "123456");
        CommodityManagActivity manag = start(CommodityManagActivity.class);
        waitForRow(manag, "麻辣锅底");
        // Both actions run inside a block synchronized on server(). The tap happens before the
        // categories reply lands, and it must open item 1, the on-sale row still shown.
        synchronized (server()) {
            click(manag.findViewById(R.id.rb_manag_class));
            list(manag).getRefreshableView().performItemClick(null, 1, 0);
        }
        assertEquals("1", shadowOf(manag).getNextStartedActivity().getStringExtra("mapkey"));
        // Once the block ends, the categories load as usual.
        waitForRow(manag, "餐酒");
    }

    @Test
    public void aRefusedReloadOfACategoryEmptiesItsList() throws Exception {
        signInAsMerchant("13900000001", "123456");
        // Opened directly with the code and name extras that the categories tab passes along.
        ClassDetailsActivity details = start(ClassDetailsActivity.class, new Intent().putExtra("code", "01").putExtra("name", "餐酒"));
        waitForRow(details, "麻辣锅底");
        answer("shopitem.qryShopItem", StubServer.fail(500, "系统繁忙"));
        details.sendBroadcast(new Intent("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.updata.shoplist"));
        waitForToast("系统繁忙");
        assertNull(row(details, "麻辣锅底"));

        // Offline, a pull sends nothing and ends at once.
        ConnectivityManager connectivity = (ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a pull-down must end without waiting on a reply.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        pull(list(details), true);
        waitFor(() -> !list(details).isHeaderShown());
    }
}
