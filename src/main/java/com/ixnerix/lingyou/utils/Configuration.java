package com.ixnerix.lingyou.utils;

import android.content.Context;

import java.io.File;

/**
 * Paths the app works with, set up once at start from the application context.
 */
public class Configuration {
    private static String downloadpath;

    public static void initConfiguration(Context context) {
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        downloadpath = dir.getAbsolutePath();
    }

    /**
     * The folder game APKs are downloaded to.
     */
    public static String getDownloadpath() {
        return downloadpath;
    }
}
