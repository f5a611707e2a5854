/*
 * Tests the shop tab of the main screen against the test server's shop data, with Guangzhou
 * (440100) as the chosen city unless a test changes it. The tests cover the list, its three filter
 * tabs (category, district, distance), paging, the location line and the shop, map and search
 * screens the tab opens. PlaceGeocoder stands in for every Geocoder, and each location test checks
 * which coordinates reached it. shopTab must run before fragment(), because it sets the main field
 * that fragment() searches. PlaceGeocoder keeps its switches in static fields, so any test that
 * sets one resets it in a finally block.
 */
package com.valbenex.yunlianshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.BrowseJobTest;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.MapActivity;
import com.valbenex.yunlianshop.activity.SearchActivity;
import com.valbenex.yunlianshop.activity.ShopDetailsActivity;
import com.valbenex.yunlianshop.expandTabView.ExpandTabView;
import com.valbenex.yunlianshop.root.RootApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Installing the shadow here makes every Geocoder used in these tests answer through
 * PlaceGeocoder, including lookups the fragment runs off the main thread.
 */
@Config(shadows = ShopTabTest.PlaceGeocoder.class)
public class ShopTabTest extends BrowseJobTest {

    /** The phone's geocoder: names the place by the coordinates it is asked about. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /** A phone without a geocoding backend finds nothing (null). */
        static boolean noBackend;
        /** While set, a lookup waits for it. */
        static CountDownLatch slow;

        /**
         * Before answering, the lookup waits on slow if it is set, and it returns null while
         * noBackend is set. Otherwise it returns one address whose line carries the queried
         * coordinates, so a test can tell from the shown text which coordinates were looked up.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) throws Exception {
            // Blocks the calling thread until the test counts the latch down, which lets a lookup
            // outlive the screen that started it.
            if (slow != null) slow.await();
            if (noBackend) return null;
            Address address = new Address(Locale.CHINA);
            // For example, a lookup of 23.13, 113.32 gives "白云区(23.13,113.32)", which the tab
            // shows as "当前:白云区(23.13,113.32)附近".
            address.setAddressLine(0, "白云区(" + lat + "," + lng + ")");
            return Collections.singletonList(address);
        }
    }

    private MainActivity main;

    /**
     * Opens the shop tab and returns its view once the list has rows and all three filter tabs
     * hold more than their first entry. At that point the categories, districts and distances have
     * all loaded, so later picks find their entries.
     */
    private View shopTab() throws Exception {
        main = start(MainActivity.class);
        click(main.findViewById(R.id.rbshoppage));
        final View tab = fragment(ShopFragment.class).getView();
        waitFor(() -> rows(list(tab)) > 0 && entries(tabs(tab), 0).size() > 1 && entries(tabs(tab), 1).size() > 1
                && entries(tabs(tab), 2).size() > 1);
        return tab;
    }

    /**
     * Gives the first attached fragment of the type, or null. It relies on main, which shopTab or
     * the test sets beforehand.
     */
    private <T> T fragment(Class<T> type) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static PullToRefreshListView list(View tab) {
        return (PullToRefreshListView) tab.findViewById(R.id.ptr_listview);
    }

    private static ExpandTabView tabs(View tab) {
        return (ExpandTabView) tab.findViewById(R.id.expandtab_view);
    }

