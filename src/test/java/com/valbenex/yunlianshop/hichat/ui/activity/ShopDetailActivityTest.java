/*
 * Tests the shop card screen from two sides. The first test finds a shop by name through the shop
 * tab's search and checks the card's name, rating, address and products. It then uses the enter,
 * call and message buttons: the call asks for confirmation before a tel: intent starts, and
 * opening the chat makes the server record a follow and the shop tab list the shop. The second
 * test seeds a follow on the server and opens that shop from the followed list. It deletes the
 * shop through a confirm dialog and waits for both the server row and the list entry to go.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.ShopDetailsActivity;
import com.valbenex.yunlianshop.hichat.ChatTest;
import com.valbenex.yunlianshop.hichat.ui.fragment.HiShopFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopDetailActivityTest extends ChatTest {

    @Test
    public void aShopFoundByNameShowsItsCardAndIsFollowedByChattingWithIt() throws Exception {
        MainActivity main = hiTab();
        View shops = page(main, HiShopFragment.class);
        click(shops.findViewById(R.id.rl_hi_search_head));
        AddFriendActivity search = next(AddFriendActivity.class);
        assertTrue(shown(search).contains("搜索店铺"));
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("火锅", true);
        ListView found = (ListView) search.findViewById(R.id.lv_new_friend_list);
        // Each row ends in a newline, so this text means exactly one hit for the query.
        await(() -> rows(found).equals("白云老火锅\n"));
        clickRow(found, 0);
        ShopDetailActivity shop = next(ShopDetailActivity.class);
        await(() -> shown(shop).contains("白云老火锅"));
        assertTrue(shown(shop).contains("3.5") && shown(shop).contains("广东省广州市白云区"));
        assertEquals(2, ((ViewGroup) shop.findViewById(R.id.ll_shop_detail_product)).getChildCount()); // items 1 and 2 are on the shelf
        // A shop reached through search is not followed yet, so its delete row stays hidden.
        assertFalse(visible(shop, R.id.rl_friend_detail_delete));

        click(shop.findViewById(R.id.rl_shop_detail_enter));
        // The enter button opens the store page with the shop's id, 1, in the mapkey extra.
        assertEquals("1", next(ShopDetailsActivity.class).getIntent().getStringExtra("mapkey"));
        click(shop.findViewById(R.id.bt_hi_shop_detail_call));
        assertTrue(dialogText().contains("02088880001"));
        clickInDialog(R.id.tv_dialog_ok);
        // The dial intent starts only after OK is pressed in the dialog, so it is read after that
        // click.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:02088880001", call.getDataString());

        click(shop.findViewById(R.id.bt_hi_shop_detail_sendmessage));
        ConversationActivity chat = next(ConversationActivity.class);
        assertEquals("白云老火锅", ((TextView) chat.findViewById(R.id.tv_conversation_title)).getText().toString());
        // The follow is not recorded when the chat opens but some time after, so the test waits
        // for the server row.
        await(() -> server().find("follows", "passId", ME) != null);
        assertEquals("1", server().find("follows", "passId", ME).getString("shopId"));
        await(() -> rows((ListView) shops.findViewById(R.id.lv_collected_shop)).equals("白云老火锅\n"));
    }

    @Test
    public void aFollowedShopIsUnfollowedFromItsCard() throws Exception {
        server().insert("follows", null, JSON.parseObject("{\"passId\":\"" + ME + "\",\"shopId\":\"2\",\"creatime\":\"\"}"));
        MainActivity main = hiTab();
        ListView shops = (ListView) page(main, HiShopFragment.class).findViewById(R.id.lv_collected_shop);
        // A newline appears only once at least one row is shown.
        await(() -> rows(shops).contains("\n"));
        String name = server().find("shops", "shopId", "2").getString("name");
        assertTrue(rows(shops).contains(name));
        // When the name does not begin the joined text, the test takes row 1. This holds only
        // while the followed list has at most two shops, the seeded one included.
        clickRow(shops, rows(shops).indexOf(name) == 0 ? 0 : 1);
        ShopDetailActivity shop = next(ShopDetailActivity.class);
        await(() -> shown(shop).contains("删除店铺"));
        click(shop.findViewById(R.id.rl_friend_detail_delete));
        assertTrue(dialogText().contains("是否删除店铺"));
        clickInDialog(R.id.tv_dialog_ok);
        // Confirming the delete closes the card. Only after that are the server row and the list
        // checked.
        await(shop::isFinishing);
        assertNull(server().find("follows", "shopId", "2"));
        await(() -> !rows(shops).contains(name));
    }
}
