/*
 * Covers a private chat between 小王 and 小李, who are made friends on the server first. A message
 * from 小李 raises the unread badge to 1. Opening the conversation from the list clears the badge,
 * and a reply reaches 小李's inbox on the server with 小王's user info. Later messages arrive in the
 * open chat, in order, without raising the badge again. A second test checks that the
 * sub-conversation list takes its title from the type in its URI.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ChatTest;

import io.rong.imkit.fragment.ConversationListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ConversationActivityTest extends ChatTest {

    @Test
    public void aConversationOpensFromTheListIsReadAndSendsAndReceives() throws Exception {
        friends(ME, LI);
        MainActivity main = hiTab();
        textFrom(LI, "private", ME, "在吗");
        TextView badge = (TextView) main.findViewById(R.id.tv_new_message_notification);
        await(() -> badge.isShown() && badge.getText().toString().equals("1"));

        ListView conversations = find(page(main, ConversationListFragment.class), ListView.class);
        clickRow(conversations, 0);
        ConversationActivity chat = next(ConversationActivity.class);
        assertEquals("小李", ((TextView) chat.findViewById(R.id.tv_conversation_title)).getText().toString());
        assertTrue(shown(chat).contains("在吗"));
        // The badge hides once the opened conversation has been read.
        await(() -> !badge.isShown());

        ((EditText) find(chat.getWindow().getDecorView(), EditText.class)).setText("在的");
        click(find(chat.getWindow().getDecorView(), Button.class));
        // The chat screen has one text box and one button here, so find() picks them without ids.
        await(() -> inbox(LI).toJSONString().contains("在的"));
        JSONObject sent = inbox(LI).getJSONObject(inbox(LI).size() - 1);
        assertEquals(ME, sent.getString("fromId"));
        assertEquals("小王", sent.getJSONObject("content").getJSONObject("user").getString("name"));

        textFrom(LI, "private", ME, "一起吃饭");
        await(() -> shown(chat).contains("一起吃饭"));
        // The reply must show above the later incoming message, and reading it in the open chat
        // leaves the badge hidden.
        assertTrue(shown(chat).indexOf("在的") < shown(chat).indexOf("一起吃饭"));
        assertTrue(!badge.isShown());
    }

    /**
     * Gives an empty array while the user has no IM record yet, so the await condition can run
     * before anything is delivered.
     */
    private static JSONArray inbox(String passId) {
        JSONObject user = server().find("imUsers", "userId", passId);
        return user == null ? new JSONArray() : user.getJSONArray("inbox");
    }

    @Test
    public void theSubConversationListTakesItsTitleFromTheTypeAndFinishesWhenLeft() {
        // type=group in the URI gives the title 群组. Stopping the screen finishes it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.valbenex.yunlianshop/subconversationlist?type=group"));
        ActivityController<SubConversationListActivtiy> list = Robolectric.buildActivity(SubConversationListActivtiy.class, intent).setup();
        assertEquals("群组", list.get().getTitle().toString());
        list.pause().stop();
        assertTrue(list.get().isFinishing());
    }
}
