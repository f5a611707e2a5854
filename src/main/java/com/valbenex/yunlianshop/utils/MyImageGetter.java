/*
 * Supplies images for HTML shown in a TextView. Html calls getDrawable once for each img tag, and
 * each call returns an empty placeholder at once while a new thread downloads the source URL. On
 * success the loaded drawable goes inside the placeholder on the UI thread, and the text is set
 * again so the TextView measures the placeholder's new bounds. A failed or undecodable download
 * leaves the placeholder empty and zero-sized.
 */
package com.valbenex.yunlianshop.utils;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.net.URL;

/**
 * Gives each &lt;img&gt; of an HTML text a drawable at once and loads the picture in the background;
 * once it has come, the text is laid out again with the picture at its own size.
 */
public class MyImageGetter implements Html.ImageGetter {
    private final Activity mActivity;
    private final TextView mTextView;

    public MyImageGetter(Activity activity, TextView textView) {
        mActivity = activity;
        mTextView = textView;
    }

    @Override
    public Drawable getDrawable(final String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        // A new thread is started for each image.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Drawable drawable = Drawable.createFromStream(new URL(source).openStream(), null);
                    // createFromStream returns null when the bytes cannot be decoded, and the
                    // placeholder then stays empty.
                    if (drawable == null) {
                        return;
                    }
                    // Bounds and text change on the UI thread, because views may only be touched
                    // there.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Uses the intrinsic size: a 300x200 picture gets bounds 0,0,300,200,
                            // and the placeholder takes the same bounds.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            urlDrawable.mDrawable = drawable;
                            urlDrawable.setBounds(drawable.getBounds());
                            // Setting the same Spanned again makes the TextView lay out anew with
                            // the new bounds. It reuses the existing spans instead of parsing the
                            // HTML again, so no second download starts.
                            mTextView.setText(mTextView.getText());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return urlDrawable;
    }

    /**
     * Draws nothing until mDrawable is set. Its bounds start at zero, so it takes no space in the
     * line until the picture arrives.
     */
    private static class UrlDrawable extends Drawable {
        Drawable mDrawable;

        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
