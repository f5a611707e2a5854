/*
 * Walks a group from creation to chat through the UI, starting as the user ME with three friends.
 * The Hi tab's add menu opens the member picker, where the sidebar, the confirm guard, search and
 * picking are checked. The naming popup then creates the group. The test checks the server's group
 * record and IM records, the local group table, the group list and a two-way group chat. A second
 * test checks that the picker and group list screens leave no content observers on the friend and
 * group tables once destroyed.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ChatTest;
import com.valbenex.yunlianshop.hichat.db.ContactHelper;
import com.valbenex.yunlianshop.hichat.db.GroupsDb;
import com.valbenex.yunlianshop.hichat.ui.fragment.HiContactsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupAddMemberActivityTest extends ChatTest {

    @Test
    public void aGroupIsCreatedFromPickedFriendsListedAndChattedIn() throws Exception {
        friends(ME, LI, WANG_BOSS, LI_MANAGER);
        MainActivity main = hiTab();
        click(main.findViewById(R.id.rl_add_group_head));
        clickInPopup(R.id.tv_more_create_group);
        GroupAddMemberActivity pick = next(GroupAddMemberActivity.class);
        ListView friends = (ListView) pick.findViewById(R.id.lv_hi_contacts_list);
        // rows() reads each row's text, and each letter header sits inside its row, so this is
        // three rows in letter order: 李经理, 王老板, 小李; ME has no row.
        await(() -> rows(friends).equals("L\n李经理\nW\n王老板\nX\n小李\n"));
        View sideBar = pick.findViewById(R.id.sidrbar);
        // The touch point is a fixed fraction, 22.5/27, of the sidebar's height; the next
        // assertion pins which row that selects, so changing the sidebar's letters or size changes
        // the expected position.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5,
                sideBar.getHeight() * 22.5f / 27, 0));
        // Position 1 is 王老板's row, the one under W.
        assertEquals(1, friends.getSelectedItemPosition());

        // With nobody picked, confirm must stop at the 请选择成员 toast; the picker stays open for the
        // rest of the test.
        click(pick.findViewById(R.id.bt_hi_right_name));
        waitForToast("请选择成员");
        ((SearchView) pick.findViewById(R.id.searchView)).setQuery("李", false);
        // The 李 query keeps the two names containing 李, so row 1 of the filtered list is 小李.
        assertEquals("L\n李经理\nX\n小李\n", rows(friends));
        clickRow(friends, 1);
        ((SearchView) pick.findViewById(R.id.searchView)).setQuery("", false);
        // Clearing the query brings 王老板 back as row 1; the pick made while filtered is kept, so
        // the next click makes two picks.
        assertEquals("L\n李经理\nW\n王老板\nX\n小李\n", rows(friends));
        clickRow(friends, 1);
        Button ok = (Button) pick.findViewById(R.id.bt_hi_right_name);
        // The confirm label carries the pick count, here 小李 and 王老板.
        assertEquals("确定(2)", ok.getText().toString());
        click(ok);
        // The naming popup's field starts empty and is confirmed as is, and the server then stores
        // the name 群聊.
        assertEquals("", ((EditText) popup().findViewById(R.id.et_input_popup)).getText().toString());
        synchronized (RongIMClient.getInstance()) { // group_add comes after the contacts sync, which holds the group, is stored
            clickInPopup(R.id.tv_input_popup_ok);
            waitForToast("创建群聊成功");
            // The group must also reach the local group table of the signed-in number 13800000001,
            // not only the server.
            waitFor(() -> GroupsDb.queryGroups(main, "13800000001").size() == 1);
        }
        // A successful creation closes the picker.
        assertTrue(pick.isFinishing());
        JSONObject group = server().find("groups", "passId", ME);
        assertEquals("群聊", group.getString("groupName"));
        // Three members: the creator and the two picked friends.
        assertEquals(3, group.getJSONArray("members").size());
        // 王老板's IM record on the server must hold a group_add notice.
        assertTrue(server().find("imUsers", "userId", WANG_BOSS).toJSONString().contains("group_add"));

        // The new group is reopened from the contacts page's group entry rather than from the
        // creation flow.
        click(page(main, HiContactsFragment.class).findViewById(R.id.ll_contacts_group));
        GroupListActivity groups = next(GroupListActivity.class);
        ListView list = (ListView) groups.findViewById(R.id.rv_total_contacts);
        await(() -> rows(list).contains("群聊"));
        clickRow(list, 0);
        ConversationActivity chat = next(ConversationActivity.class);
        assertEquals("群聊", ((TextView) chat.findViewById(R.id.tv_conversation_title)).getText().toString());
        assertTrue(visible(chat, R.id.tv_conversation_group_detail));
        ((EditText) find(chat.getWindow().getDecorView(), EditText.class)).setText("周末吃火锅");
        // The first Button in the chat window sends the typed text; 小李's server record must then
        // contain it.
        click(find(chat.getWindow().getDecorView(), Button.class));
        await(() -> server().find("imUsers", "userId", LI).toJSONString().contains("周末吃火锅"));
        // 王老板 replies into the group, addressed by the server's groupId.
        textFrom(WANG_BOSS, "group", group.getString("groupId"), "好啊");
        await(() -> shown(chat).contains("王老板\n好啊"));
        assertEquals("群聊\n", rows(list)); // group_add came before 好啊
    }

    @Test
    public void theGroupScreensStopWatchingTheContactsWhenClosed() throws Exception {
        signInAsCustomer("13800000001");
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ContactHelper tables = new ContactHelper(RuntimeEnvironment.getApplication(), "13800000001");
        // setup() brings each screen up to resumed and destroy() ends it, so any observer
        // registered on the way must have been released.
        Robolectric.buildActivity(GroupAddMemberActivity.class).setup().destroy();
        Robolectric.buildActivity(GroupListActivity.class).setup().destroy();
        // Checked on the exact URIs this user's ContactHelper gives for both tables.
        assertTrue(resolver.getContentObservers(tables.getFriendUri()).isEmpty());
        assertTrue(resolver.getContentObservers(tables.getGroupUri()).isEmpty());
    }
}
