/*
 * Follows a friend application from 小李 to ME through the new-friends screen: the tab and header
 * badges, their clearing on open, accepting the request and the server records that follow. Two
 * NewFriendActivity screens show the same application, so the second acceptance exercises the
 * server refusing an already handled one.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ChatTest;
import com.valbenex.yunlianshop.hichat.ui.fragment.HiContactsFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NewFriendActivityTest extends ChatTest {

    @Test
    public void anApplicationShowsInNewFriendsAndIsAcceptedOnce() throws Exception {
        MainActivity main = hiTab();
        View contacts = page(main, HiContactsFragment.class);
        // The application is filed straight on the server's API, as if sent from 小李's side.
        api("userFriend.applyFriend", "{\"fromPassId\":\"" + LI + "\",\"toPassId\":\"" + ME + "\",\"descp\":\"我是小李\"}");
        TextView tabBadge = (TextView) main.findViewById(R.id.tv_new_message_notification);
        TextView headerBadge = (TextView) contacts.findViewById(R.id.tv_newfriend_notification);
        // Both badges must appear, the tab one counting one item.
        await(() -> tabBadge.isShown() && "1".equals(tabBadge.getText().toString()) && headerBadge.isShown());

        click(contacts.findViewById(R.id.ll_new_fiend));
        NewFriendActivity newFriends = next(NewFriendActivity.class);
        // Opening the new-friends screen clears both badges.
        assertFalse(tabBadge.isShown());
        assertFalse(headerBadge.isShown());
        textFrom(LI, "private", ME, "通过一下");
        // A private message afterwards raises the tab badge to 1 again, so opening the screen did
        // not switch the badge off.
        await(() -> tabBadge.isShown() && "1".equals(tabBadge.getText().toString()));

        ListView list = (ListView) newFriends.findViewById(R.id.lv_hi_new_friend_list);
        await(() -> shown(newFriends).contains("小李\n我是小李"));
        NewFriendActivity sameOnAnotherScreen = start(NewFriendActivity.class);
        await(() -> shown(sameOnAnotherScreen).contains("我是小李"));
        // Accepting in the first screen marks the row 已添加 at once.
        click(list.getChildAt(0).findViewById(R.id.bt_newfriend_accept));
        assertTrue(shown(newFriends).contains("已添加"));
        assertTrue(rows(list).contains("已添加")); // the row drawn again
        await(() -> shown(contacts).contains("小李"));
        // The server's application state becomes 1, 小李's friend row points at ME, and 小李 gets a
        // friend_add notice.
        assertEquals("1", server().find("applies", "fromPassId", LI).getString("state"));
        assertEquals(ME, server().find("friends", "passId", LI).getString("friendId"));
        assertTrue(server().find("imUsers", "userId", LI).toJSONString().contains("friend_add"));

        ListView again = (ListView) sameOnAnotherScreen.findViewById(R.id.lv_hi_new_friend_list);
        // The second screen still shows the old row, and accepting it again is refused by the
        // server with 该申请已处理.
        click(again.getChildAt(0).findViewById(R.id.bt_newfriend_accept));
        waitForToast("该申请已处理");
    }
}
