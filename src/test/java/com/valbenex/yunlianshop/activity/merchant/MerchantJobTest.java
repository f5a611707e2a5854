package com.valbenex.yunlianshop.activity.merchant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valbenex.yunlianshop.JobTest;
import com.valbenex.yunlianshop.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Merchant jobs: each test starts signed in as the seeded merchant of shop 1. */
public abstract class MerchantJobTest extends JobTest {

    @Before
    public void signIn() throws Exception {
        phoneMedia();
        signInAsMerchant("13900000001", "123456");
    }

    /** The phone's media store: the scanner a camera request hands its output to, and the pictures it lists. */
    public static class PhoneMedia extends EditCommodityTest.MediaScanner {
        static File[] pictures = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File picture : pictures) cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }
    }

    protected static void phoneMedia(File... pictures) {
        PhoneMedia.pictures = pictures;
        Robolectric.setupContentProvider(PhoneMedia.class, MediaStore.AUTHORITY);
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

    /** The shop fitment screen, opened from the overview's fitment row. */
    protected static ShopFitment fitment() throws Exception {
        ShopActivity shop = shopOverview();
        click(shop.findViewById(R.id.rl_shop_fitment));
        return next(shop, ShopFitment.class);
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

    /** Copies a placeholder picture of the server's to a file on the phone. */
    protected static File picture(File file, String name) throws Exception {
        file.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/files/" + name).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** Answers the camera that from started last with a picture written where it asked. */
    protected static void takePhoto(Activity from, String name) throws Exception {
        Intent camera = shadowOf(from).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), name);
        shadowOf(from).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Answers the gallery chooser that from started last with a picture. */
    protected static void pickFromGallery(Activity from, String name) throws Exception {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File file = picture(new File(from.getCacheDir(), "gallery-" + name), name);
        shadowOf(from).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Confirms the crop screen that from started last and hands its picture back; returns the crop. */
    protected static File crop(Activity from) {
        UCropActivity crop = next(from, UCropActivity.class);
        click(withText(crop.getWindow().getDecorView(), "完成"));
        giveBack(from, crop);
        return new File(UCrop.getOutput(shadowOf(crop).getResultIntent()).getPath());
    }

    /** The first shown view under root that shows text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Pulls a pull-to-refresh list down (refresh) or up (next page) by 100dp and lets go. */
    protected static void pull(View list, boolean down) {
        float step = 10 * list.getResources().getDisplayMetrics().density * (down ? 1 : -1);
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 11, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The content of the popup shown last. */
    protected static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }
}
