/*
 * Tests the Settings tab of MainActivity, which settingTab() opens by tapping its radio button
 * after start. One test walks every row: about, the service phone dialog and dial intent, cache
 * clearing, sharing and feedback. The other two check where 我的店铺 leads, with and without a stored
 * user.
 */
package com.valbenex.yunlianshop.fragment;

import android.content.Intent;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valbenex.yunlianshop.AccountJobTest;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.activity.AboutActivity;
import com.valbenex.yunlianshop.activity.FeedbackActivity;
import com.valbenex.yunlianshop.activity.merchant.InitializeActivity;
import com.valbenex.yunlianshop.activity.merchant.LoginActivity;
import com.valbenex.yunlianshop.activity.merchant.McMainActivity;
import com.valbenex.yunlianshop.activity.merchant.RegisterActivity;
import com.valbenex.yunlianshop.contant.Constant;

import org.junit.Test;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Settings tab: about, service phone, clear cache, share, feedback and the way to my shop. */
public class SettingFragmentTest extends AccountJobTest {

    private static MainActivity settingTab() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.rbsettingpage));
        return main;
    }

    @Test
    public void theRowsOpenWhatTheySay() throws Exception {
        cityChosen();
        MainActivity main = settingTab();
        assertTrue(shown(main).contains("设置"));
        // The dial row needs the service phone number to be loaded first, because the dialog shows
        // that number.
        waitFor(() -> "4008001234".equals(Constant.PHONENUMBER));
        click(main.findViewById(R.id.rl_about_us));
        next(main, AboutActivity.class);
        click(main.findViewById(R.id.rl_service_phone));
        assertEquals("拨号客服:4008001234", dialogText());
        confirmDialog();
        // Confirming the dialog starts an intent carrying a tel: URI.
        assertEquals("tel:4008001234", shadowOf(main).getNextStartedActivity().getDataString());
        waitFor(() -> ImageLoader.getInstance().isInited());
        // One memory entry and one disk entry give the cache clearing something to remove. The
        // image loader has to be initialised before either cache exists.
        ImageLoader.getInstance().getMemoryCache().put("shown", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        ImageLoader.getInstance().getDiskCache().save("saved", new ByteArrayInputStream(new byte[]{1}), null);
        click(main.findViewById(R.id.rl_clean_cache));
        waitForToast("缓存清除完成");
        assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
        // Clearing must remove the disk file as well as the memory keys.
        assertFalse(ImageLoader.getInstance().getDiskCache().get("saved").exists());
        click(main.findViewById(R.id.rl_show_friend));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        click(main.findViewById(R.id.rl_feedback));
        next(main, FeedbackActivity.class);
    }

    @Test
    public void withoutAUserMyShopIsTheMerchantEntry() {
        MainActivity main = settingTab();
        click(main.findViewById(R.id.rl_come_myshop));
        // Without a user, the row leads to the merchant entry screen. Its login and register
        // buttons open those screens, and register passes "注册" as mapkey.
        InitializeActivity entry = follow(main, InitializeActivity.class);
        click(entry.findViewById(R.id.tv_initialize_login));
        next(entry, LoginActivity.class);
        click(entry.findViewById(R.id.tv_initialize_register));
        assertEquals("注册", next(entry, RegisterActivity.class).getStringExtra("mapkey"));
    }

    @Test
    public void withAStoredUserMyShopIsTheShopHome() throws Exception {
        signInAsMerchant("13900000001", "123456");
        MainActivity main = settingTab();
        click(main.findViewById(R.id.rl_come_myshop));
        // A stored merchant goes straight to the shop home, marked as not a first entry.
        assertEquals(McMainActivity.NO_FIRST_ENTER, next(main, McMainActivity.class).getIntExtra(McMainActivity.IS_FIRST_ENTER, -1));
    }
}
