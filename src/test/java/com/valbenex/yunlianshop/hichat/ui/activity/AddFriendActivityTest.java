/*
 * Takes 小王 from the "+" menu through a phone search to 小李's details. There he sets a remark name
 * and sends a friend request with a message. The request is then accepted on the server, as 小李's
 * client would do, and the test checks that the contacts page shows him. Each screen is built from
 * the intent the previous one started, so the steps must run in this order.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ChatTest;
import com.valbenex.yunlianshop.hichat.ui.fragment.HiContactsFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddFriendActivityTest extends ChatTest {

    @Test
    public void aUserFoundByPhoneGetsAnApplicationAndBecomesAFriendWhenItIsAccepted() throws Exception {
        MainActivity main = hiTab();
        click(main.findViewById(R.id.rl_add_group_head));
        clickInPopup(R.id.tv_more_add_friend);
        AddFriendActivity search = next(AddFriendActivity.class);
        SearchView searchView = (SearchView) search.findViewById(R.id.searchView);
        // A ten-digit number is rejected with a toast before any search is made; the eleven-digit
        // one finds 小李.
        searchView.setQuery("1380000000", true);
        waitForToast("手机号不合法");
        searchView.setQuery("13800000002", true);
        await(() -> shown(search).contains("小李"));

        clickRow((ListView) search.findViewById(R.id.lv_new_friend_list), 0);
        FriendDetailActivity detail = next(FriendDetailActivity.class);
        await(() -> shown(detail).contains("加为好友"));
        click(detail.findViewById(R.id.rl_friend_detail_setname));
        // The remark name set here is not saved on its own; it travels with the request and is
        // checked on the stored application below.
        FriendNoteMessageActivity note = next(FriendNoteMessageActivity.class);
        ((EditText) note.findViewById(R.id.et_friend_note_message_name)).setText("李同学");
        click(note.findViewById(R.id.bt_hi_right_name));
        assertTrue(note.isFinishing());
        assertTrue(shown(detail).contains("李同学"));

        click(detail.findViewById(R.id.bt_hi_friend_detail_sendmessage));
        FriendVerificationActivity verification = next(FriendVerificationActivity.class);
        ((EditText) verification.findViewById(R.id.et_verification_input)).setText("我是小王");
        click(verification.findViewById(R.id.bt_hi_right_name));
        waitForToast("已经添加,等待对方验证");
        JSONObject apply = server().find("applies", "toPassId", LI);
        assertEquals(ME, apply.getString("fromPassId"));
        assertEquals("我是小王", apply.getString("descp"));
        assertEquals("李同学", apply.getString("remarkName"));

        // Accepting through the server alone must reach 小王's open contacts page, which then lists
        // 小李 under the remark name.
        assertEquals(200, api("userFriend.agreeApply", "{\"id\":\"" + apply.getString("id") + "\"}").getIntValue("code"));
        await(() -> shown(page(main, HiContactsFragment.class)).contains("李同学"));
    }
}
