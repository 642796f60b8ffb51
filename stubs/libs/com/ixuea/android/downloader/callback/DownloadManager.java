package com.ixuea.android.downloader.callback;

import com.ixuea.android.downloader.domain.DownloadInfo;

/** Stand-in for com.ixuea.android:downloader (not served by Maven Central): the manager's calls. */
public interface DownloadManager {

    /** The task for this id (its URL), or null if none is kept. */
    DownloadInfo getDownloadById(String id);

    void download(DownloadInfo downloadInfo);

    void pause(DownloadInfo downloadInfo);

    void resume(DownloadInfo downloadInfo);

    void remove(DownloadInfo downloadInfo);
}
