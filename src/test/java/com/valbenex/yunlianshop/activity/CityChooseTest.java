/*
 * Exercises the city picker. It covers the letter-grouped list of all cities with a header of
 * recent, hot and located cities, search filtering, the letter side bar, and the result passed
 * back to the caller. The helpers turn city names into ListView positions by adding the header
 * rows. returned checks that the activity finished with result code 1 and reads its cityName
 * extra. Each pick updates a comma-joined history in the City preferences, which later opens show
 * as the recent grid. One test swaps in a Geocoder shadow whose answer is set through a static
 * field before the activity starts.
 */
package com.valbenex.yunlianshop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.JobTest;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.entity.ChooseAllCityDataLeve2;
import com.valbenex.yunlianshop.widget.sortlist.SideBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CityChooseTest extends JobTest {

    private static CityChooseActivity open() throws Exception {
        final CityChooseActivity city = start(CityChooseActivity.class);
        // Until the cities arrive the list holds only its header, so a count above one means the
        // data is loaded.
        waitFor(() -> list(city).getCount() > 1);
        return city;
    }

    private static ListView list(Activity city) {
        return (ListView) city.findViewById(R.id.lv_all_city);
    }

    /** The city names the list shows, in order. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Header rows are not ChooseAllCityDataLeve2 items and are skipped, so the indexes
            // here count data rows only.
            if (item instanceof ChooseAllCityDataLeve2) names.add(((ChooseAllCityDataLeve2) item).areaName);
        }
        return names;
    }

    /** The list position of a city row, -1 when the list does not show it. */
    private static int row(Activity city, String name) {
        int index = names(list(city)).indexOf(name);
        // Adding the header count turns a data index back into a ListView position. With one
        // header, the third city (index 2) is at position 3.
        return index < 0 ? -1 : index + list(city).getHeaderViewsCount();
    }

    private static String firstShown(ListView list) {
        return ((ChooseAllCityDataLeve2) list.getItemAtPosition(list.getFirstVisiblePosition())).areaName;
    }

    private static String returned(Activity city) {
        assertTrue(city.isFinishing());
        assertEquals(1, shadowOf(city).getResultCode());
        return shadowOf(city).getResultIntent().getStringExtra("cityName");
    }

    @Test
    public void listsTheHotCitiesAndAllCitiesByLetterFromTheCachedReply() throws Exception {
        CityChooseActivity city = open();
        GridView hot = (GridView) city.findViewById(R.id.gridview_hot_city);
        assertEquals(6, hot.getCount());
        // The hot grid holds six cities. After it, the letter sections run in order, each title
        // followed by its cities, so B with 北京市 comes before C.
        assertTrue(shown(city).contains("热门城市\n广州市\n深圳市\n北京市\n上海市\n杭州市\n成都市\nB\n北京市\nC\n潮州市\n"));
        assertTrue(row(city, "广州市") < row(city, "杭州市"));
        // The four C cities must appear together and in this order somewhere in the list.
        assertTrue(Collections.indexOfSubList(names(list(city)), Arrays.asList("潮州市", "长沙市", "成都市", "重庆市")) >= 0);
        // The reply is cached under the allcityname preference, and the reopen below relies on
        // that cache.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("allcityname", 0)
                .getString("allcityname", "").contains("全部城市"));

        // A city added to the server after the first load must not appear on a second open, which
        // shows the list came from the cache.
        JSONObject lhasa = new JSONObject();
        lhasa.put("areaName", "拉萨市");
        lhasa.put("areaCode", "540100");
        lhasa.put("level", "2");
        server().table("areas").add(lhasa);
        // The finally block removes the extra row so later tests see the areas table as before.
        try {
            assertEquals(-1, row(open(), "拉萨市"));
        } finally {
            server().table("areas").remove(lhasa);
        }
    }

    @Test
    public void aCityPickedFromTheListIsReturnedAndTheLastThreeAreKept() throws Exception {
        // Picking 杭州市 again while it is still listed leaves the history unchanged. After 武汉市 the
        // oldest entry, 杭州市, drops out, giving 武汉市,西安市,南京市 with the newest first.
        for (String name : new String[]{"杭州市", "南京市", "西安市", "杭州市", "武汉市"}) {
            CityChooseActivity city = open();
            list(city).performItemClick(null, row(city, name), 0);
            assertEquals(name, returned(city));
        }
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("武汉市,西安市,南京市", app.getSharedPreferences("City", 0).getString("HistoryCity", ""));

        CityChooseActivity city = open();
        GridView recent = (GridView) city.findViewById(R.id.gridview_recent_city);
        assertTrue(shown(city).contains("最近访问\n武汉市\n西安市\n南京市\n热门城市"));
        // Position 1 in the recent grid is the second recent city, 西安市.
        recent.performItemClick(null, 1, 0);
        assertEquals("西安市", returned(city));

        city = open();
        ((GridView) city.findViewById(R.id.gridview_hot_city)).performItemClick(null, 1, 0);
        assertEquals("深圳市", returned(city));
    }

    @Test
    public void typingFiltersTheListOrSaysNothingMatches() throws Exception {
        CityChooseActivity city = open();
        ((SearchView) city.findViewById(R.id.searchView)).setQuery("州", false);
        // Matches are cities whose name contains the typed character, kept in the same letter
        // order as the full list.
        assertEquals(Arrays.asList("潮州市", "福州市", "广州市", "杭州市", "苏州市", "温州市", "郑州市"), names(list(city)));
        // While a search shows there is no header, so position 1 is the second match, 福州市.
        list(city).performItemClick(null, 1, 0);
        assertEquals("福州市", returned(city));

        city = open();
        SearchView search = (SearchView) city.findViewById(R.id.searchView);
        TextView none = (TextView) city.findViewById(R.id.tv_city_no_search_result);
        // An unmatched query empties the list and shows the no-result text. Clearing the query
        // hides that text and restores the full list with its single header.
        search.setQuery("纽约", false);
        assertEquals(0, list(city).getCount());
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("没有找到该城市", none.getText().toString());
        search.setQuery("", false);
        assertEquals(View.GONE, none.getVisibility());
        assertTrue(list(city).getCount() > 40);
        assertEquals(1, list(city).getHeaderViewsCount());
    }

    @Test
    public void touchingALetterJumpsToItsFirstCity() throws Exception {
        CityChooseActivity city = open();
        SideBar bar = (SideBar) city.findViewById(R.id.sidrbar);
        ListView list = list(city);
        // Touching a letter shows it in the overlay text and scrolls so that letter's first city
        // is the top row.
        touch(bar, "S");
        assertEquals("S", ((TextView) city.findViewById(R.id.sort_dialog)).getText().toString());
        assertEquals("深圳市", firstShown(list));
        touch(bar, "X");
        assertEquals("厦门市", firstShown(list));
        // While a search shows, the list has no header.
        ((SearchView) city.findViewById(R.id.searchView)).setQuery("市", false);
        touch(bar, "S");
        assertEquals("深圳市", firstShown(list));
    }

    private static void touch(SideBar bar, String letter) {
        // Aims at the middle of the letter's band, with the bar split into equal bands, one per
        // letter. For a 200-pixel bar with 20 letters, index 3 gives (3 + 0.5) * 200 / 20 = 35.
        float y = (Arrays.asList(SideBar.LETTERS).indexOf(letter) + 0.5f) * bar.getHeight() / SideBar.LETTERS.length;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // Idling runs the scroll the touch posts before the caller reads the list.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A geocoder that knows one place (Robolectric's own keeps its answer per instance). */
    @Implements(Geocoder.class)
    public static class KnownPlace {
        /**
         * Static, so the test can set it before the activity creates its own Geocoder.
         */
        static List<Address> places;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return places;
        }
    }

    @Test
    @Config(shadows = KnownPlace.class)
    public void theCityOfTheKnownLocationCanBePicked() throws Exception {
        Address address = new Address(Locale.CHINA);
        address.setLocality("广州市");
        KnownPlace.places = Arrays.asList(address);
        final CityChooseActivity city = open();
        final TextView gps = (TextView) city.findViewById(R.id.tv_city_choose_gps_keyword);
        // The located city arrives later, so the test waits for its label to become visible.
        waitFor(() -> gps.getVisibility() == View.VISIBLE);
        assertTrue(shown(city).contains("定位城市\n广州市\n"));
        click(gps);
        assertEquals("广州市", returned(city));
    }

    @Test
    public void onFirstEntryThereIsNoCloseButtonAndATip() throws Exception {
        // With first_enter set, the close button is hidden and a dialog asks the user to choose a
        // city first.
        CityChooseActivity city = start(CityChooseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CityChooseActivity.class).putExtra("first_enter", true));
        assertEquals(View.GONE, city.findViewById(R.id.rl_all_return).getVisibility());
        assertTrue(shown(ShadowDialog.getShownDialogs().get(0).getWindow().getDecorView()).contains("请先选择您所在的城市"));
        // A stored cityName makes the next start a normal one, with the close button visible and
        // the current city shown. commit writes it before the start.
        RuntimeEnvironment.getApplication().getSharedPreferences("City", 0).edit().putString("cityName", "广州市").commit();
        city = start(CityChooseActivity.class);
        assertEquals(View.VISIBLE, city.findViewById(R.id.rl_all_return).getVisibility());
        assertTrue(shown(city).contains("当前：广州市"));
        click(city.findViewById(R.id.rl_all_return));
        assertTrue(city.isFinishing());
    }
}
