/*
 * Tests the home tab of MainActivity and the shop tab it drives, on a 360 by 1000 dp screen,
 * against the test server's data. startIn() writes the preferences the app reads at launch, the
 * "start" flag and the stored city name and pcode, so the first-run city choice is skipped. tab()
 * takes a fragment's view by its index in the fragment manager, with 0 as home and 1 as the shop
 * tab. rows() keeps only the list items that are NearbyShopDataLeve2 and skips every other
 * position. pull() scrolls to an edge and then drags to trigger a refresh or the next page.
 */
package com.valbenex.yunlianshop.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.JobTest;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.CityChooseActivity;
import com.valbenex.yunlianshop.activity.MapActivity;
import com.valbenex.yunlianshop.activity.SearchActivity;
import com.valbenex.yunlianshop.activity.ShopDetailsActivity;
import com.valbenex.yunlianshop.adapter.HomeAdapter;
import com.valbenex.yunlianshop.advertise.ViewFlow;
import com.valbenex.yunlianshop.contant.Constant;
import com.valbenex.yunlianshop.entity.NearbyShopDataLeve2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h1000dp")
public class HomeFragmentTest extends JobTest {

    private static MainActivity startIn(String cityName, String pcode) {
        Context app = RuntimeEnvironment.getApplication();
        // data false is the value that aNewUserChoosesACityFirst expects after a city has been
        // chosen.
        app.getSharedPreferences("start", 0).edit().putBoolean("data", false).commit();
        app.getSharedPreferences("City", 0).edit().putString("cityName", cityName).putString("pcode", pcode).commit();
        return start(MainActivity.class);
    }

    private static View tab(MainActivity main, int index) {
        // The index follows the order of the fragment manager's list.
        return main.getSupportFragmentManager().getFragments().get(index).getView();
    }

    private static PullToRefreshListView shopList(MainActivity main) {
        return (PullToRefreshListView) tab(main, 0).findViewById(R.id.ptr_listview);
    }

