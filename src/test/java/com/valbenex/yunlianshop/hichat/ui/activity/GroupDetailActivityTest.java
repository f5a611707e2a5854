/*
 * Exercises the detail screen of a group 火锅群 owned by ME with 小李 and 王老板: the member grid, the
 * group QR code, sticking the chat on top, adding and removing members, renaming, ME's nickname in
 * the group and quitting. details() builds that state through the server's API and a group
 * message. It then opens the detail screen from the group chat's title bar and records groupId and
 * main for later checks. member() reads the server's copy of the group so each UI action can be
 * checked against what was stored.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ChatTest;
import com.valbenex.yunlianshop.hichat.db.GroupsDb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupDetailActivityTest extends ChatTest {
    /**
     * Server id of the group details() creates; member() looks members up under it.
     */
    private String groupId;
    /**
     * Main screen from details(), used as the context for local group table queries.
     */
    private MainActivity main;

    /** 小王's group 火锅群 with 小李 and 王老板, opened from the group chat's title bar. */
    private ActivityController<GroupDetailActivity> details() throws Exception {
        friends(ME, LI, WANG_BOSS, LI_MANAGER);
        // The group is created straight on the server with ME as passId and the two friends as
        // userIds; data.groupId of the reply is kept.
        groupId = api("group.creatGroup", "{\"passId\":\"" + ME + "\",\"groupName\":\"火锅群\",\"userIds\":\""
                + LI + "," + WANG_BOSS + "\"}").getJSONObject("data").getString("groupId");
        main = hiTab();
        // A group message from 小李 creates the local conversation; waiting for exactly one
        // conversation means it has arrived before the chat is opened.
        textFrom(LI, "group", groupId, "大家好");
        await(() -> RongIMClient.getInstance().getConversationList().size() == 1);
        RongIM.getInstance().startGroupChat(main, groupId, "火锅群");
        click(next(ConversationActivity.class).findViewById(R.id.tv_conversation_group_detail));
        // open() hands back the controller so tests can pause, stop and destroy the screen
        // themselves.
        ActivityController<GroupDetailActivity> detail = open(GroupDetailActivity.class);
        // Three members counted: the owner and the two friends.
        await(() -> shown(detail.get()).contains("全部成员(3)"));
        return detail;
    }

    private static void clickCell(GroupDetailActivity detail, int cell) {
        GridView grid = (GridView) detail.findViewById(R.id.gv_hi_group_member_container);
        // The cell view is asked from the adapter afresh instead of taken from the laid-out grid,
        // so any index the adapter has can be clicked.
        click(grid.getAdapter().getView(cell, null, grid).findViewById(R.id.iv_hi_group_member));
    }

    private JSONObject member(String passId) {
        // Scans the group's members array on the server; null comes back when no entry has this
        // passId, which tests use to prove a removal.
        for (Object o : server().find("groups", "groupId", groupId).getJSONArray("members")) {
            if (((JSONObject) o).getString("passId").equals(passId)) return (JSONObject) o;
        }
        return null;
    }

    @Test
    public void theDetailsShowMembersStickTheChatOnTopAndShowTheGroupQrCode() throws Exception {
        ActivityController<GroupDetailActivity> detail = details();
        GridView grid = (GridView) detail.get().findViewById(R.id.gv_hi_group_member_container);
        // Five cells for three members means two cells after the members; once a fourth member
        // joins, index 5 is the last cell, the one the removal test clicks.
        assertEquals(5, grid.getAdapter().getCount());
        assertTrue(shown(detail.get()).contains("小王\n小李\n王老板\n"));
        assertTrue(shown(detail.get()).contains("火锅群"));

        // The QR row opens the QR screen under the 群二维码 title, and its image loads asynchronously.
        click(detail.get().findViewById(R.id.rl_group_detail_qrcode));
        MyPopularizationActivity qr = next(MyPopularizationActivity.class);
        assertTrue(shown(qr).contains("群二维码"));
        await(() -> ((ImageView) qr.findViewById(R.id.iv_mine_popularize_qxcode)).getDrawable() != null);

        click(detail.get().findViewById(R.id.rl_group_detail_conversation_top));
        detail.pause().stop().destroy();
        // The top flag is checked only after the screen is destroyed, so the tap on the top row
        // must have been saved by then.
        await(() -> RongIMClient.getInstance().getConversationList().get(0).isTop());
    }

    @Test
    public void membersAreAddedAndTheOwnerRemovesThem() throws Exception {
        ActivityController<GroupDetailActivity> controller = details();
        GroupDetailActivity detail = controller.get();
        // 置顶 is switched on before the member changes so the end of the test can check it survives
        // the reloads they cause.
        click(detail.findViewById(R.id.rl_group_detail_conversation_top));
        click(detail.findViewById(R.id.rl_group_detail_members));
        AllGroupMembersActivity all = next(AllGroupMembersActivity.class);
        // The full member list puts the owner 小王 first.
        assertEquals("小王\n小李\n王老板\n", rows((ListView) all.findViewById(R.id.lv_total_group_members)));
        click(all.findViewById(R.id.bt_hi_right_name));
        GroupAddMemberActivity add = next(GroupAddMemberActivity.class);
        ListView friends = (ListView) add.findViewById(R.id.lv_hi_contacts_list);
        await(() -> rows(friends).contains("小李"));
        // Friend rows are 李经理, 王老板, 小李; row 2 is 小李, already a member, and picking him leaves the
        // label at plain 确定, while row 0, 李经理, counts as 确定(1).
        clickRow(friends, 2);
        Button ok = (Button) add.findViewById(R.id.bt_hi_right_name);
        assertEquals("确定", ok.getText().toString());
        clickRow(friends, 0);
        assertEquals("确定(1)", ok.getText().toString());
        click(ok);
        waitForToast("添加成功");
        await(() -> shown(detail).contains("全部成员(4)"));
        // The new member is stored with ptype 02.
        assertEquals("02", member(LI_MANAGER).getString("ptype"));

        // Cell 5, past the four members and the next cell, opens a member list without the owner,
        // where members are picked for removal.
        clickCell(detail, 5);
        AllGroupMembersActivity remove = next(AllGroupMembersActivity.class);
        ListView members = (ListView) remove.findViewById(R.id.lv_total_group_members);
        assertEquals("小李\n王老板\n李经理\n", rows(members));
        clickRow(members, 0);
        click(remove.findViewById(R.id.bt_hi_right_name));
        waitForToast("移除成员成功");
        await(() -> shown(detail).contains("全部成员(3)"));
        // The removed 小李 has left the server's member array and got a group_delete notice.
        assertEquals(null, member(LI));
        assertTrue(server().find("imUsers", "userId", LI).toJSONString().contains("group_delete"));
        controller.pause().stop().destroy(); // the 置顶 chosen before both reloads is saved
        await(() -> RongIMClient.getInstance().getConversationList().get(0).isTop());
    }

    @Test
    public void theGroupIsRenamedAndMyNicknameInItSet() throws Exception {
        GroupDetailActivity detail = details().get();
        // A separate group list screen is started to see the rename reach it.
        ListView groups = (ListView) start(GroupListActivity.class).findViewById(R.id.rv_total_contacts);
        assertTrue(rows(groups).contains("火锅群"));
        click(detail.findViewById(R.id.rl_group_detail_name));
        GroupNoteMessageActivity name = next(GroupNoteMessageActivity.class);
        ((EditText) name.findViewById(R.id.et_friend_note_message_name)).setText("周末火锅");
        click(name.findViewById(R.id.bt_hi_right_name));
        waitForToast("修改群聊成功");
        assertTrue(shown(detail).contains("周末火锅"));
        // The new name is shown on the detail screen and stored on the server.
        assertEquals("周末火锅", server().find("groups", "groupId", groupId).getString("groupName"));
        await(() -> rows(groups).contains("周末火锅"));

        click(detail.findViewById(R.id.rl_group_detail_nickname));
        GroupNoteMessageActivity nickname = next(GroupNoteMessageActivity.class);
        ((EditText) nickname.findViewById(R.id.et_friend_note_message_name)).setText("王哥");
        click(nickname.findViewById(R.id.bt_hi_right_name));
        waitForToast("修改群昵称成功");
        assertTrue(shown(detail).contains("王哥"));
        // The group nickname is stored as ME's remarkName in the members array.
        assertEquals("王哥", member(ME).getString("remarkName"));
    }

    @Test
    public void quittingLeavesTheGroup() throws Exception {
        GroupDetailActivity detail = details().get();
        click(detail.findViewById(R.id.bt_hi_group_quit));
        // Quitting asks for confirmation first.
        assertTrue(dialogText().contains("是否退出群聊?"));
        clickInDialog(R.id.tv_dialog_ok);
        waitForToast("退出群聊成功");
        // After quitting the app is sent back to MainActivity.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The group leaves the local table as well as the server's member list.
        await(() -> GroupsDb.queryGroup(main, "13800000001", groupId) == null);
        assertEquals(null, member(ME));
    }
}
