/*
 * Tests the shop decoration screen with its LOGO and environment tabs. The logo test first checks
 * that saving without a new logo only warns. It then takes a photo through the camera popup, crops
 * it and saves. The server's mainPicView and mainPic and the cached shop must all hold the same
 * uploaded URL, and that URL must serve the cropped file's bytes. The environment test moves to
 * the second tab and opens the photo grid.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.fragment.FitmentEnvironmentFragment;
import com.valbenex.yunlianshop.root.RootApp;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShopFitmentTest extends MerchantJobTest {

    @Test
    public void logoTabTakesCropsUploadsAndSavesANewLogo() throws Exception {
        final ShopFitment fitment = fitment();
        assertTrue(shown(fitment).contains("LOGO\n环境"));
        // Saving before a logo is chosen must only show the warning toast.
        click(fitment.findViewById(R.id.tv_fitment_logo_save));
        waitForToast("请先选择新的LOGO");
        click(fitment.findViewById(R.id.iv_fitment_logo));
        click(popup().findViewById(R.id.tv_popup_camera));
        takePhoto(fitment, "shop3.png");
        // The cropped file, not the taken photo, is what must reach the server.
        File logo = crop(fitment);
        settle();
        click(fitment.findViewById(R.id.tv_fitment_logo_save));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fitment.isFinishing();
            }
        });
        JSONObject shop = server().find("shops", "shopId", "1");
        String url = shop.getString("mainPicView");
        // The URL must sit under the picture host's files path, and both picture fields on the
        // record must hold that same value.
        assertTrue(url, url.startsWith("http://www.shop.example/files/pic"));
        assertEquals(url, shop.getString("mainPic"));
        assertEquals(url, RootApp.getShop(fitment).getMainPicView());
        assertArrayEquals(Files.readAllBytes(logo.toPath()), fetch(url));
    }

    @Test
    public void environmentTabOpensTheShopPhotos() throws Exception {
        ShopFitment fitment = fitment();
        ((ViewPager) fitment.findViewById(R.id.pager)).setCurrentItem(1);
        click(withText(fitment.getWindow().getDecorView(), "环境"));
        click(fitment.findViewById(R.id.tv_fitment_environment));
        FitmentEnvironmentFragment photos = next(fitment, FitmentEnvironmentFragment.class);
        assertEquals(2, ((android.widget.GridView) photos.findViewById(R.id.mg_editcommodity_gridview)).getAdapter().getCount());
    }
}
