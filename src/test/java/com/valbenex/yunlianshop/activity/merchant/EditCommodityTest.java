/*
 * Tests the item editor, which adds an item when "mapkey" is "-1" and otherwise loads the item
 * with that id. It covers the fields, the category picker, the picture grid, saving to the items
 * table, validation and the back prompt. editor signs in and, for an existing id, waits until the
 * name field fills in. addPicture walks the whole add path: the grid's add cell and popup, the
 * camera or gallery result, the uCrop screen, and the upload dialog. MediaScanner is registered
 * under authority "media" so that a camera request can turn its output file into a Uri.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.browsePhoto.ImagePagerActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditCommodityTest extends CommodityJobTest {

    private static EditCommodityActivity editor(String mapkey) throws Exception {
        signInAsMerchant("13900000001", "123456");
        final EditCommodityActivity editor = start(EditCommodityActivity.class, new Intent().putExtra("mapkey", mapkey));
        // A new item has nothing to load. For an existing one, a non-empty name shows that its
        // details have arrived.
        if (!mapkey.equals("-1")) {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text(editor, R.id.et_commodity_name).length() > 0;
                }
            });
        }
        return editor;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static GridView grid(Activity editor) {
        return (GridView) editor.findViewById(R.id.mg_editcommodity_gridview);
    }

    /** The phone's media scanner, which a camera request hands its output file to: it gives back the file's Uri. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * Only call does any work. The other overrides return null or 0.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Adds a picture as the user does: the grid's add cell, the camera or the gallery, then 完成 on the crop screen. */
    private static void addPicture(EditCommodityActivity editor, boolean camera) throws Exception {
        // Granting storage up front skips the permission request, which
        // theGalleryAsksForStorageFirst covers on its own.
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The add cell is the last cell of the grid, so tapping count - 1 opens the popup.
        grid(editor).performItemClick(null, grid(editor).getAdapter().getCount() - 1, 0);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(camera ? R.id.tv_popup_camera : R.id.tv_popup_album));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The camera writes into the file that the request named in EXTRA_OUTPUT, and its result
        // carries no data. The gallery uses a temporary file, whose Uri is returned as the
        // result's data.
        File photo = camera ? new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())
                : File.createTempFile("photo", ".png");
        // Copies a real image into place so the crop screen has pixels to load.
        Files.copy(new File("stubs/server/files/item2.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(photo)));

        // The picked picture leads straight to a crop request started for a result.
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The 完成 button is found by its text among the crop screen's touchable views.
        for (View button : cropper.getWindow().getDecorView().getTouchables()) {
            if (button instanceof Button && ((Button) button).getText().toString().equals("完成")) click(button);
        }
        // Passes the cropper's own result code and intent back to the editor.
        shadowOf(editor).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        final Dialog uploading = ShadowDialog.getLatestDialog();
        // The picture has only been added once the upload dialog closes.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !uploading.isShowing();
            }
        });
    }

    private static void save(final EditCommodityActivity editor) throws Exception {
        // The shelf toggle saves the item. The wait lasts until the latest dialog is no longer
        // showing.
        click(editor.findViewById(R.id.tv_editcommodity_shop_up_down));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    private static List<String> pictureIds(JSONObject item) {
        List<String> ids = new ArrayList<String>();
        // Collects picture ids in the order they appear in prodpics.
        for (Object picture : item.getJSONArray("prodpics")) ids.add(((JSONObject) picture).getString("id"));
        return ids;
    }

    @Test
    public void aNewItemIsSavedOnTheShelfWithItsCategoryAndPicture() throws Exception {
        signInAsMerchant("13900000001", "123456");
        CommodityManagActivity manag = start(CommodityManagActivity.class);
        // The add button opens the editor with no existing item.
        click(manag.findViewById(R.id.ll_add_shop));
        final EditCommodityActivity editor = Robolectric.buildActivity(EditCommodityActivity.class,
                shadowOf(manag).getNextStartedActivity()).setup().get();
        assertEquals("添加商品", text(editor, R.id.tv_middle_content));
        type(editor, R.id.et_commodity_name, "鸳鸯锅");
        type(editor, R.id.et_commodity_title, "一锅两味");
        click(editor.findViewById(R.id.rl_shopinfo_Category));
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        final ShopInfoCategoryActivity categories = Robolectric.buildActivity(ShopInfoCategoryActivity.class, pick).setup().get();
        final ListView rows = (ListView) categories.findViewById(R.id.lv_category);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        // Position 1 is 酒殿's row only if counted from zero; here it selects 酒店, code 02, and the
        // picker must finish at once.
        rows.performItemClick(null, 1, 0);
        assertTrue(categories.isFinishing());
        // Passes the picker's result back, as the system would on return.
        shadowOf(editor).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("酒店", text(editor, R.id.tv_shopinfo_ctype));
        type(editor, R.id.et_commodity_sell_price, "66");
        type(editor, R.id.et_editcommodity_price, "98.5");
        type(editor, R.id.et_editcommodity_describe, "清汤红汤各半");
        addPicture(editor, true);
        // Two cells: the new picture plus the add cell.
        assertEquals(2, grid(editor).getAdapter().getCount());
        save(editor);

        assertTrue(editor.isFinishing());
        JSONArray items = server().table("items");
        JSONObject item = items.getJSONObject(items.size() - 1);
        JSONObject prod = item.getJSONObject("prod");
        assertEquals(Arrays.asList("鸳鸯锅", "一锅两味", "02", "酒店", "清汤红汤各半"), Arrays.asList(prod.getString("name"),
                prod.getString("ctitle"), prod.getString("ctype"), prod.getString("ctypename"), prod.getString("descp")));
        // State "1" means on the shelf. price holds the sell price and sprice holds the 门市价 value.
        assertEquals(Arrays.asList("1", "1", "66", "98.5"), Arrays.asList(item.getString("shopId"), item.getString("state"),
                item.getString("price"), item.getString("sprice")));
        JSONArray pictures = item.getJSONArray("prodpics");
        assertEquals(1, pictures.size());
        assertEquals("prodPic", pictures.getJSONObject(0).getString("btype"));
        // The item's main picture must be the one picture that was uploaded.
        assertEquals(pictures.getJSONObject(0).getString("picurlView"), prod.getString("mainpicView"));
        // The list must show the new item without a manual refresh.
        waitForRow(manag, "鸳鸯锅");
    }

    @Test
    public void anEditedItemLoadsFirstAndSavesTheChange() throws Exception {
        signInAsMerchant("13900000001", "123456");
        CommodityManagActivity manag = start(CommodityManagActivity.class);
        waitForRow(manag, "麻辣锅底");
        // Position 1 is the first row after the header, which is item 1.
        list(manag).getRefreshableView().performItemClick(null, 1, 0);
        final EditCommodityActivity editor = Robolectric.buildActivity(EditCommodityActivity.class,
                shadowOf(manag).getNextStartedActivity()).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(editor, R.id.et_commodity_name).equals("麻辣锅底");
            }
        });
        assertEquals(Arrays.asList("编辑商品", "招牌麻辣，四人份", "餐酒", "88.00", "108.00"), Arrays.asList(
                text(editor, R.id.tv_middle_content), text(editor, R.id.et_commodity_title), text(editor, R.id.tv_shopinfo_ctype),
                text(editor, R.id.et_commodity_sell_price), text(editor, R.id.et_editcommodity_price)));
        // Two cells: the item's one stored picture plus the add cell.
        assertEquals(2, grid(editor).getAdapter().getCount());
        type(editor, R.id.et_commodity_sell_price, "78");
        save(editor);

        assertTrue(editor.isFinishing());
        JSONObject item = server().find("items", "itemId", "1");
        assertEquals("78", item.getString("price"));
        // The category and picture 11 must survive an edit that only changes the price.
        assertEquals("01", item.getJSONObject("prod").getString("ctype"));
        assertEquals(Arrays.asList("11"), pictureIds(item));
    }

    @Test
    public void aPictureDeletedBeforeSavingAndARetriedSaveLeaveNoTrace() throws Exception {
        final EditCommodityActivity editor = editor("2");
        addPicture(editor, false);
        // Item 2 starts with one picture. One added picture plus the add cell makes 3.
        assertEquals(3, grid(editor).getAdapter().getCount());
        // Laying out the grid creates the child views that the delete button is looked up in.
        layout(grid(editor));
        // Child 1 is the newly added picture. Deleting it must leave the item with only picture 12
        // after saving.
        click(grid(editor).getChildAt(1).findViewById(R.id.iv_detele));
        assertEquals(2, grid(editor).getAdapter().getCount());

        // "3.8.1" has two dots and must be refused with a toast, leaving the editor open. Fixing
        // the price and saving again must then work.
        type(editor, R.id.et_commodity_sell_price, "3.8.1");
        type(editor, R.id.et_editcommodity_price, "48");
        save(editor);
        waitForToast("价格格式不正确");
        assertFalse(editor.isFinishing());
        type(editor, R.id.et_commodity_sell_price, "36");
        save(editor);

        assertTrue(editor.isFinishing());
        JSONObject item = server().find("items", "itemId", "2");
        assertEquals("36", item.getString("price"));
        assertEquals(Arrays.asList("12"), pictureIds(item));
    }

    @Test
    public void saveAsksForEachRequiredField() throws Exception {
        int items = server().table("items").size();
        EditCommodityActivity editor = editor("-1");
        // The asks and fields arrays are paired by index. Step 2 has no field because the category
        // comes from the picker.
        String[] asks = {"请输入商品名称", "请输入商品标题", "请选择类目", "请选择输入销售价", "请选择输入门市价"};
        int[] fields = {R.id.et_commodity_name, R.id.et_commodity_title, 0, R.id.et_commodity_sell_price, R.id.et_editcommodity_price};
        for (int i = 0; i < asks.length; i++) {
            click(editor.findViewById(R.id.tv_editcommodity_shop_up_down));
            waitForToast(asks[i]);
            if (i == 2) {
                click(editor.findViewById(R.id.rl_shopinfo_Category));
                // Feeds the editor a category result directly, with result code 1000 and name and
                // ctype extras, instead of opening the picker.
                shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, 1000,
                        new Intent().putExtra("name", "酒店").putExtra("ctype", "02"));
            } else {
                // Filling each field in turn moves validation on to the next missing one.
                type(editor, fields[i], "5");
            }
        }
        assertFalse(editor.isFinishing());
        // No save may reach the server while any field is missing.
        assertEquals(items, server().table("items").size());
    }

    @Test
    public void theGridTakesEightPicturesAndShowsThemOnATap() throws Exception {
        EditCommodityActivity editor = editor("-1");
        for (int i = 0; i < 8; i++) addPicture(editor, true);
        // Eight pictures give eight cells, which means the add cell is gone once the limit is
        // reached.
        assertEquals(8, grid(editor).getAdapter().getCount());
        // Position 7 is a picture, not the add cell, so tapping it opens the viewer with all eight
        // URLs.
        grid(editor).performItemClick(null, 7, 0);
        Intent view = shadowOf(editor).getNextStartedActivity();
        assertEquals(8, view.getStringArrayListExtra("image_urls").size());
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, view).setup().get();
        assertTrue(shown(pager).contains("图片展示"));
        // The viewer shows the pictures without offering 替换.
        assertFalse(shown(pager).contains("替换"));
    }

    @Test
    public void backAsksBeforeDroppingEdits() throws Exception {
        EditCommodityActivity fresh = editor("-1");
        // A new item always asks on back, and confirming closes the editor.
        fresh.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shown(ask.getWindow().getDecorView()).contains("是否放弃编辑内容"));
        click(ask.findViewById(R.id.tv_dialog_ok));
        assertTrue(fresh.isFinishing());

        // A loaded item with no changes closes without asking.
        EditCommodityActivity untouched = editor("1");
        click(untouched.findViewById(R.id.rl_left_icon));
        assertTrue(untouched.isFinishing());

        EditCommodityActivity changed = editor("1");
        type(changed, R.id.et_commodity_name, "特辣锅底");
        changed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Cancelling the prompt keeps the editor open.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        assertFalse(changed.isFinishing());

        EditCommodityActivity described = editor("1");
        // A change to the description alone also counts as an edit.
        type(described, R.id.et_editcommodity_describe, "微辣");
        click(described.findViewById(R.id.rl_left_icon));
        assertFalse(described.isFinishing());

        EditCommodityActivity pictureDeleted = editor("1");
        layout(grid(pictureDeleted));
        // Deleting a loaded picture counts as an edit too.
        click(grid(pictureDeleted).getChildAt(0).findViewById(R.id.iv_detele));
        click(pictureDeleted.findViewById(R.id.rl_left_icon));
        assertFalse(pictureDeleted.isFinishing());
    }

    @Test
    public void backBeforeTheDetailsLoadClosesTheEditor() throws Exception {
        signInAsMerchant("13900000001", "123456");
        final EditCommodityActivity editor;
        // The start and the back press both happen inside a block synchronized on server(). Back
        // before the details arrive must close the editor at once.
        synchronized (server()) {
            editor = start(EditCommodityActivity.class, new Intent().putExtra("mapkey", "1"));
            editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(editor.isFinishing());
        }
        // The reply that lands afterwards still fills the name, and the closed editor must not
        // fail on it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(editor, R.id.et_commodity_name).length() > 0;
            }
        });
    }

    @Test
    public void theGalleryAsksForStorageFirst() throws Exception {
        EditCommodityActivity editor = editor("-1");
        // With no pictures yet, position 0 is the add cell.
        grid(editor).performItemClick(null, 0, 0);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_album));
        // Storage has not been granted yet, so choosing the album asks for it. Once the grant is
        // reported, the gallery chooser opens.
        ShadowActivity.PermissionsRequest ask = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE), Arrays.asList(ask.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(editor).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aPictureAddedToAnItemThatFailedToLoadCanBeDeleted() throws Exception {
        signInAsMerchant("13900000001", "123456");
        // Item 999 does not exist. A picture can still be added and then deleted, which leaves
        // just the add cell.
        EditCommodityActivity editor = start(EditCommodityActivity.class, new Intent().putExtra("mapkey", "999"));
        waitForToast("该商品不存在");
        addPicture(editor, false);
        layout(grid(editor));
        click(grid(editor).getChildAt(0).findViewById(R.id.iv_detele));
        assertEquals(1, grid(editor).getAdapter().getCount());
    }
}
