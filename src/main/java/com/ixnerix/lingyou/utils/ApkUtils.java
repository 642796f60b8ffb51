/*
 * Checks whether a package is installed and launches the system installer for a downloaded APK.
 * The APK is found in the folder Configuration supplies.
 */
package com.ixnerix.lingyou.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.ixnerix.lingyou.uri.FileProviderUtils;

import java.io.File;

/**
 * 应用安装检查与安装
 */
public class ApkUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        // Null or empty names return false without asking the PackageManager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // This throws NameNotFoundException when the package is absent. Flags of 0 fetch only
            // basic package info.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Same answer as isAppInstalled under a second name.
     */
    public static boolean checkAppExist(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    /** Installs apkFileName from Configuration.getDownloadpath(), where the game downloads go. */
    public static void installApp(String apkFileName, Context context) {
        File apk = new File(Configuration.getDownloadpath(), apkFileName);
        // A missing file returns silently, with no error and no installer.
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // This flag is needed because context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From API 24, passing a file Uri to another app throws. So a FileProvider content Uri is
        // used instead, with a read grant for the installer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProviderUtils.uriFromFile(context, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        // The APK MIME type routes the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
