/*
 * Drives the shop search results screen, opened with a keyword in the "mapkey" extra. Each test
 * does the same thing first: it picks the city 广州市 and then checks one area of the screen: rows
 * and item clicks, the filter tabs, or paging. The fields hold the open screen, its list and its
 * tabs. search sets them, and every test reads them afterwards, so search must run before anything
 * else in a test. The asserted counts and names come from the stub server's shops table.
 */
package com.valbenex.yunlianshop.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SearchView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.BrowseJobTest;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.expandTabView.ExpandTabView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchResultTest extends BrowseJobTest {

    private SearchResultActivity results;
    private PullToRefreshListView list;
    private ExpandTabView tabs;

    /**
     * Chooses the city before the screen starts, then binds the list and the three filter tabs. It
     * returns only once at least one row has loaded, so callers can count rows straight away.
     */
    private void search(String query) throws Exception {
        chooseCity("广州市", "440100");
        results = start(SearchResultActivity.class, new Intent().putExtra("mapkey", query));
        list = (PullToRefreshListView) results.findViewById(R.id.ptr_listview);
        tabs = (ExpandTabView) results.findViewById(R.id.expandtab_view);
        waitFor(() -> rows(list) > 0);
    }

    @Test
    public void findsShopsByNameOrCategoryAndOpensOne() throws Exception {
        search("白云");
        // The query 白云 yields exactly two shops, and both names must be shown.
        assertEquals(2, rows(list));
        assertTrue(shown(list).contains("白云老火锅") && shown(list).contains("白云时装店"));
        // The position counts the ListView's header rows too. The shop this opens must carry id
        // "3" in "mapkey".
        list.getRefreshableView().performItemClick(null, 2, 0);
        Intent shop = shadowOf(results).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("mapkey"));

        ((SearchView) results.findViewById(R.id.searchView)).setQuery("数码", true);
        waitFor(() -> rows(list) == 1 && shown(list).contains("天河数码城"));
        // The search history is one comma-terminated string, so the newest term shows up as a
        // trailing "数码,".
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("history", Context.MODE_PRIVATE)
                .getString("history", "").endsWith("数码,"));
    }

    @Test
    public void filtersTheResultsAndBacksOutOfEachFilter() throws Exception {
        search("白云");
        // Each tab's first entry is its reset choice. The filter steps below rely on picking it to
        // undo a filter.
        assertEquals("全部分类", entries(tabs, 0).get(0));
        assertEquals("全城", entries(tabs, 1).get(0));
        assertEquals("全部距离", entries(tabs, 2).get(0));
        // Filters are applied and reset one at a time. Every reset must bring back both shops, so
        // a filter left in force would show as a wrong count.
        pick(tabs, 0, "服装");
        waitFor(() -> rows(list) == 1 && shown(list).contains("白云时装店"));
        pick(tabs, 0, "全部分类");
        waitFor(() -> rows(list) == 2);
        pick(tabs, 2, "1km");
        waitFor(() -> rows(list) == 1 && shown(list).contains("白云老火锅"));
        pick(tabs, 2, "全部距离");
        waitFor(() -> rows(list) == 2);
        pick(tabs, 1, "天河区");
        // 天河区 matches neither shop, so the wait is on the empty-data view. A zero-row wait could
        // pass before the reload finishes.
        waitFor(() -> results.findViewById(R.id.rl_not_data_view).getVisibility() == View.VISIBLE);
        pick(tabs, 1, "全城");
        waitFor(() -> rows(list) == 2);
        // Backing out of every filter must leave the screen open.
        assertFalse(results.isFinishing());
    }

    @Test
    public void pagesThroughTheResults() throws Exception {
        // Adds 11 shops that match 新店. With a page size of 10, the first pull-up brings in the
        // 11th shop and the second finds nothing more.
        addShops(11);
        try {
            search("新店");
            assertEquals(10, rows(list));
            pull(list, false);
            waitFor(() -> rows(list) == 11);
            pull(list, false);
            waitForToast("没有更多数据");
        } finally {
            // Drops the 11 added shops whatever the outcome. Indexes 4 to 14 assume the table held
            // four shops before them.
            server().table("shops").subList(4, 15).clear();
        }
    }
}
