package com.valbenex.yunlianshop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the manifest's LAUNCHER activity, with RootApp as the
 * application. Prints what the screen shows and saves a screenshot as target/start.png; then the
 * same for the screen it opens on top (at a first start, the city chooser) as target/start-top.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends JobTest {

    @Test
    public void theLauncherActivityStarts() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = build(launch);
        waitFor(() -> true);
        show(activity, "start");
        assertTrue(shown(activity).contains("首页"));

        final Activity top = build(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> shown(top).contains("广州市"));
        show(top, "start-top");
        assertTrue(shown(top).contains("热门城市"));
    }

    private static Activity build(Intent intent) throws Exception {
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static void show(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        System.out.println("The screen shows:\n" + shown(activity));
        Bitmap shot = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File file = new File("target/" + name + ".png");
        FileOutputStream out = new FileOutputStream(file);
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
