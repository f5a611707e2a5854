/*
 * Tests the shop statistics screen: four counters, a 30-day bar chart and a pageable list of the
 * week's most viewed items. statistics() starts the screen and polls until the list has an
 * adapter, the chart has data and the query dialog is gone. chart() finds the chart as the last
 * header of the list's HeaderViewListAdapter. Before that adapter exists it returns a new empty
 * chart, so the poll sees null data instead of failing. The first test seeds one view dated a day
 * back and one follower, then opens detail screens to create today's views. The second pages to
 * the end, then empties the items table and pulls to refresh.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.ProductDetailsActivity;
import com.valbenex.yunlianshop.activity.ShopDetailsActivity;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StatisticsActivityTest extends MerchantJobTest {

    private static ListView weekList(StatisticsActivity statistics) {
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) statistics.findViewById(R.id.ptr_listview))
                .getRefreshableView();
    }

    /** The statistics screen once its counters, chart and week list have come. */
    private static StatisticsActivity statistics() throws Exception {
        final StatisticsActivity statistics = start(StatisticsActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return weekList(statistics).getAdapter() != null && chart(statistics).getData() != null
                        && !dialogShown().contains("正在查询");
            }
        });
        return statistics;
    }

    /** The chart shown: the week list's header once the list has rows. */
    private static BarChart chart(StatisticsActivity statistics) {
        ListView list = weekList(statistics);
        // Before rows arrive the adapter is not a HeaderViewListAdapter, and the new empty chart
        // has no data, which keeps the poll waiting.
        if (!(list.getAdapter() instanceof HeaderViewListAdapter)) return new BarChart(statistics);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The chart is the last header, so getHeadersCount() - 1 picks it.
        return (BarChart) adapter.getView(adapter.getHeadersCount() - 1, null, list).findViewById(R.id.bc_chart_bar);
    }

    /**
     * Starts a details screen with mapkey as its id, and each start is expected to add one row to
     * the views table.
     */
    private static void open(Class<? extends android.app.Activity> screen, String id) {
        start(screen, new Intent().putExtra("mapkey", id));
    }

    @Test
    public void countsTheViewsFollowersAndRanksTheWeeksItems() throws Exception {
        JSONObject yesterday = new JSONObject();
        yesterday.put("shopId", "1");
        // 86400000 ms is one day, so this view falls on yesterday.
        yesterday.put("time", System.currentTimeMillis() - 86400000L);
        server().table("views").add(yesterday);
        JSONObject follow = new JSONObject();
        follow.put("passId", "20001");
        follow.put("shopId", "1");
        server().table("follows").add(follow);
        // Two shop opens, then product 2 twice and product 1 once, make five new views. With the
        // seeded row that gives the six awaited below.
        open(ShopDetailsActivity.class, "1");
        open(ShopDetailsActivity.class, "1");
        open(ProductDetailsActivity.class, "2");
        open(ProductDetailsActivity.class, "2");
        open(ProductDetailsActivity.class, "1");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server().table("views").size() == 6;
            }
        });

        StatisticsActivity statistics = statistics();
        // Yesterday counts only the seeded row. The all counter counts three shop views: that row
        // plus the two shop opens. The collect counter counts the one follow row.
        assertEquals("1", ((TextView) statistics.findViewById(R.id.tv_statistics_yesterdata)).getText().toString());
        assertEquals("3", ((TextView) statistics.findViewById(R.id.tv_statistics_all)).getText().toString());
        assertEquals("1", ((TextView) statistics.findViewById(R.id.tv_statistics_collect)).getText().toString());
        assertEquals("12", ((TextView) statistics.findViewById(R.id.tv_statistics_zan)).getText().toString());
        assertEquals(View.GONE, statistics.findViewById(R.id.ll_show_gone_analytical).getVisibility());

        BarData days = chart(statistics).getData();
        // The chart spans 30 days ending today, so the last x label is today's day of the month.
        assertEquals(30, days.getXVals().size());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)), days.getXVals().get(29));
        List<BarEntry> counts = days.getDataSets().get(0).getEntries();
        // Today's bar at index 29 counts the two shop opens. Index 28, yesterday, counts the
        // seeded row.
        assertEquals(2f, counts.get(29).getVal(), 0);
        assertEquals(1f, counts.get(28).getVal(), 0);

        ListView list = weekList(statistics);
        // Positions 0 and 1 are headers, so position 2 is the top item: product 2 with two views.
        // Product 1 follows with one view.
        String top = shown(list.getAdapter().getView(2, null, list));
        assertTrue(top, top.startsWith(server().find("items", "itemId", "2").getJSONObject("prod").getString("name")));
        assertTrue(top, top.endsWith("2浏览\n"));
        assertTrue(shown(list.getAdapter().getView(3, null, list)).endsWith("1浏览\n"));
    }

    /**
     * Scrolls in five steps and idles the main looper after each, so the list lays out and can
     * reach its end.
     */
    private static void scroll(ListView list, int by) {
        for (int i = 0; i < 5; i++) {
            list.scrollListBy(by);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pagesTheWeekListAndEmptiesItOnAnEmptyRefresh() throws Exception {
        final StatisticsActivity statistics = statistics();
        final ListView list = weekList(statistics);
        final int rows = list.getAdapter().getCount();
        // The count is two header rows plus three item rows.
        assertEquals(2 + 3, rows);
        scroll(list, 1000); // to the end
        // Pulling with false at the end asks for more rows. None are left, so the toast appears
        // and the row count stays unchanged.
        pull(statistics.findViewById(R.id.ptr_listview), false);
        waitForToast("没有更多数据");
        assertEquals(rows, list.getAdapter().getCount());

        // The items table is emptied in place. A clone is kept so the finally block restores it
        // even if the wait fails.
        JSONArray items = server().table("items");
        JSONArray kept = (JSONArray) items.clone();
        items.clear();
        try {
            scroll(list, -1000); // back at the top
            // A pull from the top reloads page one. With no items, only the two headers remain, so
            // the old rows are dropped.
            pull(statistics.findViewById(R.id.ptr_listview), true);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.getAdapter().getCount() == 2;
                }
            });
        } finally {
            items.addAll(kept);
        }
    }
}
