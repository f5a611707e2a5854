/*
 * Drives the user comment screen through its four tabs (发布, 最新, 屏蔽, 全部 at indexes 0 to 3) against
 * the test server reached through server(). Each tab is a pager page found by the tag that
 * FragmentPagerAdapter gives it: "android:switcher:", the pager id and the tab index. The helpers
 * read a page's pull-to-refresh list as text, or tap a row's shield icon. The single test checks
 * listing, shielding from 发布, unshielding from 屏蔽, and a pull while offline.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCommentActivityTest extends MerchantJobTest {

    /** The rows a tab's list shows, one "name date content" a line, or null while the tab has no list. */
    static String rows(FragmentActivity screen, int tab) {
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
        // A null result means the page has not been created or has lost its view, which
        // waitForRows treats as not yet matching.
        if (page == null || page.getView() == null) return null;
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.ptr_listview)).getRefreshableView();
        if (list.getAdapter() == null) return null;
        StringBuilder rows = new StringBuilder();
        // Position 0 is skipped because it is not a comment row; row() offsets by one for the same
        // reason.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            // A row's lines are joined by spaces, so a three-line row becomes "小王 2016-06-01
            // 锅底很香，服务也好".
            rows.append(shown(list.getAdapter().getView(i, null, list)).replace('\n', ' ').trim()).append('\n');
        }
        return rows.toString();
    }

    static void waitForRows(final FragmentActivity screen, final int tab, final String expected) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // rows() returns null before the list exists, and null never equals expected, so
                // polling simply continues.
                return expected.equals(rows(screen, tab));
            }
        });
    }

    /**
     * The row index is zero-based among comments. Unlike rows(), this assumes the page, its view
     * and its adapter already exist.
     */
    private static View row(FragmentActivity screen, int tab, int row) {
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab);
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.ptr_listview)).getRefreshableView();
        return list.getAdapter().getView(row + 1, null, list);
    }

    private static void toggle(FragmentActivity screen, int tab, int row) {
        click(row(screen, tab, row).findViewById(R.id.iv_issue_shield));
    }

    @Test
    public void listsTheFourTabsAndShieldsAndPublishesComments() throws Exception {
        UserCommentActivity comments = start(UserCommentActivity.class);
        assertTrue(shown(comments).contains("发布\n最新\n屏蔽\n全部"));
        String good = "小王 2016-06-01 锅底很香，服务也好\n", fresh = "小李 2016-06-03 毛肚新鲜\n";
        String slow = "小王 2016-06-05 等位太久了\n", sweet = "小李 2016-06-07 酸梅汤偏甜\n";
        // 发布 lists three comments while 最新 lists all four, newest date first; slow is missing from
        // 发布 because it starts out shielded.
        waitForRows(comments, 0, good + fresh + sweet);
        waitForRows(comments, 1, sweet + slow + fresh + good);
        // Row 1 of tab 0 is fresh, whose rating bar has four stars, all of them filled.
        RatingBar stars = (RatingBar) row(comments, 0, 1).findViewById(R.id.rb_grade);
        assertEquals(4, stars.getNumStars());
        assertEquals(4f, stars.getRating(), 0f);

        // Shielding fresh, which is comment id 2 on the server, drops it from 发布 and sets its
        // state to 1.
        toggle(comments, 0, 1);
        waitForRows(comments, 0, good + sweet);
        assertEquals(1, server().find("comments", "id", "2").getIntValue("state"));

        click(withText(comments.findViewById(R.id.tabs), "屏蔽"));
        // 屏蔽 now lists the newly shielded fresh and the already shielded slow, and its label takes
        // the highlight colour.
        waitForRows(comments, 2, fresh + slow);
        assertEquals(comments.getResources().getColor(R.color.hi_indicator_color),
                ((TextView) withText(comments.findViewById(R.id.tabs), "屏蔽")).getCurrentTextColor());
        // Row 1 of 屏蔽 is slow. Unshielding it sets comment 3's state to 0.
        toggle(comments, 2, 1);
        waitFor(() -> server().find("comments", "id", "3").getIntValue("state") == 0);
        synchronized (server()) {
            // The publish is answered and every live tab reloads; 发布 is tapped before the reloads
            // are answered, so those of 屏蔽 and 全部 reach pages whose views are gone.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            click(withText(comments.findViewById(R.id.tabs), "发布"));
        }
        // Lets the pending reloads be answered before tab 0 is checked.
        settle();
        // slow is back in 发布, placed between good and sweet in date order.
        waitForRows(comments, 0, good + slow + sweet);

        // Offline, a pull ends with a notice.
        shadowOf((ConnectivityManager) comments.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Fragment page = comments.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        PullToRefreshListView list = (PullToRefreshListView) page.getView().findViewById(R.id.ptr_listview);
        CommodityJobTest.pull(list, true);
        waitForToast("网络连接不成功");
        // The pull header has to close again once the offline notice is shown.
        assertFalse(list.isHeaderShown());
    }
}
