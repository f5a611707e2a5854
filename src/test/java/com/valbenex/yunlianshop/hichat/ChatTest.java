package com.valbenex.yunlianshop.hichat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.JobTest;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.hichat.ui.fragment.HiFragment;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import io.rong.imlib.RongIMClient;
import server.Im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the chat tests: 小王 (13800000001, passId 20001) signs in and opens the 嗨 tab; 小李
 * (20003) and the other users act through the server, as their own clients would.
 */
public abstract class ChatTest extends JobTest {
    protected static final String ME = "20001", LI = "20003", WANG_BOSS = "20002", LI_MANAGER = "20004";

    /**
     * Signs 小王 in, starts the main screen and opens the 嗨 tab once it is connected and the
     * contacts are synced (the unread count, which is then first reported, is on the tab).
     */
    protected static MainActivity hiTab() throws Exception {
        signInAsCustomer("13800000001");
        MainActivity main = main();
        click(main.findViewById(R.id.rbhipage));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED
                && ((ViewPager) main.findViewById(R.id.pager)).getAdapter() != null
                && ((TextView) main.findViewById(R.id.tv_new_message_notification)).getText().length() > 0);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen started by itself (the first-launch city choice) is not the test's
        }
        return main;
    }

    private static ActivityController<MainActivity> main;

    /** Starts the main screen, which the test ends (destroys) when it is over. */
    protected static MainActivity main() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    @After
    public void endTheMainScreen() {
        if (main != null) main.pause().stop().destroy();
        main = null;
    }

    /** The view of a page of the 嗨 tab (ConversationListFragment, HiContactsFragment, HiShopFragment). */
    protected static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof HiFragment)) continue;
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(page)) return page.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The first shown view of a type under a view. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Like waitFor, but lets the screen's clock run on, so layout passes and delayed posts happen
     * as they would on a device.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("the screen did not get there in time");
            Thread.sleep(20);
        }
    }

    /** Makes friends on the server as userFriend.agreeApply does, without telling anyone. */
    protected static void friends(String passId, String... friendIds) {
        for (String friendId : friendIds) {
            friendship(passId, friendId);
            friendship(friendId, passId);
        }
    }

    private static void friendship(String passId, String friendId) {
        for (Object o : server().table("friends")) {
            JSONObject f = (JSONObject) o;
            if (f.getString("passId").equals(passId) && f.getString("friendId").equals(friendId)) return;
        }
        server().insert("friends", null, JSON.parseObject("{\"passId\":\"" + passId + "\",\"friendId\":\"" + friendId
                + "\",\"remarkName\":\"\",\"linkTels\":\"\",\"iStop\":\"0\",\"state\":\"1\",\"creatime\":\"\"}"));
    }

    /** A text message from another user, as that user's client sends it (with its user info). */
    protected static void textFrom(String fromId, String type, String targetId, String text) {
        JSONObject member = server().find("members", "passId", fromId);
        Im.send(server(), fromId, type, targetId, "RC:TxtMsg", JSON.parseObject("{\"content\":\"" + text
                + "\",\"user\":{\"id\":\"" + fromId + "\",\"name\":\"" + member.getString("nickname") + "\"}}"));
    }

    /** Calls a route of the server as another client would, e.g. api("userFriend.agreeApply", "{...}"). */
    protected static JSONObject api(String route, String paramJson) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://www.shop.example/yun/api/" + route + ".action").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(("param=" + URLEncoder.encode(paramJson, "UTF-8")).getBytes("UTF-8"));
        out.close();
        return JSON.parseObject(new String(read(connection.getInputStream()), "UTF-8"));
    }

    protected static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toByteArray();
    }

    /** Builds the screen that the app started next, as Android would; it must resolve to type. */
    protected static <T extends Activity> T next(Class<T> type) {
        return open(type).get();
    }

    protected static <T extends Activity> ActivityController<T> open(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The content of the popup window shown last (the "+" menu, the group name box). */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    protected static void clickInPopup(int id) {
        click(popup().findViewById(id));
    }

    /** What every row of a list shows, whether or not it fits on the screen. */
    protected static String rows(ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) text.append(shown(list.getAdapter().getView(i, null, list)));
        return text.toString();
    }

    protected static void clickRow(ListView list, int position) {
        shadowOf(list).populateItems();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the dialog shown last. */
    protected static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView().findViewById(id));
    }

    protected static String dialogText() {
        return shown(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