    /**
     * Filters combine: a category and a district both apply, and clearing one leaves the other in
     * force.
     */
    @Test
    public void listsTheShopsOfTheCityAndFiltersThem() throws Exception {
        chooseCity("广州市", "440100");
        final View tab = shopTab();
        // The three shops here are the Guangzhou ones; 南山咖啡馆 belongs to Shenzhen and must not
        // show.
        assertEquals(3, rows(list(tab)));
        assertTrue(shown(tab).contains("白云老火锅"));
        assertFalse(shown(tab).contains("南山咖啡馆"));
        assertEquals("全部分类", entries(tabs(tab), 0).get(0));
        assertEquals("服装", entries(tabs(tab), 0).get(3));
        assertEquals(Arrays.asList("全城", "白云区", "天河区", "越秀区", "海珠区"), entries(tabs(tab), 1).subList(0, 5));
        assertEquals(Arrays.asList("全部距离", "1km", "3km", "5km", "10km"), entries(tabs(tab), 2));

        pick(tabs(tab), 0, "餐酒");
        waitFor(() -> rows(list(tab)) == 1);
        assertTrue(shown(tab).contains("白云老火锅"));
        assertEquals("餐酒", tabs(tab).getTitle(0));
        pick(tabs(tab), 0, "全部分类");
        waitFor(() -> rows(list(tab)) == 3);
        pick(tabs(tab), 1, "天河区");
        waitFor(() -> rows(list(tab)) == 1 && shown(tab).contains("天河数码城"));
        pick(tabs(tab), 0, "服装");
        // 服装 together with 天河区 matches no shop, so the test waits for the empty view rather than a
        // row count.
        waitFor(() -> tab.findViewById(R.id.rl_not_data_view).getVisibility() == View.VISIBLE);
        pick(tabs(tab), 1, "全城");
        // With the district back to 全城, only the 服装 category still applies, which leaves the one
        // clothing shop.
        waitFor(() -> rows(list(tab)) == 1 && shown(tab).contains("白云时装店"));
        pick(tabs(tab), 0, "全部分类");
        waitFor(() -> rows(list(tab)) == 3);
        pick(tabs(tab), 2, "1km");
        waitFor(() -> rows(list(tab)) == 1 && shown(tab).contains("白云老火锅"));
        assertEquals("1km", tabs(tab).getTitle(2));
        pick(tabs(tab), 2, "全部距离");
        waitFor(() -> rows(list(tab)) == 3);
    }

    /**
     * With nine added shops, Guangzhou has twelve. The first page shows 10 rows, the next load
     * adds the remaining 2, and a further load only toasts that there is no more data. A refresh
     * from the top resets the list to the first page of 10.
     */
    @Test
    public void pagesThroughTheShops() throws Exception {
        chooseCity("广州市", "440100");
        addShops(9);
        try {
            final PullToRefreshListView list = list(shopTab());
            assertEquals(10, rows(list));
            pull(list, false);
            waitFor(() -> rows(list) == 12);
            pull(list, false);
            waitForToast("没有更多数据");
            assertEquals(12, rows(list));
            pull(list, true);
            waitFor(() -> rows(list) == 10);
        } finally {
            // Takes the nine added entries, positions 4 to 12, back out of the shared shops table
            // so that later tests see the original data.
            server().table("shops").subList(4, 13).clear();
        }
    }

    @Test
    public void showsWhereThePhoneIs() throws Exception {
        chooseCity("广州市", "440100");
        final View tab = shopTab();
        // The tab sends element 1 of long_lat_itude as the latitude and element 0 as the
        // longitude, so the expected text lists them in that order, formatted as doubles like the
        // geocoder does.
        final String place = "当前:白云区(" + Double.valueOf(RootApp.long_lat_itude.get(1)) + ","
                + Double.valueOf(RootApp.long_lat_itude.get(0)) + ")附近";
        waitFor(() -> ((TextView) tab.findViewById(R.id.tv_location_address)).getText().toString().equals(place));

        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(23.13);
        moved.setLongitude(113.32);
        // A new GPS fix alone is not expected to change the text; the refresh button triggers the
        // new lookup.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(moved);
        click(tab.findViewById(R.id.iv_shop_location_refresh_address));
        waitFor(() -> ((TextView) tab.findViewById(R.id.tv_location_address)).getText().toString().equals("当前:白云区(23.13,113.32)附近"));
    }

    /**
     * A null answer from the geocoder leaves only "当前:附近". The flag is static, so it is cleared in
     * finally even if the wait fails.
     */
    @Test
    public void withoutAGeocodingBackendShowsJustNearby() throws Exception {
        PlaceGeocoder.noBackend = true;
        try {
            chooseCity("广州市", "440100");
            final TextView address = (TextView) shopTab().findViewById(R.id.tv_location_address);
            waitFor(() -> address.getText().toString().equals("当前:附近"));
        } finally {
            PlaceGeocoder.noBackend = false;
        }
    }

