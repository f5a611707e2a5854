/*
 * Tests the chat tab of the main screen across sign-in states. Signed out, the tab shows a login
 * panel. Signed in, it connects to the IM service as the user, syncs contacts into the local
 * database and counts unread messages on a badge and in the conversation list. A second login of
 * the same account sends the user back to the login panel until a merchant screen hands the chat
 * back. An expired token shows an offline panel whose reload button reconnects once the token is
 * restored. Other tests check that commands fill the IM user and group caches, that database
 * writes run after the main screen ends, and that lookups for an unsynced account find nothing.
 */
package com.valbenex.yunlianshop.hichat.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.LoginActivity;
import com.valbenex.yunlianshop.hichat.ChatTest;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.activity.merchant.McMainActivity;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.bean.Shop;
import com.valbenex.yunlianshop.hichat.db.FriendsDb;
import com.valbenex.yunlianshop.hichat.db.GroupsDb;
import com.valbenex.yunlianshop.hichat.db.ShopsDb;
import com.valbenex.yunlianshop.root.RootApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import server.Im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HiFragmentTest extends ChatTest {

    @Test
    public void withoutAUserTheTabOffersTheLogin() {
        MainActivity main = main();
        click(main.findViewById(R.id.rbhipage));
        assertTrue(visible(main, R.id.ll_unlogin));
        assertFalse(visible(main, R.id.rl_add_group_head));
        click(main.findViewById(R.id.hi_bt_login));
        next(LoginActivity.class);
    }

    @Test
    public void signedInTheTabConnectsSyncsTheContactsAndCountsUnreadMessages() throws Exception {
        friends(ME, LI);
        MainActivity main = hiTab();
        assertEquals(ME, RongIMClient.getInstance().getCurrentUserId());
        // The contacts table is keyed by the signed-in phone number. LI is the only friend, so one
        // row shows the sync has finished.
        await(() -> FriendsDb.queryContacts(main, "13800000001").size() == 1);
        assertEquals("小李", FriendsDb.queryContacts(main, "13800000001").get(0).getFriendName());
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        await(() -> shown(main).contains("小李") && !visible(main, R.id.show_no_friend));

        textFrom(LI, "private", ME, "晚上吃火锅吗");
        textFrom(LI, "private", ME, "白云老火锅");
        TextView badge = (TextView) main.findViewById(R.id.tv_new_message_notification);
        // Two unread messages from LI give a badge of 2.
        await(() -> badge.isShown() && badge.getText().toString().equals("2"));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(0);
        // The conversation row shows the sender, the last message and its unread count, one to a
        // line.
        assertTrue(shown(main).contains("小李\n白云老火锅\n2\n"));
    }

    @Test
    public void anotherLoginKicksTheUserOff() throws Exception {
        MainActivity main = hiTab();
        // Connecting ME a second time, as another device would, is what sends the first session
        // back to the login panel.
        Im.connect(server(), ME);
        await(() -> visible(main, R.id.ll_unlogin));
        assertTrue(dialogText().contains("您的账号已在其他设备登录"));
        // Being sent back also clears the signed-in shop.
        assertNull(RootApp.getShop(main));
        assertFalse(visible(main, R.id.pager));

        signInAsMerchant("13900000001", "123456"); // another account, on the merchant screen
        start(McMainActivity.class, new Intent().putExtra(McMainActivity.IS_FIRST_ENTER, McMainActivity.NO_FIRST_ENTER))
                .onBackPressed(); // which hands the chat back to the user
        await(() -> visible(main, R.id.pager) && !visible(main, R.id.ll_unlogin));
    }

    @Test
    public void aTabThatCannotConnectOffersTheReload() throws Exception {
        signInAsCustomer("13800000001");
        JSONObject me = server().find("imUsers", "userId", ME);
        String token = me.getString("token");
        me.put("token", "expired");
        MainActivity main = main();
        click(main.findViewById(R.id.rbhipage));
        View hi = (View) main.findViewById(R.id.ll_unlogin).getParent(); // the home tab has its own offline panel
        // Both conditions mean the failed connection has finished: the tab's offline panel is up
        // and the latest dialog is closed. Only then is the token restored and reload pressed.
        await(() -> hi.findViewById(R.id.rl_not_network).isShown() && !ShadowDialog.getLatestDialog().isShowing());
        me.put("token", token);
        click(hi.findViewById(R.id.bt_reload));
        await(() -> visible(main, R.id.pager));
    }

    @Test
    public void commandsWithoutAnIconStillFillTheChatCaches() throws Exception {
        hiTab();
        Im.command(server(), ME, "friend_add", JSON.parseObject("{\"friendId\":\"" + LI + "\",\"friendName\":\"小李\"}"));
        Im.command(server(), ME, "group_add", JSON.parseObject("{\"groupId\":\"9\",\"groupName\":\"火锅群\"}"));
        // Neither command carries an icon. The test waits for the group to be cached, then expects
        // the friend, from the earlier command, to be cached as well.
        await(() -> RongIM.getInstance().getGroupInfo("9") != null);
        assertEquals("小李", RongIM.getInstance().getUserInfo(LI).getName());
    }

    @Test
    public void aClosedTabNoLongerFollowsTheContacts() throws Exception {
        MainActivity main = hiTab();
        page(main, HiShopFragment.class);
        endTheMainScreen();
        FriendsDb.addFriend(main, "13800000001", new FriendDetail());
        ShopsDb.addShop(main, "13800000001", new Shop());
        // This condition passes at once. The test passes as long as the adds above, made after the
        // screen ended, throw nothing.
        await(() -> true);
    }

    @Test
    public void anotherAccountsLookupsFindNothingBeforeItsFirstSync() {
        MainActivity main = main();
        FriendsDb.queryContacts(main, "13800000001");
        // The second account has never synced, so its friend and group lookups give null.
        assertNull(FriendsDb.queryFriend(main, "13900000001", LI));
        assertNull(GroupsDb.queryGroup(main, "13900000001", "1"));
        // A shop lookup gives an object whose id is null, rather than null itself, so getShopId is
        // called on it.
        assertNull(ShopsDb.queryShop(main, "13900000001", "白云老火锅").getShopId());
    }
}
