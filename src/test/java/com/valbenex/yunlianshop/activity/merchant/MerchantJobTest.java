package com.valbenex.yunlianshop.activity.merchant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valbenex.yunlianshop.JobTest;
import com.valbenex.yunlianshop.R;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Merchant jobs: each test starts signed in as the seeded merchant of shop 1. */
public abstract class MerchantJobTest extends JobTest {

    @Before
    public void signIn() throws Exception {
        signInAsMerchant("13900000001", "123456");
    }

    /** The shop overview once it shows the shop's states. */
    protected static ShopActivity shopOverview() throws Exception {
        final ShopActivity shop = start(ShopActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) shop.findViewById(R.id.tv_shop_basicinfo)).getText().length() > 0;
            }
        });
        return shop;
    }

    /** Builds the screen that from started last, as Android would, after checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of the finished screen back to the one that started it (the last one it started). */
    protected static void giveBack(Activity to, Activity finished) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivity(),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts the last dialog shows, or "" when none shows. */
    protected static String dialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? shown(dialog.getWindow().getDecorView()) : "";
    }

    protected static void clickInDialog(int id) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id));
    }

    /** The bytes the server serves at url. */
    protected static byte[] fetch(String url) throws Exception {
        java.io.InputStream in = new java.net.URL(url).openStream();
        try {
            return in.readAllBytes();
        } finally {
            in.close();
        }
    }

    /** The content of the popup shown last. */
    protected static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }
}