    /**
     * Only exceptions whose stack trace passes through ShopFragment count as crashes. Others, such
     * as those from unrelated background threads, are ignored.
     */
    @Test
    public void aLookupThatOutlivesTheScreenIsDropped() throws Exception {
        final List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (Arrays.toString(e.getStackTrace()).contains(ShopFragment.class.getName())) crashes.add(e);
        });
        PlaceGeocoder.slow = new CountDownLatch(1);
        try {
            chooseCity("广州市", "440100");
            ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
            // The lookup has started by now and is parked on the latch, and the screen is
            // destroyed before it can answer.
            settle();
            screen.pause().stop().destroy();
            PlaceGeocoder.slow.countDown();
            // The sleep gives the released lookup thread time to finish and post its result.
            // Idling the main looper then runs whatever it posted against the destroyed screen.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            PlaceGeocoder.slow = null;
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /**
     * With no active network at start the tab loads nothing. After the network comes back, the
     * city-change broadcast alone has to fill both the list and the districts.
     */
    @Test
    public void aCityChangeAfterAnOfflineStartReloadsTheTab() throws Exception {
        chooseCity("广州市", "440100");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main = start(MainActivity.class);
        shadowOf(connectivity).setActiveNetworkInfo(network);
        final View tab = fragment(ShopFragment.class).getView();
        main.sendBroadcast(new Intent("com.valbenex.yunlianshop.mobile.broadcastreceiverregister.city.change"));
        waitFor(() -> rows(list(tab)) == 3 && entries(tabs(tab), 1).contains("白云区"));
    }

    /**
     * The city chooser's result, request code 1 with cityName 深圳市, switches the tab to Shenzhen.
     * The district filter falls back to 全城, and the Guangzhou districts are replaced.
     */
    @Test
    public void followsACityChangeOnTheHomePage() throws Exception {
        chooseCity("广州市", "440100");
        final View tab = shopTab();
        pick(tabs(tab), 1, "白云区");
        waitFor(() -> rows(list(tab)) == 2);
        click(fragment(HomeFragment.class).getView().findViewById(R.id.home_address_choose));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(chooser, 1, new Intent().putExtra("cityName", "深圳市"));
        waitFor(() -> shown(tab).contains("南山咖啡馆") && rows(list(tab)) == 1);
        assertEquals("全城", tabs(tab).getTitle(1));
        waitFor(() -> entries(tabs(tab), 1).contains("南山区"));
        assertFalse(entries(tabs(tab), 1).contains("白云区"));
    }

    /**
     * The clothing shortcut on the home page switches to the shop tab, and the tab then filters by
     * 服装. The map button passes that category title on.
     */
    @Test
    public void followsAHomeCategoryShortcut() throws Exception {
        chooseCity("广州市", "440100");
        final View tab = shopTab();
        click(main.findViewById(R.id.rbhomepage));
        click(main.findViewById(R.id.rb_home_clothing));
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rbshoppage)).isChecked());
        waitFor(() -> rows(list(tab)) == 1 && shown(tab).contains("白云时装店"));
        assertEquals("服装", tabs(tab).getTitle(0));
        click(tab.findViewById(R.id.iv_all_return));
        assertEquals("服装", shadowOf(main).getNextStartedActivity().getStringExtra("shop_category_title"));
    }

    @Test
    public void opensAShopTheMapAndTheSearch() throws Exception {
        chooseCity("广州市", "440100");
        View tab = shopTab();
        ListView rowsView = list(tab).getRefreshableView();
        // Position 1 is the row that opens the shop whose mapkey is "1".
        rowsView.performItemClick(null, 1, 0);
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("mapkey"));

        click(tab.findViewById(R.id.iv_all_return));
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map gets the three listed shops, a flag that it was opened from the shop total, the
        // 16 categories and the current category title.
        assertEquals(3, ((List<?>) map.getSerializableExtra("data")).size());
        assertTrue(map.getBooleanExtra("frome_shop_total", false));
        assertEquals(16, ((List<?>) map.getSerializableExtra("shop_category")).size());
        assertEquals("全部分类", map.getStringExtra("shop_category_title"));

        click(tab.findViewById(R.id.iv_custom_icon));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

