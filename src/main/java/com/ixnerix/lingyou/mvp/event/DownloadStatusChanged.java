/*
 * Event type whose instances are created from a downloader library DownloadInfo.
 */
package com.ixnerix.lingyou.mvp.event;

import com.ixuea.android.downloader.domain.DownloadInfo;

public class DownloadStatusChanged {

    public DownloadStatusChanged(DownloadInfo downloadInfo) {
    }

}
