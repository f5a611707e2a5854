/*
 * Tests the shop QR code screen, opened from the home's shop-code radio button. First the test
 * waits until the screen shows an image 240 pixels wide. It then fetches the QR endpoint for shop
 * 1, decodes the image with ZXing and expects the text shop:1. The check therefore proves that the
 * server's picture carries the shop id, not merely that some image is shown.
 */
package com.valbenex.yunlianshop.activity.merchant;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valbenex.yunlianshop.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ShopTwoCodeActivityTest extends MerchantJobTest {

    @Test
    public void showsTheShopsQrCodeFromTheServer() throws Exception {
        final McMainActivity home = Robolectric.buildActivity(McMainActivity.class,
                new Intent().putExtra(McMainActivity.IS_FIRST_ENTER, McMainActivity.NO_FIRST_ENTER)).setup().get();
        final RadioButton shopCode = (RadioButton) home.findViewById(R.id.rb_shop_code);
        // Each poll checks the button again, and the poll succeeds only once the button reads
        // unchecked right after being set. By then the code screen is expected to have started.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shopCode.setChecked(true);
                return shopCode.isChecked() == false;
            }
        });
        final ShopTwoCodeActivity code = next(home, ShopTwoCodeActivity.class);
        assertTrue(shown(code).contains("白云老火锅"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable shown = ((ImageView) code.findViewById(R.id.tv_twocode_shop_code)).getDrawable();
                return shown != null && shown.getIntrinsicWidth() == 240; // the server's picture, not the failure one
            }
        });
        // The bytes are fetched from the QR endpoint for shop 1 and read as an image.
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(
                fetch("http://www.shop-api.example/yun/api/shopInfo.getShopQrcode.action?shopId=1")));
        // RGBLuminanceSource takes packed ARGB ints row by row, which getRGB returns when the
        // scansize equals the width.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes it.
        assertEquals("shop:1", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }
}
