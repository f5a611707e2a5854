/*
 * Covers the personal detail screen: the shown phone and nickname, a new nickname saved to the
 * server, and an avatar from the gallery or the camera, cropped 1:1 by UCrop before upload. Each
 * test signs in, opens the screen from the Mine tab via openDetails(), then opens the avatar popup
 * via choose(). The camera, gallery and crop screens are played by hand, their results fed back
 * with receiveResult. picture() writes an 80 by 40 PNG, so a saved 40 by 40 avatar proves the
 * crop. Native graphics mode gives real bitmaps to encode and decode.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import com.valbenex.yunlianshop.AccountJobTest;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.merchant.EditCommodityTest;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal details: a new nickname and avatar (camera or gallery, cropped 1:1) saved to the server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalDetailTest extends AccountJobTest {

    private static PersonalDetailActivity openDetails(MainActivity main) {
        click(main.findViewById(R.id.rbminepage));
        click(main.findViewById(R.id.ll_mine_personal));
        return follow(main, PersonalDetailActivity.class);
    }

    /**
     * Opens the avatar popup, takes it as the latest popup shown, and clicks one of its items.
     */
    private static void choose(PersonalDetailActivity detail, int item) {
        click(detail.findViewById(R.id.ll_mine_personal_detail_icon));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(item));
    }

    /** A picture of 80 x 40 written where the camera or the gallery would put it. */
    private static File picture(File file) throws Exception {
        // Width 80 and height 40, so a 1:1 crop at full height leaves 40 by 40.
        Bitmap bitmap = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void aNewNicknameAndAGalleryPictureAreSaved() throws Exception {
        signInAsCustomer("13800000001");
        MainActivity main = start(MainActivity.class);
        PersonalDetailActivity detail = openDetails(main);
        assertTrue(shown(detail).contains("13800000001"));
        assertEquals("小王", text(detail, R.id.et_mine_nickname));
        choose(detail, R.id.tv_popup_album);
        // Without the storage permission, the gallery choice only asks for READ_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the permission granted the same choice starts the gallery for a result.
        choose(detail, R.id.tv_popup_album);
        Intent gallery = shadowOf(detail).getNextStartedActivityForResult().intent;
        File picked = picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"));
        // The gallery's answer is played back as RESULT_OK with the picked file's URI.
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent cropping = next(detail, UCropActivity.class);
        // UCrop's screen is run from the intent the detail screen built; tapping 完成 crops, and its
        // result code and intent are handed back to the detail screen.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropping).setup().get();
        clickText(crop, "完成");
        shadowOf(detail).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        type(detail, R.id.et_mine_nickname, "王小二");
        click(detail.findViewById(R.id.bt_hi_right_name));
        waitFor(detail::isFinishing);
        // The nickname and avatar are both saved to the members record of passId 20001.
        String avatar = server().find("members", "passId", "20001").getString("avatarPath");
        assertEquals("王小二", server().find("members", "passId", "20001").getString("nickname"));
        // The avatar is downloaded from the stored URL and decoded, and must be square at the
        // picture's height.
        Bitmap saved = BitmapFactory.decodeStream(new URL(avatar).openStream());
        assertEquals(40, saved.getWidth());
        assertEquals(40, saved.getHeight());
        // The main screen picks up the new nickname afterwards.
        waitFor(() -> shown(main).contains("王小二"));
    }

    @Test
    public void aCameraPictureGoesToTheCropScreen() throws Exception {
        // the phone's media store, which Android asks to scan the camera's file:// output for an app
        // of an old target SDK (as Robolectric takes this app to be)
        Robolectric.setupContentProvider(EditCommodityTest.MediaScanner.class, MediaStore.AUTHORITY);
        signInAsCustomer("13800000002");
        PersonalDetailActivity detail = openDetails(start(MainActivity.class));
        choose(detail, R.id.tv_popup_camera);
        Intent camera = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names the output file; the test writes the picture there and answers
        // RESULT_OK with no data, as the photo is already in place.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(output.getPath()));
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        UCropActivity crop = follow(detail, UCropActivity.class);
        // The crop screen starts from the camera file and stays open.
        assertFalse(crop.isFinishing());
    }

    @Test
    public void aFailedCropIsToldToTheUser() throws Exception {
        signInAsCustomer("13800000002");
        PersonalDetailActivity detail = openDetails(start(MainActivity.class));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(detail, R.id.tv_popup_album);
        Intent gallery = shadowOf(detail).getNextStartedActivityForResult().intent;
        File notAPicture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
        // An empty file cannot be decoded, so UCrop ends its setup with RESULT_ERROR.
        new FileOutputStream(notAPicture).close();
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPicture)));
        Intent cropping = next(detail, UCropActivity.class);
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropping).setup().get();
        assertEquals(UCrop.RESULT_ERROR, shadowOf(crop).getResultCode());
        shadowOf(detail).receiveResult(cropping, UCrop.RESULT_ERROR, shadowOf(crop).getResultIntent());
        // A crop error whose intent carries its cause is shown as a toast starting with 不能读取图片.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("不能读取图片"));
        // a crop error without its cause
        shadowOf(detail).receiveResult(cropping, UCrop.RESULT_ERROR, new Intent());
        // Without a cause the generic unexpected-error string is shown instead.
        waitForToast(detail.getString(R.string.toast_unexpected_error));
    }
}
