/* Stand-in for the QR scanner view of zxinglib (com.afun.zxinglib), which no registry serves, and
 * for the camera behind it: on startCamera it decodes the picture whose file path the system
 * property "zxing.scan.picture" names, with zxing core, as what the camera sees in the detect
 * area, and hands the Result to the ResultHandler on the main thread, once per startCamera. An
 * unset property, an unreadable picture, or no code of the set formats gives no result. */
package com.afun.zxinglib.ScanView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class ZXingScannerViewNew extends FrameLayout {

    /** The system property that names the picture the stand-in camera sees. */
    private static final String PICTURE_PROPERTY = "zxing.scan.picture";

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    public interface QrSize {
        Rect getDetectRect();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private QrSize mQrSize;
    private List<BarcodeFormat> mFormats;
    private ResultHandler mResultHandler;
    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            if (mQrSize != null) {
                mQrSize.getDetectRect();
            }
            Result result = decode(System.getProperty(PICTURE_PROPERTY));
            if (result != null && mResultHandler != null) {
                mResultHandler.handleResult(result);
            }
        }
    };

    public ZXingScannerViewNew(Context context) {
        super(context);
    }

    /** Inflates the layout into this view, over the camera picture. */
    public void setContentView(int layoutRes) {
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
    }

    public void setQrSize(QrSize qrSize) {
        mQrSize = qrSize;
    }

    public void setFormats(List<BarcodeFormat> formats) {
        mFormats = formats;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public void startCamera(int cameraId) {
        mHandler.removeCallbacks(mScan);
        mHandler.post(mScan);
    }

    public void stopCamera() {
        mHandler.removeCallbacks(mScan);
    }

    /** The stand-in camera has no flash. */
    public void setFlash(boolean flash) {
    }

    /** The stand-in camera is always in focus. */
    public void setAutoFocus(boolean autoFocus) {
    }

    private Result decode(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap;
        try {
            // decodeStream rather than decodeFile, which Robolectric's native graphics can't close.
            InputStream in = new FileInputStream(path);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (mFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, mFormats);
        }
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }
}
