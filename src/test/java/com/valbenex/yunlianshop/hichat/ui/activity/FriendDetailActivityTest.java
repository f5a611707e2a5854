/*
 * Covers 小李's detail screen, reached from 小王's contacts after the two are made friends and 小李 has
 * sent one message. The tests stick the chat on top and open it, save a remark name and phone
 * numbers, and delete the friendship on both sides. Two more check a detail that failed to load
 * and the phone rows of the note screen. liDetails sets the contacts field, which the later checks
 * read to follow changes on the contacts list.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ChatTest;
import com.valbenex.yunlianshop.hichat.bean.FriendDetail;
import com.valbenex.yunlianshop.hichat.ui.fragment.HiContactsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendDetailActivityTest extends ChatTest {
    private View contacts;

    /** 小王 and 小李 are friends who have chatted; 小李's details open from the contacts. */
    private ActivityController<FriendDetailActivity> liDetails() throws Exception {
        // The message from 小李 creates the conversation that the on-top and delete checks rely on.
        friends(ME, LI);
        MainActivity main = hiTab();
        textFrom(LI, "private", ME, "你好");
        await(() -> RongIMClient.getInstance().getConversationList().size() == 1);
        contacts = page(main, HiContactsFragment.class);
        ListView list = (ListView) contacts.findViewById(R.id.lv_hi_contacts_list);
        await(() -> RongIMClient.getInstance().getConversationList().size() == 1);
        // Row 1 is the one that opens 小李's details.
        clickRow(list, 1);
        ActivityController<FriendDetailActivity> detail = open(FriendDetailActivity.class);
        await(() -> shown(detail.get()).contains("小李") && shown(detail.get()).contains("发消息"));
        return detail;
    }

    @Test
    public void theDetailsStickTheChatOnTopAndOpenIt() throws Exception {
        ActivityController<FriendDetailActivity> detail = liDetails();
        // Sticking the chat on top is checked only at the end, after the detail screen is
        // destroyed. Opening the chat finishes the detail screen.
        click(detail.get().findViewById(R.id.rl_friend_detail_conversation_top));
        click(detail.get().findViewById(R.id.bt_hi_friend_detail_sendmessage));
        ConversationActivity chat = next(ConversationActivity.class);
        assertEquals("小李", ((TextView) chat.findViewById(R.id.tv_conversation_title)).getText().toString());
        assertTrue(shown(chat).contains("你好"));
        assertTrue(detail.get().isFinishing());
        detail.pause().stop().destroy();
        await(() -> RongIMClient.getInstance().getConversationList().get(0).isTop());
    }

    /**
     * The two phones are saved joined by a comma in the order they were added, and opening the
     * note screen again gives one row for each saved number.
     */
    @Test
    public void theRemarkNameAndPhonesAreSaved() throws Exception {
        FriendDetailActivity detail = liDetails().get();
        click(detail.findViewById(R.id.rl_friend_detail_setname));
        FriendNoteMessageActivity note = next(FriendNoteMessageActivity.class);
        ((EditText) note.findViewById(R.id.et_friend_note_message_name)).setText("李子");
        ViewGroup phones = (ViewGroup) note.findViewById(R.id.ll_hi_friend_note_phone);
        for (String phone : new String[]{"13800000009", "02088880001"}) {
            click(note.findViewById(R.id.rl_friend_note_message_add_phone));
            ((EditText) phones.getChildAt(phones.getChildCount() - 1).findViewById(R.id.et_friend_note_message_phone)).setText(phone);
        }
        click(note.findViewById(R.id.bt_hi_right_name));
        waitForToast("修改备注成功");
        JSONObject friendship = server().find("friends", "passId", ME);
        assertEquals("李子", friendship.getString("remarkName"));
        assertEquals("13800000009,02088880001", friendship.getString("linkTels"));
        assertTrue(shown(detail).contains("李子"));
        await(() -> rows((ListView) contacts.findViewById(R.id.lv_hi_contacts_list)).contains("李子"));

        click(detail.findViewById(R.id.rl_friend_detail_setname));
        FriendNoteMessageActivity again = next(FriendNoteMessageActivity.class);
        ViewGroup shownPhones = (ViewGroup) again.findViewById(R.id.ll_hi_friend_note_phone);
        assertEquals(2, shownPhones.getChildCount());
        assertEquals("02088880001", ((EditText) shownPhones.getChildAt(1).findViewById(R.id.et_friend_note_message_phone)).getText().toString());
    }

    /**
     * Deleting asks for confirmation first. It then removes both friendship records, clears the
     * conversation, returns to the main screen and drops 小李 from the contacts.
     */
    @Test
    public void aDeletedFriendLeavesBothSides() throws Exception {
        FriendDetailActivity detail = liDetails().get();
        click(detail.findViewById(R.id.rl_friend_detail_delete));
        assertTrue(dialogText().contains("是否删除好友?"));
        clickInDialog(R.id.tv_dialog_ok);
        waitForToast("删除好友成功");
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        await(() -> !rows((ListView) contacts.findViewById(R.id.lv_hi_contacts_list)).contains("小李"));
        assertTrue(RongIMClient.getInstance().getConversationList().isEmpty());
        assertNull(server().find("friends", "passId", ME));
        assertNull(server().find("friends", "passId", LI));
    }

    @Test
    public void aDetailThatFailedToLoadOpensNothing() throws Exception {
        signInAsCustomer("13800000001");
        // No details load for id 29999, so sending a message only shows the network toast.
        FriendDetailActivity detail = start(FriendDetailActivity.class, new Intent().putExtra(FriendDetailActivity.FRIEND_DETAIL_ID, "29999"));
        settle();
        click(detail.findViewById(R.id.bt_hi_friend_detail_sendmessage));
        assertEquals("网络连接不成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Each pass adds a row, which is the only row at index 0. The first three passes delete that
     * row again, so after four passes one row is left.
     */
    @Test
    public void aDeletedPhoneRowFreesItsPlace() throws Exception {
        FriendNoteMessageActivity note = start(FriendNoteMessageActivity.class, new Intent().putExtra("friendDetail", new FriendDetail()));
        ViewGroup phones = (ViewGroup) note.findViewById(R.id.ll_hi_friend_note_phone);
        for (int i = 0; i < 4; i++) {
            click(note.findViewById(R.id.rl_friend_note_message_add_phone));
            ((EditText) phones.getChildAt(0).findViewById(R.id.et_friend_note_message_phone)).setText("1380000000" + i);
            if (i < 3) click(phones.getChildAt(0).findViewById(R.id.iv_hi_friend_note_delete));
        }
        assertEquals(1, phones.getChildCount());
    }
}
