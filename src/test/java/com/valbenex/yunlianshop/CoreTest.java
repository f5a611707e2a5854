/*
 * Drives shared code through a bare screen. Probe extends RootActivity with an empty view and
 * keeps the message that reaches OnHttpFailure. Each test starts Probe where it needs a screen and
 * checks one outcome: a failing request, the stored-user setters, RootAdapter's open flag, the app
 * folder with a read-only card, and two widgets made in code.
 */
package com.valbenex.yunlianshop;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.http.RequestParams;
import com.valbenex.yunlianshop.root.RootActivity;
import com.valbenex.yunlianshop.root.RootAdapter;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.utils.SDUtil;
import com.valbenex.yunlianshop.widget.RefreshView;
import com.valbenex.yunlianshop.widget.popup.ListPop;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The base screen, adapter, stored user, app folder and widgets, where no one screen's job reaches them. */
public class CoreTest extends JobTest {

    /** A screen that records the failure its request reports. */
    public static class Probe extends RootActivity {
        /**
         * Stays null until OnHttpFailure runs; the first test waits for it to turn non-null.
         */
        String failure;
        @Override public void setView() { setContentView(new View(this)); }
        @Override public void initDatas() {}
        @Override public void OnHttpTaskComplete(String result, int type) {}
        @Override public void OnHttpFailure(String msg) { failure = msg; }
        @Override public void OnHttpNetWork(String msg) {}
    }

    @Test
    public void aFailedRequestClosesTheDialogAndReachesOnHttpFailure() throws Exception {
        final Probe probe = start(Probe.class);
        probe.doRequest(new RequestParams(), "https://www.mall.example/yun/api/none.none.action?", "加载中", 0, true);
        // The failure is reported after the request's own thread finishes, so the main looper must
        // run until the callback has set failure. Checking at once would find it null.
        waitFor(() -> probe.failure != null);
        // The latest dialog, opened for this request with the 加载中 text, must no longer be showing
        // once the failure is handled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theStoredUserSettersPassOverAnEmptyTable() {
        Probe screen = start(Probe.class);
        RootApp.setPersoalDetail(screen, "a.png", "小王", "tk1");
        RootApp.setDtype(screen, "2");
        RootApp.setUpdataInfo(screen, "1", "123", "小店", "9:00", "020-1");
        RootApp.setMemberPhoto(screen, "p.png");
        // None of the calls above stores a shop, so getShop still gives null.
        assertNull(RootApp.getShop(screen));
    }

    @Test
    public void anItemClosedFirstOpensOnTheNextCall() {
        List<Map<String, Object>> items = new ArrayList<>(Arrays.asList(new HashMap<String, Object>(), new HashMap<String, Object>()));
        RootAdapter<Map<String, Object>> adapter = new RootAdapter<Map<String, Object>>(start(Probe.class), items) {
            // Only updateLR is under test, so getView builds nothing and returns convertView.
            @Override public View getView(int position, View convertView, ViewGroup parent) { return convertView; }
        };
        // Closing item 0 before it was ever opened must not stop the next call from opening it:
        // the map ends with open set to true.
        adapter.updateLR(0, false);
        adapter.updateLR(0, true);
        assertEquals(true, items.get(0).get("open"));
    }

    @Test
    public void theAppFolderIsNullWithoutAWritableCard() {
        // A card mounted read-only is the case where bitmapPath must give null.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertNull(SDUtil.bitmapPath());
    }

    @Test
    public void widgetsMadeInCodeWork() {
        Probe screen = start(Probe.class);
        RefreshView refresh = new RefreshView(screen);
        // A start followed by a stop must leave isRefresh false.
        refresh.startRefresh();
        refresh.stopRefresh();
        assertFalse(refresh.isRefresh());
        ListPop pop = new ListPop(screen);
        // A one-entry list, whose entry is then set as the title and read back unchanged.
        pop.setShowDatas(new ArrayList<>(Arrays.asList("美食")));
        pop.setShowTitle("美食");
        assertEquals("美食", pop.getShowTitle());
    }
}
