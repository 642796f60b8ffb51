package com.ixuea.android.downloader;

import android.os.Handler;
import android.os.Looper;

import com.ixuea.android.downloader.callback.DownloadListener;
import com.ixuea.android.downloader.callback.DownloadManager;
import com.ixuea.android.downloader.domain.DownloadInfo;
import com.ixuea.android.downloader.exception.DownloadException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import static com.ixuea.android.downloader.domain.DownloadInfo.*;

/**
 * Stand-in for com.ixuea.android:downloader (not served by Maven Central): downloads over
 * HttpURLConnection on worker threads (at most 3 at once, the rest wait), keeps a paused task's
 * partial file and continues it with a Range request (restarting when the server answers 200).
 * Listener callbacks are posted to the main thread; a callback whose state the task has already
 * left by then is dropped. Tasks are kept in memory only.
 */
class HttpDownloadManager implements DownloadManager {

    private static final long PROGRESS_INTERVAL_MS = 1000;

    private final Map<String, DownloadInfo> infos = new HashMap<>();
    // the running (or queued) worker of each task; DownloadInfo keeps identity equality
    private final Map<DownloadInfo, Task> tasks = new HashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "downloader");
            t.setDaemon(true);
            return t;
        }
    });
    private Handler handler;

    @Override
    public synchronized DownloadInfo getDownloadById(String id) {
        return infos.get(id);
    }

    @Override
    public synchronized void download(DownloadInfo info) {
        DownloadInfo old = infos.put(info.getUri(), info);
        if (old != null && old != info) {
            stop(old);
        }
        start(info);
    }

    @Override
    public synchronized void pause(DownloadInfo info) {
        if (stop(info)) {
            info.setStatus(STATUS_PAUSED);
            post(info, STATUS_PAUSED, 0, 0, null);
        }
    }

    @Override
    public synchronized void resume(DownloadInfo info) {
        if (!tasks.containsKey(info)) {
            infos.put(info.getUri(), info);
            start(info);
        }
    }

    /** Stops the task and forgets it; an unfinished file is deleted, a finished one is kept. */
    @Override
    public synchronized void remove(DownloadInfo info) {
        stop(info);
        if (infos.get(info.getUri()) == info) {
            infos.remove(info.getUri());
        }
        if (info.getStatus() != STATUS_COMPLETED) {
            new File(info.getPath()).delete();
            info.setProgress(0);
        }
        info.setStatus(STATUS_REMOVED);
        post(info, STATUS_REMOVED, 0, 0, null);
    }

    private void start(DownloadInfo info) {
        Task task = new Task(info);
        tasks.put(info, task);
        info.setStatus(STATUS_WAIT);
        post(info, STATUS_WAIT, 0, 0, null);
        executor.execute(task);
    }

    private boolean stop(DownloadInfo info) {
        Task task = tasks.remove(info);
        if (task == null) {
            return false;
        }
        task.stopped = true;
        return true;
    }

    /** Moves a task's state if its worker is still current; false tells the worker to quit. */
    private synchronized boolean update(Task task, int status, long progress, long size) {
        if (task.stopped || tasks.get(task.info) != task) {
            return false;
        }
        task.info.setStatus(status);
        task.info.setProgress(progress);
        task.info.setSize(size);
        if (status == STATUS_COMPLETED || status == STATUS_ERROR) {
            tasks.remove(task.info);
        }
        return true;
    }

    /** Calls the listener for the state `event` on the main thread. */
    private void post(final DownloadInfo info, final int event, final long progress, final long size,
                      final DownloadException e) {
        synchronized (this) {
            if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener l = info.getDownloadListener();
                if (l == null || info.getStatus() != event) {
                    return;
                }
                switch (event) {
                    case STATUS_WAIT:
                        l.onWaited();
                        break;
                    case STATUS_PREPARE_DOWNLOAD:
                        l.onStart();
                        break;
                    case STATUS_DOWNLOADING:
                        l.onDownloading(progress, size);
                        break;
                    case STATUS_PAUSED:
                        l.onPaused();
                        break;
                    case STATUS_COMPLETED:
                        l.onDownloadSuccess();
                        break;
                    case STATUS_ERROR:
                        l.onDownloadFailed(e);
                        break;
                    case STATUS_REMOVED:
                        l.onRemoved();
                        break;
                }
            }
        });
    }

    private class Task implements Runnable {
        final DownloadInfo info;
        volatile boolean stopped;

        Task(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            RandomAccessFile out = null;
            try {
                File file = new File(info.getPath());
                // a stopped worker may still write a last buffer, so resume from the counted bytes
                long offset = Math.min(info.getProgress(), file.length());
                if (!update(this, STATUS_PREPARE_DOWNLOAD, offset, info.getSize())) {
                    return;
                }
                post(info, STATUS_PREPARE_DOWNLOAD, 0, 0, null);
                conn = (HttpURLConnection) new URL(info.getUri()).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (offset > 0) {
                    conn.setRequestProperty("Range", "bytes=" + offset + "-");
                }
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    offset = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                long length = conn.getContentLength();
                long size = length < 0 ? 0 : offset + length;
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                out = new RandomAccessFile(file, "rw");
                out.setLength(offset);
                out.seek(offset);
                InputStream in = conn.getInputStream();
                long progress = offset;
                if (!update(this, STATUS_DOWNLOADING, progress, size)) {
                    return;
                }
                post(info, STATUS_DOWNLOADING, progress, size, null);
                long last = System.currentTimeMillis();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (stopped) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    progress += n;
                    if (!update(this, STATUS_DOWNLOADING, progress, size)) {
                        return;
                    }
                    if (System.currentTimeMillis() - last >= PROGRESS_INTERVAL_MS) {
                        last = System.currentTimeMillis();
                        post(info, STATUS_DOWNLOADING, progress, size, null);
                    }
                }
                if (size > 0 && progress < size) {
                    throw new IOException("connection closed at " + progress + " of " + size);
                }
                if (update(this, STATUS_COMPLETED, progress, progress)) {
                    post(info, STATUS_COMPLETED, 0, 0, null);
                }
            } catch (Exception ex) {
                if (update(this, STATUS_ERROR, info.getProgress(), info.getSize())) {
                    post(info, STATUS_ERROR, 0, 0, new DownloadException(ex.getMessage(), ex));
                }
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                    // removed while this worker was still opening the file
                    if (stopped && info.getStatus() == STATUS_REMOVED) {
                        new File(info.getPath()).delete();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
