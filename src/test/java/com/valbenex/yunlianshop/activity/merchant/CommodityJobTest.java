package com.valbenex.yunlianshop.activity.merchant;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valbenex.yunlianshop.JobTest;
import com.valbenex.yunlianshop.R;

import java.util.concurrent.Callable;

import org.junit.After;

import server.StubServer;

/** What the commodity screens' tests share: the signed-in shop 1, its list and the pull gesture. */
public abstract class CommodityJobTest extends JobTest {
    private static boolean answered;

    /** Restarts the server with one route giving this reply to every request; the next test gets it afresh. */
    protected static void answer(String route, final Object reply) throws Exception {
        answered = true;
        StubServer.startFresh().route(route, new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                return reply;
            }
        });
    }

    @After
    public void restartServer() throws Exception {
        if (answered) StubServer.startFresh();
        answered = false;
    }

    protected static PullToRefreshListView list(Activity activity) {
        return (PullToRefreshListView) activity.findViewById(R.id.ptr_listview);
    }

    /** Adds an item to a shop on the server, on the shelf (state 1) or off it (2). */
    protected static JSONObject item(String shopId, String name, String ctype, int state) {
        JSONObject item = (JSONObject) server().find("items", "itemId", "1").clone();
        JSONObject prod = (JSONObject) item.getJSONObject("prod").clone();
        prod.put("name", name);
        prod.put("ctype", ctype);
        item.put("prod", prod);
        item.put("itemId", String.valueOf(server().newId()));
        item.put("shopId", shopId);
        item.put("state", state);
        return server().insert("items", null, item);
    }

    /** How many rows the list holds, its own header aside. */
    protected static int count(Activity activity) {
        ListView rows = list(activity).getRefreshableView();
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getCount() - rows.getHeaderViewsCount();
    }

    /** Waits until the list shows a row holding the text. */
    protected static void waitForRow(final Activity activity, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(activity, text) != null;
            }
        });
    }

    protected static void waitForCount(final Activity activity, final int rows) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return count(activity) == rows;
            }
        });
    }

    /** The row of the shown list that holds the text, or null (rows are bound as the list binds them). */
    protected static View row(Activity activity, String text) {
        ListView rows = list(activity).getRefreshableView();
        for (int i = rows.getHeaderViewsCount(); list(activity).getVisibility() == View.VISIBLE && i < rows.getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (shown(row).contains(text)) return row;
        }
        return null;
    }

    /** Pulls the list down from its top (refresh) or up from its end (next page), as a finger would. */
    protected static void pull(PullToRefreshListView view, boolean down) {
        ListView rows = view.getRefreshableView();
        layout(view);
        if (!down) rows.setSelection(rows.getAdapter().getCount() - 1);
        for (int i = 0; down && i < 50 && rows.getFirstVisiblePosition() > 0; i++) rows.scrollListBy(-rows.getHeight() / 2);
        layout(view);
        float density = view.getResources().getDisplayMetrics().density, x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        float dy = 0;
        for (int i = 0; i < 8; i++) {
            dy += (down ? 10 : -10) * density;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 9, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}
