package com.valbenex.yunlianshop.hichat.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.LoginActivity;
import com.valbenex.yunlianshop.hichat.ChatTest;
import com.valbenex.yunlianshop.hichat.db.FriendsDb;
import com.valbenex.yunlianshop.root.RootApp;

import org.junit.Test;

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
        await(() -> FriendsDb.queryContacts(main, "13800000001").size() == 1);
        assertEquals("小李", FriendsDb.queryContacts(main, "13800000001").get(0).getFriendName());
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        await(() -> shown(main).contains("小李") && !visible(main, R.id.show_no_friend));

        textFrom(LI, "private", ME, "晚上吃火锅吗");
        textFrom(LI, "private", ME, "白云老火锅");
        TextView badge = (TextView) main.findViewById(R.id.tv_new_message_notification);
        await(() -> badge.isShown() && badge.getText().toString().equals("2"));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(0);
        assertTrue(shown(main).contains("小李\n白云老火锅\n2\n"));
    }

    @Test
    public void anotherLoginKicksTheUserOff() throws Exception {
        MainActivity main = hiTab();
        Im.connect(server(), ME);
        await(() -> visible(main, R.id.ll_unlogin));
        assertTrue(dialogText().contains("您的账号已在其他设备登录"));
        assertNull(RootApp.getShop(main));
        assertFalse(visible(main, R.id.pager));
    }
}
