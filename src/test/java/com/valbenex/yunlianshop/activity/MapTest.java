/*
 * Checks the shop map. It expects one ImageView marker per shop inside the MapView, a bubble with
 * name and address shown on click, route and detail actions, and a category popup that reloads the
 * markers. mapFromTheShopTab picks a city, opens the Shop tab, waits for its three shops and taps
 * its map button, then builds MapActivity from the intent the tab started. The other tests start
 * MapActivity directly with a data extra that holds the shops to mark.
 */
package com.valbenex.yunlianshop.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.BrowseJobTest;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.entity.NearbyShopDataLeve2;
import com.valbenex.yunlianshop.fragment.ShopFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapTest extends BrowseJobTest {

    /** The map as the Shop tab opens it, once the tab has loaded its shops. */
    private static MapActivity mapFromTheShopTab() throws Exception {
        // The city code decides which shops the server returns. The tab's list must reach three
        // rows before the map button is tapped, so the map opens with those shops.
        chooseCity("广州市", "440100");
        final MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.rbshoppage));
        // Only the ShopFragment has the list and the map button, so other fragments are skipped.
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof ShopFragment)) continue;
            final View tab = ((ShopFragment) fragment).getView();
            waitFor(() -> rows((PullToRefreshListView) tab.findViewById(R.id.ptr_listview)) == 3);
            click(tab.findViewById(R.id.iv_all_return));
        }
        return Robolectric.buildActivity(MapActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static List<View> markers(MapActivity map) {
        MapView view = (MapView) map.findViewById(R.id.bmapView);
        List<View> markers = new ArrayList<View>();
        for (int i = 0; i < view.getChildCount(); i++) {
            // Markers are counted as the ImageView children of the MapView, and any other child is
            // ignored.
            if (view.getChildAt(i) instanceof ImageView) markers.add(view.getChildAt(i));
        }
        return markers;
    }

    /** The texts of each marker's bubble. */
    private static List<String> bubbles(MapActivity map) {
        List<String> bubbles = new ArrayList<String>();
        for (View marker : markers(map)) {
            // The bubble is one shared view, so its text is read right after the click that filled
            // it.
            click(marker);
            bubbles.add(shown(map.findViewById(R.id.ll_map_shop_name)));
        }
        return bubbles;
    }

    @Test
    public void showsAMarkerForEachShopWithItsBubble() throws Exception {
        MapActivity map = mapFromTheShopTab();
        assertEquals(Arrays.asList("白云老火锅\n白云区机场路88号\n", "白云时装店\n白云区云城西路12号\n", "天河数码城\n天河区天河路208号\n"),
                bubbles(map));
        // With no map app in the test, the route button only shows a toast.
        click(map.findViewById(R.id.tv_query_route));
        waitForToast("暂无地图客户端");
        click(markers(map).get(0));
        // Tapping the bubble opens the details of the first shop, with its id 1 as mapkey, and
        // closes the map.
        click(map.findViewById(R.id.ll_map_shop_name));
        Intent shop = shadowOf(map).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("mapkey"));
        assertTrue(map.isFinishing());
    }

    @Test
    public void reloadsTheMarkersForACategory() throws Exception {
        final MapActivity map = mapFromTheShopTab();
        // The category bar is visible when the map comes from the Shop tab.
        assertEquals(View.VISIBLE, map.findViewById(R.id.pop_category_list).getVisibility());
        click(map.findViewById(R.id.tv_category));
        ListView categories = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_category);
        // The popup holds 17 entries, and the first is the all-categories entry.
        assertEquals(17, categories.getAdapter().getCount());
        assertEquals("全部分类", ((android.widget.TextView) categories.getAdapter().getView(0, null, categories)).getText());
        // Position 3 is the clothing category, which only one of the three shops matches.
        categories.performItemClick(null, 3, 0);
        waitFor(() -> markers(map).size() == 1);
        assertEquals("服装", ((android.widget.TextView) map.findViewById(R.id.tv_category)).getText().toString());
        assertEquals(Arrays.asList("白云时装店\n白云区云城西路12号\n"), bubbles(map));
        click(map.findViewById(R.id.tv_category));
        // Position 2, hotels, has no shops, so a toast shows and no marker remains while the bar
        // shows the chosen name.
        categories.performItemClick(null, 2, 0);
        waitForToast("暂时没有数据");
        assertEquals("酒店", ((android.widget.TextView) map.findViewById(R.id.tv_category)).getText().toString());
        assertEquals(0, markers(map).size());
        click(map.findViewById(R.id.iv_back));
        assertTrue(map.isFinishing());
    }

    @Test
    public void loadsTheCategoriesWhenTheShopTabHadNone() throws Exception {
        chooseCity("广州市", "440100");
        // frome_shop_total with an empty data list leaves the map to fetch both the categories and
        // the shops itself.
        final MapActivity map = start(MapActivity.class, new Intent().putExtra("frome_shop_total", true)
                .putExtra("data", new ArrayList<Object>()));
        click(map.findViewById(R.id.tv_category));
        final ListView categories = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_category);
        waitFor(() -> categories.getAdapter().getCount() == 17 && markers(map).size() == 3);
    }

    @Test
    public void aBubbleTakesAnAreaWithoutCounty() throws Exception {
        NearbyShopDataLeve2 shop = new NearbyShopDataLeve2();
        shop.name = "新店";
        // The area has only province and city, and the bubble still shows just the name and
        // address.
        shop.areaName = "广东省,广州市";
        shop.addr = "机场路1号";
        MapActivity map = start(MapActivity.class, new Intent().putExtra("data", new ArrayList<Object>(Arrays.asList(shop))));
        assertEquals(Arrays.asList("新店\n机场路1号\n"), bubbles(map));
    }

    @Test
    public void theRouteMapKeepsTheShopItIsGiven() throws Exception {
        chooseCity("广州市", "440100");
        // Converts the server's shops row with id 3 into the entity through fastjson, the form the
        // data extra carries.
        com.valbenex.yunlianshop.entity.NearbyShopDataLeve2 shop = com.alibaba.fastjson.JSON.parseObject(
                server().find("shops", "shopId", "3").toJSONString(), com.valbenex.yunlianshop.entity.NearbyShopDataLeve2.class);
        MapActivity map = start(MapActivity.class, new Intent().putExtra("data", new ArrayList<Object>(Arrays.asList(shop))));
        // Keeps polling for 1.5 seconds so any late reload can run, after which the single marker
        // must still be the given shop.
        long until = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < until) waitFor(() -> true);
        assertEquals(Arrays.asList("白云时装店\n白云区云城西路12号\n"), bubbles(map));
    }
}
