/*
 * Tests the shop overview reached through shopOverview(): its three status labels, the open/paused
 * toggle and the three rows that open detail screens. Each toggle is checked at three levels: the
 * shop cached in RootApp, the server's shops record and the label text. shownDtype reads the
 * activity's private info field by reflection to see the record the screen reloaded. A dtype of 1
 * pairs with the open label and a dtype of 2 with the paused label.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.Intent;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.mentity.ShopInfoLevel1;
import com.valbenex.yunlianshop.root.RootApp;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopActivityTest extends MerchantJobTest {

    @Test
    public void showsTheThreeStatesAndTogglesOpenAndPaused() throws Exception {
        final ShopActivity shop = shopOverview();
        String shown = shown(shop);
        // The whole shown text is the failure message, so a failure prints what was on screen.
        assertTrue(shown, shown.contains("已完善") && shown.contains("待上传执照") && shown.contains("已上传"));
        TextView business = (TextView) shop.findViewById(R.id.tv_shop_whether_business);
        assertEquals("营业中", business.getText().toString());

        // The first tap moves dtype from 1 to 2.
        click(business);
        // Both the cached shop and the screen's own reloaded record must read 2 before the label
        // is checked.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return "2".equals(RootApp.getShop(shop).getDtype()) && "2".equals(shownDtype(shop));
            }
        });
        assertEquals("2", server().find("shops", "shopId", "1").getString("dtype"));
        assertEquals("暂停营业", business.getText().toString());

        // The second tap moves dtype back to 1; this time only the cached shop is awaited.
        click(business);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(RootApp.getShop(shop).getDtype());
            }
        });
        assertEquals("1", server().find("shops", "shopId", "1").getString("dtype"));
        assertEquals("营业中", business.getText().toString());
    }

    @Test
    public void eachRowOpensItsScreenWithTheShopRecord() throws Exception {
        ShopActivity shop = shopOverview();
        // rows and screens are parallel arrays: the row at index i must start the screen at index
        // i.
        int[] rows = {R.id.rl_shop_info, R.id.rl_shop_attestation, R.id.rl_shop_fitment};
        Class<?>[] screens = {ShopInfoActivity.class, ShopAttestation.class, ShopFitment.class};
        for (int i = 0; i < rows.length; i++) {
            click(shop.findViewById(rows[i]));
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own click.
            Intent intent = shadowOf(shop).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Every screen receives the same ShopInfoLevel1 record as a serializable extra under
            // the key shopinfo.
            ShopInfoLevel1 record = (ShopInfoLevel1) intent.getSerializableExtra("shopinfo");
            assertEquals("白云老火锅", record.name);
            assertEquals("已完善", record.updateStates.infoState);
        }
    }

    /** The open state of the record the screen last loaded (it reloads after each toggle). */
    private static String shownDtype(ShopActivity shop) throws Exception {
        // Renaming the private field info, or changing its type in ShopActivity, breaks this
        // reflective read.
        java.lang.reflect.Field info = ShopActivity.class.getDeclaredField("info");
        info.setAccessible(true);
        return ((com.valbenex.yunlianshop.mentity.ShopInfo) info.get(shop)).data.dtype;
    }
}
