/*
 * Tests the merchant's item search, reached from the right icon of the item list, which finds shop
 * 1's items by name. openSearch signs in, starts the item list and builds the search screen from
 * the intent the list started. search types a name and taps the search button. The tests cover
 * blank input, a new search replacing the results, a new search after paging, and a failed search.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.widget.EditText;

import com.valbenex.yunlianshop.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CommoditySearchTest extends CommodityJobTest {

    private static CommoditySearchActivity openSearch() throws Exception {
        signInAsMerchant("13900000001", "123456");
        CommodityManagActivity manag = start(CommodityManagActivity.class);
        click(manag.findViewById(R.id.iv_right_icon));
        // The search screen is built from the intent the icon tap started, so it receives whatever
        // extras the list passes.
        return Robolectric.buildActivity(CommoditySearchActivity.class, shadowOf(manag).getNextStartedActivity()).setup().get();
    }

    private static void search(CommoditySearchActivity search, String name) {
        ((EditText) search.findViewById(R.id.et_search_content)).setText(name);
        click(search.findViewById(R.id.tv_search));
    }

    @Test
    public void searchListsTheShopsItemsByName() throws Exception {
        CommoditySearchActivity search = openSearch();
        // Input that is only spaces counts as empty and brings up a toast instead of a request.
        search(search, "  ");
        waitForToast("请输入搜索内容");

        search(search, "毛肚");
        waitForRow(search, "鲜毛肚");
        assertEquals(1, count(search));
        // A second search replaces the rows instead of adding to them.
        search(search, "酸梅");
        waitForRow(search, "酸梅汤");
        assertNull(row(search, "鲜毛肚"));
    }

    @Test
    public void aNewSearchAfterPullingUpStartsAtTheFirstPage() throws Exception {
        // Eleven 肥牛 items give a full first page of 10 plus one more after a pull-up.
        for (int i = 1; i <= 11; i++) item("1", "肥牛" + i, "01", 1);
        CommoditySearchActivity search = openSearch();
        search(search, "肥牛");
        waitForRow(search, "肥牛1");
        pull(list(search), false);
        waitForCount(search, 11);

        // A new search after paging starts again at page one, so only 麻辣锅底 is shown.
        search(search, "锅底");
        waitForRow(search, "麻辣锅底");
        assertEquals(1, count(search));
    }

    @Test
    public void aRefusedSearchEmptiesTheShownList() throws Exception {
        CommoditySearchActivity search = openSearch();
        search(search, "毛肚");
        waitForRow(search, "鲜毛肚");
        // The same query now fails with 500, and the rows from the earlier success must go.
        answer("shopitem.qryShopItem", StubServer.fail(500, "系统繁忙"));
        search(search, "毛肚");
        waitForToast("系统繁忙");
        assertNull(row(search, "鲜毛肚"));
    }
}
