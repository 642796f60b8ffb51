package com.ixuea.android.downloader.exception;

/** Stand-in for com.ixuea.android:downloader (not served by Maven Central): why a task failed. */
public class DownloadException extends RuntimeException {

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
