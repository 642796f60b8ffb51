package com.ixuea.android.downloader.callback;

import java.lang.ref.SoftReference;

/** Stand-in for com.ixuea.android:downloader (not served by Maven Central): a listener holding a soft user tag. */
public abstract class AbsDownloadListener implements DownloadListener {

    private final SoftReference<Object> userTag;

    public AbsDownloadListener(SoftReference<Object> userTag) {
        this.userTag = userTag;
    }

    public SoftReference<Object> getUserTag() {
        return userTag;
    }
}
