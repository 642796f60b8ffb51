package com.ixuea.android.downloader;

import android.content.Context;

import com.ixuea.android.downloader.callback.DownloadManager;

/**
 * Stand-in for com.ixuea.android:downloader (not served by Maven Central): hands out the
 * download manager. Not an Android Service here: one manager per application, in memory.
 */
public final class DownloadService {

    private static DownloadManager manager;
    private static Context owner;

    private DownloadService() {
    }

    public static synchronized DownloadManager getDownloadManager(Context context) {
        Context app = context.getApplicationContext();
        if (manager == null || owner != app) {
            manager = new HttpDownloadManager();
            owner = app;
        }
        return manager;
    }
}
