package com.valbenex.yunlianshop;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.expandTabView.ExpandTabView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the shop lists: the chosen city, the filter tabs, pulling a list and its rows. */
public abstract class BrowseJobTest extends JobTest {

    /** The city the home page would have stored, and no first-launch city chooser. */
    protected static void chooseCity(String cityName, String pcode) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("City", Context.MODE_PRIVATE).edit()
                .putString("cityName", cityName).putString("pcode", pcode).commit();
        app.getSharedPreferences("start", Context.MODE_PRIVATE).edit().putBoolean("data", false).commit();
    }

    /** Opens a filter tab and returns the entries its panel lists. */
    protected static List<String> entries(ExpandTabView tabs, int tab) {
        click(tabs.getChildAt(tab));
        ListView list = panelList();
        List<String> entries = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) entries.add((String) list.getAdapter().getItem(i));
        return entries;
    }

    /** Opens a filter tab and picks the entry with this text. */
    protected static void pick(ExpandTabView tabs, int tab, String text) {
        int row = entries(tabs, tab).indexOf(text);
        ListView list = panelList();
        list.getAdapter().getView(row, null, list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView panelList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ListView) popup.getContentView().findViewById(R.id.listView);
    }

    /** Pulls the list, scrolled to its top, down (page 1 again) or, scrolled to its end, up (the next page). */
    protected static void pull(PullToRefreshListView ptr, boolean down) {
        ListView list = ptr.getRefreshableView();
        for (int i = 0; i < 3 * list.getCount(); i++) list.scrollListBy(list.getHeight() / 2 * (down ? -1 : 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        float x = ptr.getWidth() / 2f, y = ptr.getHeight() / 2f;
        float step = 10 * ptr.getResources().getDisplayMetrics().density * (down ? 1 : -1);
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, x, y + 8 * step, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows the list holds, below the list's own header (and the screen's, if any). */
    protected static int rows(PullToRefreshListView ptr) {
        ListView list = ptr.getRefreshableView();
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Adds shops to the server's data: copies of shop 3 under new ids and names. */
    protected static void addShops(int count) {
        JSONObject model = server().find("shops", "shopId", "3");
        for (int i = 0; i < count; i++) {
            JSONObject shop = (JSONObject) model.clone();
            shop.put("shopId", String.valueOf(100 + i));
            shop.put("name", "新店" + i);
            server().table("shops").add(shop);
        }
    }
}
