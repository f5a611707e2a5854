/*
 * Tests the merchant message centre, whose pager holds a messages tab and a notices tab, each a
 * pull-to-refresh list. list() reaches a tab's list through the tag FragmentPagerAdapter gives
 * each page, and icon() renders a row to read its state icon. The first test checks the rows of
 * both tabs, opens the first message, and then waits for its icon to turn to read and for the
 * server record to change. The second test expires the member's token, so the reload after a read
 * is refused and the old rows are cleared.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static com.valbenex.yunlianshop.activity.merchant.UserCommentActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageCentreActivityTest extends MerchantJobTest {

    /**
     * FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so tab 0 holds
     * messages and tab 1 holds notices. The page must already exist, or findFragmentByTag returns
     * null and getView fails.
     */
    private static ListView list(MessageCentreActivity centre, int tab) {
        Fragment page = centre.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
        return ((PullToRefreshListView) page.getView().findViewById(R.id.ptr_listview)).getRefreshableView();
    }

    /** The icon of a row: read or unread. */
    private static int icon(MessageCentreActivity centre, int tab, int row) {
        // The adapter position is row + 1, so row 0 is position 1. This matches
        // performItemClick(null, 1, 1) opening the first message below.
        ListView list = list(centre, tab);
        ImageView icon = (ImageView) list.getAdapter().getView(row + 1, null, list).findViewById(R.id.iv_state_type);
        // Robolectric's drawable shadow records the resource id the drawable came from, and that
        // id is compared with the mipmap ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsMessagesAndNoticesAndReadsOne() throws Exception {
        final MessageCentreActivity centre = start(MessageCentreActivity.class);
        // The tab strip text lists both titles in order.
        assertTrue(shown(centre).contains("消息\n公告"));
        // The messages tab starts selected, so its title carries the indicator colour.
        assertEquals(centre.getResources().getColor(R.color.hi_indicator_color),
                ((TextView) withText(centre.findViewById(R.id.tabs), "消息")).getCurrentTextColor());
        // Each row reads as title, time and body on one line. The first message starts unread and
        // the second read, as the icon checks confirm.
        waitForRows(centre, 0, "店铺审核通过 2016-06-01 09:00:00 您的店铺资料已审核通过，欢迎开店。\n"
                + "新的评价 2016-06-02 09:00:00 您的商品麻辣锅底收到了一条新评价。\n");
        waitForRows(centre, 1, "平台公告 2016-06-05 09:00:00 端午节期间平台正常营业。\n");
        assertEquals(R.mipmap.icon_message_unread, icon(centre, 0, 0));
        assertEquals(R.mipmap.icon_message_read, icon(centre, 0, 1));

        // Position 1 is the first data row, as icon() shows.
        list(centre, 0).performItemClick(null, 1, 1);
        MsgDetails details = next(centre, MsgDetails.class);
        assertEquals("店铺审核通过\n2016-06-01 09:00:00\n您的店铺资料已审核通过，欢迎开店。\n",
                shown(details).substring(shown(details).indexOf("店铺审核通过")));
        // The read is applied asynchronously, so the test polls until the first row's icon flips
        // rather than asserting at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(centre, 0, 0) == R.mipmap.icon_message_read;
            }
        });
        // The server stores the read as state 1 on message 1.
        assertEquals(1, server().find("messages", "id", "1").getIntValue("state"));
    }

    @Test
    public void aRefusedReloadTakesTheOldRowsAway() throws Exception {
        MessageCentreActivity centre = start(MessageCentreActivity.class);
        // The notices tab must have loaded before the click, or there would be no row to open.
        waitFor(() -> shown(list(centre, 1)).contains("平台公告"));
        JSONObject member = server().find("members", "account", "13900000001");
        String token = member.getString("tokenid");
        // Replacing the stored token makes the server refuse the next request, which the app
        // answers with the re-login toast.
        member.put("tokenid", "expired");
        list(centre, 1).performItemClick(null, 1, 1); // read, then page 1 again: refused
        waitForToast("请重新登录");
        // The token is restored right after the toast, leaving the member record as it was.
        member.put("tokenid", token);
        // After the refused reload the notices list no longer holds the old row; it does not keep
        // the stale data.
        assertFalse(shown(list(centre, 1)).contains("平台公告"));
    }
}
