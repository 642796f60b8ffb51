/*
 * Measures and empties the app's storage folders by walking their directory trees recursively.
 * getCacheSize adds up file lengths through getFolderSize and formats the total with FileUtils.
 * Each clean method passes a folder path to deleteFolderFile with deleteThisPath set to false, so
 * the folder's contents are removed but the folder itself stays.
 */
package com.ixnerix.lingyou.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存大小与清理
 */
public class FileCacheUtils {

    /** Total size of dir as text, e.g. "1.50MB". */
    public static String getCacheSize(File dir) {
        return FileUtils.formatFileSize(getFolderSize(dir));
    }

    public static void cleanDatabases(Context context) {
        // The databases folder sits directly under the app's data directory.
        deleteFolderFile(new File(context.getApplicationInfo().dataDir, "databases").getPath(), false);
    }

    public static void cleanFiles(Context context) {
        deleteFolderFile(context.getFilesDir().getPath(), false);
    }

    public static void cleanExternalCache(Context context) {
        File dir = context.getExternalCacheDir();
        // Nothing is deleted when external storage is not mounted or when no external cache
        // directory is available.
        if (dir != null && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFolderFile(dir.getPath(), false);
        }
    }

    /** Deletes everything under path, and path itself when deleteThisPath. */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getPath(), true);
            }
        }
        // Every child is deleted with true, so whole subtrees go. The starting folder stays unless
        // asked, but a plain file path is deleted in either case.
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so its own length is counted as the size.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }
}
