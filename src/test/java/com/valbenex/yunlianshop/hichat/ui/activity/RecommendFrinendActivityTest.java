/*
 * Checks sending business cards from RecommendFrinendActivity: a friend's card from
 * FriendDetailActivity and a shop's card from ShopDetailActivity. recommend() sets up private
 * chats with 小李 and 王老板, opens the given detail screen by an intent extra, taps its recommend row
 * and waits for the recent-chat list. Choosing a chat sends an app:CardMsg whose card data travels
 * as a JSON string inside content. lastCardTo() unpacks that string from the receiver's server
 * inbox. Tapping a card row in the chat then opens the detail screen of the person or shop it
 * names.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SearchView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ChatTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import server.Im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecommendFrinendActivityTest extends ChatTest {

    /** 小王 has chatted with his friends 小李 and 王老板; the recommend screen shows his recent chats. */
    private RecommendFrinendActivity recommend(Class<? extends Activity> screen, String extra, String id, int recommendRow,
                                               String name) throws Exception {
        // The shop test makes 李经理 a friend before this call.
        friends(ME, LI, WANG_BOSS);
        hiTab();
        textFrom(LI, "private", ME, "你好");
        textFrom(WANG_BOSS, "private", ME, "欢迎光临");
        // Both chats must be local before the recent list is built.
        await(() -> RongIMClient.getInstance().getConversationList().size() == 2);
        // The detail screen takes its id from the extra named by the caller, such as friendDetail
        // or shopId.
        Activity detail = start(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(extra, id));
        await(() -> shown(detail).contains(name));
        click(detail.findViewById(recommendRow));
        RecommendFrinendActivity recommend = next(RecommendFrinendActivity.class);
        // The recent list fills asynchronously; any text means it has loaded.
        await(() -> rows((ListView) recommend.findViewById(R.id.lv_recent_contacts)).length() > 0);
        return recommend;
    }

    private static JSONObject lastCardTo(String passId) {
        JSONArray inbox = server().find("imUsers", "userId", passId).getJSONArray("inbox");
        // The newest inbox entry is taken and must be a card message.
        JSONObject message = inbox.getJSONObject(inbox.size() - 1);
        assertEquals("app:CardMsg", message.getString("objectName"));
        // The card's fields are a JSON string under content.content, parsed here.
        return JSONObject.parseObject(message.getJSONObject("content").getString("content"));
    }

    @Test
    public void aFriendsCardGoesIntoARecentChatAndOpensTheFriend() throws Exception {
        RecommendFrinendActivity recommend = recommend(FriendDetailActivity.class, "friendDetail", LI, R.id.rl_friend_detail_recommond, "小李");
        // A shop card as the server sends it: content holds the card JSON as an escaped string,
        // naming 白云老火锅 and shop_1.
        JSONObject shopCard = JSON.parseObject("{\"content\":\"{\\\"content\\\":\\\"白云老火锅\\\",\\\"userId\\\":\\\"shop_1\\\"}\"}");
        Im.send(server(), WANG_BOSS, "private", ME, "app:CardMsg", shopCard);
        // 王老板's chat holds his greeting and this card before the screen is used.
        await(() -> RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, WANG_BOSS).size() == 2);
        ListView recent = (ListView) recommend.findViewById(R.id.lv_recent_contacts);
        // 小李 chatted too, yet only 王老板 is offered: the chat of the friend whose card is sent is
        // left out, while the shop test below lists both.
        assertEquals("王老板\n", rows(recent));
        clickRow(recent, 0);
        ConversationActivity chat = next(ConversationActivity.class);
        // The card is the first message in 王老板's server inbox.
        await(() -> server().find("imUsers", "userId", WANG_BOSS).getJSONArray("inbox").size() == 1);
        JSONObject card = lastCardTo(WANG_BOSS);
        assertEquals("小李", card.getString("content"));
        assertEquals(LI, card.getString("userId"));
        // The chat shows the received shop card, then the sent card of 小李, each with its label.
        assertTrue(shown(chat).contains("白云老火锅\n店铺名片\n小李\n个人名片"));

        ListView messages = find(chat.getWindow().getDecorView(), ListView.class);
        // The last row is the sent card, and tapping it opens 小李's details.
        clickRow(messages, messages.getAdapter().getCount() - 1);
        FriendDetailActivity friend = next(FriendDetailActivity.class);
        await(() -> shown(friend).contains("小李"));
        Im.send(server(), WANG_BOSS, "private", ME, "app:CardMsg", shopCard); // drawn on 小李's card's row, and 小李's card on the shop card's
        // Waits until the second shop card is drawn, so 白云老火锅 appears twice.
        await(() -> shown(chat).indexOf("白云老火锅") != shown(chat).lastIndexOf("白云老火锅"));
        assertTrue(shown(chat).contains("白云老火锅\n店铺名片\n小李\n个人名片\n王老板\n白云老火锅\n店铺名片"));
    }

    @Test
    public void aShopsCardGoesIntoAChatAndOpensTheShop() throws Exception {
        // 李经理 is made a friend with no chat, so only search can find him.
        friends(ME, LI_MANAGER);
        RecommendFrinendActivity recommend = recommend(ShopDetailActivity.class, "shopId", "shop_1", R.id.rl_shop_detail_recommond, "白云老火锅");
        ListView recent = (ListView) recommend.findViewById(R.id.lv_recent_contacts);
        assertTrue(rows(recent).contains("小李") && rows(recent).contains("王老板"));
        ((SearchView) recommend.findViewById(R.id.searchView)).setQuery("李经理", false); // no recent chat with him
        // Search covers all friends, not just recent chats.
        assertEquals("李经理\n", rows(recent));
        clickRow(recent, 0);
        ConversationActivity chat = next(ConversationActivity.class);
        await(() -> server().find("imUsers", "userId", LI_MANAGER) != null); // the card is his first message
        // The shop card names shop_1 as its userId.
        assertEquals("shop_1", lastCardTo(LI_MANAGER).getString("userId"));
        assertTrue(shown(chat).contains("白云老火锅\n店铺名片"));
        // Sending the card created the conversation locally.
        assertFalse(RongIMClient.getInstance().getConversationList().isEmpty());

        ListView messages = find(chat.getWindow().getDecorView(), ListView.class);
        // Tapping the last row, the card, opens the shop's details.
        clickRow(messages, messages.getAdapter().getCount() - 1);
        ShopDetailActivity shop = next(ShopDetailActivity.class);
        await(() -> shown(shop).contains("白云老火锅"));
    }
}
