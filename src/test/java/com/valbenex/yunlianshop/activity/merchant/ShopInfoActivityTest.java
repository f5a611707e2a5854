/*
 * Tests the basic shop info screen opened from the overview row. The main test edits the text
 * fields, then sets a category on a second screen, an address through a province, city and
 * district wheel popup, and opening hours through a two-wheel popup. It then saves and checks
 * every field on the server's shops record, the cached shop and the header of the home screen that
 * was already running. The other tests check that back with unsaved edits asks before closing, and
 * that a blank detail address is refused. wheel() blocks until a wheel's adapter holds enough
 * items, because the wheels fill asynchronously.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.root.RootApp;
import com.valbenex.yunlianshop.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShopInfoActivityTest extends MerchantJobTest {

    /**
     * Each call starts a new overview and a new info screen.
     */
    private static ShopInfoActivity basicInfo() throws Exception {
        ShopActivity shop = shopOverview();
        click(shop.findViewById(R.id.rl_shop_info));
        return next(shop, ShopInfoActivity.class);
    }

    /**
     * The fields are cast to EditText despite their tv_ ids, so they must stay editable views for
     * typing to work.
     */
    private static void type(ShopInfoActivity info, int id, String text) {
        ((EditText) info.findViewById(id)).setText(text);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Waits until the wheel has at least count items. */
    private static WheelView wheel(final View popup, int id, final int count) throws Exception {
        final WheelView wheel = (WheelView) popup.findViewById(id);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter can be absent until its data arrives, so it is checked for null
                // first. Using >= lets a wheel with more items also pass.
                return wheel.getViewAdapter() != null && wheel.getViewAdapter().getItemsCount() >= count;
            }
        });
        return wheel;
    }

    @Test
    public void editsAndSavesTheBasicInfo() throws Exception {
        // The home header therefore starts without a CV2 line and can only gain one through this
        // save.
        server().find("shops", "shopId", "1").remove("cv2"); // not given yet: the home hides it
        signInAsMerchant("13900000001", "123456");
        // The home is built before the edits so the test can later check that it refreshes itself
        // after the save.
        final McMainActivity home = Robolectric.buildActivity(McMainActivity.class,
                new Intent().putExtra(McMainActivity.IS_FIRST_ENTER, McMainActivity.NO_FIRST_ENTER)).setup().get();
        final ShopInfoActivity info = basicInfo();
        assertEquals("S0001", text(info, R.id.tv_shopinfo_no));
        assertEquals("广东省,广州市,白云区机场路88号", text(info, R.id.tv_shopinfo_address));
        type(info, R.id.tv_shopinfo_no, "S0009");
        type(info, R.id.tv_shopinfo_cv2, "9999");
        type(info, R.id.tv_shopinfo_name, "白云新火锅");
        type(info, R.id.tv_shopinfo_phone, "02088889999");

        click(info.findViewById(R.id.rl_shopinfo_Category));
        final ShopInfoCategoryActivity category = next(info, ShopInfoCategoryActivity.class);
        final ListView list = (ListView) category.findViewById(R.id.lv_category);
        // The category list is ready once it holds all 16 categories.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 16;
            }
        });
        // The second server category (index 1) is the one clicked at position 1. Its name is what
        // the screen shows, and its code is what gets saved.
        JSONObject second = server().table("categories").getJSONObject(1);
        list.performItemClick(list.getChildAt(1), 1, 1);
        giveBack(info, category);
        assertEquals(second.getString("name"), text(info, R.id.tv_shopinfo_ctype));

        click(info.findViewById(R.id.rl_shopinfo_address));
        AddAddressActivity address = next(info, AddAddressActivity.class);
        click(address.findViewById(R.id.rl_Provinces));
        View wheels = popup();
        // The district wheel is awaited for 4 items of the default city before the city wheel
        // moves.
        wheel(wheels, R.id.id_district, 4);
        // Choosing city index 1 reloads the district wheel. Its count of 2 shows the new districts
        // arrived before index 1 is picked, giving 深圳市 and 南山区, later saved as cityId 440300 and
        // countyId 440305.
        wheel(wheels, R.id.id_city, 6).setCurrentItem(1);
        final WheelView district = wheel(wheels, R.id.id_district, 1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return district.getViewAdapter().getItemsCount() == 2;
            }
        });
        district.setCurrentItem(1);
        click(wheels.findViewById(R.id.btnConfirm));
        assertEquals("广东省,深圳市,南山区", text(address, R.id.tv_show_address));
        ((EditText) address.findViewById(R.id.et_details_address)).setText("科技园1号");
        click(address.findViewById(R.id.tv_shopinfo_save));
        // The address screen closes as soon as save is tapped, without waiting on the server.
        assertTrue(address.isFinishing());
        giveBack(info, address);
        // The details text is appended to the area text with no separator.
        assertEquals("广东省,深圳市,南山区科技园1号", text(info, R.id.tv_shopinfo_address));

        click(info.findViewById(R.id.rl_shopinfo_time));
        View hours = popup();
        // Both hour wheels hold 24 entries. Start index 10 and end index 21 give 10:00-21:00.
        wheel(hours, R.id.id_province, 24).setCurrentItem(10);
        wheel(hours, R.id.id_city, 24).setCurrentItem(21);
        click(hours.findViewById(R.id.btnConfirm));
        assertEquals("10:00-21:00", text(info, R.id.tv_shopinfo_btime));

        click(info.findViewById(R.id.tv_shopinfo_save));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.isFinishing();
            }
        });
        JSONObject shop = server().find("shops", "shopId", "1");
        assertEquals("S0009", shop.getString("shopno"));
        assertEquals("9999", shop.getString("cv2"));
        assertEquals("白云新火锅", shop.getString("name"));
        assertEquals("02088889999", shop.getString("servertel"));
        // The category is saved as its code, not its name.
        assertEquals(second.getString("code"), shop.getString("ctype"));
        // The area name keeps its comma form without the details, which are stored separately in
        // addr.
        assertEquals("广东省,深圳市,南山区", shop.getString("areaName"));
        assertEquals("440300", shop.getString("cityId"));
        assertEquals("440305", shop.getString("countyId"));
        assertEquals("科技园1号", shop.getString("addr"));
        assertEquals("10:00-21:00", shop.getString("btime"));
        assertEquals("白云新火锅", RootApp.getShop(info).getName());
        // The home header refreshes asynchronously, so it is polled. The CV2 line now appears
        // because cv2 has a value.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(home).contains("白云新火锅\nNO:S0009\nCV2:9999\n营业时间:10:00-21:00");
            }
        });
    }

    @Test
    public void backWithEditsAsksFirst() throws Exception {
        ShopInfoActivity info = basicInfo();
        // One ACTION_DOWN event is reused for both screens.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        type(info, R.id.tv_shopinfo_name, "别的名字");
        // With an edit present, onKeyDown consumes the back key and raises the discard prompt
        // instead of finishing.
        assertTrue(info.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(dialogShown().contains("是否放弃编辑内容"));
        assertFalse(info.isFinishing());
        // Cancel keeps the screen open. The left title icon then raises the same prompt, and OK
        // finishes the screen.
        clickInDialog(R.id.tv_dialog_cancel);
        assertFalse(info.isFinishing());
        click(info.findViewById(R.id.rl_left_icon));
        clickInDialog(R.id.tv_dialog_ok);
        assertTrue(info.isFinishing());

        // A fresh screen with no edits finishes on back without any prompt.
        ShopInfoActivity unchanged = basicInfo();
        unchanged.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(unchanged.isFinishing());
    }

    @Test
    public void anAddressNeedsItsDetails() throws Exception {
        ShopInfoActivity info = basicInfo();
        click(info.findViewById(R.id.rl_shopinfo_address));
        AddAddressActivity address = next(info, AddAddressActivity.class);
        ((EditText) address.findViewById(R.id.et_details_address)).setText(" ");
        click(address.findViewById(R.id.tv_shopinfo_save));
        waitForToast("请输入详细地址");
        assertFalse(address.isFinishing());
    }
}
