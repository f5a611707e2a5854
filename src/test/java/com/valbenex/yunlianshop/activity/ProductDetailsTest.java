/*
 * Opens the product details screen for an item id passed as mapkey. It waits until the right
 * header icon is visible before reading anything. The tests then check the shown text, the
 * description WebView, the banner, the share intent, the recorded view and the alpha of the header
 * background. The product field holds the activity from the latest open, so the helpers read
 * whichever screen was opened last.
 */
package com.valbenex.yunlianshop.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.valbenex.yunlianshop.JobTest;
import com.valbenex.yunlianshop.R;
import com.valbenex.yunlianshop.advertise.ViewFlow;
import com.valbenex.yunlianshop.widget.GradationScrollView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailsTest extends JobTest {

    private ProductDetailsActivity product;

    private void open(String itemId) throws Exception {
        product = start(ProductDetailsActivity.class, new Intent().putExtra("mapkey", itemId));
        waitFor(() -> product.findViewById(R.id.rl_right_icon).getVisibility() == View.VISIBLE);
    }

    private int titleBarAlpha() {
        // Reads the alpha of the header's ColorDrawable background, 0 when clear and 255 when
        // opaque.
        return ((ColorDrawable) product.findViewById(R.id.rl_all_headview).getBackground()).getAlpha();
    }

    @Test
    public void showsTheProductItsDescriptionAndItsShop() throws Exception {
        // Counting views first lets the check find the row this open adds at that index.
        int views = server().table("views").size();
        open("1");
        assertTrue(shown(product).contains("麻辣锅底\n招牌麻辣，四人份\n¥88.00\n门市价: ¥108.00\n"));
        assertTrue(shown(product).contains("白云老火锅\n地址:白云区机场路88号\n电话:13900000001\n"));
        assertTrue(shadowOf((WebView) product.findViewById(R.id.tv_product_details_contentphoto)).getLastLoadDataWithBaseURL()
                .data.contains("<body><p>招牌麻辣，四人份</p></body>"));
        ViewFlow banner = (ViewFlow) product.findViewById(R.id.viewflow);
        assertEquals("http://www.shop.example/files/item1.png", banner.getAdapter().getItem(banner.getSelectedItemPosition()));
        waitFor(() -> ((ImageView) product.findViewById(R.id.iv_product_shop_photo)).getDrawable() != null);
        assertEquals("1", server().table("views").getJSONObject(views).getString("itemId"));

        open("2");
        // Item 2 has no list price, so the list-price row is hidden.
        assertEquals(View.GONE, product.findViewById(R.id.rl_product_details_menshijia).getVisibility());
    }

    @Test
    public void sharesTheProductPage() throws Exception {
        open("1");
        click(product.findViewById(R.id.iv_custom_icon));
        // The started intent is a chooser, and the share intent sits inside it as EXTRA_INTENT.
        Intent share = shadowOf(product).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("麻辣锅底", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("招牌麻辣，四人份\nhttp://www.shop.example/item/1.html\n"));
        // The shared link is loaded through ShopDetailsTest.page and must contain the product
        // name.
        assertTrue(ShopDetailsTest.page("http://www.shop.example/item/1.html").contains("麻辣锅底"));
    }

    @Test
    public void theTitleBarFadesInAsThePageScrolls() throws Exception {
        open("1");
        GradationScrollView page = (GradationScrollView) product.findViewById(R.id.gsv_product_details_content);
        int banner = product.findViewById(R.id.viewflow).getHeight();
        // Alpha grows with scroll relative to the banner height. A third of the banner gives 255 /
        // 3 = 85, within 1 for rounding. At three quarters it is already 255, and back at the top
        // it is 0.
        page.scrollTo(0, banner / 3);
        assertEquals(255 / 3, titleBarAlpha(), 1);
        assertEquals(View.VISIBLE, product.findViewById(R.id.tv_all_content).getVisibility());
        page.scrollTo(0, banner * 3 / 4);
        assertEquals(255, titleBarAlpha());
        page.scrollTo(0, 0);
        assertEquals(0, titleBarAlpha());
    }
}
