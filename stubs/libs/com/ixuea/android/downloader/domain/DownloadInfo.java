package com.ixuea.android.downloader.domain;

import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.exception.DownloadException;

/**
 * Stand-in for com.ixuea.android:downloader (not served by Maven Central): one download task.
 * Its id is its URL. The manager updates status, progress and size from its worker thread.
 */
public class DownloadInfo {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_PREPARE_DOWNLOAD = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_WAIT = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_ERROR = 6;
    public static final int STATUS_REMOVED = 7;

    private final String uri;
    private final String path;
    private long createAt;
    private volatile int status = STATUS_NONE;
    private volatile long progress;
    private volatile long size;
    // transient: the app logs infos through Gson, and a listener holds views
    private transient volatile DownloadListener downloadListener;

    private DownloadInfo(String uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Bytes written so far. */
    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    /** Total bytes, 0 while unknown. */
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public static class Builder {
        private String url;
        private String path;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public DownloadInfo build() {
            if (url == null || url.isEmpty() || path == null || path.isEmpty()) {
                throw new DownloadException("url and path are required", null);
            }
            DownloadInfo info = new DownloadInfo(url, path);
            info.setCreateAt(System.currentTimeMillis());
            return info;
        }
    }
}
