package com.valbenex.yunlianshop.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * An absolute path for a new picture file, in a folder that exists and can be written.
     */
    public static String getFileName(String name, Context context) {
        File dir = context.getExternalFilesDir("yunlian");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "yunlian");
        }
        dir.mkdirs();
        return new File(dir, name).getAbsolutePath();
    }
}
