/*
 * Tests the shop environment photo editor that is reached from the shop fitment screen: adding
 * photos from the gallery or the camera, deleting one, replacing one through the picture viewer,
 * saving, and the storage permission request. photos() records the server's upload count in the
 * static pictures field and then opens the editor. Each uploaded() call waits for that count to
 * grow by one and then advances it, so every upload must be awaited in turn. save() taps save and
 * waits for the editor to finish. shopPhotos() reads shop 1's shopimgs array on the server.
 */
package com.valbenex.yunlianshop.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.merchant.MerchantJobTest;
import com.valbenex.yunlianshop.activity.merchant.ShopFitment;
import com.valbenex.yunlianshop.browsePhoto.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FitmentEnvironmentFragmentTest extends MerchantJobTest {

    private static FitmentEnvironmentFragment photos() throws Exception {
        // The count is taken before the editor opens, so uploaded() reacts only to uploads made by
        // this test.
        pictures = server().table("pictures").size();
        ShopFitment fitment = fitment();
        ((ViewPager) fitment.findViewById(R.id.pager)).setCurrentItem(1);
        // Idling after moving the pager to page 1 lets that page settle before its button is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(fitment.findViewById(R.id.tv_fitment_environment));
        return next(fitment, FitmentEnvironmentFragment.class);
    }

    private static JSONArray shopPhotos() {
        return server().find("shops", "shopId", "1").getJSONArray("shopimgs");
    }

    /** The uploads the server holds. */
    private static int pictures;

    /** Waits until the server holds one more upload, then for the app to handle its answer. */
    private static void uploaded() throws Exception {
        waitFor(() -> server().table("pictures").size() > pictures);
        // The count is incremented rather than re-read, so two uploads that land together still
        // need one call each.
        pictures++;
        settle();
    }

    private static void save(final FitmentEnvironmentFragment photos) throws Exception {
        click(photos.findViewById(R.id.tv_right_txt));
        // The save request is answered asynchronously, and the editor finishing marks the end of
        // it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos.isFinishing();
            }
        });
    }

    @Test
    public void addsPhotosDeletesOneAndSavesTheListOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String kept = shopPhotos().getJSONObject(0).getString("id");
        int before = shopPhotos().size();
        FitmentEnvironmentFragment photos = photos();
        GridView grid = (GridView) photos.findViewById(R.id.mg_editcommodity_gridview);
        // The grid holds one tile for each saved photo plus one more tile at position before,
        // which opens the add popup.
        assertEquals(before + 1, grid.getAdapter().getCount());

        grid.performItemClick(null, before, before);
        click(popup().findViewById(R.id.tv_popup_album));
        pickFromGallery(photos, "shop3.png");
        crop(photos);
        uploaded();
        // After the first upload the add tile sits at before + 1.
        grid.performItemClick(null, before + 1, before + 1);
        click(popup().findViewById(R.id.tv_popup_camera));
        takePhoto(photos, "shop4.png");
        crop(photos);
        uploaded();
        assertEquals(before + 3, grid.getAdapter().getCount());
        JSONArray uploads = server().table("pictures");
        // The second-to-last upload is the first one made here, the gallery photo shop3.
        String added = uploads.getJSONObject(uploads.size() - 2).getString("id");

        click(grid.getAdapter().getView(before + 1, null, grid).findViewById(R.id.iv_detele));
        assertTrue(dialogShown().contains("您确定删除此图片"));
        clickInDialog(R.id.tv_dialog_ok);
        // Deleting after the dialog's OK leaves two new photos and the add tile on top of the
        // originals.
        assertEquals(before + 2, grid.getAdapter().getCount());

        click(photos.findViewById(R.id.tv_right_txt)); // pressed twice: the second sends the same list
        save(photos);
        JSONArray saved = shopPhotos();
        // before + 2 uploads - 1 deletion = before + 1 saved photos. The gallery upload comes
        // first, then the photo that was originally first.
        assertEquals(before + 1, saved.size());
        assertEquals(added, saved.getJSONObject(0).getString("id"));
        assertEquals(kept, saved.getJSONObject(1).getString("id"));
        assertTrue(saved.getJSONObject(0).getString("picurlView").startsWith("http://www.shop.example/files/pic"));
    }

    @Test
    public void replacesAPhotoFromThePictureViewer() throws Exception {
        JSONObject first = shopPhotos().getJSONObject(0);
        FitmentEnvironmentFragment photos = photos();
        GridView grid = (GridView) photos.findViewById(R.id.mg_editcommodity_gridview);
        // Tile 0 is a saved photo, so tapping it opens the viewer at "1/n" instead of the popup.
        grid.performItemClick(null, 0, 0);
        ImagePagerActivity viewer = next(photos, ImagePagerActivity.class);
        assertEquals("1/" + shopPhotos().size(), ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
        click(viewer.findViewById(R.id.tv_right_txt));
        click(popup().findViewById(R.id.tv_popup_camera));
        takePhoto(viewer, "shop2.png");
        // crop() returns the cropped file. The viewer has already finished at that point, while
        // the upload is still in flight.
        File replaced = crop(viewer);
        assertTrue(viewer.isFinishing());
        uploaded();
        save(photos);
        JSONObject saved = shopPhotos().getJSONObject(0);
        // Replacing keeps the photo's id, but its image now serves exactly the cropped bytes.
        assertEquals(first.getString("id"), saved.getString("id"));
        assertArrayEquals(Files.readAllBytes(replaced.toPath()), fetch(saved.getString("picurlView")));
    }

    @Test
    public void replacesAPhotoAddedBeforeTheSave() throws Exception {
        FitmentEnvironmentFragment photos = photos();
        GridView grid = (GridView) photos.findViewById(R.id.mg_editcommodity_gridview);
        // The last position is the add tile.
        int added = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, added, added);
        click(popup().findViewById(R.id.tv_popup_camera));
        takePhoto(photos, "shop3.png");
        crop(photos);
        uploaded();
        // The grid has grown by one, so the same position now shows a photo and opens the viewer.
        grid.performItemClick(null, added, added);
        ImagePagerActivity viewer = next(photos, ImagePagerActivity.class);
        click(viewer.findViewById(R.id.tv_right_txt));
        click(popup().findViewById(R.id.tv_popup_camera));
        takePhoto(viewer, "shop2.png");
        File replaced = crop(viewer);
        uploaded();
        save(photos);
        // The first saved photo must carry the bytes of the second replacement.
        assertArrayEquals(Files.readAllBytes(replaced.toPath()), fetch(shopPhotos().getJSONObject(0).getString("picurlView")));
    }

    @Test
    public void theGalleryAsksForTheStoragePermissionFirst() throws Exception {
        FitmentEnvironmentFragment photos = photos();
        GridView grid = (GridView) photos.findViewById(R.id.mg_editcommodity_gridview);
        // This test grants no storage permission beforehand, so choosing the album must request it
        // first.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        click(popup().findViewById(R.id.tv_popup_album));
        ShadowActivity.PermissionsRequest asked = shadowOf(photos).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The grant is delivered as the system would deliver it, and the gallery pick then goes
        // ahead.
        photos.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        pickFromGallery(photos, "shop3.png");
    }
}
