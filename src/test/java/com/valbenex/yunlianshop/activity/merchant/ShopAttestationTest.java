/*
 * Tests the shop certification screen in two ways. The first test runs the full flow from the
 * overview row, through the photo picker and the upload, to saving the licence details. The second
 * opens the rules screen from the title's right-hand text. The device picture is placed first so
 * the picker can list it. After commit the test waits until no dialog is shown and expects exactly
 * one upload, whose view URL must become the shop's licensePicView and must serve the same bytes
 * as the local file.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valbenex.photopicker.PhotoPickerActivity;
import com.valbenex.yunlianshop.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopAttestationTest extends MerchantJobTest {

    /** Puts one picture on the device, as MediaStore lists it. */
    private static File devicePicture() throws Exception {
        // picture() builds the file in the app's files directory from shop2.png, and phoneMedia
        // registers it so the picker can list it.
        File picture = picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "licence.png"), "shop2.png");
        phoneMedia(picture);
        return picture;
    }

    @Test
    public void certifiesTheShopWithALicencePicture() throws Exception {
        File picture = devicePicture();
        final ShopActivity shop = shopOverview();
        click(shop.findViewById(R.id.rl_shop_attestation));
        final ShopAttestation attestation = next(shop, ShopAttestation.class);
        // The number field first shows the server's current licence number, which is then
        // overwritten.
        assertEquals("440111000001", ((EditText) attestation.findViewById(R.id.et_attestation_number)).getText().toString());
        ((EditText) attestation.findViewById(R.id.et_attestation_name)).setText("白云老火锅餐饮店");
        ((EditText) attestation.findViewById(R.id.et_attestation_number)).setText("440111000777");
        ((EditText) attestation.findViewById(R.id.et_attestation_principalname)).setText("王大明");
        ((EditText) attestation.findViewById(R.id.et_attestation_principalphone)).setText("13900000009");

        click(attestation.findViewById(R.id.iv_shopattestation_add_picture));
        PhotoPickerActivity picker = next(attestation, PhotoPickerActivity.class);
        GridView grid = (GridView) picker.findViewById(R.id.gv_picker);
        // The grid counts two cells, and the test picks position 1, the cell after the first.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        click(picker.findViewById(R.id.tv_picker_commit));
        // The picker's result goes back to the certification screen. The upload is then awaited by
        // polling until no dialog remains.
        giveBack(attestation, picker);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogShown().isEmpty();
            }
        });
        // Exactly one row must appear in the pictures table, and it is marked with btype shopMain.
        JSONArray pictures = server().table("pictures");
        assertEquals(1, pictures.size());
        JSONObject upload = pictures.getJSONObject(0);
        assertEquals("shopMain", upload.getString("btype"));

        // Saving must both close the certification screen and turn the overview's certification
        // label to submitted, so both are polled together.
        click(attestation.findViewById(R.id.tv_shopinfo_save));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return attestation.isFinishing()
                        && ((TextView) shop.findViewById(R.id.tv_shop_attestation)).getText().toString().equals("已提交");
            }
        });
        JSONObject record = server().find("shops", "shopId", "1");
        assertEquals("白云老火锅餐饮店", record.getString("licensename"));
        assertEquals("440111000777", record.getString("licenseno"));
        assertEquals("王大明", record.getString("linkor"));
        assertEquals("13900000009", record.getString("linktel"));
        // The licence picture is stored as the upload's view URL, and fetching that URL returns
        // the local file's bytes unchanged.
        assertEquals(upload.getString("picurlView"), record.getString("licensePicView"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), fetch(record.getString("licensePicView")));
    }

    @Test
    public void rulesShowTheCertificationRules() throws Exception {
        ShopActivity shop = shopOverview();
        click(shop.findViewById(R.id.rl_shop_attestation));
        ShopAttestation attestation = next(shop, ShopAttestation.class);
        // The title's right-hand text opens the rules screen.
        click(attestation.findViewById(R.id.tv_right_txt));
        final AuthenticationActivity rules = next(attestation, AuthenticationActivity.class);
        // The rule text arrives after the screen opens, so it is polled, and the heading is
        // checked only afterwards.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(rules).contains("1. 请上传清晰的营业执照照片。");
            }
        });
        assertTrue(shown(rules).startsWith("认证规则"));
    }
}
