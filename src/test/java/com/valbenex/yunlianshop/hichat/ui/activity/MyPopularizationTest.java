/*
 * Checks that the Mine tab's promotion entry opens MyPopularizationActivity in its own-promotion
 * mode, and that the QR image loaded from the server decodes to this user's id. Native graphics
 * mode gives real bitmap pixels, which ZXing needs to read the code.
 */
package com.valbenex.yunlianshop.hichat.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valbenex.yunlianshop.AccountJobTest;
import com.valbenex.yunlianshop.MainActivity;
import com.valbenex.yunlianshop.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My QR code: the picture the server makes for this user. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPopularizationTest extends AccountJobTest {

    @Test
    public void myQrCodeHoldsMyUserId() throws Exception {
        signInAsCustomer("13800000001");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.rbminepage));
        click(main.findViewById(R.id.rl_mine_popularize));
        Intent intent = next(main, MyPopularizationActivity.class);
        // next() gives only the intent, so its show type is checked and the activity is then
        // started from that same intent.
        assertEquals(MyPopularizationActivity.SHOW_TYPE_MY_POPULARIZATION, intent.getIntExtra(MyPopularizationActivity.SHOW_TYPE, -1));
        MyPopularizationActivity mine = start(MyPopularizationActivity.class, intent);
        assertTrue(shown(mine).contains("我的推广"));
        final ImageView code = (ImageView) mine.findViewById(R.id.iv_mine_popularize_qxcode);
        // The image loads asynchronously; the wait ends only once it is a bitmap wider than 100
        // pixels.
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 100);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The ARGB pixels are copied row by row with a stride of the width, the layout
        // RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The decoded text must be user:20001, the passId of the signed-in 13800000001.
        assertEquals("user:20001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
    }
}
