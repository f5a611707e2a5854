package com.valbenex.yunlianshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import server.Data;
import server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the server stand-in starts fresh from its data file for each test class,
 * screens are driven as a user would, and answers that come on other threads are awaited by
 * running the main looper until the screen shows them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    private static Class<?> serverFor;

    @Before
    public void startServer() throws Exception {
        if (serverFor != getClass()) {
            StubServer.startFresh();
            serverFor = getClass();
        }
    }

    /**
     * Screens of earlier tests are never destroyed, so they stay subscribed to the app-wide
     * EventBus and would answer this test's events: each test starts with a new bus.
     */
    @Before
    public void newEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Frees the ports for the next class, which may run in another sandbox (another graphics mode). */
    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        serverFor = null;
    }

    protected static Data server() {
        return StubServer.data();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("the screen did not get there in time");
            Thread.sleep(20);
        }
    }

    /** Waits until every request the app sent has been answered and its answer handled. */
    protected static void settle() throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Thread thread : Thread.getAllStackTraces().keySet()) {
                    if (thread.getName().equals("xutils-http") && thread.getState() == Thread.State.RUNNABLE) return false;
                }
                return true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Logs a customer in through the login screen, with the SMS code the server issued. */
    protected static void signInAsCustomer(final String phone) throws Exception {
        final com.valbenex.yunlianshop.activity.LoginActivity login = start(com.valbenex.yunlianshop.activity.LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone_number)).setText(phone);
        click(login.findViewById(R.id.tv_login_get_auth_code));
        waitForToast("发送成功");
        ((EditText) login.findViewById(R.id.et_login_auth_code)).setText(server().find("sms", "mobile", phone).getString("code"));
        click(login.findViewById(R.id.bt_login));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** Logs a merchant in through the merchant login screen. */
    protected static void signInAsMerchant(String phone, String password) throws Exception {
        final com.valbenex.yunlianshop.activity.merchant.LoginActivity login =
                start(com.valbenex.yunlianshop.activity.merchant.LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_login_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        click(login.findViewById(R.id.tv_right_txt));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of every shown TextView under a view, one per line. */
    protected static String shown(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    protected static String shown(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
