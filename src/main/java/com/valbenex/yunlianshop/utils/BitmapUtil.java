/*
 * Wraps Universal Image Loader behind one lazily built instance. Building it initialises the
 * global ImageLoader with default settings and sets display options: a default icon for empty or
 * failed images, and caching in memory. display skips blank input and turns absolute file paths
 * into file URIs before handing off to the loader.
 */
package com.valbenex.yunlianshop.utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valbenex.yunlianshop.R;

/**
 * Shows a picture from an http URL or a local path in an ImageView, loaded off the UI thread.
 */
public class BitmapUtil {
    private static BitmapUtil sInstance;
    private final DisplayImageOptions options;

    private BitmapUtil(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.icon_list_default)
                .showImageOnFail(R.mipmap.icon_list_default)
                .cacheInMemory(true)
                .build();
    }

    public static synchronized BitmapUtil getIntance(Context context) {
        // Also rebuilt when the ImageLoader is not initialised, since displayImage needs an
        // initialised loader.
        if (sInstance == null || !ImageLoader.getInstance().isInited()) {
            sInstance = new BitmapUtil(context);
        }
        return sInstance;
    }

    public void display(ImageView imageView, String uri) {
        // The text "null" also counts as missing. In these cases the view keeps whatever image it
        // already had.
        if (uri == null || uri.equals("") || uri.equals("null")) {
            return;
        }
        if (uri.startsWith("/")) {
            uri = "file://" + uri;
        }
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }
}
