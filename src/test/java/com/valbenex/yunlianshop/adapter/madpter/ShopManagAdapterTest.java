/*
 * Tests the buttons on each item row of the merchant's commodity management screen: shelf toggle,
 * delete with a confirmation dialog, preview and share. manage() signs in as the merchant, opens
 * the screen and waits for a named row. waitUntilGone() polls until that row disappears. Results
 * are checked in the server's "items" table, keyed by itemId.
 */
package com.valbenex.yunlianshop.adapter.madpter;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.merchant.BrowseActivity;
import com.valbenex.yunlianshop.activity.merchant.CommodityJobTest;
import com.valbenex.yunlianshop.activity.merchant.CommodityManagActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopManagAdapterTest extends CommodityJobTest {

    private static CommodityManagActivity manage(String name) throws Exception {
        // Signing in before the start makes the screen load this merchant's items.
        signInAsMerchant("13900000001", "123456");
        CommodityManagActivity manag = start(CommodityManagActivity.class);
        waitForRow(manag, name);
        return manag;
    }

    private static void waitUntilGone(final CommodityManagActivity manag, final String name) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(manag, name) == null;
            }
        });
    }

    @Test
    public void shelfButtonsMoveAnItemOffAndBackOnTheShelf() throws Exception {
        CommodityManagActivity manag = manage("鲜毛肚");
        // 鲜毛肚 is itemId 2. Toggling it on the default list takes it off the shelf, so it leaves
        // the list and its server state becomes 2.
        click(row(manag, "鲜毛肚").findViewById(R.id.tv_commodity_up_down_frame));
        waitUntilGone(manag, "鲜毛肚");
        assertEquals(2, server().find("items", "itemId", "2").getIntValue("state"));

        // The sold-out tab lists the item. Toggling it there puts it back on the shelf, with state
        // 1.
        click(manag.findViewById(R.id.rb_manag_soldout));
        waitForRow(manag, "鲜毛肚");
        click(row(manag, "鲜毛肚").findViewById(R.id.tv_commodity_up_down_frame));
        waitUntilGone(manag, "鲜毛肚");
        assertEquals(1, server().find("items", "itemId", "2").getIntValue("state"));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheItem() throws Exception {
        CommodityManagActivity manag = manage("麻辣锅底");
        // 酸梅汤, itemId 3, appears only on the sold-out tab.
        click(manag.findViewById(R.id.rb_manag_soldout));
        waitForRow(manag, "酸梅汤");
        click(row(manag, "酸梅汤").findViewById(R.id.tv_commodity_item_detele));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog.getWindow().getDecorView()).contains("确定要删除此商品?"));
        // Cancelling the dialog must leave item 3 on the server.
        click(dialog.findViewById(R.id.tv_dialog_cancel));
        assertNotNull(server().find("items", "itemId", "3"));

        click(row(manag, "酸梅汤").findViewById(R.id.tv_commodity_item_detele));
        // Confirming deletes the item, so find() returns null.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        waitUntilGone(manag, "酸梅汤");
        assertEquals(null, server().find("items", "itemId", "3"));
    }

    @Test
    public void previewShowsTheItemPage() throws Exception {
        CommodityManagActivity manag = manage("麻辣锅底");
        click(row(manag, "麻辣锅底").findViewById(R.id.tv_commodity_item_preview));
        Intent preview = shadowOf(manag).getNextStartedActivity();
        // Robolectric only records the started activity, so the browse screen is built here from
        // that same intent.
        BrowseActivity browse = Robolectric.buildActivity(BrowseActivity.class, preview).setup().get();
        assertTrue(shown(browse).contains("浏览详情"));
        String url = shadowOf((WebView) browse.findViewById(R.id.wv_browse)).getLastLoadedUrl();
        assertEquals("http://www.shop.example/item/1.html?show=false", url);
        InputStream page = new URL(url).openStream();
        // The "\A" delimiter makes the scanner return the whole stream as one token.
        String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
        page.close();
        assertTrue(html, html.contains("麻辣锅底") && html.contains("¥88.00"));
    }

    @Test
    public void shareOffersTheItemLink() throws Exception {
        CommodityManagActivity manag = manage("麻辣锅底");
        click(row(manag, "麻辣锅底").findViewById(R.id.tv_commodity_item_share));
        Intent chooser = shadowOf(manag).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent. Its subject is the item's description, and its text
        // joins the name, the page link and the image link with newlines.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("招牌麻辣，四人份", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("麻辣锅底\nhttp://www.shop.example/item/1.html?show=false\nhttp://www.shop.example/files/item1.png",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