    /** The names of the shops a tab's list holds. */
    private static List<String> rows(View tab) {
        ListView list = ((PullToRefreshListView) tab.findViewById(R.id.ptr_listview)).getRefreshableView();
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof NearbyShopDataLeve2) {
                names.add(((NearbyShopDataLeve2) list.getItemAtPosition(i)).name);
            }
        }
        return names;
    }

    private static int shops(MainActivity main) {
        return rows(tab(main, 0)).size();
    }

    /** Picks a hot city on the city screen that the home tab opened, and hands the answer back. */
    private static void chooseHotCity(MainActivity main, int index) throws Exception {
        // The city screen is only recorded, so it is built here from the same intent, and its
        // result is handed back through receiveResult as though it had finished.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CityChooseActivity.class.getName(), intent.getComponent().getClassName());
        final CityChooseActivity city = Robolectric.buildActivity(CityChooseActivity.class, intent).setup().get();
        final GridView hot = (GridView) city.findViewById(R.id.gridview_hot_city);
        // Waits for the hot-city grid to fill before clicking.
        waitFor(() -> hot.getCount() > 0);
        hot.performItemClick(null, index, 0);
        shadowOf(main).receiveResult(intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
    }

    @Test
    public void aNewUserChoosesACityFirst() throws Exception {
        final MainActivity main = start(MainActivity.class);
        // peek leaves the intent queued so that chooseHotCity can take it.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertTrue(intent.getBooleanExtra("first_enter", false));
        assertEquals(0, shops(main));
        // Hot city 0 is 广州市 (440100), which has three shops.
        chooseHotCity(main, 0);
        waitFor(() -> shops(main) == 3);
        assertTrue(shown(tab(main, 0)).startsWith("广州市\n"));
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("start", 0).getBoolean("data", true));
        assertEquals("440100", RuntimeEnvironment.getApplication().getSharedPreferences("City", 0).getString("pcode", ""));
    }

    @Test
    public void changingTheCityReloadsHomeAndTellsTheShopTab() throws Exception {
        final MainActivity main = startIn("广州市", "440100");
        waitFor(() -> shops(main) == 3 && rows(tab(main, 1)).size() == 3);
        click(tab(main, 0).findViewById(R.id.home_address_choose));
        // Hot city 1 is 深圳市 (440300), which has a single shop.
        chooseHotCity(main, 1);
        waitFor(() -> rows(tab(main, 0)).equals(Arrays.asList("南山咖啡馆")));
        assertTrue(shown(tab(main, 0)).startsWith("深圳市\n"));
        assertEquals("440300", RuntimeEnvironment.getApplication().getSharedPreferences("City", 0).getString("pcode", ""));
        // The shop tab must follow the city change as well.
        waitFor(() -> rows(tab(main, 1)).equals(Arrays.asList("南山咖啡馆")));
    }

    @Test
    public void theBannerShowsTheAdvertsInTurn() throws Exception {
        MainActivity main = startIn("广州市", "440100");
        final ViewFlow banner = (ViewFlow) tab(main, 0).findViewById(R.id.viewflow);
        waitFor(() -> banner.getAdapter() != null);
        // The shops' answer lays out the list that holds the banner again, which restarts its timer.
        settle();
        // The banner shows the two adverts in their server order.
        assertEquals(2, banner.getViewsCount());
        assertEquals("http://www.shop.example/files/advert1.png", banner.getAdapter().getItem(0));
        assertEquals("http://www.shop.example/files/advert2.png", banner.getAdapter().getItem(1));
        View first = banner.getSelectedView();
        // Advancing the main looper by 5 s lets the banner's timer move it to another view.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertNotSame(first, banner.getSelectedView());
    }

    @Test
    public void nearbyShopsShowTheirPlaceAndDistance() throws Exception {
        final MainActivity main = startIn("广州市", "440100");
        waitFor(() -> shops(main) == 3);
        String shown = shown(tab(main, 0));
        // A distance under 1 km is shown without a leading zero, for example ".2km".
        assertTrue(shown, shown.contains("附近商家\n白云老火锅\n餐酒\n地址:白云区机场路88号\n.2km\n白云时装店\n服装\n地址:白云区云城西路12号\n5.3km\n天河数码城"));
    }

    @Test
    public void aRowTakesAnAreaWithoutCountyAndAFractionalDistance() {
        NearbyShopDataLeve2 shop = new NearbyShopDataLeve2();
        shop.name = "新店";
        shop.areaName = "广东省,广州市";
        shop.addr = "机场路1号";
        shop.distance = "1500.5";
        // The area has a province and a city but no county, and 1500.5 is shown as "1.5km". The
        // row shows only the name, the address and the distance.
        View row = new HomeAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(shop)).getView(0, null, null);
        assertEquals("新店\n地址:机场路1号\n1.5km\n", shown(row));
    }

    @Test
    public void nearbyShopsArePagedByPullingUpAndDown() throws Exception {
        // Adds 12 copies of shop 1 in 杭州, with shopIds 71 to 712 and names 西湖小店1 to 西湖小店12.
        for (int i = 1; i <= 12; i++) {
            JSONObject shop = (JSONObject) server().find("shops", "shopId", "1").clone();
            shop.put("shopId", "7" + i);
            shop.put("name", "西湖小店" + i);
            shop.put("areaName", "浙江省,杭州市,西湖区");
            shop.put("cityId", "330100");
            shop.put("countyId", "330106");
            server().table("shops").add(shop);
        }
        final MainActivity main = startIn("杭州市", "330100");
        // The first page holds 10 shops. Pulling up loads the other 2, a second pull up finds
        // nothing more and shows a toast, and pulling down reloads only the first 10.
        waitFor(() -> shops(main) == 10);
        pull(main, -1);
        waitFor(() -> shops(main) == 12);
        pull(main, -1);
        waitForToast("没有更多数据");
        assertEquals(12, shops(main));
        pull(main, 1);
        waitFor(() -> shops(main) == 10);
    }

    /** Pulls the shop list down (1) from its top or up (-1) from its end. */
    private static void pull(MainActivity main, int direction) {
        PullToRefreshListView ptr = shopList(main);
        ListView list = ptr.getRefreshableView();
        // Scrolling ten list heights with idles between them leaves the list at its end for -1 or
        // at its top for 1, where a drag begins a pull.
        for (int i = 0; i < 10; i++) {
            list.scrollListBy(-direction * list.getHeight());
            ShadowLooper.idleMainLooper();
        }
        // The drag is pressed at the centre, moved eight times by 10 px in the given direction,
        // and released 80 px away. All the events share one timestamp.
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 8; step++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + direction * step * 10, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y + direction * 80, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aCityWithoutShopsShowsTheEmptyView() throws Exception {
        final MainActivity main = startIn("南京市", "320100");
        final View empty = tab(main, 0).findViewById(R.id.rl_not_data_view);
        // 南京市 has no shops, so the empty view shows and the list is hidden.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertTrue(shown(empty).contains("附近暂无商家"));
        assertEquals(View.GONE, shopList(main).getVisibility());
    }

    @Test
    public void theServicePhoneAndAboutTextAreLoaded() throws Exception {
        // Clearing the static values makes the wait see only values loaded by this start.
        Constant.PHONENUMBER = null;
        Constant.SETTING_ABOUT_US = null;
        startIn("广州市", "440100");
        waitFor(() -> "4008001234".equals(Constant.PHONENUMBER));
        // The about text is the content of the basicInfo entry whose ctype is 08.
        assertEquals(server().find("basicInfo", "ctype", "08").getString("content"), Constant.SETTING_ABOUT_US);
    }

    @Test
    public void aCategoryShortcutOpensTheShopTabFilteredByIt() throws Exception {
        final MainActivity main = startIn("广州市", "440100");
        // The Shop tab takes a shortcut only once its categories are in.
        waitFor(() -> shops(main) == 3 && rows(tab(main, 1)).size() == 3);
        // Lets the shop tab handle its category answer before the shortcut is tapped.
        settle();
        // This shortcut switches to the shop tab and filters it to the 数码 category, which leaves
        // only 天河数码城.
        click(main.findViewById(R.id.rb_home_numerical_code));
        assertTrue(((RadioButton) main.findViewById(R.id.rbshoppage)).isChecked());
        assertTrue(tab(main, 1).isShown());
        waitFor(() -> rows(tab(main, 1)).equals(Arrays.asList("天河数码城")));
        assertTrue(shown(tab(main, 1)).startsWith("全部商家\n数码\n全城"));
    }

    @Test
    public void aShopRowOpensItsDetails() throws Exception {
        final MainActivity main = startIn("广州市", "440100");
        waitFor(() -> shops(main) == 3);
        shopList(main).getRefreshableView().performItemClick(null, 3, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The opened shop's id is passed as the mapkey extra.
        assertEquals("3", next.getStringExtra("mapkey"));
    }

    @Test
    public void theMapShowsTheLoadedShops() throws Exception {
        final MainActivity main = startIn("广州市", "440100");
        waitFor(() -> shops(main) == 3);
        click(tab(main, 0).findViewById(R.id.home_map));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), next.getComponent().getClassName());
        // The map receives every loaded shop as a serializable list.
        assertEquals(3, ((ArrayList<?>) next.getSerializableExtra("data")).size());
    }

    @Test
    public void theSearchBoxOpensTheSearch() {
        MainActivity main = startIn("广州市", "440100");
        click(tab(main, 0).findViewById(R.id.tv_home_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheReloadButtonTriesAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real network info is kept so that it can be restored later in the test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        final MainActivity main = startIn("广州市", "440100");
        View offline = tab(main, 0).findViewById(R.id.rl_not_network);
        assertEquals(View.VISIBLE, offline.getVisibility());
        assertTrue(shown(offline).contains("网络不可用，请检查网络"));
        click(offline.findViewById(R.id.bt_reload));
        // A reload while still offline keeps the offline view showing.
        assertEquals(View.VISIBLE, offline.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(offline.findViewById(R.id.bt_reload));
        waitFor(() -> shops(main) == 3);
        assertEquals(View.GONE, offline.getVisibility());
    }
}
